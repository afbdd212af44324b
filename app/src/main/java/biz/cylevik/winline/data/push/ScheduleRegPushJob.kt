/*
 * Builds and posts a local notification for a registration push from the worker's input data,
 * which holds the text, the title, an image URL and an id. On Android O and later it first creates
 * the notification channel. It then builds a pending intent that opens the registration deep link.
 * Without an image URL it posts a big-text notification right away. With an image URL it starts a
 * Glide load and posts from the load callbacks. Each post sends a "Push_Delivered" analytics
 * event. The worker reports success without waiting for the image load to finish.
 */
package biz.cylevik.winline.data.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.NotificationUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ScheduleRegPushJob(val context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Keys that callers must use when they put values into this worker's input Data.
     */
    companion object {
        const val TAG = "tag.internal_push.reg"
        const val EXTRA_IMG_URL = "biz.cylevik.winline.extra.IMG_URL"
        const val EXTRA_TEXT = "biz.cylevik.winline.extra.TEXT"
        const val EXTRA_ID = "biz.cylevik.winline.extra.ID"
        const val EXTRA_TEXT_TITLE="biz.cylevik.winline.extra.TEXT_TITLE"
    }

    override fun doWork(): Result {
        // A missing value becomes an empty string, which later selects the app-name title or the
        // no-image branch.
        val text = inputData.getString(EXTRA_TEXT) ?: ""
        val title = inputData.getString(EXTRA_TEXT_TITLE) ?: ""
        val imgUrl = inputData.getString(EXTRA_IMG_URL) ?: ""
        // Falls back to -1 when no id was supplied, and is passed unchanged to the pending intent
        // helper.
        val idReg = inputData.getInt(EXTRA_ID, -1)

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. This runs on every job, and creating a channel id
        // that already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.main_push_channel_id),
                context.getString(R.string.main_push_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(channel)
        }

        val deeplink =
            "https://" + context.getString(R.string.deep_link_host) + "/" + context.getString(R.string.deep_link_pathPrefix_registration)
        // Uptime in milliseconds, cast to Int, gives each run its own notification id, so a new
        // push does not replace an earlier one.
        val notificationId = SystemClock.elapsedRealtime().toInt()
        val clickIntent = NotificationUtils.createPendingIntentForPush(
            context,
            deeplink,
            notificationId,
            null,
            false,
            title,
            idReg
        )


        // The channel id must match the channel created above, or the notification will not show
        // on O and later.
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.main_push_channel_id)
        )
            .setContentText(text)
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(R.drawable.pw_notification_new)
            .setColor(ContextCompat.getColor(context, R.color.orange_700))
            .setAutoCancel(true)
            .setContentIntent(clickIntent)

        // The collapsed view falls back to the app name, but the custom expanded view below still
        // receives the raw title, even when it is empty.
        if (title.isNotEmpty()) {
            builder.setContentTitle(title)
        } else {
            builder.setContentTitle(context.getString(R.string.app_name))
        }

        if (imgUrl.isNotEmpty()) {
            // Custom expanded layout with title, text and an image slot. DecoratedCustomViewStyle
            // keeps the system header around it.
            val bigViews = RemoteViews(
                context.packageName,
                R.layout.notification_expanded_text_and_big_image
            )
            bigViews.setTextViewText(R.id.tvTitle, title)
            bigViews.setTextViewText(R.id.tvText, text)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(bigViews)
            // Glide loads asynchronously, so in this branch nothing is posted until a callback
            // fires on either success or failure.
            Glide.with(context).asBitmap()
                .load(imgUrl)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // On failure the image slot is hidden, and the same notification is posted
                        // with text only.
                        bigViews.setViewVisibility(R.id.ivBigPic, View.GONE)
                        manager.notify(notificationId, builder.build())
                        AnalyticsUtils.sendFirebaseEvent("Push_Delivered")
                        // Returning false leaves Glide's normal handling of the result in place.
                        return false
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The bitmap must be set on the RemoteViews before build(), or it will not
                        // appear in the posted notification.
                        bigViews.setImageViewBitmap(R.id.ivBigPic, bitmap)
                        manager.notify(notificationId, builder.build())
                        AnalyticsUtils.sendFirebaseEvent("Push_Delivered")
                        return false
                    }
                })
                .submit()
        } else {
            // Without an image, BigTextStyle lets long text expand instead of being cut to one
            // line.
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(text)
            )
            manager.notify(notificationId, builder.build())
            AnalyticsUtils.sendFirebaseEvent("Push_Delivered")
        }
        // Reached at once, even while the image branch's load is still running.
        return Result.success()
    }
}
