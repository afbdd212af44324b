// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served here), which the AppsFlyer
// SDK links to: the listener told the outcome of a connection to the GetApps store service.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
