/*
 * Holds one contact's number, optional name and optional avatar path as a Parcelable value. The
 * three-argument constructor and the Parcel constructor both ask the dialer component to inject a
 * PhoneNumberFormatter, which getFormattedNumber and toString use to mask the number.
 * writeToParcel writes number, name and avatar path in that order, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package me.zalvelin.dialer.core.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvelin.core.util.PhoneNumberFormatter;
import me.zalvelin.dialer.core.di.AppComponent;

import javax.inject.Inject;

public class CallContact implements Parcelable {
    /**
     * CREATOR rebuilds objects through the Parcel constructor, so contacts read from a Parcel get
     * their formatter injected too.
     */
    public static final Creator<CallContact> CREATOR = new Creator<CallContact>() {
        @Override
        public CallContact createFromParcel(Parcel in) {
            return new CallContact(in);
        }

        @Override
        public CallContact[] newArray(int size) {
            return new CallContact[size];
        }
    };
    @Inject
    PhoneNumberFormatter phoneFormatter;
    private String number;
    private String name;
    private String avatarPath;

    public CallContact(String number) {
        // The shorter constructors chain to the three-argument one with null for the missing
        // values, so each of them still triggers injection.
        this(number, null);
    }

    public CallContact(String number, String name) {
        this(number, name, null);
    }

    public CallContact(String number, String name, String avatarPath) {
        this.number = number;
        this.name = name;
        this.avatarPath = avatarPath;
        // Injection happens here, so phoneFormatter is set only for objects built through these
        // constructors and the Parcel one.
        AppComponent.getInstance().getDialerComponent().injectContactInfo(this);
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor; a null string
        // is written and read back as null.
        parcel.writeString(number);
        parcel.writeString(name);
        parcel.writeString(avatarPath);
    }

    /**
     * This constructor does not inject, so getFormattedNumber and toString throw
     * a NullPointerException on objects built this way.
     */
    public CallContact() {}

    protected CallContact(Parcel in) {
        number = in.readString();
        name = in.readString();
        avatarPath = in.readString();
        AppComponent.getInstance().getDialerComponent().injectContactInfo(this);
    }

    @Override
    public String toString() {
        // Uses the masked number rather than the raw one, so the full number does not appear in
        // the string.
        return "CallContact{phone='" + getFormattedNumber() + "', name='" + name + "', avatarPath='" + avatarPath + "'}";
    }

    public String getFormattedNumber() {
        return phoneFormatter.maskNumber(number);
    }

}
