package com.obtaria.framework.data.network.persistentcookiejar;

import com.obtaria.framework.data.network.persistentcookiejar.cache.SetCookieCache;
import com.obtaria.framework.data.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar that keeps cookies in memory and writes the persistent ones through the
 * persistor, so a restart starts with the cookies of the last run. Expired cookies are dropped
 * when a request looks for its cookies. Without a persistor the cookies live in memory only.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        if (persistor != null) {
            cache.addAll(persistor.loadAll());
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        if (persistor != null) {
            List<Cookie> persistent = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    persistent.add(cookie);
                }
            }
            persistor.saveAll(persistent);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        if (persistor != null) {
            persistor.removeAll(expired);
        }
        return matching;
    }

    /** Forgets every cookie, in memory and on disk. */
    public synchronized void clear() {
        cache.clear();
        if (persistor != null) {
            persistor.clear();
        }
    }
}
