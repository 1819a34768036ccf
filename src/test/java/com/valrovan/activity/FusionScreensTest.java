/*
 * Exercises two fusion SDK screens under Robolectric: the protocol dialog and the scan screen that
 * asks for the camera. Each test starts the local server through Shared, builds a plain activity
 * to act as the game and puts it and the host key into SdkState, so the screens' requests reach
 * 127.0.0.1. A screen is opened through its static entry point, built with Shared.started and
 * driven by view ids looked up by name. Outcomes are read from the listener's events, the requests
 * the server recorded, toasts and dialogs.
 */
package com.valrovan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.zxing.ln.client.CaptureActivity;
import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FusionScreensTest {

    private StubServer server;
    private Activity game;
    /**
     * Each listener callback appends one word, in order, so a whole sequence can be checked by
     * comparing toString().
     */
    private final List<String> events = new ArrayList<String>();

    private final ProtocolDialogActivity.OnCloseListener listener = new ProtocolDialogActivity.OnCloseListener() {
        @Override
        public void onAgree() {
            events.add("agree");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Shared.startServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // SdkState fields are static, so they are set again before each test; the host key selects
        // the host list that Shared.startServer registered.
        SdkState.currentActivity = game;
        SdkState.host = Shared.HOST_KEY;
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so the one from this test is stopped here.
        server.stop();
    }

    @Test
    public void protocolAgreementIsKeptPerVersion() {
        String url = Shared.url(server) + "/protocol";
        ProtocolDialogActivity.showProtocolDialog(game, url, "1", listener);
        ProtocolDialogActivity dialog = Shared.started(ProtocolDialogActivity.class);
        dialog.findViewById(Shared.id(dialog, "ln_fusion_protocal_agree")).performClick();
        assertEquals("[agree]", events.toString());
        assertTrue(dialog.isFinishing());

        // Version "1" was agreed just above, so this call reports agree at once and starts no
        // activity, which the null next started activity confirms.
        ProtocolDialogActivity.showProtocolDialog(game, url, "1", listener);
        assertEquals("[agree, agree]", events.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Version "2" was never agreed, so the dialog opens again even though the url is the same.
        ProtocolDialogActivity.showProtocolDialog(game, url, "2", listener);
        dialog = Shared.started(ProtocolDialogActivity.class);
        dialog.findViewById(Shared.id(dialog, "ln_fusion_protocal_cancel")).performClick();
        // Cancel did not record agreement for "2", so the dialog shows once more; a back press
        // then closes it the same way, adding a second close.
        ProtocolDialogActivity.showProtocolDialog(game, url, "2", listener);
        dialog = Shared.started(ProtocolDialogActivity.class);
        dialog.onBackPressed();
        assertEquals("[agree, agree, close, close]", events.toString());
        assertTrue(dialog.isFinishing());
    }

    /**
     * With the camera granted, the scan screen goes straight to the scanner; its answer is posted
     * to the QR check and a toast reports success.
     */
    @Test
    public void grantedCameraScansAndTheAnswerShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The QR check request reads these; user_id is asserted against "10000" below.
        SdkState.userId = "10000";
        SdkState.sessionToken = "token";
        RequestPermissionActivity.startScan(game, "1");
        RequestPermissionActivity scan = Shared.started(RequestPermissionActivity.class);
        // No permission request happens on this path: the scanner is started for a result under
        // REQUEST_SCAN.
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.REQUEST_SCAN, scanner.requestCode);
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Delivers the scanner's answer as if it returned RESULT_OK with SCAN_RESULT set to
        // "qr-1".
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(RequestPermissionActivity.SCAN_RESULT, "qr-1"));
        Map<String, String> request = Shared.awaitRequest(server, SdkConstants.ApiPaths.CHECK_QRCODE);
        assertEquals("qr-1", request.get("qrcode"));
        assertEquals("10000", request.get("user_id"));
        // The check request finishes off the main thread, so await idles the main looper until the
        // screen finishes.
        Shared.await(scan::isFinishing);
        assertEquals("已确认扫码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraIsExplainedAndLeadsToTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RequestPermissionActivity.startScan(game, "1");
        RequestPermissionActivity scan = Shared.started(RequestPermissionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        String[] camera = {Manifest.permission.CAMERA};
        // Robolectric shows no system prompt, so the denial is delivered by calling the result
        // callback with the request code that was asked.
        scan.onRequestPermissionsResult(asked.requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals("扫描二维码需要您开启相机权限", ((TextView) explanation.findViewById(Shared.id(scan, "tv_per_content"))).getText().toString());
        explanation.findViewById(Shared.id(scan, "btn_per_setting")).performClick();
        assertFalse(explanation.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.REQUEST_SETTINGS, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + scan.getPackageName(), settings.intent.getDataString());
        // Android answers a result request that carries FLAG_ACTIVITY_NEW_TASK with an immediate
        // cancel, so the flag must be clear for the result to arrive when the user comes back.
        assertEquals("the result waits for the user's return", 0, settings.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Coming back from the settings makes the screen ask for the camera again; assertNotSame
        // shows a fresh request was made.
        shadowOf(scan).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(scan).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);
        scan.onRequestPermissionsResult(askedAgain.requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // A second denial shows the explanation again, and its quit button finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(Shared.id(scan, "btn_per_quit")).performClick();
        assertTrue(scan.isFinishing());
    }
}
