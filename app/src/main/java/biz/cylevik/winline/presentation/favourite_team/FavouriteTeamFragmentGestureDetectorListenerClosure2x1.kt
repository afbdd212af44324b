/*
 * Moves the fragment one tab forward and calls gesture(); on the last tab nothing happens.
 */
package biz.cylevik.winline.presentation.favourite_team

class FavouriteTeamFragmentGestureDetectorListenerClosure2x1(private val fragment: FavouriteTeamFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.currentTab < fragment.listTabs.size - 1) {
            fragment.currentTab++
            fragment.gesture()
        }
    }
}
