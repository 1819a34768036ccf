/*
 * Opens one SQLite file holding two tables, uuidinfo and users. Each missing table is created
 * every time the database opens writable, not only when the file is first made, so an existing
 * file that lacks either table gains it. Callers get the database through open, getWritableDb or
 * getReadableDb, and release a cursor and its database together with close.
 */
package com.valrovan.sdk.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the fusion layer's uuid and the official SDK's users share the file, and
 * both tables are made sure of whenever it opens.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // With version 1 and an empty onUpgrade, schema changes can't rely on upgrades; the
        // framework calls onUpgrade only when this number rises above the file's stored version.
        super(context, SdkConstants.Keys.DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // A read-only open can't run DDL, so table creation waits for a writable open.
        if (!db.isReadOnly()) {
            db.execSQL("create table if not exists uuidinfo(id integer primary key autoincrement, uuid text);");
            db.execSQL("create table if not exists users(account text primary key, password text, login_token text, union_uid text,"
                    + " type integer, last_time integer, bind integer, guest integer, account_type integer);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        getWritableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }

    public void close(Cursor cursor, SQLiteDatabase db) {
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
    }
}
