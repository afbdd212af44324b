/*
 * Handles a tap on confirm. It ignores repeat taps for delayMs, locks all three cards and shows
 * loading on the confirm button, then asks the bottom view's callback to confirm.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.view.View

import biz.cylevik.winline.databinding.DailyFreeBetBottomViewBinding

internal class DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x1(
    private val delayMs: Long,
    private val binding: DailyFreeBetBottomViewBinding,
    private val bottomView: DailyFreeBetBottomView
) : View.OnClickListener {
    /**
     * Debounce guard that is false during the delay window; the delayed post sets it back to true.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            binding.apply {
                firstCard.isClickable = false
                secondCard.isClickable = false
                thirdCard.isClickable = false
                tvConfirm.showLoading(Integer.MAX_VALUE, true)
            }
            // The callback is nullable; without one, the cards still lock and loading still shows.
            bottomView.callback?.confirmAction()
            // After delayMs only the guard resets; the cards stay unclickable and loading stays
            // on.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
