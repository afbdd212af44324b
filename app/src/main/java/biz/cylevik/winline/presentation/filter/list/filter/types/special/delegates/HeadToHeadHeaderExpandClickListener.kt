/*
 * On the first click on the header arrow, passes bindingAdapterPosition to the delegate's
 * onExpandClick. Later clicks are dropped until the reset posted on the view runs after delayMs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.View

class HeadToHeadHeaderExpandClickListener(
    private val delayMs: Long,
    private val delegate: HeadToHeadHeaderDelegate,
    private val holder: HeadToHeadHeaderDelegate.Holder
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.onExpandClick(holder.bindingAdapterPosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
