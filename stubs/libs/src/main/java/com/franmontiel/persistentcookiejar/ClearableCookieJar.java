// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar), which the registry
// doesn't serve: an OkHttp CookieJar whose cookies can be cleared.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /** Drops the session (non-persistent) cookies and keeps the persisted ones. */
    void clearSession();

    /** Drops every cookie, in memory and persisted. */
    void clear();
}
