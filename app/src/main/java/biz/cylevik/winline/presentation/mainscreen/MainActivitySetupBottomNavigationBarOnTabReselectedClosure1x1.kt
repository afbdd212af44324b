/*
 * When the tab is reselected, asks the router to open the profile menu screen unless a
 * MenuProfileFragment is already the top fragment.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.profile.MenuProfileFragment

internal class MainActivitySetupBottomNavigationBarOnTabReselectedClosure1x1(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mainRouter.topFragment !is MenuProfileFragment) {
            activity.mainRouter.openProfileMenuScreen()
        }
    }
}
