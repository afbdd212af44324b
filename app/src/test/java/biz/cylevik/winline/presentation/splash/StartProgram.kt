package biz.cylevik.winline.presentation.splash

import android.app.Activity
import android.os.Looper
import biz.cylevik.winline.host.StandinTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: runs the program under Robolectric, its host here, against the backend stand-in
 * (MainApp, the launcher SplashActivity, then each activity it opens) and prints the texts each screen shows.
 * Not a test: surefire runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram : StandinTest() {

    @Test
    fun run() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            Thread.sleep(2_000)
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName} ==")
            texts(activity.window.decorView).forEach { println("  $it") }
            val next = await { shadowOf(app).nextStartedActivity } ?: break
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }
}
