/*
 * Full-screen popup activity that shows today's bet total, the deposit-plus-outcome total, and
 * either the earned cash back or the amount still to bet. Callers build the launch intent with
 * newIntent, which stores four Int extras that are read lazily when setupViews first uses them.
 * Tapping the background or pressing back returns RESULT_CANCELED, while the game button returns
 * RESULT_OK. Both finish paths clear the window transition.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityCashBackUpTodayPopupBinding

class CashBackUpTodayPopup : BaseActivity() {

    /**
     * A missing extra defaults to 0. An intent built without newIntent therefore shows zero sums
     * and takes the make-bet branch.
     */
    private val betSum: Int by lazy { intent.getIntExtra(EXTRA_BET_SUM, 0) }
    private val cashBackSum: Int by lazy { intent.getIntExtra(EXTRA_CASH_BACK_SUM, 0) }
    private val depositSum: Int by lazy { intent.getIntExtra(EXTRA_DEPOSIT_SUM, 0) }
    private val outcomeSum: Int by lazy { intent.getIntExtra(EXTRA_OUTCOME_SUM, 0) }

    /**
     * Recomputed on each read; for example, deposit 1000 and outcome 500 give 1500.
     */
    private val transactionsSum: Int get() = depositSum + outcomeSum

    private var _binding: ActivityCashBackUpTodayPopupBinding? = null
    /**
     * Valid only between inflation in onCreate and onDestroy; reading it outside that window
     * throws NullPointerException.
     */
    private val binding: ActivityCashBackUpTodayPopupBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCashBackUpTodayPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        setupViews()
    }

    private fun setupViews() {
        binding.tvBetSumValue.text = SumFormatterUtils.formatSumWithSpacesAndRuble(betSum)
        binding.tvTransactionsSumValue.text =
            SumFormatterUtils.formatSumWithSpacesAndRuble(transactionsSum)
        // Zero or negative cash back falls through to the make-bet branch.
        if (cashBackSum > 0) {
            binding.tvCallToActionTitle.text =
                getString(R.string.cash_back_up_today_popup_total_call_to_action_cash_back)
            binding.tvCallToActionAmount.text =
                SumFormatterUtils.formatSumWithSpacesAndRuble(cashBackSum)
        } else {
            binding.tvCallToActionTitle.text =
                getString(R.string.cash_back_up_today_popup_total_call_to_action_make_bet)
            // Twice the transactions sum minus what has already been bet
            binding.tvCallToActionAmount.text =
                SumFormatterUtils.formatSumWithSpacesAndRuble((transactionsSum * 2) - betSum)
        }
    }

    private fun setupClickListeners() {
        binding.vgRoot.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The result is set before finishing so that the caller's launcher receives
                    // it.
                    setResult(Activity.RESULT_CANCELED)
                    this@CashBackUpTodayPopup.finish()
                    v.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)

                }
            }
        })
        binding.btnToGame.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    setResult(Activity.RESULT_OK)
                    this@CashBackUpTodayPopup.finish()
                    v.postDelayed({
                        notClicked = true
                    }, DEFAULT_DELAY_MS)

                }
            }
        })
    }

    /**
     * Both buttons exit through this override, so neither plays a closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        // Calls super.finish directly and bypasses the override above, so the transition is
        // cleared here as well.
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding stops the activity from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {

        private const val EXTRA_BET_SUM = "biz.cylevik.winline.extras.EXTRA_BET_SUM"
        private const val EXTRA_CASH_BACK_SUM = "biz.cylevik.winline.extras.EXTRA_CASH_BACK_SUM"
        private const val EXTRA_DEPOSIT_SUM = "biz.cylevik.winline.extras.EXTRA_DEPOSIT_SUM"
        private const val EXTRA_OUTCOME_SUM = "biz.cylevik.winline.extras.EXTRA_OUTCOME_SUM"

        /**
         * The extra keys are private, so callers outside this class supply the sums through this
         * factory.
         */
        fun newIntent(
            context: Context,
            betSum: Int,
            cashBackSum: Int,
            depositSum: Int,
            outcomeSum: Int
        ): Intent {
            return Intent(context, CashBackUpTodayPopup::class.java).apply {
                putExtra(EXTRA_BET_SUM, betSum)
                putExtra(EXTRA_CASH_BACK_SUM, cashBackSum)
                putExtra(EXTRA_DEPOSIT_SUM, depositSum)
                putExtra(EXTRA_OUTCOME_SUM, outcomeSum)
            }
        }
    }
}
