/*
 * Click handler that, once per debounce window, logs an analytics event carrying the
 * bad-change-link error code, asks the fragment's router to open the battle pass profile screen
 * with the warning source, and fires a haptic pulse. The notClicked flag, shared between onClick
 * and the posted reset runnable, blocks repeat taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

class DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x1
    (
    view: View,
    private val delayMs: Long,
    private val fragment: DrumRollBattlePassFragment,
    ) : View.OnClickListener {
        // Looked up once per listener and may be null when the context has no vibrator service,
        // which the later safe call tolerates.
        val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
        private var notClicked: Boolean = true

        override fun onClick(view: View) {
            if (notClicked) {
                notClicked = false
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_error_tap",
                    mapOf("Error Code" to AppError.BattlePassError.BAD_CHANGE_LINK.type.toString())
                )
                // router is nullable, so when it is null no navigation happens but the vibration
                // and debounce still run.
                fragment.router?.openBattlePassProfileFragment(BattlePassProfileSourceScreen.WARNING.source)
                vibrator?.apply { ViewCompatUtils.vibrate(this) }
                // Re-arms the handler after delayMs; until then the event, navigation and
                // vibration above are skipped for further taps.
                view.postDelayed({ notClicked = true }, delayMs)
            }
        }
    }
