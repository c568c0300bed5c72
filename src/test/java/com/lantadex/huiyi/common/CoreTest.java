/*
 * Checks the app's start-up and session layers against the server: configuration is filled from
 * server data on background threads, the API facade unwraps the server's envelope or raises
 * ApiException with its code and message, and UserSession persists login across new instances.
 */
package com.lantadex.huiyi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.lantadex.huiyi.ServerTest;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.obtaria.framework.data.network.exception.ApiException;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import server.BackendServer;

public class CoreTest extends ServerTest {

    @Test
    public void startBuildsConfigurationAndLoadsItFromTheServer() throws Exception {
        // The device model reported in form configuration is taken from Build.MODEL.
        assertEquals(Build.MODEL, FormsConfig.getInstance().getDeviceModel());
        AppConfig config = AppConfig.getInstance();
        // All three values arrive asynchronously after start, so the test waits until they hold
        // together.
        await(() -> "https://h5.medapp.example/pages/home.html".equals(config.getHomePageUrl())
                && "https://img.medapp.example/splash-320x480.png".equals(config.getSplashImageUrl())
                && UserSession.getInstance().isTokenUploaded());
        assertEquals("2.0.1", FormsConfig.getInstance().getH5Version());
        // The token the app holds must be the first one the server recorded as uploaded.
        assertEquals(config.getDeviceToken(),
                server.data.getAsJsonArray("deviceTokens").get(0).getAsString());
    }

    @Test
    public void facadeCallUnwrapsServerDataOrFailsWithItsCode() throws Exception {
        AtomicReference<CitysData> citys = new AtomicReference<>();
        ApiService.fetchCitys().subscribe(citys::set);
        await(() -> citys.get() != null);
        assertEquals("南阳医联体", citys.get().getUnions().get(1).getName());

        // This handler replaces the route's normal answer with an envelope carrying code 427, and
        // ServerTest resets the server after the test.
        server.on("user-web/restapi/common/corp/unionList",
                (request, params) -> BackendServer.envelope(427, "登录已失效", null));
        AtomicReference<Throwable> error = new AtomicReference<>();
        ApiService.fetchCitys().subscribe(data -> { }, error::set);
        await(() -> error.get() != null);
        assertEquals(427, ((ApiException) error.get()).getErrorCode());
        assertEquals("登录已失效", error.get().getMessage());
    }

    @Test
    public void sessionKeepsLoginUntilLogout() {
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setPhoneNumber("13800000000");
        // A fresh instance reads only persisted values, so this shows that the setters stored
        // them.
        UserSession restored = new UserSession(HuiyiApplication.getInstance());
        assertTrue(restored.isLoggedIn());
        assertEquals("token-1", restored.getToken());

        restored.logout();
        UserSession afterLogout = new UserSession(HuiyiApplication.getInstance());
        assertFalse(afterLogout.isLoggedIn());
        // Logout ends the login but keeps the phone number.
        assertEquals("13800000000", afterLogout.getPhoneNumber());
    }
}
