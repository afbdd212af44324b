/*
 * Handles a tap on a Pushwoosh notification by starting SplashActivity with the push's deeplink
 * data. Values missing from the parsed payload default to not external, an empty URL, no broadcast
 * id and an empty header. Nothing happens without an application context.
 */
package biz.cylevik.winline.presentation.splash

import android.os.SystemClock
import biz.cylevik.winline.presentation.utils.NotificationUtils
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage

class PushWooshNotificationServiceExtension : NotificationServiceExtension() {

  override fun startActivityForPushMessage(message: PushMessage) {
    if (applicationContext != null) {
      val deeplinkData = DeeplinkProcessor.parsePushWoosh(message)

      // Elapsed time in milliseconds, truncated to Int, serves as the request code for the action
      // name.
      val requestCode = SystemClock.elapsedRealtime().toInt()

      val name = NotificationUtils.createNameActionNotification(requestCode)

      applicationContext?.let {context ->
        val isExternal = deeplinkData?.userdata?.externalLink ?: false
        val url = deeplinkData?.userdata?.url ?: ""
        val broadcastId = deeplinkData?.userdata?.broadcastId
        context.startActivity(
          SplashActivity.showSplashForDeeplink(
            context,
            url,
            name,
            broadcastId,
            isExternal,
            message.header.orEmpty(),
            null
          )
        )
      }

    }
  }

}
