package biz.cylevik.winline.host

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.presentation.mainscreen.MainActivity

/** Shared steps of the coupon jobs: the odds of the main screen, the fast-bet panel. */
object CouponSteps {

    /** Taps the odd [outcome] (0 = first) of the main screen's event whose home team is [home]. */
    fun tapOdd(main: MainActivity, home: String, outcome: Int) {
        val list = main.findViewById<RecyclerView>(R.id.rvItems)
        val row = await {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                // the list shows a few rows under the screen's header: each is scrolled into view and laid out
                list.scrollToPosition(i)
                settle(50)
                list.layoutManager?.findViewByPosition(i)
                    ?.takeIf { it.findViewById<TextView>(R.id.tvTeam1Title)?.text?.toString() == home }
            }
        }!!
        row.findViewById<View>(listOf(R.id.btnKoef1, R.id.btnKoef2, R.id.btnKoef3)[outcome]).performClick()
    }

    /** The fast-bet panel of the main screen. */
    fun fastBetPanel(main: MainActivity): View = main.findViewById(R.id.incMakeBetPanel)

    /** In the fast-bet panel: [sum] typed as the stake, the button pressed. */
    fun betOnPanel(main: MainActivity, sum: String) {
        val panel = fastBetPanel(main)
        await { panel.findViewById<TextView>(R.id.tvOutcome).text.takeIf { it.isNotEmpty() } }
        panel.findViewById<TextView>(R.id.etSum).text = sum
        panel.findViewById<View>(R.id.tvMakeBet).performClick()
    }

    /** Taps the rolled-up coupon of the main screen; answers the make-bet panel [panel] of the coupon page it opens on. */
    fun openCoupon(main: MainActivity, panel: Int): View {
        await { main.findViewById<View>(R.id.incRolledUpPopupCoupon).takeIf { it.isShown } }!!.performClick()
        return await { main.findViewById<View>(panel)?.takeIf { it.isShown } }!!
    }

    /** In a coupon page's make-bet [panel]: [sum] typed as the stake, the button pressed. */
    fun betInCoupon(panel: View, sum: String) {
        panel.findViewById<TextView>(R.id.etSum).text = sum
        panel.findViewById<View>(R.id.btnAction).performClick()
    }
}
