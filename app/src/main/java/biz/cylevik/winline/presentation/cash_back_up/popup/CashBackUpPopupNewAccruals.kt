/*
 * Shows a full-screen popup listing new cashback accruals passed in through the launching Intent.
 * newIntent packs the list and a not-accrued flag into extras. onCreate reads both lazily, fills
 * the RecyclerView through CashBackUpAccrualsDelegate and picks the title and text by the flag.
 * Both OK and back end in finish, which reports RESULT_OK and skips the exit animation.
 */
package biz.cylevik.winline.presentation.cash_back_up.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityCashbackUpNewAccrualsBinding
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.util.ArrayList

class CashBackUpPopupNewAccruals : BaseActivity() {

    companion object {
        private const val EXTRA_CASH_BACK_ACCRUALS =
            "biz.cylevik.winline.extras.CASH_BACK_ACCRUALS"

        private const val EXTRA_IS_NOT_ACCRUED =
            "biz.cylevik.winline.extras.IS_NOT_ACCRUED"

        /**
         * The list is copied into an ArrayList because the extra must be a parcelable array list,
         * so CashbackAccrual has to be Parcelable.
         */
        fun newIntent(
            context: Context,
            cashBackAccruals: List<CashbackAccrual>,
            isNotAccrued: Boolean
        ): Intent {
            return Intent(context, CashBackUpPopupNewAccruals::class.java)
                .putParcelableArrayListExtra(EXTRA_CASH_BACK_ACCRUALS, ArrayList(cashBackAccruals))
                .putExtra(EXTRA_IS_NOT_ACCRUED, isNotAccrued)
        }
    }

    private var _binding: ActivityCashbackUpNewAccrualsBinding? = null
    /**
     * Valid only from inflation in onCreate until onDestroy clears it. Reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    private val accruals: ArrayList<CashbackAccrual> by lazy {
        // The !! throws if the activity is started without this extra, so it should be launched
        // through newIntent.
        intent.getParcelableArrayListExtra(EXTRA_CASH_BACK_ACCRUALS)!!
    }

    private val isNotAccrued: Boolean by lazy {
        // A missing extra defaults to false, which shows the accrued texts and sends the analytics
        // event.
        intent.getBooleanExtra(EXTRA_IS_NOT_ACCRUED, false)
    }

    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCashbackUpNewAccrualsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAccruals()

        // Ignores repeated taps until the debounce delay has passed
        binding.tvOk.setOnClickListener(object : View.OnClickListener {
            // This flag belongs to this listener instance. It is set back to true by a callback
            // posted on the tapped view.
            var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        if (isNotAccrued) {
            with(binding) {
                tvTitle.text = getString(R.string.cash_back_up_new_accruals_popup_title_no)
                tvText.text = getString(R.string.cash_back_up_new_accruals_popup_text_no)
            }
        } else {
            with(binding) {
                tvTitle.text = getString(R.string.cash_back_up_new_accruals_popup_title)
                tvText.text = getString(R.string.cash_back_up_new_accruals_popup_text)
            }
            // Sent every time onCreate runs in the accrued case, including when the activity is
            // recreated.
            AnalyticsUtils.sendMyTrackerEvent("Cashback_popup_done")
        }
    }

    private fun setupAccruals() {
        adapter.delegatesManager.addDelegate(CashBackUpAccrualsDelegate())
        binding.rvAccruals.layoutManager = LinearLayoutManager(this)
        binding.rvAccruals.adapter = adapter
        // Each accrual is wrapped in an Item so the registered delegate claims it.
        adapter.addAll(accruals.map { CashBackUpAccrualsDelegate.Item(it) })
    }

    override fun finish() {
        // The caller gets RESULT_OK whether OK or back closed the screen.
        setResult(Activity.RESULT_OK)
        super.finish()
        // Zero resource ids turn off the closing transition.
        overridePendingTransition(0, 0)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back behaves exactly like tapping OK.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter drops the RecyclerView's reference to it before the binding itself
        // is released.
        binding.rvAccruals.adapter = null
        _binding = null
    }
}
