package biz.cylevik.winline.presentation.vip_bonus_club_2

/**
 * Колбэк для смены слайдов слайдера.
 */
interface SliderOnboardingCallback {
    /**
     * One method per slide; the five slides are numbered first to fifth in call order.
     */
    fun showFirstSlide()
    fun showSecondSlide()
    fun showThirdSlide()
    fun showFourthSlide()
    fun showFifthSlide()
}
