/*
 * Each start runs on a fresh thread that saves the url to cacheDir/update plus the filetype extra,
 * broadcasts to this package only, then stops itself for that start id. Intents without flag
 * "start" do nothing, and START_NOT_STICKY keeps the system from restarting the service after it
 * is killed.
 */
package com.milero.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.milero.sdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file when started with flag "start", a url and a file type, broadcasting
 * ppa_download_progress (progress 0-100), then ppa_download_success (filePath) or
 * ppa_download_fail.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && "start".equals(intent.getStringExtra("flag"))) {
            final String url = intent.getStringExtra("url");
            // The filetype extra is appended directly, so ".apk" gives update.apk; each download
            // of a type overwrites the previous file, which ApkInstaller's provider then serves by
            // name.
            final File file = new File(getCacheDir(), "update" + intent.getStringExtra("filetype"));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(url, file);
                        sendBroadcast(new Intent("ppa_download_success").setPackage(getPackageName())
                                .putExtra("filePath", file.getAbsolutePath()));
                    } catch (IOException e) {
                        LogUtil.e("download " + url + ": " + e);
                        sendBroadcast(new Intent("ppa_download_fail").setPackage(getPackageName()));
                    }
                    // stopSelf(startId) stops the service only when startId is the latest start,
                    // so a newer download is not cut off.
                    stopSelf(startId);
                }
            }).start();
        }
        return START_NOT_STICKY;
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Reading the length opens the connection; it is -1 when the server sends none, which
            // keeps progress at 0 throughout.
            long length = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int reported = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 1,500,000 of 3,000,000 bytes gives 50; a broadcast goes out only
                    // when the percent changes.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    if (progress != reported) {
                        reported = progress;
                        sendBroadcast(new Intent("ppa_download_progress").setPackage(getPackageName()).putExtra("progress", progress));
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
