/*
 * Handles a tap on a bet row's replace action. It looks up the row's item at tap time, passes it
 * and its position to delegate.onReplaceClick, and then ignores further taps on this listener
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates

import android.view.View

/**
 * Нажатие на замену ставки; повторные нажатия игнорируются в течение delayMs
 */
class ExpressOfDayBetDelegateOnCreateViewHolderInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val holder: ExpressOfDayBetDelegate.Holder,
    private val delegate: ExpressOfDayBetDelegate
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            // The position is read at tap time, so a moved row reports its current index.
            // getOrNull gives null for -1 or an out-of-range index, and the safe cast drops
            // entries that are not Item. In those cases nothing is forwarded, but the lockout
            // still starts.
            val position = holder.bindingAdapterPosition
            val item = delegate.adapter.items.getOrNull(position) as? ExpressOfDayBetDelegate.Item

            item?.let {
                delegate.onReplaceClick(it, position)
            }

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
