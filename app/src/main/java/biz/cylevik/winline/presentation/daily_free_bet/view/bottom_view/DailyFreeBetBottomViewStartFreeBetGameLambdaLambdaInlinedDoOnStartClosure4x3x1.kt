/*
 * Replaces the panel title with the choose-card prompt as soon as the game-start animation begins;
 * the other callbacks do nothing.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import android.animation.Animator

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.DailyFreeBetBottomViewBinding

internal class DailyFreeBetBottomViewStartFreeBetGameLambdaLambdaInlinedDoOnStartClosure4x3x1(
    private val binding: DailyFreeBetBottomViewBinding,
    private val bottomView: DailyFreeBetBottomView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        // The title is set at animation start rather than at the end, so the prompt is already
        // showing while the cards animate in.
        binding.tvTitle.text = bottomView.context.getString(R.string.daily_free_bet_bottom_title_choose_card)
    }

    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
}
