package biz.cylevik.winline.host

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.VipOrRRLandingFragment

/** Steps of the VIP club and the bet race: the landing shown before their first opening. */
object ClubSteps {

    /** On the VIP club's or the bet race's landing, taps its continue button (the last row) once the router takes clicks again. */
    fun passLanding(main: MainActivity) {
        val list = shownFragment<VipOrRRLandingFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvLanding)
        val last = list.adapter!!.itemCount - 1
        list.scrollToPosition(last)
        await {
            GamesSteps.layOut(list)
            list.findViewHolderForAdapterPosition(last)?.itemView?.findViewById<View>(R.id.btnContinue)
        }!!.also { AccountSteps.pass(500) }.performClick()
    }
}
