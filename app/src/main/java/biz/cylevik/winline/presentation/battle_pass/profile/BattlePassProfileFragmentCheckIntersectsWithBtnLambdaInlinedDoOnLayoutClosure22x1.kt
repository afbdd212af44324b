/*
 * Runs once, on the next layout pass of the view it is registered on. After that layout it checks
 * whether the accept button overlaps the rewards list, and if so sets binding.sBottom's height to
 * the button's height, plus its bottom margin, plus DimensionUtils.getDp(12f). If they do not
 * overlap, sBottom keeps its size.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentBattlePassProfileBinding

class BattlePassProfileFragmentCheckIntersectsWithBtnLambdaInlinedDoOnLayoutClosure22x1(
    private val binding: FragmentBattlePassProfileBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first limits the check to one run per registration; otherwise every later
        // layout would resize sBottom again.
        v.removeOnLayoutChangeListener(this)
        // Posting to the button's queue defers the measurement until the current layout has
        // finished, so the button's height and position are settled.
        binding.tvBtnAcceptChanges.post {
            // Reserve space at the bottom so the accept button does not cover the rewards list
            if (ViewCompatUtils.isViewOverlapping(binding.tvBtnAcceptChanges, binding.rvTypeOfRewards)) {
                // For example, a 120 px button with a 16 px bottom margin, where getDp(12f)
                // returns 36, gives a height of 172. Layout params without margins count the
                // margin as 0.
                ViewCompatUtils.updateSize(
                    binding.sBottom,
                    height = (binding.tvBtnAcceptChanges.height +
                        ((binding.tvBtnAcceptChanges.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.bottomMargin ?: 0) + DimensionUtils.getDp(12f))
                )
            }
        }
    }

}
