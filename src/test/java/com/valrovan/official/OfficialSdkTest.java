/*
 * Drives the official SDK through its public Api against the local server: init, the login screen
 * and its banner, phone binding, real-name certification, logout, error reports, role data, charge
 * and exit. setUp starts the server, builds a plain activity to act as the game, resets the static
 * ValroVanContext state and registers a user listener that writes each callback into events as a
 * colon-joined string. Most tests call init, then login, then awaitEventAfterBanner, and only
 * after that do what they check. Server fields such as officialInitData, certGraceSeconds or
 * paidOrders choose its answers, and server.last shows the last request on a path.
 */
package com.valrovan.official;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;
import com.valrovan.official.activity.BaseActivity;
import com.valrovan.official.activity.BindActivity;
import com.valrovan.official.activity.CertActivity;
import com.valrovan.official.activity.QuickLoginActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserDao;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfficialSdkTest {

    private StubServer server;
    private Activity game;
    /**
     * A synchronized list, so appends from callbacks and the scan in Shared.awaitEvent, which
     * locks on this list, do not interleave.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = Shared.startServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // ValroVanContext fields are static and outlive a test, so each one is reset here: not
        // initialised, not logged in, an empty user and an empty init result.
        ValroVanContext.initStatus = ValroVanContext.NEED_INIT;
        ValroVanContext.isLogin = false;
        ValroVanContext.currentUser = new UserBean();
        ValroVanContext.initResultBean = new InitialResult();
        // Login events take the form "login:account:unionUid:token" and are split on colons later,
        // so the accounts used in these tests contain no colon.
        CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {
            @Override
            public void onLogout() {
                events.add("logout");
            }

            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                events.add("login:" + account + ":" + unionUid + ":" + loginToken);
            }

            @Override
            public void onLoginFailure(int errCode, String errMsg) {
                events.add("failure:" + errCode + ":" + errMsg);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The host key ties the SDK to the host list Shared.startServer registered; the app id is the
     * value the server accepts or refuses in init.
     */
    static AppInfo appInfo(String appId) {
        AppInfo info = new AppInfo();
        info.setAppId(appId);
        info.setAppSeceret("secret");
        info.setHost(Shared.HOST_KEY);
        info.setLanguage("zh-cn");
        return info;
    }

    /**
     * Returns once any event is present, so it ends after either init callback; events must be
     * empty beforehand, which is why tests clear it before a second init.
     */
    private void init(String appId) throws Exception {
        Api.getInstance().valroVanInit(game, appInfo(appId), new CallbackHelper.OnInitListener() {
            @Override
            public void onSuccess() {
                events.add("init");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                events.add("init:" + errCode + ":" + errMsg);
            }
        });
        // Init answers through the server, so the main looper is idled until a callback lands.
        Shared.await(() -> !events.isEmpty());
    }

    /**
     * Sets text on a field looked up by its id name in that activity.
     */
    private static void type(Activity activity, String id, String text) {
        ((EditText) activity.findViewById(Shared.id(activity, id))).setText(text);
    }

    private static void click(Activity activity, String id) {
        activity.findViewById(Shared.id(activity, id)).performClick();
    }

    /** Logs in on the login screen; returns the screen. */
    private QuickLoginActivity login(String account, String password) {
        // After a successful init this opens QuickLoginActivity; the helper returns right after
        // the click, before the login request has finished, so callers wait for its effects.
        Api.getInstance().valroVanLogin(game);
        QuickLoginActivity screen = Shared.started(QuickLoginActivity.class);
        type(screen, "ln5_login_accout_edt", account);
        type(screen, "ln5_login_psw_edt", password);
        click(screen, "ln5_login_submit_btn");
        return screen;
    }

    /**
     * The login banner is looked up in the game's own window; a view that exists but is hidden
     * counts as absent, so null means gone or not yet shown.
     */
    private View banner(String group) {
        View view = game.findViewById(Shared.id(game, group));
        return view != null && view.isShown() ? view : null;
    }

    @Test
    public void initSucceedsOrReportsTheRefusal() throws Exception {
        // With "app-1" the server accepts, and the init request carries that app id.
        init("app-1");
        assertEquals("[init]", events.toString());
        assertTrue(ValroVanContext.isInitSucc());
        assertEquals("app-1", server.last(Constant.Api.INIT).get("app_id"));

        events.clear();
        // With an empty app id the server refuses, and the failure arrives as code 1 with message
        // "unknown app", giving "init:1:unknown app".
        init("");
        assertEquals("[init:1:unknown app]", events.toString());
        assertFalse(ValroVanContext.isInitSucc());
    }

    @Test
    public void loginScreenLogsInAndTheBannerReportsTheUser() throws Exception {
        init("app-1");
        QuickLoginActivity screen = login("player", "secret");
        Map<String, String> request = Shared.awaitRequest(server, Constant.Api.LOGIN);
        assertEquals("secret", request.get("password"));
        // The banner appears before the listener hears the login: at that point events still holds
        // only the init event.
        Shared.await(() -> banner("ln5_ly_login_success") != null);
        assertTrue(screen.isFinishing());
        assertTrue(events.toString(), events.size() == 1);
        // Three seconds of looper time let the banner run its course; after that the login event
        // arrives and the banner is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String login = Shared.awaitEvent(events, "login:");
        // For example "login:player:U:T" splits into login, player, U and T, so parts[2] is the
        // union uid and parts[3] the token, which the server's sessions map back to that uid.
        String[] parts = login.split(":");
        assertEquals("player", parts[1]);
        assertEquals(parts[2], server.sessions.get(parts[3]));
        assertNull(banner("ln5_ly_login_success"));
        // The logged-in user is stored locally with the token and password it used.
        UserBean stored = new UserManager(game).findUser("player");
        assertEquals(parts[3], stored.getLogin_token());
        assertEquals("secret", stored.getPassword());
    }

    @Test
    public void loginScreenRefusesEmptyFields() throws Exception {
        init("app-1");
        // An empty account is refused before any request, with the account format toast; an empty
        // password then gets the password format toast.
        QuickLoginActivity screen = login("", "secret");
        assertEquals(Constant.Message.USER_ACCOUNT_FORMAT, ShadowToast.getTextOfLatestToast());
        type(screen, "ln5_login_accout_edt", "player");
        type(screen, "ln5_login_psw_edt", "");
        click(screen, "ln5_login_submit_btn");
        assertEquals(Constant.Message.USER_PSW_FORMAT, ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request started off the main thread time to reach the
        // server, so the null that follows shows that none was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last(Constant.Api.LOGIN));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loginBeforeInitFails() throws Exception {
        // With the message set to null, the failure still carries the fixed text asserted next.
        Constant.Message.LOGIN_INIT_FAIL = null;
        Api.getInstance().valroVanLogin(game);
        assertEquals("failure:-1:初始化未成功，无法登录", events.get(0));
        events.clear();
        // The refused init adds its own event at index 0, so the login failure is at index 1.
        init("");
        Api.getInstance().valroVanLogin(game);
        assertEquals("failure:-1:" + Constant.Message.LOGIN_INIT_FAIL, events.get(1));
        // Neither refused login opened a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bindPromptOpensBindWhereMobileAndCodeBind() throws Exception {
        // With this flag in the init answer, the login banner offers a bind button.
        server.officialInitData.put("isShowAccountBind", true);
        init("app-1");
        login("player", "secret");
        Shared.await(() -> banner("ln5_ly_login_success") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shared.awaitEvent(events, "login:");
        // The bind button hides the bind part of the banner and starts BindActivity.
        click(game, "ln5_btn_login_success_binding");
        assertNull(banner("ln5_ly_login_success_bind"));
        BindActivity bind = Shared.started(BindActivity.class);
        type(bind, "ln5_edt_bind_phone_num", "13800000000");
        click(bind, "ln5_btn_bind_phone_code");
        // The server keeps the code it sent for each number, and the test types that code back.
        Shared.await(() -> server.smsCodes.containsKey("13800000000"));
        type(bind, "ln5_edt_bind_phone_code", server.smsCodes.get("13800000000"));
        click(bind, "ln5_btn_bind_phone");
        Shared.await(bind::isFinishing);
        assertEquals(ValroVanContext.currentUser.getUnion_uid(), server.last(Constant.Api.BIND_PHONE).get("union_uid"));
        assertTrue(ValroVanContext.currentUser.isBind());

        // The user is bound now, so a new login shows the banner without the bind prompt.
        events.clear();
        login("player", "secret");
        Shared.await(() -> banner("ln5_ly_login_success") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shared.awaitEvent(events, "login:");
        assertNull(banner("ln5_ly_login_success_bind"));
    }

    @Test
    public void wrongCodeDoesNotBind() throws Exception {
        init("app-1");
        login("player", "secret");
        awaitEventAfterBanner();
        // BindActivity is opened directly, and no code is requested before binding.
        game.startActivity(new Intent(game, BindActivity.class));
        BindActivity bind = Shared.started(BindActivity.class);
        type(bind, "ln5_edt_bind_phone_num", "13800000000");
        type(bind, "ln5_edt_bind_phone_code", "000000");
        // "000000" is not a code the server sent, so it refuses and the toast shows the wrong-code
        // text; the screen stays open and the user stays unbound.
        click(bind, "ln5_btn_bind_phone");
        Shared.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertFalse(ValroVanContext.currentUser.isBind());
    }

    /**
     * The same wait as in the login test: banner shown, three seconds for it to run, then the
     * login event.
     */
    private void awaitEventAfterBanner() throws Exception {
        Shared.await(() -> banner("ln5_ly_login_success") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shared.awaitEvent(events, "login:");
    }

    @Test
    public void certificationCompletesTheLogin() throws Exception {
        // With anti-addiction on, the login request is followed by CertActivity instead of the
        // login event.
        server.officialInitData.put("isAntiAddiction", true);
        init("app-1");
        login("player", "secret");
        Shared.awaitRequest(server, Constant.Api.LOGIN);
        // peekNextStartedActivity waits without consuming the intent, which Shared.started then
        // takes.
        Shared.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CertActivity cert = Shared.started(CertActivity.class);
        type(cert, "lnfusion_cert_name_edt", "张三");
        type(cert, "lnfusion_cert_num_edt", "110101199001011234");
        click(cert, "lnfusion_cert_submit_btn");
        // Submitting a name and ID number finishes the login: the banner shows and the login event
        // follows.
        awaitEventAfterBanner();
        assertTrue(cert.isFinishing());
        assertEquals(ValroVanContext.currentUser.getUnion_uid(), server.last(Constant.Api.CERTIFICATION).get("union_uid"));
    }

    @Test
    public void closingTheCertificationAfterTheTimeRanOutFailsTheLogin() throws Exception {
        server.officialInitData.put("isAntiAddiction", true);
        // With no grace time left, closing the certification screen fails the login with -107 and
        // USER_CERT_FAIL instead of letting the player in.
        server.certGraceSeconds = 0;
        init("app-1");
        login("player", "secret");
        Shared.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CertActivity cert = Shared.started(CertActivity.class);
        click(cert, "lnfusion_cert_close_ibtn");
        assertEquals("failure:-107:" + Constant.Message.USER_CERT_FAIL, Shared.awaitEvent(events, "failure:"));
        assertTrue(cert.isFinishing());
    }

    @Test
    public void logoutReportsAndTheNextLoginShowsTheScreen() throws Exception {
        init("app-1");
        login("player", "secret");
        awaitEventAfterBanner();
        // Logout reports before returning: its event is already last and isLogin is false without
        // any waiting.
        Api.getInstance().valroVanLogout(game);
        assertEquals("logout", events.get(events.size() - 1));
        assertFalse(ValroVanContext.isLogin);
        // Shared.started inside login asserts QuickLoginActivity, so the screen shows again after
        // the logout.
        login("player", "secret");
        Shared.awaitEvent(events, "login:");
    }

    @Test
    public void errorWithDescriptionIsCollectedWhenAllIsLogged() throws Exception {
        // With is_all_log on, building the exception alone is enough to send a bug report whose
        // msg starts with its code, message and description.
        server.officialInitData.put("is_all_log", true);
        init("app-1");
        new ValroVanException(-5, "broken", "while testing", new Exception());
        assertTrue(Shared.awaitRequest(server, Constant.Api.REPORT_BUG).get("msg").startsWith("errorCode:-5, broken, while testing"));
    }

    @Test
    public void accountTypeIsKeptFromTheStoredUser() throws Exception {
        UserBean old = new UserBean();
        old.setAccount("player");
        // A stored account type of 5 survives the login, both in the current user and in the
        // stored copy.
        old.setAccount_type(5);
        new UserDao(game).saveOrUpdateUser(old);
        init("app-1");
        login("player", "secret");
        awaitEventAfterBanner();
        assertEquals(5, ValroVanContext.currentUser.getAccount_type());
        assertEquals(5, new UserManager(game).findUser("player").getAccount_type());
    }

    @Test
    public void bindPromptFollowsTheLoginTypeAndInitFlags() throws Exception {
        init("app-1");
        // From the table: type 12 prompts only with the guest flag, type 11 only with the account
        // flag, and type 13 prompts with both flags off.
        int[][] cases = {
                // type, isShowGuestBind, isShowAccountBind, prompt expected
                {12, 0, 1, 0}, {12, 1, 0, 1}, {11, 1, 0, 0}, {11, 0, 1, 1}, {13, 0, 0, 1}};
        for (int[] c : cases) {
            ValroVanContext.initResultBean.isShowGuestBind = c[1] == 1;
            ValroVanContext.initResultBean.isShowAccountBind = c[2] == 1;
            UserBean user = new UserBean();
            user.setAccount("u" + c[0]);
            user.setType(c[0]);
            // loginSuccess is called directly, so no screen or request is involved, only the
            // banner logic.
            BaseActivity.loginSuccess(game, user);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The message joins the first three columns, for example "case 1210" for the first
            // row.
            assertEquals("case " + c[0] + c[1] + c[2], c[3] == 1, banner("ln5_ly_login_success_bind") != null);
            // Five more seconds hide the banner, so each case starts without the previous prompt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(banner("ln5_ly_login_success_bind"));
        }
    }

    @Test
    public void exitAsksFirst() {
        CallbackHelper.OnExitListener listener = new CallbackHelper.OnExitListener() {
            @Override
            public void onChannelExit() {
                events.add("channelExit");
            }

            @Override
            public void onGameExit() {
                events.add("gameExit");
            }
        };
        Api.getInstance().ValroVanExit(game, listener);
        // The negative button closes the question without any callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        Api.getInstance().ValroVanExit(game, listener);
        // The positive button reports onChannelExit and never onGameExit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[channelExit]", events.toString());
    }

    @Test
    public void roleDataReachesTheServerWithTheUser() throws Exception {
        init("app-1");
        login("player", "secret");
        awaitEventAfterBanner();
        GameRoleBean role = new GameRoleBean();
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setLevel("9");
        Api.getInstance().setRoleData(game, role);
        Map<String, String> request = Shared.awaitRequest(server, Constant.Api.COLLECT_ROLE);
        assertEquals("hero", request.get("rolename"));
        assertEquals("9", request.get("level"));
        // The role request carries the logged-in user's union uid along with the role's fields.
        assertEquals(ValroVanContext.currentUser.getUnion_uid(), request.get("union_uid"));
    }

    /**
     * Charges with fixed product, server and role values; an outcome is recorded as "paid" or
     * "unpaid:" followed by the message.
     */
    private void charge(String orderId, long gold) {
        Api.getInstance().valroVanCharge(game, orderId, "gold", gold, "s1", "hero", "9", true, "ext",
                new CallbackHelper.OnChargeListener() {
                    @Override
                    public void onSuccess() {
                        events.add("paid");
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        events.add("unpaid:" + errMsg);
                    }
                });
    }

    @Test
    public void chargeIsRefusedWithoutUserOrAmount() throws Exception {
        init("app-1");
        charge("cp-1", 600);
        // Before login the charge is refused; index 0 holds the init event, so the refusal is at
        // index 1.
        assertEquals("unpaid:" + Constant.Message.PAY_DISABLE_MESSAGE, events.get(1));
        login("player", "secret");
        awaitEventAfterBanner();
        events.clear();
        // A negative and a zero amount are refused at once, in call order, each with its own
        // message, and neither reaches the server.
        charge("cp-1", -600);
        charge("cp-1", 0);
        assertEquals("[unpaid:" + Constant.Message.PAY_AMOUNT_NEGATIVE + ", unpaid:" + Constant.Message.PAY_AMOUNT_INVALID + "]", events.toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last(Constant.Api.NEW_SDK_PAY));
    }

    @Test
    public void chargeFollowsTheBillingAnswer() throws Exception {
        init("app-1");
        login("player", "secret");
        awaitEventAfterBanner();
        events.clear();
        charge("cp-1", 600);
        // "cp-1" is not among paidOrders, so the billing answer is a failure, and the request sent
        // the amount as "600".
        assertTrue(Shared.awaitEvent(events, "unpaid").startsWith("unpaid:"));
        assertEquals("600", server.last(Constant.Api.NEW_SDK_PAY).get("gold"));
        events.clear();
        // Once "cp-2" is in paidOrders, the same charge succeeds.
        server.paidOrders.add("cp-2");
        charge("cp-2", 600);
        assertEquals("paid", Shared.awaitEvent(events, "paid"));
    }
}
