/*
 * Debounced listener for prize 4. A click reports 4 through the delegate's onClick and vibrates,
 * then blocks repeat clicks until a task posted with delayMs on the clicked view sets notClicked
 * back to true.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.vibrate

class PrizeDebounceClickListener4(
        hostView: View,
        private val delayMs: Long,
        private val delegate: BattlePassTournamentPrizeDelegate
) : View.OnClickListener {
    /**
     * The vibrator is looked up once from the host view's context and may be null, in which case
     * clicks do not vibrate.
     */
    val vibrator = ContextCompat.getSystemService(hostView.context, Vibrator::class.java)

    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.onClick.invoke(4)
            vibrator?.vibrate()

            view.postDelayed(object : Runnable {
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
