/*
 * Moves the history pager to the all-history tab on click, ignoring repeat clicks until delayMs
 * has passed.
 */
package biz.cylevik.winline.presentation.x5.history_x50

import android.view.View
import biz.cylevik.winline.databinding.FragmentX50HistoryBinding

class X50HistoryTabClickListener(
    private val delayMs: Long,
    private val binding: FragmentX50HistoryBinding,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.vpX50History.setCurrentItem(X50HistoryTabsAdapter.ALL_TAB_POSITION, false)
            // Re-enables clicks after delayMs, posted on the clicked view's message queue.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
