// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the User-Agent header: the host app's package and version, then Android's release and device model.
package com.galvevo.sdk.network.utils.headers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class UserAgentHeader implements Header {
    private final String value;

    public UserAgentHeader(Context context) {
        String app = "-";
        if (context != null) {
            app = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    app += "/" + info.versionName;
                }
            } catch (Exception ignored) {
                // Version stays out when the package manager doesn't know the package.
            }
        }
        value = app + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    @Override
    public String getKey() {
        return "User-Agent";
    }

    @Override
    public String getValue() {
        return value;
    }
}
