/*
 * Holds one call record persisted by ObjectBox: phone number, lookup key and call time, plus a day
 * of week derived from that time.
 */
package com.zalvelin.android.model;

import io.objectbox.annotation.Entity;

import java.sql.Date;
import java.util.Calendar;

/**
 * Call info stored in ObjectBox.
 */

@Entity
public class CallInfo {

    /**
     * Set by the ObjectBox cursor after put; 0 means the record is not yet stored.
     */
    private long id;
    private String formattedPhone;
    private long date;
    private String lookupKey;
    private int dayOfWeek;

    public long getId() {
        return id;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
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

    public long getDate() {
        return date;
    }

    /**
     * Also derives dayOfWeek from the millisecond time in the default time zone, with 1 for Sunday
     * through 7 for Saturday. For example, setDate(0) gives 5 (Thursday) in UTC but 4 in a zone
     * behind UTC.
     */
    public void setDate(long date) {
        this.date = date;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        setDayOfWeek(dayOfWeek);
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }
}
