/*
 * Calls the fragment's back handling on the first click, then ignores clicks until the task posted
 * on the view clears the flag after delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import android.view.View

internal class SpecialEventsBackClickListener(
    private val delayMs: Long,
    private val fragment: SpecialEventsFragment
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
