/*
 * Debounced click handler for one sport tab. It moves the delegate's selection to the holder's
 * current adapter position, redraws the previously selected row and passes the position to the
 * delegate's callback. Clicks within delayMs of the last accepted one are ignored.
 */
package biz.cylevik.winline.presentation.filter.list

import android.os.Bundle
import android.view.View

class SportTabItemClickListener(
        private val delayMs: Long,
        private val delegate: SportTabDelegate,
        private val holder: SportTabDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            val previousSelectedItemPosition = delegate.selectedItemPosition
            // The setter redraws the new row and refreshes selectedItem. If the holder has no
            // position (NO_POSITION) neither happens, yet callback still receives that value.
            delegate.selectedItemPosition = holder.bindingAdapterPosition
            delegate.adapter.notifyItemChanged(
                previousSelectedItemPosition,
                Bundle()
            )
            delegate.callback(holder.bindingAdapterPosition)
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
