package com.obletia.xkfy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.obletia.xkfy.stub.StubServer;
import com.valrovan.official.common.HostList;
import com.valrovan.sdk.common.ApiHosts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server behind a host key of 127.0.0.1, and waiting for
 * work that crosses threads.
 */
public final class Shared {

    public static final String HOST_KEY = "local";

    private Shared() {
    }

    /**
     * Starts the stand-in on a free port, registers it as the only fusion and official host of
     * HOST_KEY and points the manifest's YP server address at it.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(0);
        List<ApiHosts.Host> hosts = new ArrayList<ApiHosts.Host>();
        hosts.add(new ApiHosts.Host(url(server), 5, ""));
        ApiHosts.HOSTS_BY_LOCALE.put(HOST_KEY, hosts);
        List<HostList.Host> officialHosts = new ArrayList<HostList.Host>();
        officialHosts.add(new HostList.Host(url(server), 5, ""));
        HostList.HOSTS.put(HOST_KEY, officialHosts);
        setMeta("s_api_url", url(server) + "/yp/api");
        return server;
    }

    /**
     * Sets (or, with null, removes) an application meta-data value of the manifest.
     */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(key);
        } else {
            metaData.putString(key, value);
        }
    }

    public static String url(StubServer server) {
        return "http://127.0.0.1:" + server.port();
    }

    /**
     * Waits for the stand-in to receive a request on this path and returns the last one.
     */
    public static Map<String, String> awaitRequest(final StubServer server, final String path) throws Exception {
        await(() -> server.last(path) != null);
        return server.last(path);
    }

    /**
     * Waits for the first event that starts with the prefix and returns it.
     */
    public static String awaitEvent(final List<String> events, final String prefix) throws Exception {
        final String[] found = new String[1];
        await(() -> {
            synchronized (events) {
                for (String event : events) {
                    if (event.startsWith(prefix)) {
                        found[0] = event;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The view id of this name in the app's package.
     */
    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Builds the activity that was started last, which must be of this type.
     */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
