// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the X-APP-PACKAGE-ID header: the host app's package name.
package com.galvevo.sdk.network.utils.headers;

import android.content.Context;

public class XAppPackageIdHeader implements Header {
    private final String packageName;

    public XAppPackageIdHeader(Context context) {
        packageName = context != null ? context.getPackageName() : null;
    }

    @Override
    public String getKey() {
        return "X-APP-PACKAGE-ID";
    }

    @Override
    public String getValue() {
        return packageName != null ? packageName : "-";
    }
}
