/*
 * Debounced click listener for one slide: the first click hides the onboarding, passing false,
 * then asks the helper for slide currentSlide + 1, for example 2 when built with 1.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.view.View

/**
 * Обработчик нажатий на слайде слайдера.
 */
class SliderOnboardingHelperSetupCurrentSlideStateLambdaInlinedOnClickDebounceDefaultClosure16x1(
    private val delayMs: Long,
    private val helper: SliderOnboardingHelper,
    private val currentSlide: Int
): View.OnClickListener {

    /**
     * Cleared on a click and set back only after delayMs, so a double tap advances just one slide.
     */
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            helper.hideOnBoarding(false)
            helper.showNextSlide(currentSlide + 1)
            v.postDelayed({notClicked = true}, delayMs)
        }
    }

}
