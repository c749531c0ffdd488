/*
 * Stores one record per formatted phone number, together with a timestamp and a Boolean flag.
 * SharedVyngtoneEntityCursor reads these through the getters on put and sets the id.
 */
package com.zalvelin.android.model;

import io.objectbox.annotation.Entity;

@SuppressWarnings("WeakerAccess")
@Entity
public class SharedVyngtoneEntity {

    private long id;

    private String formattedPhone;

    /**
     * Starts at -1 until a timestamp is set. The cursor stores it unchanged, so -1 is what gets
     * persisted when no timestamp was ever set.
     */
    private long askFriendSendTimestamp = -1;

    /**
     * The field is boxed, so it may be null. The cursor writes 0 both for null and for false.
     */
    private Boolean firstEnterModalShown = false;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFormattedPhone() {
        return formattedPhone;
    }

    public void setFormattedPhone(String formattedPhone) {
        this.formattedPhone = formattedPhone;
    }

    public Boolean getFirstEnterModalShown() {
        return firstEnterModalShown;
    }

    public void setFirstEnterModalShown(Boolean firstEnterModalShown) {
        this.firstEnterModalShown = firstEnterModalShown;
    }

    public long getAskFriendSendTimestamp() {
        return askFriendSendTimestamp;
    }

    public void setAskFriendSendTimestamp(long askFriendSendTimestamp) {
        this.askFriendSendTimestamp = askFriendSendTimestamp;
    }
}
