/*
 * Moves the fragment one tab back and calls gesture(); at tab 0 it does nothing.
 */
package biz.cylevik.winline.presentation.favourite_team

class FavouriteTeamFragmentGestureDetectorListenerClosure2x2(private val fragment: FavouriteTeamFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.currentTab > 0) {
            fragment.currentTab--
            fragment.gesture()
        }
    }
}
