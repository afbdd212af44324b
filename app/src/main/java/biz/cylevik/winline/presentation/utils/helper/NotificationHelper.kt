/*
 * Builds and posts two notifications with the same fixed title and message on the main push
 * channel. The first uses custom small and large layouts, the large one showing a banner bitmap
 * fetched over the network; the second is a plain notification with the launcher icon as its large
 * icon. The fetch blocks, so show returns only once the download has finished or failed. On
 * Android O and later the channel is created before anything is posted.
 */
package biz.cylevik.winline.presentation.utils.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.widget.RemoteViews

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.GlideApp

import java.util.concurrent.ExecutionException

import timber.log.Timber

@Deprecated("Unused. Delete?")
object NotificationHelper {

    /**
     * Title and message feed both the custom layouts and the builders' standard text fields.
     */
    val title = "Выкупи ставку, переверни игру"
    val message =
        "Фиксируй прибыль когда ставка \"заходит\", минимизируй убытки, если она \"горит\". Попробуй ВЫКУП СТАВКИ на ExampleBet!"

    @Throws(InterruptedException::class, ExecutionException::class)
    fun show(context: Context) {
        Timber.i("show")
        val notificationLayout = RemoteViews(context.packageName, R.layout.notification_small)
        val notificationLarge = RemoteViews(context.packageName, R.layout.notification_large)

        notificationLayout.setTextViewText(R.id.tvTitle, title)
        notificationLarge.setTextViewText(R.id.tvTitle, title)
        notificationLayout.setTextViewText(R.id.tvText, message)
        notificationLarge.setTextViewText(R.id.tvText, message)

        // submit().get() waits for the download; the declared InterruptedException and
        // ExecutionException come from this wait, and Glide rejects this blocking call on the main
        // thread.
        val image = GlideApp.with(context).asBitmap()
            .load("https://promo.example/resources/images/actions/banner_705x245.jpg")
            .submit().get()

        notificationLarge.setImageViewBitmap(R.id.ivBigImage, image)

        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.main_push_channel_id)
        )
            .setContentTitle("test$title")
            .setContentText(message)
            .setSmallIcon(R.drawable.pw_notification)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(context, R.color.orange_700))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setAutoCancel(true)

        val notificationDefault = NotificationCompat.Builder(
            context,
            context.getString(R.string.main_push_channel_id)
        )
            .setSmallIcon(R.drawable.pw_notification)
            .setColor(ContextCompat.getColor(context, R.color.orange_700))
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLarge).build()

        val notification = builder.build()

        // A safe cast yields null instead of throwing, and every later call is null-safe, so
        // without a manager nothing is posted.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // NotificationChannel exists only from API 26; creating a channel that already exists
        // again does not change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                context.getString(R.string.main_push_channel_id),
                context.getString(R.string.main_push_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager?.createNotificationChannel(notificationChannel)
        }
        // Distinct ids 1 and 0 keep the two notifications apart; posting with an id already shown
        // would replace that notification.
        notificationManager?.notify(1, notificationDefault)
        notificationManager?.notify(0, notification)
    }
}
