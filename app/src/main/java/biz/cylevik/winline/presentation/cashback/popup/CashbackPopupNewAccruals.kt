/*
 * Full-screen activity that lists new cashback accruals under a header about the current percent.
 * newIntent packs the percent, an optional deadline (as an ISO string, or empty), the accruals and
 * a not-accrued flag into extras. The lazy properties read those extras on first access in
 * onCreate. onCreate chooses the header texts from the percent, then fills a RecyclerView through
 * DelegationAdapter and CashbackAccrualsDelegate. Both the OK button and back go through finish,
 * which reports RESULT_OK and turns off the exit animation. The binding lives only from onCreate
 * to onDestroy.
 */
package biz.cylevik.winline.presentation.cashback.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityCashbackNewAccrualsBinding
import biz.cylevik.winline.domain.cashback.CashbackAccrual

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CashbackPopupNewAccruals : BaseActivity() {

    private var _binding: ActivityCashbackNewAccrualsBinding? = null
    /**
     * Throws if read before inflation in onCreate or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * The !! requires the intent to carry this list. newIntent always puts it, even when it is
     * empty.
     */
    private val accruals: ArrayList<CashbackAccrual> by lazy {
        intent.getParcelableArrayListExtra<CashbackAccrual>(EXTRA_CASH_BACK_ACCRUALS)!!
    }
    private val isNotAccrued: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_NOT_ACCRUED, false)
    }
    private val cashbackPercent: Int by lazy {
        intent.getIntExtra(EXTRA_CASH_BACK_PERCENT, NO_CASHBACK)
    }
    /**
     * An empty string means no date, because newIntent writes "" for a null beforeDate.
     */
    private val beforeDateString: String by lazy {
        intent.getStringExtra(EXTRA_CASH_BACK_BEFORE_DATE)!!
    }

    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM")
    private val adapter = DelegationAdapter()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCashbackNewAccrualsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A percent of 0 or less hides both the percent and the text. Exactly 5 shows the percent
        // but hides the text. Any other positive value shows the "no" wording when not accrued,
        // and otherwise the dated text, which is set only if a date was passed. For example, 7
        // with a date gives the text formatted with 7 and the dd.MM date.
        if (cashbackPercent > NO_CASHBACK) {
            binding.tvCashbackPercent.text = "$cashbackPercent%"
            if (cashbackPercent == CASHBACK_PERCENT_DEFAULT) {
                binding.tvText.isGone = true
            } else {
                if (isNotAccrued) {
                    binding.tvSubTitle.text = getString(R.string.cashback_new_accruals_popup_subtitle_no)
                    binding.tvText.text = getString(R.string.cashback_new_accruals_popup_text_no)
                } else {
                    if (beforeDateString.isNotEmpty()) {
                        // Parses the ISO-8601 form that LocalDateTime.toString wrote in newIntent.
                        val beforeDate = LocalDateTime.parse(beforeDateString)
                        val beforeDateFormat = dateFormat.format(beforeDate)
                        binding.tvText.text = getString(R.string.cashback_new_accruals_text, cashbackPercent, beforeDateFormat)
                    }
                }
            }
        } else {
            binding.tvCashbackPercent.isGone = true
            binding.tvText.isGone = true
        }
        setupRecyclerView()
        binding.tvOk.onClickDebounce {
            finish()
        }
    }

    private fun setupRecyclerView() {
        adapter.apply {
            // The activity is the context the delegate uses for inflation and colors.
            delegatesManager.addDelegate(CashbackAccrualsDelegate(this@CashbackPopupNewAccruals))
            binding.rvCashbackAccruals.layoutManager = LinearLayoutManager(this@CashbackPopupNewAccruals)
            binding.rvCashbackAccruals.adapter = this
            // Each accrual is wrapped so the delegate's isForViewType matches it, and the list
            // order is kept.
            addAll(accruals.map { CashbackAccrualsDelegate.Item(it) })
        }
    }

    override fun finish() {
        // The result is set before super.finish so it reaches the caller on every close path.
        setResult(Activity.RESULT_OK)
        super.finish()
        // Passing zero for both animations removes the closing transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Back is routed through finish so it returns the same result as the OK button.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy while _binding is still set, and detaches the adapter before
        // the binding reference is dropped.
        binding.rvCashbackAccruals.adapter = null
        _binding = null
    }

    companion object {
        private const val EXTRA_CASH_BACK_PERCENT = "biz.cylevik.winline.extras.CASH_BACK_PERCENT"
        private const val EXTRA_CASH_BACK_BEFORE_DATE = "biz.cylevik.winline.extras.CASH_BACK_BEFORE_DATE"
        private const val EXTRA_CASH_BACK_ACCRUALS = "biz.cylevik.winline.extras.CASH_BACK_ACCRUALS"
        private const val EXTRA_IS_NOT_ACCRUED = "biz.cylevik.winline.extras.IS_NOT_ACCRUED"

        private const val NO_CASHBACK = 0
        private const val CASHBACK_PERCENT_DEFAULT = 5

        fun newIntent(
            context: Context,
            cashBackPercent: Int,
            beforeDate: LocalDateTime?,
            cashBackAccruals: List<CashbackAccrual>,
            isNotAccrued: Boolean
        ): Intent {
            return Intent(context, CashbackPopupNewAccruals::class.java).apply {
                putExtra(EXTRA_CASH_BACK_PERCENT, cashBackPercent)
                // A null date travels as "", which onCreate skips when choosing the text.
                putExtra(EXTRA_CASH_BACK_BEFORE_DATE, beforeDate?.toString() ?: "")
                // Copied into an ArrayList because this Intent method takes that type.
                putParcelableArrayListExtra(EXTRA_CASH_BACK_ACCRUALS, ArrayList(cashBackAccruals))
                putExtra(EXTRA_IS_NOT_ACCRUED, isNotAccrued)
            }
        }
    }
}
