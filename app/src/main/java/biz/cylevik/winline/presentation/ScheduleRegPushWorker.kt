/*
 * WorkManager runs this job to post one local notification. The text comes from the TITLE input
 * entry. Tapping the notification opens SplashActivity with a registration deep link built from
 * string resources. On Android O and later the channel is registered first, because the builder
 * posts to that channel id. The work reports success on every path through doWork.
 */
package biz.cylevik.winline.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.splash.SplashActivity

/**
 * Воркер, который посылает не до конца зарегистрированному пользователю
 * пуш для завершения регистрации
 */
class ScheduleRegPushWorker(
  private val context: Context,
  workerParams: WorkerParameters
) : Worker(context, workerParams) {

  override fun doWork(): Result {
    // This is null when the work was enqueued without this key, and then both the content text and
    // the big text are null.
    val title = inputData.getString("biz.cylevik.winline.extra.TITLE")

    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26. Creating a channel whose id already exists
    // does not add a second one, so repeated runs are harmless here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(
        context.getString(R.string.main_push_channel_id),
        context.getString(R.string.main_push_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT
      )
      notificationManager.createNotificationChannel(channel)
    }

    val deeplink =
      "https://${context.getString(R.string.deep_link_host)}/${context.getString(R.string.deep_link_pathPrefix_registration)}"
    val intent = SplashActivity.showSplashForDeeplink(context, deeplink)

    // FLAG_ONE_SHOT lets this PendingIntent be sent only once, and FLAG_IMMUTABLE stops the
    // receiver from filling in or altering the intent.
    val pendingIntent =
      PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

    val notificationBuilder =
      NotificationCompat.Builder(context, context.getString(R.string.main_push_channel_id))
        .setContentText(title)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setSmallIcon(R.drawable.pw_notification)
        .setColor(ContextCompat.getColor(context, R.color.orange_700))
        .setLargeIcon(
          BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launcher
          )
        )
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(title))
        .setContentIntent(pendingIntent)
    // The id is milliseconds since boot truncated to Int, so runs at different times normally get
    // distinct ids and do not replace each other's notification.
    notificationManager.notify(SystemClock.elapsedRealtime().toInt(), notificationBuilder.build())

    return Result.success()
  }
}
