// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which the registry
// doesn't serve: a CookieCache holding one cookie per name/domain/path/secure/host-only identity.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            // A newer cookie with the same identity replaces the old one (and its position).
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String key(Cookie cookie) {
        return Objects.toString(cookie.name()) + '\u0000' + cookie.domain() + '\u0000' + cookie.path()
                + '\u0000' + cookie.secure() + '\u0000' + cookie.hostOnly();
    }
}
