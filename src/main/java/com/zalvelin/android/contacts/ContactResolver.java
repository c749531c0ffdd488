/*
 * Reads phone contacts from the Android contacts provider and turns provider rows into Contact
 * objects. Most lookups query a phone-data URI with the shared projection and pass each row to
 * contactFromCursor. That method reads every column defensively and rejects rows without a phone
 * number, and callers then pick a row by formatted phone because one contact can have several
 * numbers. Single lookups log errors and return null, while the cursor-returning queries leave
 * closing to the caller.
 */
package com.zalvelin.android.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.zalvelin.android.model.Contact;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactResolver {

    private Context context;
    private PhoneNumberFormatter phoneNumberFormatter;

    public ContactResolver(Context context,
                           PhoneNumberFormatter phoneNumberFormatter) {
        this.context = context;
        this.phoneNumberFormatter = phoneNumberFormatter;
    }


    /**
     * Projection shared by the phone lookups. contactFromCursor looks up each of these columns by
     * name, so a column dropped here falls back to its default there instead of failing.
     */
    private String[] getContactColumns() {
        return new String[]{
                Phone._ID,
                Phone.NUMBER,
                Phone.DISPLAY_NAME,
                Phone.PHOTO_THUMBNAIL_URI,
                Phone.PHOTO_URI,
                Phone.STARRED,
                Phone.LAST_TIME_CONTACTED,
                Phone.NORMALIZED_NUMBER,
                Phone.LOOKUP_KEY
        };
    }

    Contact queryByPhone(String phoneNumber) {
        ContentResolver contentResolver = context.getContentResolver();

        Uri baseUri = Phone.CONTENT_FILTER_URI;
        // The number is URI-encoded before being appended, so characters such as '+', '#' or '/'
        // stay part of the filter segment.
        Uri uri = Uri.withAppendedPath(baseUri, Uri.encode(phoneNumber));

        String[] projection = getContactColumns();

        // Only the first filter match is used, and it is null if contactFromCursor rejects it. A
        // null cursor or any query error also yields null.
        try (Cursor cursor = contentResolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                return contactFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.i(e);
        }

        return null;
    }


    Contact queryByFormattedPhone(String phoneNumber) {

        // Formatting the input makes it comparable with the formatted phone that contactFromCursor
        // builds, while the filter URI itself still gets the raw number.
        String compareFormattedPhone = phoneNumberFormatter.format(phoneNumber);

        ContentResolver contentResolver = context.getContentResolver();

        Uri baseUri = Phone.CONTENT_FILTER_URI;
        Uri uri = Uri.withAppendedPath(baseUri, Uri.encode(phoneNumber));

        String[] projection = getContactColumns();

        try (Cursor cursor = contentResolver.query(uri, projection, null, null, null)) {
            // The filter can return loose matches, so rows are scanned until one's formatted phone
            // equals the formatted input exactly.
            while (cursor != null && cursor.moveToNext()) {
                Contact contactFromCursor = contactFromCursor(cursor);
                if (compareFormattedPhone.equals(contactFromCursor.getFormattedPhone())) {
                    return contactFromCursor;
                }
            }
        } catch (Exception e) {
            Timber.i(e);
        }

        return null;
    }


    Contact contactFromCursor(Cursor cursor) {
        // Works on the cursor's current row; a null cursor or one past its last row gives null
        // without reading anything.
        if (cursor == null || cursor.isAfterLast()) {
            return null;
        }

        String contactId = null;
        try {
            int idColumn = cursor.getColumnIndex(Phone._ID);
            // A missing column gives an empty id rather than null; null remains only if the read
            // throws. The lookup key below follows the same rule.
            contactId = idColumn > -1 ? cursor.getString(idColumn) : "";
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading the contact id.");
        }

        String displayPhone = "";
        // The number and name reads are not wrapped in try, so an error here reaches the caller,
        // whose own catch then returns null.
        int phoneColumn = cursor.getColumnIndex(Phone.NUMBER);
        if (phoneColumn > -1)
            displayPhone = cursor.getString(phoneColumn);

        String displayName = "";
        int nameColumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
        if (nameColumn > -1)
            displayName = cursor.getString(nameColumn);

        String lookupKey = null;
        try {
            int lookupIndex = cursor.getColumnIndex(Phone.LOOKUP_KEY);
            lookupKey = lookupIndex > -1 ? cursor.getString(lookupIndex) : "";
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading the contact lookup_key.");
        }

        long callsFromContact = 0;
        try {
            // LAST_TIME_CONTACTED is parsed into callsFromContact, which becomes the contact's
            // lastCallDate. A missing, null or non-numeric value leaves 0.
            int callColumn = cursor.getColumnIndex(Phone.LAST_TIME_CONTACTED);
            if (callColumn > -1) {
                String mCallsFromContactRaw = cursor.getString(callColumn);
                callsFromContact = Long.parseLong(mCallsFromContactRaw);
            }
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading the contact id.");
        }

        String photoThumbUri = null;
        try {
            int photoThumb = cursor.getColumnIndex(Phone.PHOTO_THUMBNAIL_URI);
            photoThumbUri = photoThumb > -1 ? cursor.getString(photoThumb) : null;
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading the photo uri.");
        }

        String photoUri = null;
        try {
            int photoUriIndex = cursor.getColumnIndex(Phone.PHOTO_URI);
            photoUri = photoUriIndex > -1 ? cursor.getString(photoUriIndex) : null;
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading the photo uri.");
        }

        String formattedPhone = null;
        try {
            int formattedPhoneIndex = cursor.getColumnIndex(Phone.NORMALIZED_NUMBER);
            formattedPhone = formattedPhoneIndex > -1 ? cursor.getString(formattedPhoneIndex) : null;
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading formatted number.");
        }

        // The normalized number is preferred. For example, a row with NORMALIZED_NUMBER null and
        // NUMBER "555-0100" is formatted from "555-0100".
        if (formattedPhone == null) {
            formattedPhone = displayPhone;
        }

        formattedPhone = phoneNumberFormatter.format(formattedPhone);

        boolean isStarred = false;
        try {
            int starIndex = cursor.getColumnIndex(Phone.STARRED);
            // Only the string "1" in STARRED marks a favorite; a null value throws inside the try
            // and leaves the contact as non-favorite.
            isStarred = starIndex > -1 && cursor.getString(starIndex).equals("1");
        } catch (Exception e) {
            Timber.w("Contact.contactFromPhoneLookupCursor: Something went wrong reading if the contact is a favorite.");
        }

        // Rows without a display number are rejected only after all columns were read, and an
        // empty name then falls back to that number.
        if (TextUtils.isEmpty(displayPhone)) {
            return null;
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = displayPhone;
        }

        Contact contact = new Contact();
        contact.setContactId(contactId);
        contact.setFormattedPhone(formattedPhone);
        Contact.ContactType contactType = isStarred ? Contact.ContactType.FAVORITE : Contact.ContactType.NONE;
        contact.setContactType(contactType.name());
        // Both the provider lookup key and the formatted phone are passed to setVyngLookupKey.
        // ContactRepository.findExisting matches unsaved contacts by getVyngLookupKey.
        contact.setVyngLookupKey(lookupKey, formattedPhone);
        contact.setDisplayName(displayName);
        contact.setDisplayPhone(displayPhone);
        contact.setLastCallDate(callsFromContact);
        contact.setPhotoUri(photoThumbUri);
        contact.setFullPhotoUri(photoUri);

        return contact;
    }


    /**
     * The provider query runs when this method is called, not when the Observable is subscribed;
     * the finished list is wrapped afterwards.
     */
    Observable<List<Contact>> getRecentContactsObservable() {

        String[] projection = new String[]{
                Contacts.DISPLAY_NAME
        };

        String sorting = Contacts.DISPLAY_NAME;
        String order = "ASC";
        sorting += " " + order;

        List<Contact> favoritesList = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver()
                .query(Contacts.CONTENT_STREQUENT_URI, projection, null, null, sorting)) {
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        String displayName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                        // Each starred or frequent entry's display name is given to queryByPhone
                        // as filter text. The favorite is whatever first phone row the filter
                        // returns for that name, or none.
                        Contact favorite = queryByPhone(displayName);
                        if (favorite != null) {
                            favorite.setContactType(Contact.ContactType.FAVORITE.name());
                            favoritesList.add(favorite);
                        }
                    } catch (Exception e) {
                        Timber.d(e, "Something happened while getting recent contacts");
                    }
                    cursor.moveToNext();
                }
                // A non-null cursor always gives one emission, possibly an empty list, while a
                // null cursor gives Observable.empty(), which emits no list at all.
                return Observable.just(favoritesList);
            }
        }
        return Observable.empty();
    }

    Cursor queryContactsCursor(String input) {

        // Wrapping the input in % makes LIKE match it anywhere: "ann" becomes "%ann%" and matches
        // "Joanna". Any % or _ typed in the input also acts as a wildcard.
        String mSearchTerm = "%" + input + "%";
        // The argument order must follow the ? placeholders in searchWhere: mimetype, the
        // has-number flag, the term for the name, the term for the number, then the account type.
        String[] searchWhereParams = new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "1",
                mSearchTerm,
                mSearchTerm,
                "com.google",
        };

        String[] projection = getContactColumns();

        ContentResolver cr = context.getContentResolver();
        Uri baseUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Uri uri = baseUri.buildUpon()
                .appendQueryParameter("remove_duplicate_entries", "true")
                .build();

        String searchWhere = ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=? AND "
                + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=? AND "
                + "((lower(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") LIKE "
                + "lower(?)) OR " + "(lower(" + ContactsContract.CommonDataKinds.Phone.NUMBER + ") LIKE "
                + "lower(?)) ) AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + "=?";

        String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE";
        // The caller owns the returned cursor, which may be null, and must close it.
        return cr.query(uri, projection, searchWhere, searchWhereParams, order);
    }

    Cursor queryAllPhoneCursor() {
        // Same filter as queryContactsCursor without the text match and account type, so every
        // phone row with a number comes back ordered by name. The caller closes the cursor.
        String[] searchWhereParams = new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "1"};

        String[] projection = getContactColumns();

        ContentResolver cr = context.getContentResolver();
        Uri baseUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Uri uri = baseUri.buildUpon()
                .appendQueryParameter("remove_duplicate_entries", "true")
                .build();

        String searchWhere = ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=? AND "
                + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=? ";

        String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE";
        return cr.query(uri, projection, searchWhere, searchWhereParams, order);
    }

    /**
     * Rows of the phone's call log in the given order; the caller closes the cursor.
     */
    Cursor queryCallLog(String[] projection, String sortOrder) {
        return context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder);
    }

    List<String> getPhoneNumbersUpdatedSince(long startFrom) {
        Cursor cursor = null;
        List<String> contactNumbers = new ArrayList<>();
        String[] selectionArgs = new String[]{String.valueOf(startFrom)};
        String[] projection = new String[]{
                Phone.NUMBER,
                Phone.NORMALIZED_NUMBER
        };

        try {
            // The comparison is strictly greater, so a contact updated exactly at startFrom is
            // left out.
            String selection = Phone.HAS_PHONE_NUMBER + "=1 AND " + Phone.CONTACT_LAST_UPDATED_TIMESTAMP + ">? " ;
            cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection, selection, selectionArgs, null);

            if (null == cursor)
                return contactNumbers;

            while (cursor.moveToNext()) {
                String phoneNumber = null;
                try {
                    // strip any separator characters from the phone number.
                    phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NORMALIZED_NUMBER));
                    if (phoneNumber == null) {
                        phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    }
                    phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
                    // Numbers are added in row order with no deduplication, and a row whose read
                    // fails is skipped.
                    contactNumbers.add(phoneNumber);
                } catch (Exception ignored) {

                }
            }
            cursor.close();
        } catch (Exception ignored) {
            if (cursor != null)
                cursor.close();
        }

        return contactNumbers;
    }


    /**
     * One contact can own several phone rows under the same lookup key, so numberKey, compared
     * with each row's formatted phone, picks the one wanted. With no match, null is returned.
     */
    public Contact queryByLookupKey(String lookupKey, String numberKey) {
        ContentResolver contentResolver = context.getContentResolver();
        String query = Phone.LOOKUP_KEY + "= ?";
        String[] projection = getContactColumns();

        try (Cursor cursor = contentResolver.query(Phone.CONTENT_URI, projection,
                query, new String[]{lookupKey}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = contactFromCursor(cursor);
                if (contact != null && numberKey.equals(contact.getFormattedPhone())) {
                    return contact;
                }
            }
        } catch (Exception e) {
            Timber.i(e);
        }

        return null;
    }

    /**
     * Matches the phone data row's _ID, not the contact's id, and returns the contact built from
     * the first matching row, or null.
     */
    @Deprecated
    public Contact queryById(String id) {
        ContentResolver contentResolver = context.getContentResolver();
        String query = Phone._ID + "= ?";
        String[] projection = getContactColumns();

        Contact contact = null;
        try (Cursor cursor = contentResolver.query(Phone.CONTENT_URI, projection,
                query, new String[]{id}, null)) {
            if (cursor != null && cursor.moveToNext()) {
                contact = contactFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.i(e);
        }

        return contact;
    }

}
