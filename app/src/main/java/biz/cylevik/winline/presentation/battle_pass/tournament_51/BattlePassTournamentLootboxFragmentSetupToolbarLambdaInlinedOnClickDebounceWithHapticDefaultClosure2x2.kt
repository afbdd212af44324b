/*
 * A one-shot back-navigation click listener: a flag blocks repeat clicks, the fragment goes back,
 * the device vibrates if possible, and a delayed post re-arms the flag.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.ViewCompatUtils

// Goes back with haptic feedback; further clicks are ignored until delayMs has passed.
class BattlePassTournamentLootboxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x2(
    view: View,
    private val delayMs: Long,
    private val fragment: BattlePassTournamentLootboxFragment
) : View.OnClickListener {
    private var notClicked = true
    val vibrator = ContextCompat.getSystemService(
        view.context,
        Vibrator::class.java
    )

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // Clicks that arrive before this runnable runs are dropped entirely, with no
            // navigation and no vibration.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
