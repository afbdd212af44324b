/*
 * Click listener that toggles the parent EventDetailedFragment's app bar expanded state and
 * ignores further clicks until delayMs after an accepted one.
 */
package biz.cylevik.winline.presentation.detailed.header.radar

import android.view.View
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment

class LiveTableWidgetFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: LiveTableWidgetFragment
) : View.OnClickListener {
    private var notClicked: Boolean = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            (fragment.parentFragment as? EventDetailedFragment)?.changedAppBarExpandedStatus()
            // The reset is posted on the clicked view.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
