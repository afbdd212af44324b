/*
 * Builds the system notification for each incoming Pushwoosh push and reports that it was shown.
 * The flow parses the deeplink payload for a broadcast id and, on Android O and later, registers
 * the main channel. It then builds a big-text notification, which is replaced by a big-picture
 * style when the push carries an image URL. It reports the broadcast id through the PushIsShown
 * use case and returns the notification. If there is no application context, it returns null and
 * sends no report.
 */
package biz.cylevik.winline.presentation.splash

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.push.PushIsShown
import com.pushwoosh.notification.PushMessage
import com.pushwoosh.notification.PushwooshNotificationFactory
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class PushWooshNotificationFactory: PushwooshNotificationFactory() {

  /**
   * Injected lazily from Koin, so it is resolved on first use, which happens only for pushes that
   * carry a broadcast id.
   */
  private val pushIsShown: PushIsShown by KoinJavaComponent.inject(PushIsShown::class.java)

  override fun onGenerateNotification(pushData: PushMessage): Notification? {

    Timber.i("pushMessage = ${pushData.toJson()}")

    val context = applicationContext ?: return null

    val deeplinkData = DeeplinkProcessor.parsePushWoosh(pushData)

    val broadcastId = deeplinkData?.userdata?.broadcastId

    // Notification channels exist only from API 26. Creating a channel with an id that already
    // exists does not add a second channel, so repeating this on every push is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
      val channel = NotificationChannel(
        context.getString(R.string.main_push_channel_id),
        context.getString(R.string.main_push_channel_name),
        NotificationManager.IMPORTANCE_DEFAULT
      )
      notificationManager?.createNotificationChannel(channel)
    }


    // var, because the style may be replaced below. The channel id matches the one registered
    // above.
    var notificationBuilder = NotificationCompat
      .Builder(
        context,
        context.getString(R.string.main_push_channel_id)
      )
      .setContentTitle(getContentFromHtml(pushData.header))
      .setContentText(getContentFromHtml(pushData.message))
      .setSmallIcon(R.drawable.pw_notification)
      .setPriority(pushData.priority)
      .setColor(ContextCompat.getColor(context, R.color.orange_700))
      .setLargeIcon(
        BitmapFactory.decodeResource(
          context.resources,
          R.mipmap.ic_launcher
        )
      )
      .setAutoCancel(true)
      .setStyle(
        NotificationCompat.BigTextStyle()
          .bigText(getContentFromHtml(pushData.message))
          .setBigContentTitle(pushData.header)
      )

    // A builder holds one style, so this BigPictureStyle replaces the BigTextStyle set earlier.
    // getBigPicture may return null.
    if (pushData.bigPictureUrl != null) {
      val bigPicture: Bitmap? = getBigPicture(pushData)
      notificationBuilder = notificationBuilder.setStyle(
        NotificationCompat
          .BigPictureStyle()
          .bigLargeIcon(
            BitmapFactory.decodeResource(
              context.resources,
              R.mipmap.ic_launcher
            )
          )
          .setBigContentTitle(pushData.header)
          .setSummaryText(pushData.message)
          .bigPicture(bigPicture)
      )
    }

    // The shown-report is sent while the notification is being generated, before it is returned to
    // the library.
    sendPushIsShown(broadcastId)

    return notificationBuilder.build()
  }


  /**
   * Fire-and-forget: the returned Disposable is not kept, so nothing cancels the request, and
   * failures are only logged.
   */
  private fun sendPushIsShown(broadcastId: Int?) {
    broadcastId ?: return
    pushIsShown.execute(PushIsShown.Params(broadcastId))
      .subscribeOn(Schedulers.io())
      .subscribe(Action { }, Consumer<Throwable> { Timber.e(it) })
  }
}
