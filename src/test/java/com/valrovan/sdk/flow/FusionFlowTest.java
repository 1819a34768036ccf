/*
 * Robolectric tests that drive ValroVanSdk end to end against a local StubServer. They cover init,
 * channel and official logins exchanged at the fusion login, logout, role data, exit, QR scan,
 * lifecycle forwarding, charges including the failover path, method calls by name, phone
 * verification and binding, opening a web page and the compat callback. Every SDK callback appends
 * a colon-joined string to events. Tests wait on an event prefix through Shared.awaitEvent and
 * then check the requests the server recorded. Most flows need init() before ypLogin(), and setUp
 * clears the singleton and static state so each test starts logged out and uninitialized.
 */
package com.valrovan.sdk.flow;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.milero.sdk.cp.LoginInfo;
import com.milero.sdk.cp.SdkCore;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;
import com.valrovan.activity.RequestPermissionActivity;
import com.valrovan.official.activity.BindActivity;
import com.valrovan.official.activity.QuickLoginActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.common.ApiHosts;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FusionFlowTest {

    /**
     * Shared.startServer() gives each test a new one; tests read the requests it recorded by path
     * and seed or inspect its sessions, paid orders, init data and SMS codes.
     */
    private StubServer server;
    private Activity game;
    private ValroVanSdk sdk;
    /**
     * Each callback adds one string holding its name and any arguments joined by colons, such as
     * "login:player:<uid>:<token>"; the synchronized wrapper makes each add and read atomic across
     * threads, but iterating it would still need the list's lock.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Success is recorded as "init" and failure as "init:<code>:<message>", so the "init" prefix
     * that init() waits for matches both outcomes.
     */
    private final CallbackHandler.OnInitListener initListener = new CallbackHandler.OnInitListener() {
        @Override
        public void onSuccess() {
            events.add("init");
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            events.add("init:" + errCode + ":" + errMsg);
        }
    };

    /**
     * Recorded as "paid" or "unpaid:<code>:<message>", which the charge tests wait for by prefix.
     */
    private final CallbackHandler.OnChargeListener chargeListener = new CallbackHandler.OnChargeListener() {
        @Override
        public void onSuccess(PayResult payResult) {
            events.add("paid");
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            events.add("unpaid:" + errCode + ":" + errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Shared.startServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the singleton through reflection so getInstance below builds an SDK bound to this
        // test's activity instead of returning one kept from an earlier test.
        Field instance = ValroVanSdk.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // These statics outlive a test in the same JVM; resetting them keeps an init result, a
        // login or a pay-disable message from one test leaking into the next.
        SdkState.initResult = null;
        SdkState.userId = null;
        ValroVanContext.isLogin = false;
        ValroVanContext.currentUser = new UserBean();
        ValroVanContext.initStatus = ValroVanContext.NEED_INIT;
        ValroVanContext.host = null;
        Constant.Message.PAY_DISABLE_MESSAGE = null;
        sdk = ValroVanSdk.getInstance(game);
        // Login results reach the game only through this static listener; "login" is also a prefix
        // of "loginFailure", which is why one wait below uses "login:".
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                events.add("login:" + account + ":" + unionUid + ":" + loginToken);
            }

            @Override
            public void onLoginFailure(int errCode, String errMsg) {
                events.add("loginFailure:" + errCode + ":" + errMsg);
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }
        });
    }

    @After
    public void tearDown() {
        // setUp starts a new server for every test, so each one is stopped here.
        server.stop();
    }

    /**
     * Aims the SDK at Shared.HOST_KEY, the host key whose first entry some tests rewrite to make
     * the fusion server unreachable or to point it back at the stub server.
     */
    static AppInfo appInfo(String appId) {
        AppInfo info = new AppInfo();
        info.setAppId(appId);
        info.setAppKey("key");
        info.setHost(Shared.HOST_KEY);
        info.setLanguage("zh-cn");
        info.setCloudGame("0");
        return info;
    }

    /**
     * Returns as soon as any event starting with "init" appears, so it also returns after a failed
     * init and callers check the event themselves.
     */
    private void init() throws Exception {
        sdk.valroVanInit(game, appInfo("app-1"), initListener);
        Shared.awaitEvent(events, "init");
    }

    private String ypLogin() throws Exception {
        return ypLogin("player");
    }

    /**
     * Fills the newest dialog, the login dialog opened by valroVanLogin, then returns the first
     * event starting with "login"; callers split it on ":" into name, account, union uid and
     * token, and a "loginFailure:..." event would match this prefix too.
     */
    private String ypLogin(String account) throws Exception {
        sdk.valroVanLogin(game);
        Dialog view = ShadowDialog.getLatestDialog();
        ((EditText) view.findViewById(Shared.id(game, "et_account"))).setText(account);
        ((EditText) view.findViewById(Shared.id(game, "et_password"))).setText("secret");
        view.findViewById(Shared.id(game, "btn_enter")).performClick();
        return Shared.awaitEvent(events, "login");
    }

    /**
     * Nine-argument overload with no product id; the amount is always 600, which the channel order
     * sends as "6.0", for server s1, role "hero", level "9".
     */
    private void charge(String orderId) {
        sdk.valroVanCharge(game, orderId, "gold", 600, "s1", "hero", "9", true, "ext", chargeListener);
    }

    /**
     * Only the type varies: the tests use "1", "2" and "3", and the assertions show "2" producing
     * an update_level request and "3" a set_role request.
     */
    private GameRoleBean role(String type) {
        GameRoleBean role = new GameRoleBean();
        role.setType(type);
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setLevel("9");
        role.setServer_id("s1");
        role.setServer_name("one");
        return role;
    }

    @Test
    public void initSucceedsOnceBothHalvesDo() throws Exception {
        init();
        // The pause and the looper idle give a late second callback time to arrive, so the
        // assertion below proves init is reported only once.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init]", events.toString());
        assertNotNull(SdkState.initResult);
        Map<String, String> request = server.last(SdkConstants.ApiPaths.INITIALIZE);
        assertEquals("app-1", request.get("app_id"));
    }

    @Test
    public void initFailsWithTheFailingHalfsCode() throws Exception {
        // Without the s_appid meta-data the channel half fails, and its -201 code is what the game
        // hears.
        Shared.setMeta("s_appid", null);
        init();
        assertEquals("init:-201:初始化失败", events.get(0));

        events.clear();
        Shared.setMeta("s_appid", "yp-app-1");
        // Binding port 0 and closing the socket leaves a local port with no listener; as the first
        // fusion host it makes the fusion half fail with -103 while the channel half now succeeds.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).set(0, new ApiHosts.Host("http://127.0.0.1:" + socket.getLocalPort(), 1, ""));
        }
        init();
        assertTrue(events.get(0), events.get(0).startsWith("init:-103:"));
    }

    @Test
    public void initWithoutAppIdSendsNothing() throws Exception {
        // The empty app id is rejected before valroVanInit returns, since the next line asserts
        // without waiting; the sleep then gives any stray request time to reach the server.
        sdk.valroVanInit(game, appInfo(""), initListener);
        assertEquals("[init:-1:" + SdkConstants.ResStrings.initNoAppId + "]", events.toString());
        Thread.sleep(100);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void initRaceReportsOnceInEitherOrder() {
        // Both halves are driven by hand: InitForwardListener delivers the platform result and
        // fusionInitDone the fusion result, and each holder reports to the listener only after
        // both arrive, in either order.
        SdkAgent agent = new SdkAgent(game);
        InitHolder platformFirst = new InitHolder(agent, initListener);
        new InitForwardListener(platformFirst).onSuccess();
        assertTrue(events.isEmpty());
        agent.fusionInitDone(platformFirst, 0, null);
        assertEquals("[init]", events.toString());

        InitHolder fusionFirst = new InitHolder(agent, initListener);
        agent.fusionInitDone(fusionFirst, 0, null);
        assertEquals(1, events.size());
        new InitForwardListener(fusionFirst).onSuccess();
        assertEquals("[init, init]", events.toString());

        // When one half fails the failing half's code is reported, whatever the other did: -103
        // from the fusion half in the first holder, -201 from the platform half in the second.
        events.clear();
        InitHolder fusionFails = new InitHolder(agent, initListener);
        agent.fusionInitDone(fusionFails, -103, "lost");
        new InitForwardListener(fusionFails).onSuccess();
        InitHolder platformFails = new InitHolder(agent, initListener);
        new InitForwardListener(platformFails).onFailure(-201, "初始化失败");
        agent.fusionInitDone(platformFails, 0, null);
        assertEquals("[init:-103:lost, init:-201:初始化失败]", events.toString());
    }

    @Test
    public void ypLoginIsExchangedAtTheFusionLogin() throws Exception {
        init();
        // login[2] is the union uid and login[3] the token; the server maps that token to the
        // union uid, and the session id sent to the fusion login is also a key the server issued.
        String[] login = ypLogin().split(":");
        assertEquals("login", login[0]);
        assertEquals("player", login[1]);
        assertEquals(login[2], server.sessions.get(login[3]));
        assertEquals(login[2], SdkState.userId);
        assertNotNull(server.sessions.get(server.last(SdkConstants.ApiPaths.LOGIN).get("session_id")));
    }

    /**
     * Reads SdkCore's private listener through reflection, the callback the SDK registered with
     * the channel, so a test can feed it a channel login result directly.
     */
    private YPSdkListener channelListener() throws Exception {
        Field field = SdkCore.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (YPSdkListener) field.get(SdkCore.get());
    }

    @Test
    public void refusedExchangeIsALoginFailureWithTheToast() throws Exception {
        init();
        // The server holds no session "expired", so the exchange is refused even though the
        // channel reports CODE_SUCCESS, giving code 1 and a toast with the same text.
        LoginInfo unknown = new LoginInfo();
        unknown.sessionId = "expired";
        channelListener().onLogin(YPCode.CODE_SUCCESS, unknown);
        assertEquals("loginFailure:1:登录已失效", Shared.awaitEvent(events, "loginFailure"));
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());

        // Without isShowToast meta-data the same failure is reported but no toast is shown;
        // reset() clears the earlier toast so the null check tests this call alone.
        Shared.setMeta("isShowToast", null);
        ShadowToast.reset();
        events.clear();
        channelListener().onLogin(YPCode.CODE_SUCCESS, unknown);
        Shared.awaitEvent(events, "loginFailure");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void officialLoginIsExchangedTheSameWay() throws Exception {
        init();
        // The default platform is created and initialized apart from the SDK; waiting for two
        // events covers the SDK's init above and this one.
        BasePlatform official = PlatformCreater.createDefaultPlatform();
        official.init(game, new Properties(), initListener);
        Shared.await(() -> events.size() == 2);
        official.login(game);
        // The official login starts QuickLoginActivity; building it from the started intent lets
        // the test type into its fields and submit.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuickLoginActivity screen = Robolectric.buildActivity(QuickLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(Shared.id(game, "ln5_login_accout_edt"))).setText("player");
        ((EditText) screen.findViewById(Shared.id(game, "ln5_login_psw_edt"))).setText("secret");
        screen.findViewById(Shared.id(game, "ln5_login_submit_btn")).performClick();
        Shared.awaitRequest(server, Constant.Api.LOGIN);
        Shared.await(() -> ValroVanContext.isLogin);
        // Runs main-thread tasks scheduled within the next 3 seconds before waiting for the game's
        // login event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waiting on "login:" rather than "login" skips any "loginFailure" event.
        String[] login = Shared.awaitEvent(events, "login:").split(":");
        assertEquals("player", login[1]);
        // The fusion login receives the official user's login token, and the union uid reported to
        // the game is the official user's.
        assertEquals(ValroVanContext.currentUser.getLogin_token(), server.last(SdkConstants.ApiPaths.LOGIN).get("login_token"));
        assertEquals(ValroVanContext.currentUser.getUnion_uid(), login[2]);
    }

    @Test
    public void logoutRoleExitScanAndLifecycleReachTheChannel() throws Exception {
        init();
        ypLogin();
        // Logout clears both the fusion user id and the official login flag.
        sdk.valroVanLogout(game);
        assertEquals("logout", Shared.awaitEvent(events, "logout"));
        assertNull(SdkState.userId);
        assertFalse(ValroVanContext.isLogin);

        // Type 1 and then type 3; the wait on the last /yp/api request keeps the checks from
        // reading before the set_role request is sent.
        sdk.setRoleData(game, role("1"));
        sdk.setRoleData(game, role("3"));
        Shared.await(() -> "set_role".equals(server.last("/yp/api").get("apitype")));
        assertEquals("hero", server.last("/yp/api").get("role_name"));
        sdk.setRoleData(game, role("2"));
        Shared.await(() -> "update_level".equals(server.last("/yp/api").get("apitype")));
        assertEquals("9", server.last("/yp/api").get("role_level"));
        // Counts set_role requests over the whole test; the expected total is 2 after the type 1
        // and type 3 calls, which the message credits to type 3.
        int roleRequests = 0;
        for (Map<String, String> request : server.requests) {
            roleRequests += "set_role".equals(request.get("apitype")) ? 1 : 0;
        }
        assertEquals("type 3 sets the role through the platform and the SDK", 2, roleRequests);

        // The exit is checked as the newest event right after the call returns, so onGameExit is
        // delivered before valroVanExit returns.
        sdk.valroVanExit(game, new CallbackHandler.OnExitListener() {
            @Override
            public void onChannelExit() {
                events.add("channelExit");
            }

            @Override
            public void onGameExit() {
                events.add("gameExit");
            }
        });
        assertEquals("gameExit", events.get(events.size() - 1));

        // With CAMERA granted, RequestPermissionActivity starts an activity for result, which the
        // test answers with RESULT_OK and the scan text "qr-1".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sdk.scan(game, "1");
        RequestPermissionActivity scan = Shared.started(RequestPermissionActivity.class);
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(RequestPermissionActivity.SCAN_RESULT, "qr-1"));
        // Since the player logged out above, the QR check goes out with an empty user_id and the
        // scan screen closes with the toast "请先登录".
        assertEquals("", Shared.awaitRequest(server, SdkConstants.ApiPaths.CHECK_QRCODE).get("user_id"));
        Shared.await(scan::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Clearing the log first means only these five calls can produce the "[platform]:<name>"
        // lines checked below.
        ShadowLog.clear();
        sdk.onStart(game);
        sdk.onResume(game);
        sdk.onPause(game);
        sdk.onStop(game);
        sdk.onDestroy(game);
        String logs = ShadowLog.getLogs().toString();
        for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, logs.contains("[platform]:" + call));
        }
    }

    @Test
    public void chargePaysThroughTheChannelAndTracksThePaidOrder() throws Exception {
        init();
        ypLogin();
        sdk.setRoleData(game, role("3"));
        // Ten-argument overload carrying product id "p-60"; "cp-1" is not in paidOrders, so the
        // channel payment ends in -203.
        sdk.valroVanCharge(game, "cp-1", "gold", 600, "s1", "hero", "9", true, "ext", "p-60", chargeListener);
        assertEquals("unpaid:-203:支付失败", Shared.awaitEvent(events, "unpaid"));
        Map<String, String> order = server.last(SdkConstants.ApiPaths.PAY_REQUEST);
        assertEquals("cp-1", order.get("cp_order_id"));
        assertEquals("p-60", order.get("product_id"));
        // Walks every recorded request under the list's lock and keeps the money of the last
        // create_order: the 600 passed in arrives as "6.0".
        String money = null;
        synchronized (server.requests) {
            for (Map<String, String> request : server.requests) {
                money = "create_order".equals(request.get("apitype")) ? request.get("money") : money;
            }
        }
        assertEquals("gold in fen is paid in yuan", "6.0", money);

        events.clear();
        // Listing the cp order as paid lets this charge succeed; the pay check then carries the
        // amount as passed in, 600, and an order id beginning with "O" instead of the cp order id.
        server.paidOrders.add("cp-2");
        charge("cp-2");
        Shared.awaitEvent(events, "paid");
        Map<String, String> check = Shared.awaitRequest(server, SdkConstants.ApiPaths.PAY_CHECK);
        assertEquals("600", check.get("amount"));
        assertTrue(check.get("order_id").startsWith("O"));
    }

    @Test
    public void chargeBranches() throws Exception {
        // Init is left failed on the channel half and the meta-data is restored before login; the
        // paid order below still completes despite that failed init.
        Shared.setMeta("s_appid", null);
        init();
        Shared.setMeta("s_appid", "yp-app-1");
        ypLogin();
        sdk.setRoleData(game, role("3"));
        events.clear();
        server.paidOrders.add("before-init");
        charge("before-init");
        assertEquals("paid", Shared.awaitEvent(events, "paid"));

        events.clear();
        // The same closed-port host makes the pay request fail with -103 and the payRequestFail
        // message.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).set(0, new ApiHosts.Host("http://127.0.0.1:" + socket.getLocalPort(), 1, ""));
        }
        charge("lost");
        assertEquals("unpaid:-103:" + SdkConstants.ResStrings.payRequestFail, Shared.awaitEvent(events, "unpaid"));

        events.clear();
        // Points the first host back at the stub server; the charge with an empty role level then
        // ends in -203, as an unpaid order does, not in the -103 request failure.
        ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).set(0, new ApiHosts.Host(Shared.url(server), 5, ""));
        sdk.valroVanCharge(game, "no-level", "gold", 600, "s1", "hero", "", true, "ext", chargeListener);
        assertEquals("unpaid:-203:支付失败", Shared.awaitEvent(events, "unpaid"));
    }

    @Test
    public void failoverChargePaysThroughTheOfficialPayForTheChannelsPlayer() throws Exception {
        // With is_pay_failover set in the init data, the charges below go through the official pay
        // endpoint for the channel's player.
        server.initData.put("is_pay_failover", "1");
        init();
        // Before any login the charge fails with -1.
        charge("nobody");
        assertEquals("unpaid:-1:请登录后再充值", Shared.awaitEvent(events, "unpaid"));
        String unionUid = ypLogin().split(":")[2];
        events.clear();
        charge("failover");
        // The unpaid failover order ends in -2; the official pay request carries the channel
        // player's union uid and the fusion pay request carries the cp order id.
        assertEquals("unpaid:-2:支付未完成", Shared.awaitEvent(events, "unpaid"));
        assertEquals(unionUid, server.last(Constant.Api.NEW_SDK_PAY).get("union_uid"));
        assertEquals("failover", server.last(SdkConstants.ApiPaths.PAY_REQUEST).get("cp_order_id"));

        events.clear();
        // A paid order also succeeds on the failover path, and its pay check carries the amount
        // 600.
        server.paidOrders.add("paid");
        charge("paid");
        Shared.awaitEvent(events, "paid");
        assertEquals("600", Shared.awaitRequest(server, SdkConstants.ApiPaths.PAY_CHECK).get("amount"));
    }

    @Test
    public void invokeMethodCallsTheAgentsMethodByName() throws Exception {
        // The call by name works before init; an unknown method name yields null rather than an
        // exception, and isVerify after init yields Boolean.FALSE.
        assertEquals("yingpai", sdk.getChannelLabel(game));
        assertEquals("yingpai", sdk.valroVanInvokeMethod(game, "getChannelLabel", "{}"));
        assertNull(sdk.valroVanInvokeMethod(game, "noSuchMethod", "{}"));
        init();
        assertEquals(Boolean.FALSE, sdk.valroVanInvokeMethod(game, "isVerify", "{}"));
    }

    @Test
    public void verifyMobileAndBindPhoneActForTheChannelsPlayer() throws Exception {
        CallbackHandler.OnVerifiMobileListener verify = new CallbackHandler.OnVerifiMobileListener() {
            @Override
            public void onSuccess() {
                events.add("verified");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                events.add("notVerified:" + errMsg);
            }
        };
        init();
        sdk.valroVanVerifiMobile(game, verify);
        // Index 1 because index 0 is the "init" event; before login the check fails with
        // "请登录后再充值".
        assertEquals("notVerified:请登录后再充值", events.get(1));

        String unionUid = ypLogin().split(":")[2];
        events.clear();
        sdk.valroVanVerifiMobile(game, verify);
        assertEquals("notVerified:未绑定手机", Shared.awaitEvent(events, "notVerified"));
        // The bind check is made for the union uid the channel login returned.
        assertEquals(unionUid, server.last(Constant.Api.IS_BIND_MOBILE).get("union_uid"));

        // BindActivity is used as a player would: request a code, read it from the server's
        // smsCodes, enter it and submit; the activity finishing shows the bind is done.
        sdk.valroVanBindPhone(game);
        BindActivity bind = Shared.started(BindActivity.class);
        ((EditText) bind.findViewById(Shared.id(game, "ln5_edt_bind_phone_num"))).setText("13800000000");
        bind.findViewById(Shared.id(game, "ln5_btn_bind_phone_code")).performClick();
        Shared.await(() -> server.smsCodes.containsKey("13800000000"));
        ((EditText) bind.findViewById(Shared.id(game, "ln5_edt_bind_phone_code"))).setText(server.smsCodes.get("13800000000"));
        bind.findViewById(Shared.id(game, "ln5_btn_bind_phone")).performClick();
        Shared.await(bind::isFinishing);
        assertEquals(unionUid, server.last(Constant.Api.BIND_PHONE).get("union_uid"));
        events.clear();
        sdk.valroVanVerifiMobile(game, verify);
        assertEquals("verified", Shared.awaitEvent(events, "verified"));

        events.clear();
        // Another account gets its own union uid with no phone bound, so verification fails again,
        // now checked against that uid.
        String nextUid = ypLogin("other").split(":")[2];
        events.clear();
        sdk.valroVanVerifiMobile(game, verify);
        assertEquals("notVerified:未绑定手机", Shared.awaitEvent(events, "notVerified"));
        assertEquals(nextUid, server.last(Constant.Api.IS_BIND_MOBILE).get("union_uid"));
    }

    @Test
    public void openWebShowsTheUrl() {
        // The URL comes back unchanged as the data of an ACTION_VIEW intent.
        sdk.valrovanOpenWeb(game, "https://www.example/page");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example/page", intent.getDataString());
    }

    @Test
    public void compatCallbackHandsTheJsonAndReturnsTheAnswer() throws Exception {
        final List<String> heard = new ArrayList<String>();
        // compatCallback returns whatever this listener returns and hands it one JSON string
        // holding the account, union uid, token and the ext object nested under "ext".
        CallbackHandler.setCompatListener(new CallbackHandler.ValroVanCompatListener() {
            @Override
            public Object callback(String returnJson) {
                heard.add(returnJson);
                return "handled";
            }
        });
        JSONObject ext = new JSONObject().put("k", "v");
        assertEquals("handled", CallbackHandler.compatCallback("player", "10000", "token", ext));
        JSONObject json = new JSONObject(heard.get(0));
        assertEquals("player", json.getString("account"));
        assertEquals("10000", json.getString("union_uid"));
        assertEquals("token", json.getString("login_token"));
        assertEquals("v", json.getJSONObject("ext").getString("k"));
    }
}
