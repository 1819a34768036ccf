/*
 * Drives YPSdk end to end under Robolectric against a StubServer that setUp starts for each test
 * and tearDown stops. The listener records every callback as a "kind:code:value" string in events.
 * Tests wait on those strings and on the server's recorded requests, matched by their apitype
 * field. Together they cover init from the channel config, the login dialog, role and level
 * reports, logout, paying with immediate and delayed order checks, signed YP calls and order
 * reporting.
 */
package com.lib.platform.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.milero.sdk.bean.UserInfo;
import com.milero.sdk.cp.LoginInfo;
import com.milero.sdk.cp.Payinfo;
import com.milero.sdk.cp.RoleInfo;
import com.milero.sdk.cp.SdkCore;
import com.milero.sdk.cp.YPCode;
import com.milero.sdk.cp.listener.YPSdkListener;
import com.milero.sdk.manager.AccountManager;
import com.milero.sdk.net.HttpListener;
import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YPSdkTest {

    private StubServer server;
    private Activity activity;
    /**
     * Synchronized, because callbacks can land from other threads while the test thread reads the
     * list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * When true, onCreateOrder adds each new order to the stub's paid set, so the SDK's later
     * check finds it paid.
     */
    private boolean markPaid;

    private final YPSdkListener listener = new YPSdkListener() {
        @Override
        public void onInit(YPCode code) {
            events.add("init:" + code);
        }

        @Override
        public void onLogin(YPCode code, LoginInfo loginInfo) {
            // The session id is appended last, so tests can cut it out after the
            // "login:CODE_SUCCESS:" prefix.
            events.add("login:" + code + ":" + loginInfo.sessionId);
        }

        @Override
        public void onLogout(YPCode code) {
            events.add("logout:" + code);
        }

        @Override
        public void onCreateOrder(YPCode code, String orderId) {
            if (markPaid) {
                server.paidOrders.add(orderId);
            }
            events.add("order:" + code + ":" + orderId);
        }

        @Override
        public void onPay(YPCode code, String orderId) {
            events.add("pay:" + code + ":" + orderId);
        }

        @Override
        public void onQuit(YPCode code, String tips) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Shared.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any user left by an earlier test, so each test starts logged out.
        AccountManager.get().setUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Hands the listener over through onCreate before initApp, so the init result can arrive as
     * the "init:" event.
     */
    private void init() {
        YPSdk.get().onCreate(activity, listener);
        YPSdk.get().initApp(activity);
    }

    /**
     * Opens the login dialog, fills the account and password views found by id name and clicks
     * enter. It returns null while the dialog still shows and "" once it has closed, but callers
     * ignore the value.
     */
    private String login(String account, String password) throws Exception {
        init();
        YPSdk.get().login();
        Dialog view = ShadowDialog.getLatestDialog();
        ((EditText) view.findViewById(Shared.id(activity, "et_account"))).setText(account);
        ((EditText) view.findViewById(Shared.id(activity, "et_password"))).setText(password);
        view.findViewById(Shared.id(activity, "btn_enter")).performClick();
        return view.isShowing() ? null : "";
    }

    /**
     * Polls until a recorded request has the given apitype. When several match, the last one in
     * the list wins, because the loop keeps overwriting found[0].
     */
    private Map<String, String> awaitApitype(final String apitype) throws Exception {
        // The lambda cannot assign a local variable, so it writes into a one-element array
        // instead.
        final Map<String, String>[] found = new Map[1];
        Shared.await(() -> {
            // Holds the list's lock while iterating, so a request added meanwhile cannot break the
            // loop.
            synchronized (server.requests) {
                for (Map<String, String> request : server.requests) {
                    if (apitype.equals(request.get("apitype"))) {
                        found[0] = request;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void initAnswersFromTheChannelConfig() {
        init();
        assertEquals("[init:CODE_SUCCESS]", events.toString());
        assertTrue(YPSdk.get().isSDKInitSuccess);

        // Removing s_appid from the channel config makes the second init fail. That appends
        // CODE_INIT_FAIL as events[1], clears isSDKInitSuccess and shows the toast checked below.
        Shared.setMeta("s_appid", null);
        init();
        assertEquals("init:CODE_INIT_FAIL", events.get(1));
        assertFalse(YPSdk.get().isSDKInitSuccess);
        assertEquals("未初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginViewSendsAccountAndAnswersTheSession() throws Exception {
        login("player", "secret");
        // The stub server must know this session and map it to the same uid that AccountManager
        // now holds.
        String session = Shared.awaitEvent(events, "login:CODE_SUCCESS:").substring("login:CODE_SUCCESS:".length());
        assertTrue(server.sessions.containsKey(session));
        Map<String, String> request = awaitApitype("login");
        assertEquals("player", request.get("account"));
        assertEquals("secret", request.get("password"));
        assertEquals(AccountManager.get().getUid(), server.sessions.get(session));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginViewRefusesAnEmptyField() throws Exception {
        login("player", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        // Waits, then drains the main looper, so any request the click had started would reach the
        // server before the empty check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void logoutRoleAndLevelReachTheChannel() throws Exception {
        login("player", "secret");
        Shared.awaitEvent(events, "login:CODE_SUCCESS");
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel(3);
        role.setServerId("s1");
        // enterGame goes out as set_role and roleUpgrade as update_level. The level request
        // carries r1, so the role id from enterGame is reused for the upgrade.
        YPSdk.get().enterGame(role);
        assertEquals("hero", awaitApitype("set_role").get("role_name"));
        YPSdk.get().roleUpgrade(4);
        Map<String, String> level = awaitApitype("update_level");
        assertEquals("4", level.get("role_level"));
        assertEquals("r1", level.get("role_id"));
        YPSdk.get().logout();
        assertEquals("logout:CODE_SUCCESS", Shared.awaitEvent(events, "logout:"));
        assertNull(AccountManager.get().getUser());
    }

    /**
     * Every order built here has cp order id cp-1 and product id 0; only the amount varies. The
     * record test overrides the id where it has to tell two orders apart.
     */
    private Payinfo payinfo(float amount) {
        Payinfo info = new Payinfo();
        info.setAmount(amount);
        info.setCpOrderId("cp-1");
        info.setProductId("0");
        info.setProductName("gold");
        return info;
    }

    @Test
    public void unpaidOrderFailsUntilTheDelayedCheckFindsItPaid() throws Exception {
        init();
        YPSdk.get().pay(payinfo(6));
        String orderId = Shared.awaitEvent(events, "order:CODE_SUCCESS:").substring("order:CODE_SUCCESS:".length());
        // The first check finds the order unpaid, so pay reports CODE_PAY_FAIL with the same order
        // id that onCreateOrder gave.
        assertEquals("pay:CODE_PAY_FAIL:" + orderId, Shared.awaitEvent(events, "pay:"));
        // money is the float's text, so an amount of 6 is sent as "6.0".
        assertEquals("6.0", awaitApitype("create_order").get("money"));
        server.paidOrders.add(orderId);
        // Marking the order paid and then advancing the main looper 60 seconds lets a delayed
        // check run and report CODE_SUCCESS for the same order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("pay:CODE_SUCCESS:" + orderId, Shared.awaitEvent(events, "pay:CODE_SUCCESS"));
    }

    @Test
    public void paidOrderAnswersSuccess() throws Exception {
        // Set before pay, so the order is paid as soon as it is created, and the first pay event
        // is already success.
        markPaid = true;
        init();
        YPSdk.get().pay(payinfo(1));
        String orderId = Shared.awaitEvent(events, "order:CODE_SUCCESS:").substring("order:CODE_SUCCESS:".length());
        assertEquals("pay:CODE_SUCCESS:" + orderId, Shared.awaitEvent(events, "pay:"));
    }

    @Test
    public void loginToYPIsSigned() throws Exception {
        login("player", "secret");
        final String session = Shared.awaitEvent(events, "login:CODE_SUCCESS:").substring("login:CODE_SUCCESS:".length());
        final String[] answer = new String[1];
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("session_id", session);
        // onSucceed hands over the raw body as source, which is parsed below and must carry ret 0
        // and the logged-in uid under data.user_id.
        YPSdk.get().loginToYP(params, new HttpListener() {
            @Override
            public void onSucceed(int responseId, String response, String source) {
                answer[0] = source;
            }

            @Override
            public void onFailed(int responseId, String response) {
                answer[0] = response;
            }
        });
        Shared.await(() -> answer[0] != null);
        JSONObject json = JSONObject.parseObject(answer[0]);
        assertEquals(0, json.getIntValue("ret"));
        assertEquals(AccountManager.get().getUid(), json.getJSONObject("data").getString("user_id"));
        assertEquals("0", awaitApitype("yp_login").get("channel_id"));
    }

    @Test
    public void orderFromYPReachesRequestOrderResult() throws Exception {
        final List<String> results = new ArrayList<String>();
        // The anonymous subclass catches requestOrderResult, so each requestOrderFromYP call adds
        // one "requestId:orderId" entry.
        YPSdk sdk = new YPSdk() {
            @Override
            public void requestOrderResult(String requestId, String orderId, JSONObject extraParams) {
                results.add(requestId + ":" + orderId);
            }
        };
        init();
        // This subclass never went through onCreate (init() ran on YPSdk.get()), so its context is
        // set by hand.
        sdk.mContext = activity;
        AccountManager.get().setUser(new UserInfo("10000", "player", "s"));
        sdk.requestOrderFromYP(payinfo(6), new HashMap<String, Object>());
        Shared.await(() -> !results.isEmpty());
        Map<String, String> request = awaitApitype("yp_create_order");
        // On success the result joins the request_id sent to the server with an order id that
        // begins with O.
        assertTrue(results.get(0).startsWith(request.get("request_id") + ":O"));

        // With the stub's key changed, the call still answers, with request id -1 and an empty
        // order id.
        server.ypAppKey = "another-key";
        sdk.requestOrderFromYP(payinfo(6), new HashMap<String, Object>());
        Shared.await(() -> results.size() == 2);
        assertEquals("-1:", results.get(1));

        // Binding port 0 and closing the socket leaves a local port that nothing listens on, so
        // the next request fails to connect and must also answer "-1:".
        try (ServerSocket socket = new ServerSocket(0)) {
            Shared.setMeta("s_api_url", "http://127.0.0.1:" + socket.getLocalPort() + "/yp/api");
        }
        sdk.requestOrderFromYP(payinfo(6), new HashMap<String, Object>());
        Shared.await(() -> results.size() == 3);
        assertEquals("a failed request answers too", "-1:", results.get(2));
    }

    @Test
    public void orderRecordIsReportedFromTheLimitAndChecked() throws Exception {
        init();
        // With the limit at 6, an order of 5 posts no check message and logs no report, while an
        // order of 6 does both.
        Shared.setMeta("jrtt_report_limit", "6");
        ShadowLog.clear();
        // Drops pending handler messages, so hasMessages sees only what addOrderRecod posts.
        SdkCore.get().getHandler().removeCallbacksAndMessages(null);
        Payinfo small = payinfo(5);
        small.setCpOrderId("small");
        YPSdk.get().addOrderRecod(small);
        assertFalse(SdkCore.get().getHandler().hasMessages(SdkCore.HANDLER_CODE_CHECK_ORDER));
        YPSdk.get().addOrderRecod(payinfo(6));
        assertTrue(SdkCore.get().getHandler().hasMessages(SdkCore.HANDLER_CODE_CHECK_ORDER));
        String logs = ShadowLog.getLogs().toString();
        assertTrue(logs.contains("reportOrder:cp-1:6.0"));
        assertFalse(logs.contains("reportOrder:small"));
    }

    @Test
    public void immediateOrderCheckRunsAfterThreeSeconds() throws Exception {
        init();
        YPSdk.get().pay(payinfo(6));
        Shared.awaitEvent(events, "pay:");
        // Clears the requests from pay, so only what checkImediatelyOrder causes is counted.
        server.requests.clear();
        YPSdk.get().checkImediatelyOrder();
        // No request after 2 seconds, and check_order after 3 in total, so the check is posted
        // with a delay of about 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(server.requests.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitApitype("check_order");
    }
}
