/*
 * A JUnit rule that starts a MockWebServer before each test, points the app at it through the
 * ServerSetting system property and undoes both afterwards. waitFor drives Robolectric's main
 * looper while it polls a condition. Result records what either ApiCallback type receives, so a
 * test can wait for done and then check the value, the error and whether onNext ran on the main
 * thread.
 */
package com.c3.jbz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.c3.jbz.component.common.http.ApiCallback;
import com.c3.jbz.http.ServerSetting;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;

/**
 * A MockWebServer that the app reaches through the server setting, and a way to wait for the
 * answers that come back on the main looper.
 */
public class TestServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        // Set after start, because url needs the port the server has bound.
        System.setProperty(ServerSetting.KEY, server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty(ServerSetting.KEY);
        try {
            // A failed shutdown is ignored so that it cannot hide the test's own result.
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall time; a condition that is already true at the first call returns
        // after one final idle, without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted along with the change the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what a request hands back, and on which thread. */
    public static class Result<T> implements ApiCallback<T>, com.c3.jbz.http.ApiCallback<T> {
        public T value;
        public Throwable error;
        public boolean completed;
        public boolean onMainThread;

        @Override
        public void onNext(T t) {
            value = t;
            // Under Robolectric the test thread runs the main looper, so true means onNext ran on
            // the main thread, as it does when the answer is posted there.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
        }

        @Override
        public void onCompleted() {
            completed = true;
        }

        public boolean done() {
            // An error counts as done on its own, since onCompleted need not follow it.
            return completed || error != null;
        }
    }
}
