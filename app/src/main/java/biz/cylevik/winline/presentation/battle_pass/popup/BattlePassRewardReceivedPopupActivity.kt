/*
 * Shows a full-screen popup saying a battle pass reward was received, with one of two text sets
 * chosen by a boolean extra. Callers build the launch intent with createIntent, and setupView
 * reads the flag back from it. A tap anywhere on the root view, or a back press, goes through
 * close. close reports RESULT_OK to the launching screen and finishes.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityBattlePassRewardReceivedPopupBinding

class BattlePassRewardReceivedPopupActivity : BaseActivity() {

    /**
     * Set in onCreate before setupView and setupListeners run, so their binding?. calls always
     * find it.
     */
    private var binding: ActivityBattlePassRewardReceivedPopupBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBattlePassRewardReceivedPopupBinding.inflate(layoutInflater)
        setContentView(requireNotNull(binding).root)
        setupView()
        setupListeners()
    }

    private fun setupView() {
        binding?.apply {
            // If the extras bundle or the key is missing, this falls back to false and the
            // standard reward texts are shown.
            val isExchangeForFreeBet = intent.extras?.getBoolean(EXTRA_TYPE) ?: false
            if (isExchangeForFreeBet){
                tvTitle.text = getString(R.string.battle_pass_popup_freebet_reward_received_title)
                tvDescription.text = getString(R.string.battle_pass_popup_freebet_reward_received_description)
                tvBtn.text = getString(R.string.battle_pass_popups_freebet_reward_received_btn_ok)
            } else {
                tvTitle.text = getString(R.string.battle_pass_popup_reward_received_title)
                tvDescription.text = getString(R.string.battle_pass_popup_reward_received_description)
                tvBtn.text = getString(R.string.battle_pass_popup_reward_received_btn_ok)
            }
        }
    }

    private fun setupListeners() {
        // Debounced click with haptic feedback
        binding?.root?.let {
            it.setOnClickListener(object : View.OnClickListener {
                val vibrator = ContextCompat.getSystemService(it.context, Vibrator::class.java)
                // The flag turns false on the first tap and is reset DEFAULT_DELAY_MS later. A
                // fast double tap therefore calls close and vibrates only once.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        close()
                        vibrator?.vibrate()
                        // The reset is posted to the view, so it runs on the main thread after the
                        // delay even though close has already been called.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        // Back presses bypass the debounce and the vibration but still end in close, so the caller
        // gets RESULT_OK either way.
        onBackPressedDispatcher.addCallback { close() }
    }

    /**
     * Sets the result before finish so it reaches the activity that launched this popup.
     */
    fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        private const val EXTRA_TYPE = "biz.cylevik.winline.extras.EXTRA_TYPE"

        /**
         * The boolean is stored under EXTRA_TYPE. true selects the freebet texts in setupView.
         */
        fun createIntent(context: Context, isExchangeForFreeBet: Boolean): Intent {
            return Intent(context, BattlePassRewardReceivedPopupActivity::class.java).apply {
                putExtra(EXTRA_TYPE, isExchangeForFreeBet)
            }
        }
    }
}
