/*
 * Click listener that, when the fragment has a rewardItem, logs WP_skin_freebet analytics and
 * launches ChangeRewardToFreebetActivity with the item and fragment values. Every accepted tap
 * then vibrates and blocks repeats for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.battle_pass.popup.ChangeRewardToFreebetActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassRewardFragmentSetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure5x1(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassRewardFragment
) : View.OnClickListener {

    private var notClicked = true
    val vibrator: Vibrator? = ContextCompat.getSystemService(
        /* context = */ view.context,
        /* serviceClass = */ Vibrator::class.java
    )

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // All the work here depends on rewardItem. When it is null, no event is logged and no
            // popup opens, yet the vibration and reset below still run.
            fragment.rewardItem?.let { rewardItem ->
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_freebet",
                    mapOf("wp_level" to fragment.currentLevel)
                )
                // Area51 entries get an extra freebet_reward event on top of WP_skin_freebet.
                if (fragment.isFromArea51) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_reward")
                }
                // The intent takes freeBetAmount, exchangeAmount, currentLevel, userRewardId and
                // rewardType straight from the fragment. A null imageUrl or name is passed as an
                // empty string.
                fragment.changeItemToFreebetPopupLauncher.launch(
                    ChangeRewardToFreebetActivity.createIntent(
                        context = fragment.requireContext(),
                        freebetSum = fragment.freeBetAmount,
                        imageUrlItem = rewardItem.imageUrl ?: "",
                        nameItem = rewardItem.name ?: "",
                        userRewardId = fragment.userRewardId,
                        currentLevel = fragment.currentLevel,
                        isFromArea51 = fragment.isFromArea51,
                        exchangeAmount = fragment.exchangeAmount,
                        itemType = fragment.rewardType
                    )
                )
            }

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
