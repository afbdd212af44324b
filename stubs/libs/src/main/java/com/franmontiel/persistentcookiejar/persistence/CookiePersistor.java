// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which the registry
// doesn't serve: durable storage for the persistent cookies.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    /** Stores the cookies, overwriting stored cookies with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
