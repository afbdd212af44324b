package biz.cylevik.winline.presentation.splash

import android.app.Activity
import android.os.Looper
import biz.cylevik.winline.host.StandinTest
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The README's start command: runs the program under Robolectric, its host here, against the backend stand-in
 * (MainApp, the launcher SplashActivity, then each activity it opens) and prints the texts each screen shows once
 * they have settled: unchanged for 3 s while the main looper runs on as a device's does (at most 60 s).
 * The window is a tall phone's (h1200dp, as HomeScreenTest's): a list lays out only the rows that fit, and at the
 * host's default 470dp the main screen's outright card, below its banner and three events, is never laid out.
 * Not a test: surefire runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class StartProgram : StandinTest() {

    @Test
    fun run() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            val start = System.currentTimeMillis()
            val texts = settled(activity)
            println("== ${activity.javaClass.simpleName} == (settled after ${System.currentTimeMillis() - start} ms)")
            texts.forEach { println("  $it") }
            val next = await { shadowOf(app).nextStartedActivity } ?: break
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /**
     * The texts of [activity]'s window once they are not empty and have stayed the same for 3 s, or after 60 s:
     * the main looper runs meanwhile in 50 ms steps of its clock, each after as much real time, so delayed posts
     * (frames, debounces) run and other threads' results come in as on a device.
     */
    private fun settled(activity: Activity): List<String> {
        val end = System.currentTimeMillis() + 60_000
        var texts = emptyList<String>()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val now = texts(activity.window.decorView)
            if (now != texts) {
                texts = now
                since = System.currentTimeMillis()
            } else if (now.isNotEmpty() && System.currentTimeMillis() - since >= 3_000) break
        }
        return texts
    }
}
