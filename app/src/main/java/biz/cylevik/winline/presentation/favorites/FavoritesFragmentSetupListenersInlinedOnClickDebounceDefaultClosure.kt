/*
 * Click listener that calls the fragment presenter's openIdentification at most once per delayMs
 * window.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

class FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentification()
            // The flag belongs to this listener instance, so the lockout covers every view sharing
            // it, not only the clicked one.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
