/*
 * Click listener for the reward screen's link-error view. An accepted tap may log an analytics
 * event, then asks the fragment's router to open the battle pass profile, vibrates, and blocks
 * repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

class BattlePassRewardFragmentSetupAdditionalErrorLinkViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x1(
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
            // The WP_skin_error_tap event is sent only when skinErrorCode is non-null, with its
            // string form under "Error Code".
            if (fragment.skinErrorCode != null) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_error_tap",
                    mapOf("Error Code" to fragment.skinErrorCode.toString())
                )
            }
            // If router is null, navigation is skipped, but the vibration and the debounce reset
            // still happen.
            fragment.router?.openBattlePassProfileFragment(
                source = BattlePassProfileSourceScreen.WARNING.source
            )

            vibrator?.let { ViewCompatUtils.vibrate(it) }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
