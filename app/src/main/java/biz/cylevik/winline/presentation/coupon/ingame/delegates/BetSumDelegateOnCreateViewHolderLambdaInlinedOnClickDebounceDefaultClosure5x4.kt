/*
 * Click listener that toggles the bound item's subscription. It flips the item's isSubscribed
 * flag, swaps the subscribe icon to match, and calls onSubscribed or onUnsubscribed with the item
 * id and an optional event id. Repeat clicks are ignored until delayMs passes, because notClicked
 * stays false until the delayed runnable resets it.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.view.View

class BetSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x4(
    private val delayMs: Long,
    private val holder: BetSumDelegate.Holder,
    private val delegate: BetSumDelegate
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // An event id is sent only for a single-line coupon whose line has an event. For
            // example, one line with event id 7 gives 7u, while two lines give null.
            val eventId = holder.item.data.lines
                .let { lines ->
                    if (lines.size == 1) {
                        lines
                            .firstOrNull { it.event != null }
                            ?.event?.id
                    } else {
                        null
                    }
                }
                ?.toUInt()

            if (holder.item.isSubscribed) {
                holder.item.isSubscribed = false

                delegate.drawableHelper.setImageDrawable(
                    delegate.icUnsubscribed,
                    holder.binding.ivSubscribe
                )

                delegate.callback.onUnsubscribed(holder.item.data.id.toInt(), eventId)
            } else {
                holder.item.isSubscribed = true

                delegate.drawableHelper.setImageDrawable(
                    delegate.icSubscribed,
                    holder.binding.ivSubscribe
                )

                delegate.callback.onSubscribed(holder.item.data.id.toInt(), eventId)
            }

            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
