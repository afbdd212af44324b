/*
 * Shows a promo popup in one of two modes chosen by an intent extra: asking for a deposit of at
 * least a formatted minimum, or offering a free bet of a given amount. Callers build the launch
 * intent with newIntent, and the lazy properties read those extras the first time the view setup
 * uses them. Tapping the button returns RESULT_OK with a flag saying whether the payment screen
 * should open, while tapping the root returns RESULT_CANCELED.
 */
package biz.cylevik.winline.presentation.promo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityFreebet3000PopupBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class Freebet3000PopupActivity : BaseActivity() {
    private var binding: ActivityFreebet3000PopupBinding? = null

    /**
     * A null intent or a missing extra falls back to the deposit mode, so only an explicit false
     * shows the free-bet text.
     */
    private val isNeedToReplenishBalance: Boolean by lazy {
        intent?.getBooleanExtra(IS_NEED_TO_REPLENISH_BALANCE, true) ?: true
    }
    /**
     * Read only in deposit mode; a missing extra gives 0, which is still formatted into the
     * subtitle.
     */
    private val minDepositAmount: Int by lazy { intent.getIntExtra(MIN_DEPOSIT_AMOUNT, 0) }
    private val freeBetAmount: String by lazy { intent.getStringExtra(FREE_BET_AMOUNT).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFreebet3000PopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The field is set only after setContentView, and setupView and setupListeners rely on it,
        // so they must run after this line.
        this.binding = binding
        setupView()
        setupListeners()
    }

    private fun setupView() {
        binding?.apply {
            if (isNeedToReplenishBalance) {
                tvTitle.text = getString(R.string.freebet_3000_popup_replenish_balance_title)
                tvSubtitle.text = getString(
                    R.string.freebet_3000_popup_replenish_balance_subtitle,
                    SumValueFormatter.format(minDepositAmount)
                )
                tvBtn.text = getString(R.string.freebet_3000_popup_replenish_balance_btn)
            } else {
                tvTitle.text = getString(R.string.freebet_3000_popup_take_free_bet_title, freeBetAmount)
                tvSubtitle.text = getString(R.string.freebet_3000_popup_take_free_bet_subtitle)
                tvBtn.text = getString(R.string.freebet_3000_popup_take_free_bet_btn)
            }
        }
    }

    private fun setupListeners() {
        binding?.tvBtn?.onClickDebounce {
            // The flag equals the mode shown, so confirming the deposit mode asks the caller to
            // open the payment screen.
            close(isNeedToReplenishBalance)
        }
        // A tap outside the button dismisses the popup without a result
        binding?.root?.onClickDebounce {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun close(isNeedToOpenPaymentScreen: Boolean) {
        // The launch intent is reused as the result, so the caller gets the input extras back
        // together with the new flag.
        intent.putExtra(IS_NEED_TO_OPEN_PAYMENT_SCREEN, isNeedToOpenPaymentScreen)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val IS_NEED_TO_REPLENISH_BALANCE = "biz.cylevik.winline.extras.IS_NEED_TO_REPLENISH_BALANCE"
        private const val MIN_DEPOSIT_AMOUNT = "biz.cylevik.winline.extras.MIN_DEPOSIT_AMOUNT"
        private const val FREE_BET_AMOUNT = "biz.cylevik.winline.extras.FREE_BET_AMOUNT"
        /**
         * Public so the caller can read this flag from the result intent.
         */
        const val IS_NEED_TO_OPEN_PAYMENT_SCREEN = "biz.cylevik.winline.extras.IS_NEED_TO_OPEN_PAYMENT_SCREEN"

        fun newIntent(
            context: Context,
            isNeedToReplenishBalance: Boolean,
            minDepositAmount: Int,
            freeBetAmount: String
        ): Intent {
            return Intent(context, Freebet3000PopupActivity::class.java)
                .putExtra(IS_NEED_TO_REPLENISH_BALANCE, isNeedToReplenishBalance)
                .putExtra(MIN_DEPOSIT_AMOUNT, minDepositAmount)
                .putExtra(FREE_BET_AMOUNT, freeBetAmount)
        }
    }
}
