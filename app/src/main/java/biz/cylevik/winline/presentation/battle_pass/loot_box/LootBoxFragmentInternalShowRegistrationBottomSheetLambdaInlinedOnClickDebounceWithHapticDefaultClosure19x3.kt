/*
 * Debounced click listener for the registration button. It sends the WP_reg_tap event tagged with
 * regSource, then opens registration with both WP sources and gives haptic feedback.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2

import kotlin.collections.mapOf

class LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x3 (view: View, private val delayMs: Long, val regSource: String, val fragment: LootBoxFragment) : View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The event is sent before navigation, so it is logged even when router is null and
            // openRegistration is skipped.
            AnalyticsUtils.sendGlobalMyTrackerEvent("WP_reg_tap", mapOf("reg_source" to regSource))
            fragment.router?.openRegistration(source = RegistrationSource.WP, source2 = RegistrationSource2.WP)
            vibrator?.let {
                ViewCompatUtils.vibrate(
                    it
                )
            }
            // Re-arms the listener after delayMs; taps in between fall through the notClicked
            // check and do nothing.
            view.postDelayed({ notClicked = true }, delayMs)
        }

    }

}
