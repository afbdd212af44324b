/*
 * Debounced click listener that asks the fragment's presenter to open identification, then drops
 * clicks until delayMs passes.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

class FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    /**
     * While false, clicks are dropped; the runnable posted on the clicked view sets it true again
     * after delayMs.
     */
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.openIdentification()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
