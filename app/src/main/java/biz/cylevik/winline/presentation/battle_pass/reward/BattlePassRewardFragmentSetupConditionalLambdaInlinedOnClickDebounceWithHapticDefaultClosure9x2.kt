/*
 * Click listener that, when the user has a trade link and the fragment's error code allows it,
 * logs analytics and launches GetSkinPopupActivity through the fragment's launcher. Vibration and
 * the delayMs debounce apply to every accepted tap, whether or not the popup opens.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.battle_pass.popup.GetSkinPopupActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class BattlePassRewardFragmentSetupConditionalLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x2(
    view: View,
    private val delayMs: Long,
    private val isUserHaveTradeLink: Boolean,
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
            // errorCode null gives null != false, which passes. A non-null errorCode passes only
            // when isRewardButtonAvailable returns true.
            if (isUserHaveTradeLink && fragment.errorCode?.isRewardButtonAvailable() != false) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_take",
                    mapOf("wp_level" to fragment.currentLevel)
                )
                if (fragment.isFromArea51) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("skin_reward")
                }
                // With rewardItem null, the analytics events are still sent but no popup launches.
                // A null imageUrl or scarcity is passed as an empty string.
                fragment.rewardItem?.let { rewardItem ->
                    fragment.getSkinPopupLauncher.launch(
                        GetSkinPopupActivity.createIntent(
                            context = fragment.requireContext(),
                            imageUrlItem = rewardItem.imageUrl ?: "",
                            userRewardId = fragment.userRewardId,
                            rewardType = fragment.rewardType,
                            isFromArea51 = fragment.isFromArea51,
                            scarcity = rewardItem.scarcity ?: ""
                        )
                    )
                }
            }

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
