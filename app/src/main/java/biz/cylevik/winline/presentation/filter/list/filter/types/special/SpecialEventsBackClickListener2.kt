/*
 * Behaves like SpecialEventsBackClickListener: one onBackPressed call per accepted click, and
 * further clicks are dropped until the posted reset runs after delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import android.view.View

internal class SpecialEventsBackClickListener2(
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
