/*
 * Binds the cash back screen's toolbar and the terms text shown to users who are not logged in.
 * bindToolbar creates a CustomToolbarBalanceBinder whose callback reads login state and freebets
 * from the fragment and routes balance taps. It then seeds the binder with the constructor's
 * freebets and the fragment's current balance. balanceUpdated and updateFreebets forward to that
 * binder and do nothing before bindToolbar has run. setToolbarColor tints the toolbar's text and
 * icons, and setupTermsLink turns the whole terms string into one tappable link.
 */
package biz.cylevik.winline.presentation.cashback.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutCashBackToolbarBinding
import biz.cylevik.winline.databinding.LayoutCashbackPromoUnauthorizedBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class CashBackScreenHelper(
    private val fragment: BaseFragment,
    private val incToolbar: LayoutCashBackToolbarBinding,
    private val incPromoUnAuthorized: LayoutCashbackPromoUnauthorizedBinding,
    private val freebets: List<FreeBet>,
    private val isNeedToShowFreeBetCounter: Boolean,
) {

    /**
     * Null until bindToolbar runs; the safe calls below make earlier balance or freebet updates
     * no-ops.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Setting it hides the fake options menu with GONE, so it also gives up its layout space
     * instead of leaving a gap.
     */
    var isMenuVisible : Boolean = true
        set(value) {
            field =  value
            incToolbar.vgFakeOptionsMenu.visibility = if (value) View.VISIBLE else View.GONE
        }

    fun bindToolbar() {
        incToolbar.run {
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                incMenuProfileNavigation.tvToolbarBalance,
                incMenuProfileNavigation.ivToolbarBalanceIcon,
                incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean {
                        return fragment.isNowLoggedIn
                    }

                    override fun onBalanceClick() {
                        // Logged-in users go to payment, everyone else to the auth screen; both
                        // are skipped if the fragment has no router.
                        if (fragment.isNowLoggedIn) fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        else fragment.router?.openAuthScreen()
                    }

                    // The popup needs MainActivity; under any other activity the tap does nothing.
                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (fragment.act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            fragment.freebets,
                            false
                        )
                    }

                    // Read from the fragment on each access, so the binder sees the fragment's
                    // current list rather than the constructor's snapshot.
                    override val freebets: List<FreeBet>
                        get() = fragment.freebets
                }
            )
            // The constructor's freebets seed the counter only once; later changes must arrive
            // through updateFreebets.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(fragment.curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    /**
     * Tints the title, back icon, balance text and balance icon with the same color, which is a
     * resolved color int rather than a resource id.
     */
    fun setToolbarColor(color: Int) {
        incToolbar.run {
            tvToolbarTitle.setTextColor(color)
            ivBack.setColorFilter(color)
            incMenuProfileNavigation.run {
                tvToolbarBalance.setTextColor(color)
                ivToolbarBalanceIcon.setColorFilter(color)
            }
        }
    }

    fun balanceUpdated(balance: Balance){
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    fun updateFreebets(freebets: List<FreeBet>) {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    fun setupTermsLink() {
        // Every span covers the whole string, from 0 to its length, so the entire terms text acts
        // as one link.
        val ssb = SpannableStringBuilder(fragment.requireContext().getString(R.string.cashback_terms))
        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.grey_898d97))
        val clickLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the terms URL in a browser and logs the tap to Firebase under a fixed
                // event name.
                fragment.context?.browse(fragment.getString(R.string.cashback_terms_link))
                AnalyticsUtils.sendFirebaseEvent("CASHBACK_NOT_AUTH_TERMS_TAP")
            }

            // Left empty so ClickableSpan's default link color and underline are not applied; the
            // grey and underline spans set the look instead.
            override fun updateDrawState(ds: TextPaint) {}
        }
        ssb.run {
            setSpan(foregroundSpan, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(clickLink, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        incPromoUnAuthorized.tvTerms.text = ssb
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        incPromoUnAuthorized.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }
}
