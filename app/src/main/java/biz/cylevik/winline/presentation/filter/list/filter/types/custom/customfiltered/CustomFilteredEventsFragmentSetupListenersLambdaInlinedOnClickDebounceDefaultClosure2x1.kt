/*
 * Debounced click listener that logs RPL_table_tap, hides the market type popup and opens the RPL
 * tournament screen with the DEFAULT table type and TABLE_RPL screen type.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CustomFilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_table_tap")

            fragment.hideMarketTypePopup()
            fragment.router?.openRplTournament(
                SpreadsheetFragment.TableType.DEFAULT,
                SpreadsheetFragment.ScreenType.TABLE_RPL
            )
            // Taps are re-enabled only when this post runs, delayMs later. Until then onClick does
            // nothing, so a quick double tap opens the screen once.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
