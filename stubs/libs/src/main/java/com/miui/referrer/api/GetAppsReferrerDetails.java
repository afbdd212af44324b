// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served here): the referrer data
// the GetApps store reports for this install.
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    private GetAppsReferrerDetails() { }

    public String getInstallReferrer() { return null; }

    public String getInstallVersion() { return null; }

    public long getReferrerClickTimestampSeconds() { return 0; }

    public long getInstallBeginTimestampSeconds() { return 0; }

    public long getReferrerClickTimestampServerSeconds() { return 0; }

    public long getInstallBeginTimestampServerSeconds() { return 0; }
}
