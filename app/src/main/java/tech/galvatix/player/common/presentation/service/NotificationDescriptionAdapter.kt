/*
 * Supplies the media notification with fixed text taken from one NotificationContent, and with
 * icons and a tap action taken from the optional NotificationConfig. The large icon comes in two
 * steps: a bundled resource bitmap is returned at once, while a remote thumbnail, when a URL is
 * given, is fetched on the IO dispatcher and handed over later through the callback. Both
 * coroutine scopes share one supervisor job.
 */
package tech.galvatix.player.common.presentation.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import java.net.URL
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.galvatix.player.pub.config.NotificationConfig

class NotificationDescriptionAdapter(
    private val context: Context,
    private val content: NotificationContent,
    internal val config: NotificationConfig?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * Holds the latest thumbnail download so that a failed download can cancel it; each
     * getCurrentLargeIcon call that has a URL replaces it.
     */
    private var asyncLoader: Job? = null
    private val job: CompletableJob by lazy { SupervisorJob() }
    private val ioScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + job) }
    private val uiScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + job) }

    val smallIconResId = config?.iconResId

    override fun getCurrentContentTitle(player: Player): String = content.title

    override fun getCurrentContentText(player: Player): String? = content.text

    override fun getCurrentSubText(player: Player): CharSequence? = content.subText

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        val iconUrl = content.iconURL

        if (iconUrl != null) {
            // Launched on the main dispatcher, but the body switches to the IO context, so the
            // network read never blocks the caller, which gets the placeholder below straight
            // away.
            asyncLoader = uiScope.launch {

                withContext(ioScope.coroutineContext) {
                    try {
                        val url = URL(iconUrl)
                        val bm = url.openStream().use { BitmapFactory.decodeStream(it) }

                        callback.onBitmap(bm)
                    } catch (e: Exception) {
                        asyncLoader?.cancel()
                    }
                }
            }
        }

        // Placeholder returned synchronously: the bundled icon when the config names one,
        // otherwise null.
        return config?.iconResId?.let { BitmapFactory.decodeResource(context.resources, it) }
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Without a config there is no activity class to open, so no tap intent is supplied.
        if (config == null) return null

        val intent = Intent(context, config.activityClass)
        // Request code 0 with FLAG_IMMUTABLE, so every call describes the same intent for the
        // configured activity.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    data class NotificationContent(
        val title: String,
        val text: String?,
        val subText: String?,
        val iconURL: String?
    )
}
