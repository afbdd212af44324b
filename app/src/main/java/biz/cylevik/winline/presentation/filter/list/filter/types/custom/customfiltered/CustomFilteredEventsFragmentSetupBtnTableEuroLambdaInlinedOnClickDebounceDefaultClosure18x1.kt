/*
 * Opens the statistics screen on tap, passing the URL from screenData.customSettings?.euroBtnUrl
 * and two panel states read from MainActivity. Further taps are ignored until delayMs after an
 * accepted one.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class CustomFilteredEventsFragmentSetupBtnTableEuroLambdaInlinedOnClickDebounceDefaultClosure18x1(
    private val delayMs: Long,
    private val fragment: CustomFilteredEventsFragment,
    private val screenData: Customs
) : View.OnClickListener {

    /**
     * Cleared on an accepted tap and set back by the delayed post. With delayMs 500, a second tap
     * 200 ms later is ignored.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            fragment.hideMarketTypePopup()

            // False when the activity is null or is not a MainActivity.
            val isOpenedSeparateCouponEuro = (fragment.activity as? MainActivity)?.isRolledUpCouponOpened() ?: false

            fragment.router?.openStatistics(
                -1, -1, -1, -1, -1, false,
                screenData.customSettings?.euroBtnUrl,
                false, null,
                (fragment.activity as MainActivity).isMakeOrdinarPanelOpened(),
                false, 0,
                isOpenedSeparateCouponEuro,
                -1, null, ""
            )

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
