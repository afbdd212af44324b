/*
 * Handles the take-skin button. Within each debounce window it checks whether the presenter
 * reports a trade link, and if so logs the current level and launches the skin popup through the
 * fragment's launcher, built from the presenter's stored loot box result. Without a trade link or
 * a stored result nothing opens, but the haptic pulse and debounce still run. notClicked is
 * cleared on tap and reset by a runnable posted for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.presentation.battle_pass.popup.GetSkinPopupActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x2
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
            if (fragment.presenter.isUserHaveTradeLink){
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_take",
                    mapOf("wp_level" to fragment.presenter.currentLevel.toString())
                )
                // Uses the result kept on the presenter from an earlier loot box opening. A
                // missing image URL or scarcity becomes an empty string and a missing reward type
                // falls back to CS_GO, so the intent receives non-null values.
                fragment.presenter.openLootBoxResponse?.result?.let {openLootBoxResult ->
                    val intent = GetSkinPopupActivity.createIntent(
                        fragment.requireContext(),
                        openLootBoxResult.openedItem?.imageUrl.orEmpty(),
                        fragment.userRewardId,
                        false,
                        openLootBoxResult.rewardType ?: WlRewardTypes.CS_GO,
                        openLootBoxResult.openedItem?.scarcity.orEmpty()
                    )
                    fragment.getSkinPopupLauncher.launch(intent)
                }
            }

            vibrator?.apply { ViewCompatUtils.vibrate(this) }
            // Restores notClicked after delayMs; with delayMs 500, for example, a second tap 200
            // ms later is ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
