/*
 * Toggles the system-rules dropdown of spinnerSystem on click. It collapses the dropdown when its
 * popup is showing and expands it otherwise, with the same delayMs click guard as the other panel
 * handlers.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View
import biz.cylevik.winline.databinding.LayoutCouponSystemMakeBetBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceDefaultClosure9x2(private val delayMs: Long,
                                                                                         private val binding: LayoutCouponSystemMakeBetBinding) :
    View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // Показ/скрытие правил Системы
            if (binding.spinnerSystem.popupWindow.isShowing) {
                binding.spinnerSystem.collapse()
            } else {
                binding.spinnerSystem.expand()
                // The analytics event is logged only when the rules are opened, not when they are
                // collapsed.
                AnalyticsUtils.sendMyTrackerEvent("coupone_systemrules_open")
            }

            // The guard resets after delayMs whether the dropdown was opened or closed.
            view.postDelayed({
                                 notClicked = true
                             }, delayMs)
        }
    }
}
