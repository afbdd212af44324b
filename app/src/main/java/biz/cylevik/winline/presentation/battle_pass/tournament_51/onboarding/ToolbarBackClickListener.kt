/*
 * Handles the fake toolbar's back arrow by calling the fragment's onBackPressed, then vibrating if
 * the system provides a Vibrator service.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate

// Leaves the screen, ignoring repeated clicks within delayMs
class ToolbarBackClickListener(
    view: View,
    private val fragment: OnBoardingBattlePassTournamentFragment
) : View.OnClickListener {

    private val delayMs: Long = DEFAULT_DELAY_MS

    /**
     * This is null when the system returns no Vibrator service, which is why onClick uses a safe
     * call.
     */
    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.onBackPressed()

            vibrator?.vibrate()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
