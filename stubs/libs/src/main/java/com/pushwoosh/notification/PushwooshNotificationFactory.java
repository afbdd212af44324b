// Stand-in for the Pushwoosh SDK (com.pushwoosh:pushwoosh; the served artifact lacks these classes):
// the base of the app's notification builder for received pushes.
package com.pushwoosh.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import com.pushwoosh.internal.platform.AndroidPlatformModule;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class PushwooshNotificationFactory {

    private static final int TIMEOUT_MS = 10_000;

    /** The notification to show for the push, or null to show none. */
    public abstract Notification onGenerateNotification(PushMessage data);

    protected Context getApplicationContext() {
        return AndroidPlatformModule.getApplicationContext();
    }

    /** Push texts may carry HTML markup. */
    protected CharSequence getContentFromHtml(String content) {
        if (content == null) return null;
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Loads the push's big picture; null without a URL or when it can't be loaded or decoded. */
    protected Bitmap getBigPicture(PushMessage data) {
        String url = data == null ? null : data.getBigPictureUrl();
        if (url == null) return null;
        URLConnection connection = null;
        try {
            connection = new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }
}
