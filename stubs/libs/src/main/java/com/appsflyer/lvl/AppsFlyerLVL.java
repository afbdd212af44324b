// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl, not served here), which the AppsFlyer
// SDK links to and calls when it starts. A licence server can't be reached here: every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    /** Reports the check as failed: no licence service answers. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence service"));
    }
}
