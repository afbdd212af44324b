package biz.cylevik.winline.presentation.logs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debug surface: the logs tab stays hidden until a long tap on the promo code panel's confirm button
 * (Profile → Promo code) shows it; the tab opens LogsFragment, whose "Sockets" page lists the socket actions
 * the app logged while it connected to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LogsTabTest : BonusTest() {

    @Test
    fun longTapOnPromoConfirmShowsTheLogsTabWithTheSocketLog() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        val logsTab = main.findViewById<View>(R.id.vgLogs)
        assertFalse(logsTab.isShown)
        clickRow(openProfile(main), main.getString(R.string.registration_promocode))
        main.findViewById<RegTextInputLayout>(R.id.vgPromoCodeField).etReg.setText("LOGS")
        main.findViewById<View>(R.id.tvConfirmPromoCode).performLongClick()
        assertTrue(logsTab.isShown)
        logsTab.performClick()
        val logs = shownFragment<LogsFragment>(main).requireView()
        clickRow(logs.findViewById<RecyclerView>(R.id.tabsRecyclerView), "Sockets")
        val pager = logs.findViewById<View>(R.id.viewPagerLogs)
        val lines = await {
            GamesSteps.layOut(pager)
            GamesSteps.allTexts(pager).takeIf { t -> t.any { "action: OnOpen" in it } }
        }
        assertTrue("$lines", lines!!.any { "action: Connect" in it })
    }
}
