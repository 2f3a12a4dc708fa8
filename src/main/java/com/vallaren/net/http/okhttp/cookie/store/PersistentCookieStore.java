package com.vallaren.net.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies per host, kept in shared preferences (one set of cookie strings a host). */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> cookies) {
        List<Cookie> kept = get(uri);
        Set<String> values = new HashSet<>();
        for (Cookie old : kept) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) {
                values.add(old.toString());
            }
        }
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                values.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(uri.host(), values).apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        return parse(uri, prefs.getStringSet(uri.host(), new HashSet<>()));
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> all = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                all.addAll(parse(new HttpUrl.Builder().scheme("https").host(entry.getKey()).build(), (Set<String>) entry.getValue()));
            }
        }
        return all;
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return true;
    }

    private static List<Cookie> parse(HttpUrl uri, Set<String> values) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : values) {
            Cookie cookie = Cookie.parse(uri, value);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
