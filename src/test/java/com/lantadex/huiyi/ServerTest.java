package com.lantadex.huiyi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Runs the app under Robolectric against the server stand-in, as RunApp does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("huiyi.server", server.start());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("huiyi.server");
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (the app works on background threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in 5 s");
    }
}
