/*
 * Chains its calls through callbacks: login only from init success, role data and a 600 charge
 * only from login success, and exit from either charge result, while onCreate, onResume, onPause
 * and onDestroy are passed to the SDK.
 */
package com.obletia.xkfy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrovan.official.common.HostList;
import com.valrovan.sdk.common.ApiHosts;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game, a host program that is not part of this project: the activity that the
 * splash's "main_activity" meta-data names. It makes a game's calls in turn (init, login, role
 * data, charge, exit) against the servers of host key "local", this machine's stand-in server
 * on port 8080 unless a run registered the key first, and shows each callback.
 */
public class GameActivity extends Activity {

    public static final String HOST_KEY = "local";

    /** Every callback the game heard, in order. */
    public final StringBuilder heard = new StringBuilder();

    private TextView log;
    private ValroVanSdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = new TextView(this);
        setContentView(log);
        show("Game");
        List<ApiHosts.Host> fusionHosts = new ArrayList<ApiHosts.Host>();
        fusionHosts.add(new ApiHosts.Host("http://127.0.0.1:8080", 15, ""));
        ApiHosts.HOSTS_BY_LOCALE.putIfAbsent(HOST_KEY, fusionHosts);
        List<HostList.Host> officialHosts = new ArrayList<HostList.Host>();
        officialHosts.add(new HostList.Host("http://127.0.0.1:8080", 15, ""));
        HostList.HOSTS.putIfAbsent(HOST_KEY, officialHosts);

        sdk = ValroVanSdk.getInstance(this);
        sdk.onCreate(this);
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                show("onLoginSuccess " + account + " " + unionUid);
                GameRoleBean role = new GameRoleBean();
                role.setType("3");
                role.setRoleid("1");
                role.setRolename("hero");
                role.setLevel("1");
                role.setServer_id("1");
                role.setServer_name("server 1");
                sdk.setRoleData(GameActivity.this, role);
                sdk.valroVanCharge(GameActivity.this, "game-order-" + System.currentTimeMillis(), "60 gold", 600, "1", "hero", "1", true, "", charge);
            }

            @Override
            public void onLoginFailure(int errCode, String errMsg) {
                show("onLoginFailure " + errCode + " " + errMsg);
            }

            @Override
            public void onLogout() {
                show("onLogout");
            }
        });
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("game-1");
        appInfo.setAppKey("game-key");
        appInfo.setHost(HOST_KEY);
        appInfo.setLanguage("zh-cn");
        appInfo.setCloudGame("0");
        sdk.valroVanInit(this, appInfo, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                show("init onSuccess");
                sdk.valroVanLogin(GameActivity.this);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                show("init onFailure " + errCode + " " + errMsg);
            }
        });
    }

    private final CallbackHandler.OnChargeListener charge = new CallbackHandler.OnChargeListener() {
        @Override
        public void onSuccess(PayResult payResult) {
            show("charge onSuccess");
            exit();
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            show("charge onFailure " + errCode + " " + errMsg);
            exit();
        }
    };

    private void exit() {
        sdk.valroVanExit(this, new CallbackHandler.OnExitListener() {
            @Override
            public void onChannelExit() {
                show("onChannelExit");
            }

            @Override
            public void onGameExit() {
                show("onGameExit");
            }
        });
    }

    private void show(String line) {
        System.out.println("game: " + line);
        heard.append(line).append('\n');
        log.setText(heard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }
}
