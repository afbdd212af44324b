package biz.cylevik.winline.presentation.profile.settings

import biz.cylevik.winline.R
import biz.cylevik.winline.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import android.view.View
import biz.cylevik.winline.host.MiscSteps
import biz.cylevik.winline.host.MiscSteps.tapCompose
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.composeTexts
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile -> Settings -> Notifications -> Football: a switch goes to the push server and stays off after a new start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandinTest() {

    /** Opens Profile -> Settings -> Notifications -> Football and taps the Goal switch. */
    private fun tapFootballGoal(main: MainActivity) {
        val push = main.getString(R.string.title_push)
        val football = main.getString(R.string.title_football)
        val goal = main.getString(R.string.title_goal)
        clickRow(openProfile(main), main.getString(R.string.right_menu_items_settings))
        for ((text, next) in listOf(push to football, football to goal, goal to null)) {
            await { composeTexts(main.window.decorView).takeIf { text in it } }
            assertTrue(text, tapCompose(main, text))
            if (next != null) await { composeTexts(main.window.decorView).takeIf { next in it } }
            // the sport's screen stores the account's row in Room first (a switch tapped before that changes nothing)
            if (next == goal) checkNotNull(await { footballInRoom() }) { "no football row in Room" }
        }
    }

    /** What Room holds for the account's football pushes, or null. */
    private fun footballInRoom() = runBlocking {
        GlobalContext.get().get<AppDatabase>().sportPushSettingsDao().loadAllItems(1000001, 1)?.settings
    }

    /** A new start of the program for the signed-in account: the splash, its PIN offer skipped, the main screen. */
    private fun restart(): MainActivity {
        val splash = MiscSteps.startSplash()
        val offer = MiscSteps.nextStarted()
        val pin = Robolectric.buildActivity(PinCodeActivity::class.java, offer).setup().get()
        tap(await { pin.findViewById<View>(R.id.vgBack) }!!)
        shadowOf(splash.get()).receiveResult(offer, shadowOf(pin).resultCode, null)
        return Robolectric.buildActivity(MainActivity::class.java, MiscSteps.nextStarted()).setup().get()
    }

    @Test
    fun footballGoalSwitchIsSentAndKept() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        tapFootballGoal(main)
        // start, final score, break score, red card, cancelled goal: every football push but the goal
        assertEquals(59, await { server.pushSettingsOf(1000001, 1) })
        assertTrue(footballInRoom()!!, "\"GOAL_PUSH\":false" in footballInRoom()!!)
        main.finish()
        // a new start: the splash offers the signed-in account a PIN (skipped), then the switch shows off (Room kept
        // it), so tapping it turns the goal on again
        tapFootballGoal(restart())
        assertEquals(63, await { server.pushSettingsOf(1000001, 1)?.takeIf { it != 59 } })
    }
}
