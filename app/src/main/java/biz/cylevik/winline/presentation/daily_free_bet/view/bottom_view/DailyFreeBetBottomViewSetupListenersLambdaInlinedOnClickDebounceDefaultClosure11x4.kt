/*
 * On a tap, plays the bottom view's second-card animation, records the second card as selectedCard
 * and enables confirm, then ignores taps for delayMs.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.view.View

import biz.cylevik.winline.databinding.DailyFreeBetBottomViewBinding

internal class DailyFreeBetBottomViewSetupListenersLambdaInlinedOnClickDebounceDefaultClosure11x4(
    private val delayMs: Long,
    private val bottomView: DailyFreeBetBottomView,
    private val binding: DailyFreeBetBottomViewBinding,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            bottomView.animateSecondCardSelection()
            // This is assigned after the animation call, so during that call selectedCard still
            // holds the previous card.
            bottomView.selectedCard = binding.secondCard
            binding.tvConfirm.isEnabled = true
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
