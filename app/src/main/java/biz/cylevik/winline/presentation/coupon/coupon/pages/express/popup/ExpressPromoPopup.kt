/*
 * Full-screen activity showing the express bonus promo, opened through newIntent. onCreate
 * inflates the binding, makes both the root view and the close icon finish the screen, then builds
 * a presenter from Koin with this activity as its view and starts it. The presenter calls back
 * into showData, which fills the title, the description and up to seven percent labels. The
 * binding lives only between onCreate and onDestroy.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityExpressPromoPopupBinding
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel

import org.koin.android.ext.android.getKoin

class ExpressPromoPopup : BaseActivity(), ExpressPromoPopupPresenter.View {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ExpressPromoPopup::class.java)
        }
    }

    private var _binding: ActivityExpressPromoPopupBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: ExpressPromoPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityExpressPromoPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.vgRoot.onClickDebounce {
            finish()
        }

        binding.ivClose.onClickDebounce {
            finish()
        }

        presenter = ExpressPromoPopupPresenter(getKoin(), view = this)
        presenter.start()
    }

    override fun showData(koef: Double, levels: List<ExpressBonusLevel>) {
        // Takes the highest bonusPercent across levels, or 0 for an empty list. For example,
        // levels at 3, 5 and 10 percent give 10.
        val maxBonusPercent = levels.maxByOrNull { it.bonusPercent }?.bonusPercent ?: 0

        with(binding) {
            tvTitle.text = getString(R.string.express_popup_title, maxBonusPercent.toString())
            tvDescription.text = getString(
                R.string.express_popup_description,
                koef.toString(),
                maxBonusPercent.toString()
            )
            tvMaxPercent.text = maxBonusPercent.toString()
            // Shows the eventsCount.first of the level with the highest percent, or 0 when there
            // are no levels.
            tvEventsCount.text = (levels.maxByOrNull { it.bonusPercent }?.eventsCount?.first ?: 0).toString()

            // The labels take levels by list position, from 0 to 6, so any levels after the
            // seventh are not shown.
            tvPercent1.text = levels.getOrNull(0)?.bonusPercent?.toString() + "%"
            tvPercent2.text = levels.getOrNull(1)?.bonusPercent?.toString() + "%"
            tvPercent3.text = levels.getOrNull(2)?.bonusPercent?.toString() + "%"
            tvPercent4.text = levels.getOrNull(3)?.bonusPercent?.toString() + "%"
            tvPercent5.text = levels.getOrNull(4)?.bonusPercent?.toString() + "%"
            tvPercent6.text = levels.getOrNull(5)?.bonusPercent?.toString() + "%"
            tvPercent7.text = levels.getOrNull(6)?.bonusPercent?.toString() + "%"
        }
    }

    override fun finish() {
        super.finish()
        // Passing zeros removes the window animation when the popup closes.
        overridePendingTransition(0, 0)
    }

    override fun showDefaultError(e: DefaultError) {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the binding releases the view hierarchy once the activity is destroyed.
        _binding = null
    }
}
