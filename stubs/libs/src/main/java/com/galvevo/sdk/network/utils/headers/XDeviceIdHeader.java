// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the X-Device-Id header: the device's ANDROID_ID.
package com.galvevo.sdk.network.utils.headers;

import android.content.Context;
import android.provider.Settings;

public class XDeviceIdHeader implements Header {
    private final Context context;

    public XDeviceIdHeader(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public String getKey() {
        return "X-Device-Id";
    }

    @Override
    public String getValue() {
        String deviceId = context != null
                ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                : null;
        return deviceId != null ? deviceId : "-";
    }
}
