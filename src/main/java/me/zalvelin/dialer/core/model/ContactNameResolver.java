/*
 * Looks up a contact display name through the contacts PhoneLookup provider and caches each answer
 * in memory for the resolver's lifetime.
 */
package me.zalvelin.dialer.core.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.util.HashMap;
import java.util.Map;

public class ContactNameResolver {

    private Context context;

    private Map<String, String> nameCache = new HashMap<>();

    public ContactNameResolver(Context context) {
        this.context = context;
    }

    public String getContactName(String number) {
        // Misses are cached as an empty string too, so a number without a contact is queried only
        // once.
        if (nameCache.containsKey(number)) {
            return nameCache.get(number);
        }

        String name = null;

        // Uri.encode keeps characters such as + or # from being read as URI syntax.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

        String[] projection = new String[]{
                PhoneLookup.DISPLAY_NAME
        };

        try (Cursor cursor = context
                .getContentResolver()
                .query(uri, projection, null, null, null)) {

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                }
            } else {
                // A null cursor returns an empty name without caching it, so the next call queries
                // again.
                return "";
            }
        }

        if (name == null) {
            name = "";
        }

        nameCache.put(number, name);

        return name;
    }

}
