/*
 * Process-wide singleton that keeps one UUID string in the preferences store named by
 * DEVICE_ID_KEY, under the key UUID_KEY.
 */
package com.valrovan.sdk.uuid;

import android.content.Context;

import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.util.PrefsHelper;

public class PrefsUuidStore implements UuidStore {

    private Context context;
    private PrefsHelper prefs;
    private String key = SdkConstants.Keys.UUID_KEY;

    private static UuidStore instance;

    private PrefsUuidStore(Context context) {
        this.context = context;
        this.prefs = new PrefsHelper(context, SdkConstants.Keys.DEVICE_ID_KEY);
    }

    /**
     * Synchronized lazy singleton; the context from the first call is kept and contexts passed
     * later are ignored.
     */
    public synchronized static UuidStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsUuidStore(context);
        }
        return instance;
    }

    @Override
    public boolean saveUuid(String uuid) {
        return prefs.putString(key, uuid);
    }

    /**
     * Returns "" when nothing is stored.
     */
    @Override
    public String getUuid() {
        return prefs.getString(key, "");
    }

    /**
     * Removes the one stored key whatever value is passed.
     */
    @Override
    public boolean deleteUuid(String uuid) {
        return prefs.remove(key);
    }
}
