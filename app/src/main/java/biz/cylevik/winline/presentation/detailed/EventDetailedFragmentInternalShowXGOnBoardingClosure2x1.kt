/*
 * On tap, hides the xG onboarding if its helper exists, then performs a click on the xG view so
 * its own action runs.
 */
package biz.cylevik.winline.presentation.detailed

import android.view.View
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper

class EventDetailedFragmentInternalShowXGOnBoardingClosure2x1(
    private val fragment: EventDetailedFragment,
    private val xGView: View
) : TargetOnBoardingHelper.Callback {

    override fun onClick() {
        fragment.xGOnBoardingHelper?.onBoardingHide()
        xGView.performClick()
    }

}
