/*
 * Shows a tournament top-100 popup with three tap targets: the close icon, the overlay and a
 * confirm button. Confirm finishes with RESULT_OK. The icon and the overlay go through close with
 * RESULT_CANCELED, so the caller can tell acceptance from dismissal. Each listener blocks repeat
 * taps with its own flag and vibrates after finishing. Every finish also drops the exit animation,
 * and the binding is released in onDestroy.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.databinding.ActivityBattlePassTournamentPopupBinding

class BattlePassTournamentTop100PopupActivity : BaseActivity() {

    /**
     * Nullable so the view hierarchy is released in onDestroy. Every use after onCreate goes
     * through binding?.
     */
    private var binding: ActivityBattlePassTournamentPopupBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBattlePassTournamentPopupBinding.inflate(layoutInflater)
        setContentView(requireNotNull(binding).root)
        setupView()
    }

    private fun setupView() {
        // Debounced clicks with haptic feedback
        binding?.run {
            // Each of the three listeners has its own notClicked flag, so each one blocks repeat
            // taps only on its own view.
            ivClose.setOnClickListener(object : View.OnClickListener {
                val vibrator = ContextCompat.getSystemService(ivClose.context, Vibrator::class.java)
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            btnConfirm.setOnClickListener(object : View.OnClickListener {
                val vibrator = ContextCompat.getSystemService(btnConfirm.context, Vibrator::class.java)
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Sets RESULT_OK directly instead of calling close, which would report
                        // RESULT_CANCELED.
                        setResult(RESULT_OK)
                        finish()
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            // A tap on the overlay counts as a dismissal, just like the close icon.
            vOverlay.setOnClickListener(object : View.OnClickListener {
                val vibrator = ContextCompat.getSystemService(vOverlay.context, Vibrator::class.java)
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    /**
     * Passing 0, 0 right after super.finish removes the exit transition. This covers close and the
     * confirm path, because both call finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The same for the icon and the overlay, which keeps the dismissal result in one place.
     */
    fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Cleared after super.onDestroy, so later binding?. calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, BattlePassTournamentTop100PopupActivity::class.java)
        }
    }
}
