/*
 * install turns a path into a content URI under the authority package name plus ".apk", keeping
 * only the file name, and opens it with ACTION_VIEW as an apk with read permission granted.
 * Provider answers openFile for that name from the cache directory, read only, so a path outside
 * the cache directory resolves to a cache file of the same name, as DownloadService writes it.
 */
package com.milero.sdk.installer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.milero.sdk.YPApp;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a downloaded apk to the system's installer, through the app's own provider of the
 * downloaded files.
 */
public class ApkInstaller {

    private static final ApkInstaller instance = new ApkInstaller();

    public static ApkInstaller get() {
        return instance;
    }

    public void install(String path) {
        Context context = YPApp.getInstance();
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".apk/" + new File(path).getName());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Serves the files the app downloaded to its cache, read only, to the installer.
     */
    public static class Provider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only the name part of the URI path is used, so /a/b/update.apk opens
            // cacheDir/update.apk; a missing file throws FileNotFoundException.
            File file = new File(getContext().getCacheDir(), new File(uri.getPath()).getName());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/vnd.android.package-archive";
        }

        /**
         * Only openFile and getType do real work; the other operations return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
