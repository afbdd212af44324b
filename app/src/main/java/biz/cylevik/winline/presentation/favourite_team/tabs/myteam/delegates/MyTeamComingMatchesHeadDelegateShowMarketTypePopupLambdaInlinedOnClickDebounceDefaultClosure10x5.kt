/*
 * Click listener that, on a tap, calls delegate.changeMarketType with LineTypeAdapter.TOTAL_ITEM
 * for its holder, then ignores further taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates

import android.view.View
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class MyTeamComingMatchesHeadDelegateShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure10x5(
    private val delayMs: Long,
    private val delegate: MyTeamComingMatchesHeadDelegate,
    private val holder: MyTeamComingMatchesHeadDelegate.Holder
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            delegate.changeMarketType(LineTypeAdapter.TOTAL_ITEM, holder)

            // The flag is reset by a runnable posted to the clicked view, so only the first tap in
            // each delayMs window reaches the delegate.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
