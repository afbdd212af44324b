// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// finds the application context, which the SDK gets from its own initialisation (none runs here).
package com.pushwoosh.internal.platform;

import android.content.Context;

public final class AndroidPlatformModule {

    private AndroidPlatformModule() {
    }

    /** The running Application, or null when there is none (plain JVM). */
    public static Context getApplicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return application instanceof Context ? (Context) application : null;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}
