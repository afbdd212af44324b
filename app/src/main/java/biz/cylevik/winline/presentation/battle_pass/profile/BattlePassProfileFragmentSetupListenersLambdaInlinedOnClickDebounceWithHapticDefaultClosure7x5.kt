/*
 * Click handler that calls the fragment's acceptChanges, vibrates if a vibrator exists, and then
 * ignores clicks for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils

class BattlePassProfileFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x5(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassProfileFragment
) : View.OnClickListener {
    /**
     * Null when the service is missing; acceptChanges still runs, just without vibration.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Runs at most once per delayMs window, so a double tap cannot submit twice.
            fragment.acceptChanges()
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Re-arms on the clicked view. With delayMs of 400, a second tap at 100 ms is dropped.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
