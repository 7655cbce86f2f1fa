/*
 * Persists OkHttp cookies in a private SharedPreferences file as one string set per host, each
 * entry being a cookie's toString form. Saving merges the stored cookies with the response's
 * cookies by name and rewrites only the unexpired ones. Loading reparses the strings and filters
 * them by expiry and URL match. All access goes through one lazily created singleton with
 * synchronized public methods, so the read-merge-write in saveFromResponse does not interleave
 * within the process.
 */
package com.app.main.framework.httputil.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.main.framework.baseview.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of the HTTP client (the cloud session), kept in SharedPreferences per host.
 */
public class PersistentCookieStore implements CookieJar {
    /**
     * Created on the first getInstance call using the application context.
     */
    private static PersistentCookieStore instance;
    private final SharedPreferences sp;

    private PersistentCookieStore(Context context) {
        sp = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
    }

    public static synchronized PersistentCookieStore getInstance() {
        if (instance == null) {
            instance = new PersistentCookieStore(BaseApplication.getContext());
        }
        return instance;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Keyed by name, so a response cookie overwrites a stored one with the same name. For
        // example, a new session value replaces the old one.
        Map<String, Cookie> byName = new LinkedHashMap<>();
        for (Cookie cookie : load(url.host())) {
            byName.put(cookie.name(), cookie);
        }
        for (Cookie cookie : cookies) {
            byName.put(cookie.name(), cookie);
        }
        Set<String> saved = new HashSet<>();
        for (Cookie cookie : byName.values()) {
            // Cookies the server sends with a past expiry, in order to delete them, are dropped
            // here. OkHttp gives session cookies a far-future expiresAt, so those are kept and
            // outlive a restart.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                saved.add(cookie.toString());
            }
        }
        // The host's whole set is replaced rather than added to; apply writes it asynchronously.
        sp.edit().putStringSet(url.host(), saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : load(url.host())) {
            // Expiry is checked again because a stored cookie can lapse after it was saved. The
            // matches call also applies domain, path and secure rules against the request URL.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> load(String host) {
        // Only the host is stored, so each string is reparsed against a plain http URL of that
        // host, which supplies the default domain and path.
        HttpUrl hostUrl = new HttpUrl.Builder().scheme("http").host(host).build();
        List<Cookie> cookies = new ArrayList<>();
        for (String text : sp.getStringSet(host, Collections.emptySet())) {
            Cookie cookie = Cookie.parse(hostUrl, text);
            // Strings that Cookie.parse rejects are skipped rather than failing the request.
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Forgets every cookie (logout).
     */
    public synchronized void removeAll() {
        // Clears the sets of every host, not just one.
        sp.edit().clear().apply();
    }
}
