/*
 * Runs UpdateDialog and DownloadService under Robolectric. The first test checks that showing the
 * dialog registers its DownloadReceiver as not exported and closing unregisters it. It also checks
 * that the update button starts DownloadService at once on Wi-Fi, but on mobile data first shows a
 * CommonDialog whose cancel starts nothing and whose confirm starts the service. The second test
 * runs the service against a StubServer and follows its progress, success and fail broadcasts to
 * the dialog's progress bar, its ready flag and an install intent.
 */
package com.milero.sdk.view.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.milero.sdk.services.DownloadService;
import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * Makes the shadow ConnectivityManager report a connected active network of the given type,
     * which is how the dialog is made to see Wi-Fi or mobile data.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Collects the app's registered receivers that are the dialog's DownloadReceiver, so a test
     * can count registrations and read their flags.
     */
    private static List<ShadowApplication.Wrapper> progressReceivers() {
        List<ShadowApplication.Wrapper> found = new ArrayList<ShadowApplication.Wrapper>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof UpdateDialog.DownloadReceiver) {
                found.add(wrapper);
            }
        }
        return found;
    }

    @Test
    public void updateDownloadsOnWifiAndAsksFirstOnMobileData() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(game);
        dialog.show();
        assertEquals("下载", dialog.titleView.getText().toString());
        // Masking the flags with RECEIVER_NOT_EXPORTED checks that one bit only, whatever other
        // flags the registration carries.
        assertEquals("only this app's broadcasts reach it", Context.RECEIVER_NOT_EXPORTED, progressReceivers().get(0).flags & Context.RECEIVER_NOT_EXPORTED);
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(progressReceivers().isEmpty());
        dialog.show();
        // Showing again after the close registers exactly one receiver, so a show and close cycle
        // leaves no extra receiver behind.
        assertEquals(1, progressReceivers().size());
        // The clicks below go to the dismissed dialog, so starting the download does not need the
        // dialog on screen.
        dialog.dismiss();

        network(ConnectivityManager.TYPE_WIFI);
        dialog.updateButton.performClick();
        // getNextStartedService takes the intent off the shadow's queue, so the null check after
        // cancel proves cancel started nothing new.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals("start", started.getStringExtra("flag"));
        assertEquals(".apk", started.getStringExtra("filetype"));

        network(ConnectivityManager.TYPE_MOBILE);
        dialog.updateButton.performClick();
        // On mobile data the click starts no service at once; it opens this confirm dialog with
        // its cancel and download buttons.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前是移动网络，确认使用流量下载？", ((TextView) confirm.findViewById(Shared.id(game, "content"))).getText().toString());
        TextView cancel = confirm.findViewById(Shared.id(game, "btn_left"));
        assertEquals("取消下载", cancel.getText().toString());
        cancel.performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        dialog.updateButton.performClick();
        confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        TextView download = confirm.findViewById(Shared.id(game, "btn_right"));
        assertEquals("确认下载", download.getText().toString());
        download.performClick();
        assertEquals(DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void downloadedFileReachesTheDialogAndTheInstaller() throws Exception {
        StubServer server = Shared.startServer();
        final List<Intent> broadcasts = Collections.synchronizedList(new ArrayList<Intent>());
        Context app = RuntimeEnvironment.getApplication();
        // A receiver for all three download actions records each broadcast in order, so the last
        // progress and the final outcome can be read back.
        IntentFilter filter = new IntentFilter("ppa_download_progress");
        filter.addAction("ppa_download_success");
        filter.addAction("ppa_download_fail");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        // The dialog is built but not shown, yet the asserts below expect its progress bar and
        // ready flag to follow the service's broadcasts.
        UpdateDialog dialog = new UpdateDialog(Robolectric.buildActivity(Activity.class).setup().get());
        try {
            Intent start = new Intent(app, DownloadService.class).putExtra("flag", "start")
                    .putExtra("url", Shared.url(server) + "/download/update.apk").putExtra("filetype", ".apk");
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            // Waits until the newest broadcast is no longer a progress one, so the download has
            // ended in success or fail.
            Shared.await(() -> !broadcasts.isEmpty() && !"ppa_download_progress".equals(broadcasts.get(broadcasts.size() - 1).getAction()));
            Intent last = broadcasts.get(broadcasts.size() - 1);
            assertEquals("ppa_download_success", last.getAction());
            // The broadcast just before success must be progress 100.
            assertEquals(100, broadcasts.get(broadcasts.size() - 2).getIntExtra("progress", -1));
            assertEquals(100, dialog.progressBar.getProgress());
            File file = new File(last.getStringExtra("filePath"));
            assertArrayEquals(StubServer.download("/download/update.apk"), Files.readAllBytes(file.toPath()));
            assertTrue(dialog.ready);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's content URI must read back the same bytes as the downloaded
            // file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), app.getContentResolver().openInputStream(install.getData()).readAllBytes());

            broadcasts.clear();
            // Swapping the server's port for 1 points the URL where the stub is not listening, so
            // the first broadcast of this run must be a fail.
            Robolectric.buildService(DownloadService.class, start.putExtra("url", Shared.url(server).replace(":" + server.port(), ":1") + "/x"))
                    .create().startCommand(0, 2);
            Shared.await(() -> !broadcasts.isEmpty());
            assertEquals("ppa_download_fail", broadcasts.get(0).getAction());
        } finally {
            // Stops the stub server even when an assertion above has failed.
            server.stop();
        }
    }
}
