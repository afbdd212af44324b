/*
 * Runs when the game-start animation ends. It makes the three cards clickable and shows confirm,
 * then stores selected and unselected horizontal offsets on the bottom view, both computed from
 * the first card's width.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.animation.Animator
import android.view.View

import biz.cylevik.winline.databinding.DailyFreeBetBottomViewBinding

internal class DailyFreeBetBottomViewStartFreeBetGameLambdaLambdaInlinedDoOnEndClosure4x3x1(
    private val binding: DailyFreeBetBottomViewBinding,
    private val bottomView: DailyFreeBetBottomView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        binding.apply {
            firstCard.isClickable = true
            secondCard.isClickable = true
            thirdCard.isClickable = true
            tvConfirm.visibility = View.VISIBLE
            // This is half the width gained at 1.2x scale. For a 100 px card, (120 - 100) / 2 =
            // 10. The next line gives half the width lost at 0.9x, which is (100 - 90) / 2 = 5.
            bottomView.selectedTranslationX = ((firstCard.width * 1.2f) - firstCard.width) / 2
            bottomView.unselectedTranslationX = (firstCard.width - (firstCard.width * 0.9f)) / 2
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
