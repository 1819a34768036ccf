/*
 * Process-wide singleton that stores UUIDs as rows of a uuidinfo table through DbHelper, opening
 * and closing the database on each call. Saving inserts a new row rather than replacing one.
 * Reading returns the uuid of the row with the highest id, so the most recently saved value wins.
 */
package com.valrovan.sdk.uuid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.sdk.common.DbHelper;

public class SqliteUuidStore implements UuidStore {

    private Context context;
    private SQLiteDatabase db;
    private Cursor cursor;
    private DbHelper helper;

    private static SqliteUuidStore instance;

    private SqliteUuidStore(Context context) {
        this.context = context;
        this.helper = new DbHelper(context);
    }

    /**
     * Synchronized lazy singleton; only the context from the first call is used to build the
     * DbHelper.
     */
    public synchronized static UuidStore getInstance(Context context) {
        if (instance == null) {
            instance = new SqliteUuidStore(context);
        }
        return instance;
    }

    @Override
    public boolean saveUuid(String uuid) {
        helper.open();
        db = helper.getWritableDb();
        // Each save adds a row; earlier values stay and are shadowed by newer ones.
        db.execSQL("insert into uuidinfo(uuid) values(?);", new Object[]{uuid});
        helper.close(cursor, db);
        // Returns true without checking; a failing insert surfaces as an exception instead.
        return true;
    }

    @Override
    public String getUuid() {
        helper.open();
        db = helper.getReadableDb();
        String uuid = "";
        // Orders newest first by id; the loop reads only the first row and then breaks. An empty
        // table leaves the result as "".
        cursor = db.rawQuery("select * from uuidinfo order by id desc;", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                break;
            }
        }
        helper.close(cursor, db);
        return uuid;
    }

    @Override
    public boolean deleteUuid(String uuid) {
        helper.open();
        db = helper.getWritableDb();
        String deleteSql = "delete from uuidinfo where uuid = ?;";
        // Deletes every row holding that value; afterwards getUuid returns the newest row that
        // remains, or "" if none do.
        db.execSQL(deleteSql, new Object[]{uuid});
        helper.close(cursor, db);
        return true;
    }

}
