package com.obtaria.framework.data.network;

import android.content.Context;

import com.obtaria.framework.data.network.persistentcookiejar.PersistentCookieJar;
import com.obtaria.framework.data.network.persistentcookiejar.cache.SetCookieCache;
import com.obtaria.framework.data.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A cookie store keyed by request URL, kept across restarts when persistent is set and in memory
 * otherwise.
 */
public class PersistentCookieCache {

    private final PersistentCookieJar jar;

    public PersistentCookieCache(Context context, boolean persistent) {
        jar = new PersistentCookieJar(new SetCookieCache(),
                persistent ? new SharedPrefsCookiePersistor(context) : null);
    }

    public void add(HttpUrl url, Cookie cookie) {
        jar.saveFromResponse(url, Collections.singletonList(cookie));
    }

    /** The unexpired cookies that the URL's request should carry. */
    public List<Cookie> get(HttpUrl url) {
        return jar.loadForRequest(url);
    }
}
