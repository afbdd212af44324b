/*
 * Opens the loot box for the chosen reward type after first saving that type through the
 * presenter. Each accepted tap marks the type as chosen on the fragment, hides the open,
 * remember-and-open and selection views, and vibrates. It then blocks further taps for delayMs
 * through notClicked and a posted reset.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentDrumRollBattlePassBinding

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x5
    (
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment,
    private val binding: FragmentDrumRollBattlePassBinding
) : View.OnClickListener {
    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Runs before the null check on the selected type, so the screen switches to its
            // opened state even if no type is chosen.
            fragment.rewardTypeAlreadyIsSelected = true
            binding.tvBtnOpen.isVisible = false
            binding.tvBtnRememberAndOpen.isVisible = false
            binding.groupSelectTypeReward.isVisible = false

            fragment.selectedTypeOfReward?.let { selectedRewardType ->
                fragment.presenter.saveRewardType(fragment.selectedTypeOfReward)
                fragment.presenter.getLevelLootBoxContentsAndFillItems(selectedRewardType)
                // The enum's ordinal is the code sent for opening.
                fragment.presenter.openLootBox(
                    fragment.userRewardId,
                    selectedRewardType.ordinal
                )

                fragment.clearClickListeners()
            }
            vibrator?.apply { ViewCompatUtils.vibrate(this) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
