/*
 * Debounced click listener that logs the WP_auth_tap event with regSource, opens the auth screen
 * with the WP source and vibrates when a vibrator is available.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.AuthSource

import kotlin.collections.mapOf

class LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x2 (view: View, private val delayMs: Long, val regSource: String, val fragment: LootBoxFragment) : View.OnClickListener {
    /**
     * Cleared on a handled click and restored by a delayed post. With delayMs 500, a tap 200 ms
     * later is dropped, while one at 600 ms is handled.
     */
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_auth_tap", mapOf("reg_source" to regSource))
            fragment.router?.openAuthScreen(source = AuthSource.WP)
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
