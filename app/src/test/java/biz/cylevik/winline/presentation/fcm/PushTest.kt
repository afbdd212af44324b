package biz.cylevik.winline.presentation.fcm

import android.app.NotificationManager
import android.os.Bundle
import biz.cylevik.winline.R
import biz.cylevik.winline.host.MiscSteps.nextStarted
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pushActivity.PushActivity
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pushes as the messaging service delivers them to FCMMessageHandler, shown and opened. */
@RunWith(RobolectricTestRunner::class)
class PushTest : StandinTest() {

    /** An event push shows its notification; opening it runs PushActivity -> MainActivity with the push's deep link; both reports reach the push server. */
    @Test
    fun eventPushIsShownAndOpensTheMainScreen() {
        openMain()
        val handler = Robolectric.buildService(FCMMessageHandler::class.java).create().get()
        val url = "https://" + app.getString(R.string.deep_link_host) + "/" + app.getString(R.string.deep_link_pathPrefix_chat)
        handler.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Match starts")
            putString("message", "Kick-off in 5 minutes")
            putString("url", url)
            putString("broadcastId", "77")
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = await { manager.getNotification(77) }!!
        assertEquals("Match starts", shadowOf(shown).contentTitle.toString())
        assertTrue("shown 77" in await { server.pushReports().takeIf { "shown 77" in it } }!!)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(PushActivity::class.java.name, open.component?.className)
        Robolectric.buildActivity(PushActivity::class.java, open).setup()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val extras = main.extras!!.apply { classLoader = DeeplinkProcessor::class.java.classLoader }
        @Suppress("DEPRECATION")
        assertTrue(extras.keySet().any { extras.get(it) is DeeplinkProcessor.Deeplink })
        assertTrue("opened 77" in await { server.pushReports().takeIf { "opened 77" in it } }!!)
    }
}
