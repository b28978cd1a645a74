package com.velvenor.managesystem;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.MyUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Starts the server stand-in on a free 127.0.0.1 port and points the app's host setting at it.
 */
public abstract class ServerTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointHostAtServer() throws Exception {
        ApiConst.setHost("http://127.0.0.1:" + server.getPort(), RuntimeEnvironment.getApplication());
        // The loading dialog is kept in a static field; one left by an earlier test's screen
        // belongs to a window that Robolectric has already torn down.
        Field dialog = MyUtils.class.getDeclaredField("progressDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        logInToServer("zhangsan", "123456");
    }

    /** An answer still on its way belongs to this test's screens: it reaches no later test's. */
    @After
    public void cancelOpenRequests() throws Exception {
        if (queue() != null) {
            queue().cancelAll(request -> true);
        }
        // so does the picture loader's batch that waits on this test's looper: a later test's loader starts anew
        Field loader = RequestManager.class.getDeclaredField("imageLoader");
        loader.setAccessible(true);
        loader.set(null, null);
    }

    /** The app's Volley queue, or null before its first request. */
    private static RequestQueue queue() throws Exception {
        Field instance = RequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) == null) {
            return null;
        }
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(instance.get(null));
    }

    /**
     * Runs the main looper until every request sent so far has had its answer delivered: a screen
     * that reloaded twice then shows the second answer, whatever the first one showed.
     */
    @SuppressWarnings("unchecked")
    protected static void waitForAnswers() throws Exception {
        if (queue() == null) {
            return;
        }
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        java.util.Set<com.android.volley.Request<?>> requests = (java.util.Set<com.android.volley.Request<?>>) current.get(queue());
        // an earlier test's requests, cancelled when it ended, may stay there undelivered
        waitFor(() -> {
            synchronized (requests) {
                return requests.stream().allMatch(com.android.volley.Request::isCanceled);
            }
        });
    }

    /** Logs the seed user in to the server, as the login screen does: the server stamps what the user saves. */
    /**
     * Points the app's host setting at a 127.0.0.1 port that nothing listens on: the server out of reach.
     */
    protected static void pointHostAtAClosedPort(android.content.Context context) throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            ApiConst.setHost("http://127.0.0.1:" + socket.getLocalPort(), context);
        }
    }

    protected static void logInToServer(String username, String password) throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/platform/mobile/mobileUserInfo/login.ht").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        login.getInputStream().close();
    }

    /** Today as yyyy-MM-dd: the day that the lists' default date ranges end on. */
    protected static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** Runs the main looper until the condition holds (answers from the server arrive there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity that the given one starts, waiting for the server's answer. */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
