/*
 * Debounced click listener that opens the free bet tutorial through the fragment's router. It does
 * nothing when the router is null and blocks further clicks for delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.view.View

class FavoriteEventsFragmentShowFreebetsTutorialBannerLambdaInlinedOnClickDebounceDefaultClosure11x1(private val delayMs: Long, private val fragment: FavoriteEventsFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openFreeBetTutorial()
            view.postDelayed({ notClicked = true },delayMs)
        }
    }

}
