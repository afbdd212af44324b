/*
 * Debounced click listener that opens the demo roll for the reward type the presenter is currently
 * showing, together with the fragment's order and box image, then vibrates.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

class LootBoxFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x2 (view: View, private val delayMs: Long, val fragment: LootBoxFragment) : View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            val wlRewardTypes = fragment.presenter.currentLookingRewardsType
            // When currentLookingRewardsType is null nothing opens, yet the tap still vibrates and
            // locks the listener for delayMs.
            if (wlRewardTypes != null) {
                fragment.router?.openDemoRollBattlePass(wlRewardTypes, fragment.order, fragment.lootBoxImageUrl)
            }
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
