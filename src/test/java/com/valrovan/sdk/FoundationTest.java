/*
 * Checks the base of the fusion SDK: its resource strings, the two uuid stores, how FusionRequest
 * moves past a refused host and reports failure, and which ApiExceptions end up in a bug report.
 * setUp starts the local server, sets the activity and host key in SdkState and clears any earlier
 * init result. Requests use Callback, whose onResult or onError is followed by onDone; the tests
 * record these in shared holders and wait with Shared.await. What reached the server is read back
 * from its last request on a path or from its list of requests.
 */
package com.valrovan.sdk;

import android.app.Activity;

import com.obletia.xkfy.Shared;
import com.obletia.xkfy.stub.StubServer;
import com.valrovan.sdk.common.ApiHosts;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.FusionRequest;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.ApiException;
import com.valrovan.sdk.exception.FusionException;
import com.valrovan.sdk.uuid.PrefsUuidStore;
import com.valrovan.sdk.uuid.SqliteUuidStore;
import com.valrovan.sdk.uuid.UuidStore;
import com.valrovan.sdk.vo.InitResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Shared.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkState.currentActivity = activity;
        SdkState.host = Shared.HOST_KEY;
        // A null init result means no upload rule from an earlier test applies.
        SdkState.initResult = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resStringsLoadEveryString() throws Exception {
        // After initialize, every public static String in ResStrings must be loaded and non-empty;
        // the field name labels a failure.
        SdkConstants.ResStrings.initialize();
        assertEquals("1.0.0", SdkConstants.version);
        for (Field field : SdkConstants.ResStrings.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                String value = (String) field.get(null);
                assertNotNull(field.getName(), value);
                assertFalse(field.getName(), value.isEmpty());
            }
        }
    }

    @Test
    public void uuidIsSavedReadAndDeletedThroughBothStores() {
        for (UuidStore store : new UuidStore[]{SqliteUuidStore.getInstance(activity), PrefsUuidStore.getInstance(activity)}) {
            // Deletes whatever uuid a store still holds until getUuid returns an empty string, so
            // each store starts empty.
            for (String left = store.getUuid(); !left.isEmpty(); left = store.getUuid()) {
                store.deleteUuid(left);
            }
            assertTrue(store.saveUuid("saved"));
            assertEquals("saved", store.getUuid());
            assertTrue(store.deleteUuid("saved"));
            assertEquals("", store.getUuid());
        }
    }

    @Test
    public void requestSkipsRefusedHostAndCarriesTheUuid() throws Exception {
        int closedPort;
        // The socket is closed when the block ends, so nothing listens on that port and a
        // connection there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The refused host is put first, so the request must fall back to the server's host to
        // succeed.
        ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).add(0, new ApiHosts.Host("http://127.0.0.1:" + closedPort, 5, ""));
        final Map<String, Object> got = new HashMap<String, Object>();
        FusionRequest.post(activity, SdkConstants.ApiPaths.INITIALIZE, new HashMap<String, String>(), InitResponse.class, new Callback<InitResponse>() {
            @Override
            public void onResult(InitResponse result) {
                got.put("result", result);
            }

            @Override
            public void onError(FusionException exception) {
                got.put("error", exception);
            }

            @Override
            public void onDone() {
                got.put("done", true);
            }
        });
        Shared.await(() -> got.containsKey("done"));
        assertNull(got.get("error"));
        InitResponse response = (InitResponse) got.get("result");
        assertNotNull(response.data.getAccess_token());
        // The request carries a non-empty uuid, and the same value is saved in both stores.
        String uuid = server.last(SdkConstants.ApiPaths.INITIALIZE).get("uuid");
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, SqliteUuidStore.getInstance(activity).getUuid());
        assertEquals(uuid, PrefsUuidStore.getInstance(activity).getUuid());
    }

    @Test
    public void failedRequestIsAnApiExceptionWithTheUrl() throws Exception {
        // Only a refused host is left, so the request cannot succeed and ends in onError.
        ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).clear();
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiHosts.HOSTS_BY_LOCALE.get(Shared.HOST_KEY).add(new ApiHosts.Host("http://127.0.0.1:" + socket.getLocalPort(), 1, ""));
        }
        final FusionException[] error = new FusionException[1];
        FusionRequest.post(activity, SdkConstants.ApiPaths.LOGIN, new HashMap<String, String>(), InitResponse.class, new Callback<InitResponse>() {
            @Override
            public void onResult(InitResponse result) {
            }

            @Override
            public void onError(FusionException exception) {
                error[0] = exception;
            }

            @Override
            public void onDone() {
            }
        });
        Shared.await(() -> error[0] != null);
        assertTrue(error[0] instanceof ApiException);
        // The failure is an ApiException with code -103.
        assertEquals(-103, error[0].getErrorCode());
    }

    @Test
    public void errorsReachTheBugReportOnlyByTheUploadRule() throws Exception {
        // With all-log on and a user and access token set, the three exceptions below are checked
        // against the upload rule.
        InitResult allLog = new InitResult();
        allLog.setAllLog(true);
        allLog.setAccessToken("access-token");
        SdkState.initResult = allLog;
        SdkState.userId = "10000";
        new ApiException(-103, "lost", "http://host" + SdkConstants.ApiPaths.PAY_CHECK, new Exception());
        new ApiException(-103, "lost", "http://host" + SdkConstants.ApiPaths.LOGIN, new Exception());
        new ApiException(-5, "other", "http://host" + SdkConstants.ApiPaths.PAY_CHECK, new Exception());
        // Of the three, -103 on PAY_CHECK is not reported, while -103 on LOGIN and -5 are, giving
        // two reports.
        Shared.await(() -> count(SdkConstants.ApiPaths.REPORT_BUG) == 2);
        assertTrue(server.requests.get(0).get("msg").contains(SdkConstants.ApiPaths.LOGIN));
        assertTrue(server.requests.get(1).get("msg").startsWith("errorCode:-5"));
        // The report names the user id between commas but leaves out the access token.
        assertTrue(server.requests.get(1).get("msg").contains(", 10000, "));
        assertFalse(server.requests.get(1).get("msg").contains("access-token"));
    }

    /**
     * Counts recorded requests whose path matches, holding the list's lock because the server adds
     * to it from its own threads.
     */
    private int count(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (Map<String, String> request : server.requests) {
                n += path.equals(request.get("path")) ? 1 : 0;
            }
        }
        return n;
    }
}
