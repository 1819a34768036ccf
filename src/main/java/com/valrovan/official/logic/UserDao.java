/*
 * Stores logged-in users in the users table and reads one back by account. Each call opens the
 * database through DbHelper and closes it before returning. The bind and guest booleans are
 * written as 1 or 0, and read back as true only for 1.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.common.DbHelper;

/**
 * The users who logged in, kept in the SDK's database (Constant.Persistence.DATA_BASE).
 */
public class UserDao {

    private final DbHelper helper;

    public UserDao(Context context) {
        helper = new DbHelper(context);
    }

    public void saveOrUpdateUser(UserBean user) {
        SQLiteDatabase db = helper.getWritableDb();
        // replace into inserts a new row, or replaces an existing row when it conflicts with a
        // unique constraint of the users table. Where such a constraint applies, saving the same
        // user again updates the row instead of failing.
        db.execSQL("replace into users(account, password, login_token, union_uid, type, last_time, bind, guest, account_type) values(?, ?, ?, ?, ?, ?, ?, ?, ?);",
                new Object[]{user.getAccount(), user.getPassword(), user.getLogin_token(), user.getUnion_uid(), user.getType(),
                        user.getLast_time(), user.isBind() ? 1 : 0, user.isGuest() ? 1 : 0, user.getAccount_type()});
        // A write has no cursor, so null is passed in its place.
        helper.close(null, db);
    }

    /**
     * The stored user with this account, or null.
     */
    public UserBean findUser(String account) {
        SQLiteDatabase db = helper.getReadableDb();
        Cursor cursor = db.rawQuery("select * from users where account = ?;", new String[]{account});
        UserBean user = null;
        // Only the first matching row is read. With no match, user stays null and null is
        // returned.
        if (cursor.moveToNext()) {
            user = new UserBean();
            user.setAccount(cursor.getString(cursor.getColumnIndexOrThrow("account")));
            user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
            user.setLogin_token(cursor.getString(cursor.getColumnIndexOrThrow("login_token")));
            user.setUnion_uid(cursor.getString(cursor.getColumnIndexOrThrow("union_uid")));
            user.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
            user.setLast_time(cursor.getLong(cursor.getColumnIndexOrThrow("last_time")));
            // Any stored value other than 1, such as 0 or 2, reads as false.
            user.setBind(cursor.getInt(cursor.getColumnIndexOrThrow("bind")) == 1);
            user.setGuest(cursor.getInt(cursor.getColumnIndexOrThrow("guest")) == 1);
            user.setAccount_type(cursor.getInt(cursor.getColumnIndexOrThrow("account_type")));
        }
        helper.close(cursor, db);
        return user;
    }
}
