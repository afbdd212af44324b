/*
 * Triggers opening the loot box only when a reward type is selected and the fragment already marks
 * it as chosen. In that case it loads the level's contents, opens the box with the type's ordinal
 * and clears the fragment's click listeners; otherwise the tap only vibrates. A notClicked flag
 * and delayed reset limit accepted taps to one per delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x6
    (
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment,
    ) : View.OnClickListener {
        val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
        private var notClicked: Boolean = true

        override fun onClick(view: View) {
            if (notClicked) {
                notClicked = false
                fragment.selectedTypeOfReward?.let { selectedRewardType ->
                    if (fragment.rewardTypeAlreadyIsSelected) {
                        fragment.presenter.getLevelLootBoxContentsAndFillItems(selectedRewardType)
                        fragment.presenter.openLootBox(
                            fragment.userRewardId,
                            selectedRewardType.ordinal
                        )

                        fragment.clearClickListeners()
                    }
                }
                vibrator?.apply { ViewCompatUtils.vibrate(this) }
                view.postDelayed({ notClicked = true }, delayMs)
            }
        }
    }
