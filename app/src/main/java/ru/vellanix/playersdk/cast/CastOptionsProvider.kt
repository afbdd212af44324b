/*
 * Supplies the Cast framework's options: a receiver application, a media notification with
 * playback-toggle and stop-casting actions, and stopping the receiver app when the session ends.
 */
package ru.vellanix.playersdk.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Notification settings are nested in the media options, which are then set on the cast
        // options.
        val castMediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(buildNotificationOptions())
                .build()
        return CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(castMediaOptions)
                .setStopReceiverApplicationWhenEndingSession(true)
                .build()
    }

    /**
     * Returning null registers no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    private fun buildNotificationOptions(): NotificationOptions {
        val actions = listOf(
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_STOP_CASTING
        )

        // The index array picks the actions shown in the compact notification, so index 1 shows
        // only the stop-casting action.
        return NotificationOptions.Builder()
                .setActions(actions, intArrayOf(1))
                .build()
    }
}
