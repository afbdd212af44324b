// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// the hook for opened pushes; the app subclasses it to route the push to its own screen.
package com.pushwoosh.notification;

import android.content.Context;
import android.content.Intent;

import com.pushwoosh.internal.platform.AndroidPlatformModule;

public class NotificationServiceExtension {

    protected Context getApplicationContext() {
        return AndroidPlatformModule.getApplicationContext();
    }

    /** By default the push opens the app's launcher activity with the push data as extras. */
    protected void startActivityForPushMessage(PushMessage message) {
        Context context = getApplicationContext();
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(message.toBundle());
        context.startActivity(intent);
    }
}
