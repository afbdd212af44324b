/*
 * Switches the bottom bar to the tab at index 3, then asks the main router to open favourites with
 * onboarding.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.databinding.ActivityMainBinding

internal class MainActivityInternalShowGoFavOnBoardingClosure1x1(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        binding.winBottom.onTabClick(3, false)
        activity.mainRouter.openFavouritesWithOnBoarding()
    }
}
