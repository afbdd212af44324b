/*
 * Debounced click listener for a championship header that flips its expanded state. It reports the
 * new state through the delegate's callback, swaps the arrow icon and redraws the background
 * through the shared delegate.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View

class ChampionshipExpandClickListener(
    private val delayMs: Long,
    private val holder: ChampionshipDelegate.Holder,
    private val delegate: ChampionshipDelegate
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            holder.binding.apply {
                val isSelected = btnArrow.isSelected
                // The callback receives the new state, !isSelected, before the arrow flag itself
                // is flipped below.
                delegate.callback.onItemExpandedStateChanged(holder.bindingAdapterPosition, !isSelected)

                btnArrow.isSelected = !isSelected

                if (btnArrow.isSelected) {
                    delegate.drawableHelper.setImageDrawable(delegate.arrowDownIcon, btnArrow)
                } else {
                    delegate.drawableHelper.setImageDrawable(delegate.arrowUpIcon, btnArrow)
                }

                // This must come after the flag flip, because updateBackground reads
                // btnArrow.isSelected to pick the top-rounded or all-rounded shape.
                delegate.updateBackground(holder)
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }

    }
}
