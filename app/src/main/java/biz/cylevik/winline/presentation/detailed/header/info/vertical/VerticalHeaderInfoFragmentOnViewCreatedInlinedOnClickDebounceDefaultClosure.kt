/*
 * Throttles clicks: one click asks the fragment's parent, when it is an EventDetailedFragment, to
 * changedAppBarExpandedStatus, and further clicks are ignored until delayMs has passed. With any
 * other parent, the click only starts the throttle.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import android.view.View
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment

class VerticalHeaderInfoFragmentOnViewCreatedInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val fragment: VerticalHeaderInfoFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            (fragment.parentFragment as? EventDetailedFragment)?.changedAppBarExpandedStatus()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
