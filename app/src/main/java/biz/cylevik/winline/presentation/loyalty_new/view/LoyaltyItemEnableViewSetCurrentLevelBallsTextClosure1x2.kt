/*
 * Once the ball-count text has been laid out, checks whether the given text would be ellipsized in
 * tvCurrentLvlBallsLeft. If it would, hides that view and moves the text to tvCurrentLvlBallsUp,
 * lifting it and tvNextReward.
 */
package biz.cylevik.winline.presentation.loyalty_new.view

import android.view.View
import android.view.ViewTreeObserver
import biz.cylevik.base.extension.TextViewUtils
import biz.cylevik.winline.databinding.ItemBonusClubEnableBinding

class LoyaltyItemEnableViewSetCurrentLevelBallsTextClosure1x2 internal constructor(
    private val binding: ItemBonusClubEnableBinding,
    private val text: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters itself first, so the check runs once per registration and not on every later
        // layout pass.
        binding.tvCurrentLvlBallsLeft.viewTreeObserver.removeOnGlobalLayoutListener(this)

        binding.tvCurrentLvlBallsLeft.post {
            // The text does not fit beside the progress, so it is shown in the upper line instead
            if(TextViewUtils.isEllipsize(binding.tvCurrentLvlBallsLeft, text)) {
                binding.tvCurrentLvlBallsLeft.visibility = View.GONE
                binding.tvCurrentLvlBallsUp.text = text
                binding.tvCurrentLvlBallsUp.visibility = View.VISIBLE
                // Both views are shifted up by the same 7 pixels, so they stay aligned with each
                // other.
                binding.tvCurrentLvlBallsUp.translationY = -7f
                binding.tvNextReward.translationY = -7f
            }
        }
    }
}
