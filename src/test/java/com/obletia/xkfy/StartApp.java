package com.obletia.xkfy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obletia.xkfy.stub.StubServer;
import com.valrovan.yingpaisdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README: the start command): the application, the launcher's
 * splash, then the game's activity it hands over to, whose calls run on the stand-in server; a
 * player answers the channel's login view. Prints what came up and what the game heard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Shared.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            System.out.println("splash: " + splash.get().getClass().getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("splash finishing: " + splash.get().isFinishing());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                System.out.println("no activity started");
                return;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity game = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("started: " + game.getClass().getName());
            if (!(game instanceof GameActivity)) {
                return;
            }
            int account = Shared.id(game, "et_account");
            Shared.await(() -> loginView(account) != null || ((GameActivity) game).heard.indexOf("onFailure") >= 0);
            Dialog login = loginView(account);
            if (login != null) {
                System.out.println("player: logs in on the channel's login view");
                ((EditText) login.findViewById(account)).setText("player");
                ((EditText) login.findViewById(Shared.id(game, "et_password"))).setText("secret");
                login.findViewById(Shared.id(game, "btn_enter")).performClick();
                Shared.await(() -> ((GameActivity) game).heard.indexOf("Exit") >= 0);
            }
        } finally {
            server.stop();
        }
    }

    /** The channel's login view once it shows; the loading dialog of a request may show first. */
    private static Dialog loginView(int account) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(account) != null ? dialog : null;
    }
}
