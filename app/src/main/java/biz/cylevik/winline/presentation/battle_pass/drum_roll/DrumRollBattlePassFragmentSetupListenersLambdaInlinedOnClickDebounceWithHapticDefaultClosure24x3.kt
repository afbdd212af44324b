/*
 * Handles swapping the opened loot box item for a freebet. On the first tap in a debounce window,
 * if the presenter holds a loot box result, it logs the current level and launches the freebet
 * popup through the fragment's launcher. The amount, image, name, reward id and level come from
 * that result and from the fragment. Without a stored result only the vibration and debounce reset
 * happen. notClicked is shared with the delayed runnable that re-arms the handler.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.presentation.battle_pass.popup.ChangeRewardToFreebetActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x3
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
                fragment.presenter.openLootBoxResponse?.result?.let { openLootBoxResult ->
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "WP_skin_freebet",
                        mapOf("wp_level" to fragment.presenter.currentLevel.toString())
                    )
                    // A missing freebetAmount becomes 0.0, and a missing image or name becomes an
                    // empty string. The reward type comes from the fragment's selection rather
                    // than from the result, falling back to CS_GO when unset. The level is passed
                    // as text, so level 7 becomes "7".
                    val intent = ChangeRewardToFreebetActivity.createIntent(
                        fragment.requireContext(),
                        openLootBoxResult.freebetAmount ?: 0.0,
                        openLootBoxResult.openedItem?.imageUrl.orEmpty(),
                        openLootBoxResult.openedItem?.name.orEmpty(),
                        fragment.userRewardId,
                        fragment.presenter.currentLevel.toString(),
                        false,
                        0.0,
                        fragment.selectedTypeOfReward
                            ?: WlRewardTypes.CS_GO
                    )
                    fragment.changeItemToFreebetPopupLauncher.launch(intent)
                }

                vibrator?.apply { ViewCompatUtils.vibrate(this) }
                // Re-arms after delayMs, so a double tap within the window cannot launch the popup
                // twice.
                view.postDelayed({ notClicked = true }, delayMs)
            }
        }
    }
