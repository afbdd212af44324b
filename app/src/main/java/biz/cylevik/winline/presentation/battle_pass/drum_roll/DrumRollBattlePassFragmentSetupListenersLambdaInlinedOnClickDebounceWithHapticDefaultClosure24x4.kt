/*
 * Handles the open button for the chosen reward type. It marks the type as selected on the
 * fragment and hides the open, remember-and-open and type-selection views. Then, if a type is
 * selected, it asks the presenter to load that level's loot box contents and open the box, and
 * clears the fragment's click listeners. Haptic feedback and a delayMs debounce wrap every
 * accepted tap.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentDrumRollBattlePassBinding

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x4(
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment,
    private val binding: FragmentDrumRollBattlePassBinding,
    ) : View.OnClickListener {
    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Set before the null check, so the flag and hidden views change even when no reward
            // type is selected.
            fragment.rewardTypeAlreadyIsSelected = true
            binding.tvBtnOpen.isVisible = false
            binding.tvBtnRememberAndOpen.isVisible = false
            binding.groupSelectTypeReward.isVisible = false

            fragment.selectedTypeOfReward?.let { selectedRewardType ->
                fragment.presenter.getLevelLootBoxContentsAndFillItems(selectedRewardType)
                // The enum ordinal is sent as the reward type code, so reordering that enum
                // changes what is requested.
                fragment.presenter.openLootBox(
                    fragment.userRewardId,
                    selectedRewardType.ordinal
                )

                // Runs only after both presenter calls; the debounce reset below still runs
                // afterwards.
                fragment.clearClickListeners()
            }
            vibrator?.apply { ViewCompatUtils.vibrate(this) }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
