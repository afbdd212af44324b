/*
 * Debounced click listener that hides the onboarding through the helper, passing false, and
 * ignores repeat clicks for delayMs afterwards.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View

/**
 * Обработчик нажатий в блоке бустов, скрывающий онбординг.
 */
class SliderOnboardingHelperSetupBoostParamsLambdaInlinedOnClickDebounceDefaultClosure9x1(
    private val delayMs: Long,
    private val helper: SliderOnboardingHelper
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            helper.hideOnBoarding(false)
            // The flag is re-armed from the view's message queue, so a click within delayMs does
            // nothing.
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
