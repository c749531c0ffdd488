/*
 * Opens CallInfo.db at schema version 1, holding one call_info table keyed by an integer date
 * column; any version change drops and recreates the table, so stored rows are lost.
 */
package me.zalvelin.dialer.core.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CallInfoDatabaseHelper extends SQLiteOpenHelper {

    public CallInfoDatabaseHelper(Context context) {
        super(context, "CallInfo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE call_info (date INTEGER PRIMARY KEY)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "call_info");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades go through the same drop-and-recreate path instead of the default
        // SQLiteOpenHelper behaviour, which throws on a downgrade.
        onUpgrade(db, oldVersion, newVersion);
    }
}
