/*
 * Shows the cashback figures for today, or a disabled panel when cashback is off. onViewCreated
 * builds the presenter with this fragment as its View and starts it. The presenter then calls back
 * into showCashBackInfo, bindExpectedCashBack, setNeedIdentify and the show* methods, which fill
 * the binding and switch the cross-fade animator between load, main, error and STATE_OFF. The
 * host's balance and auth callbacks reach the presenter only once it exists. The binding lives
 * from onCreateView to onDestroyView, and the presenter is stopped before the binding is cleared.
 */
package biz.cylevik.winline.presentation.cashback.today

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMarginTop
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentCashBackTodayBinding
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.cashback.CashBackTab
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin

class CashBackTodayFragment : BaseFragment(), CashBackTodayPresenter.View, ScreenState,
    CashBackTab, AuthStatusListener, BalanceListener {

    /**
     * Assigned only in onViewCreated, so listener callbacks that can arrive earlier check
     * isInitialized before using it.
     */
    private lateinit var presenter: CashBackTodayPresenter

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null

    private var _binding : FragmentCashBackTodayBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that may outlive the
     * view must check view first, as setNeedIdentify does.
     */
    private val binding: FragmentCashBackTodayBinding
        get() = _binding!!

    /**
     * The scroll root is returned here rather than binding.root, so only this subtree is treated
     * as the main state.
     */
    override val mainView: View
        get() = binding.vgScrollRoot

    override val needCloseAfterDeAuth: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentCashBackTodayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is built for every view, and the previous one was stopped in
        // onDestroyView.
        presenter = CashBackTodayPresenter(getKoin(), this)

        // The animator must exist before the load and error views and the off state are added to
        // it. STATE_OFF has to be registered before presenter.start, because the presenter may
        // call showDisabled at once.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad(false)
        viewCrossFadeAnimator?.addState(STATE_OFF, binding.vgScrollRootOff)

        // Opens the terms link in a browser, then records the tap through the presenter.
        binding.incCashbackToday.tvTermsConditions.onClickDebounce {
            context?.browse(getString(R.string.cashback_terms_link))
            presenter.sendTermsTapEvent()
        }

        // Two analytics events fire on each deposit tap: one through the presenter and one direct
        // tracker event.
        binding.incCashbackToday.tvReplenishAccount.onClickDebounce {
            router?.openPaymentScreen(
                balanceSourceScreen = BalanceSourceScreen.NONE
            )
            presenter.sendDepositCashTapEvent()
            AnalyticsUtils.sendMyTrackerEvent("Cashback_bet")
        }

        binding.incCashbackTodayDisabled.btnLoyalty.onClickDebounce {
            router?.openNewLoyaltyScreen()
        }

        // Runs on every view creation, so a recreated view sends the open event again.
        AnalyticsUtils.sendMyTrackerEvent("Cashback_open_today")

        // Called last so every view, state and click handler is ready before the presenter's first
        // callback.
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped before _binding is nulled, so the presenter is halted before the binding is
        // cleared.
        presenter.stop()
        _binding = null
    }

    override fun showCashBackInfo(
        cashbackData: CashbackData,
        betDaily: Int,
        depositDaily: Int
    ) {
        with(binding.incCashbackToday) {
            tvPercentCashback.text = getString(
                R.string.cashback_today_title_10_persent,
                cashbackData.cashbackPercent.toString()
            )
            // Only a percent of exactly 5 picks the default second title; every other value uses
            // the other string.
            if (cashbackData.cashbackPercent == 5) {
                tvTitle2.text = getString(R.string.cashback_today_title2_default)
            } else {
                tvTitle2.text = getString(R.string.cashback_today_title2)
            }

            // Formatted once and reused in tvDescription and tvMinBetSub.
            val minDeposit = SumFormatterUtils.formatSumWithSpacesAndRuble(cashbackData.minDepositForCashback)
            val minBetForCashback = SumFormatterUtils.formatSumWithSpacesAndRuble(cashbackData.minBetForCashback)

            tvDescription.text =
                getString(
                    R.string.cashback_today_description,
                    minDeposit,
                    cashbackData.cashbackPercent.toString()
                )

            tvMinBetSub.text = getString(
                R.string.cashback_today_deposits_description,
                minDeposit
            )

            tvMinDeposit.text =
                getString(R.string.cashback_today_sum_bet_descriopion, minBetForCashback)

            // A date equal to parseLocal(0) means no end date. INVISIBLE, not GONE, keeps the
            // row's space so the layout does not shift. With "dd.MM", 5 March shows as "05.03".
            if (cashbackData.cashbackDateTill != DateTimeController.parseLocal(0)) {
                val sdf = DateTimeFormatter.ofPattern("dd.MM")
                tvEndCashbackDate.text = getString(
                    R.string.cashback_today_end_date,
                    cashbackData.cashbackDateTill.format(sdf)
                )
                tvEndCashbackDate.visibility = View.VISIBLE
            } else {
                tvEndCashbackDate.visibility = View.INVISIBLE
            }

            tvDeposits.text = SumFormatterUtils.formatSumWithSpacesAndRuble(depositDaily)
            tvSumBet.text = SumFormatterUtils.formatSumWithSpacesAndRuble(betDaily)
            // tvMinDeposit holds the bet-sum text, so the bet threshold colours it, while the
            // deposit threshold below colours tvMinBetSub, which holds the deposit text. Each label
            // turns orange while the daily figure it names is still below the minimum.
            if (cashbackData.minBetForCashback > betDaily) {
                tvMinDeposit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.orange_f78910
                    )
                )
            } else {
                tvMinDeposit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_6d7278
                    )
                )
            }

            // The comparison is strict: a minimum of 1000 with a daily deposit of 1000 counts as
            // met and shows gray.
            if (cashbackData.minDepositForCashback > depositDaily) {
                tvMinBetSub.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.orange_f78910
                    )
                )
            } else {
                tvMinBetSub.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_6d7278
                    )
                )
            }
        }

        // The bonus club text is rebuilt on every data update.
        bindBonusClubInfo()
    }

    /**
     * Builds "infoText linkText", where only the linkText part is bold and clickable. For example,
     * "abc" and "xy" give "abc xy", with both spans covering offsets 4 to 6.
     */
    private fun bindBonusClubInfo() {
        val infoText = getString(R.string.cashback_today_bonus_club_info_1)
        val linkText = getString(R.string.cashback_today_bonus_club_info_2)

        // A single space joins the parts, so linkText starts at infoText.length + 1. indexOf finds
        // the first match, which is the wrong range if linkText also appears inside infoText.
        val spannableString = SpannableString("$infoText $linkText")
        // Tapping the link opens the loyalty screen. updateDrawState replaces the default link
        // styling with black underlined text.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    router?.openNewLoyaltyScreen()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireContext(), R.color.black)
                    ds.isUnderlineText = true
                }
            },
            spannableString.indexOf(linkText),
            spannableString.indexOf(linkText) + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A second span over the same range adds bold on top of the clickable styling.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.indexOf(linkText),
            spannableString.indexOf(linkText) + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.incCashbackToday.tvBonusClubInfo.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.incCashbackToday.tvBonusClubInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindExpectedCashBack(expectedCashBack: Int) {
        // Only a positive amount turns green; zero or a negative value stays black.
        val expectedTextColor = if (expectedCashBack > 0) R.color.green_44ca17 else R.color.black
        binding.incCashbackToday.tvExpectedCashback.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                expectedTextColor
            )
        )
        binding.incCashbackToday.tvExpectedCashback.text =
            SumFormatterUtils.formatSumWithSpacesAndRuble(expectedCashBack)
    }

    override fun setNeedIdentify(isNeedIdentify: Boolean) {
        // The presenter may call this after the view is gone, and reading binding then would
        // throw.
        if (view == null) return
        if (isNeedIdentify) {
            // The same margin goes to both the main and the off root, so switching states does not
            // move the content.
            val margin =
                resources.getDimension(R.dimen.cash_back_top_margin_not_identified).toInt()
            binding.vgScrollRoot.updateMarginTop(margin)
            binding.vgScrollRootOff.updateMarginTop(margin)
        } else {
            val margin = resources.getDimension(R.dimen.cash_back_top_margin).toInt()
            binding.vgScrollRoot.updateMarginTop(margin)
            binding.vgScrollRootOff.updateMarginTop(margin)
        }
    }

    override fun showMain() {
        switchToMain()
    }

    override fun showDisabled() {
        switchTo(STATE_OFF)
    }

    override fun showError(message: String) {
        // tvErrorMessage is nullable; the message is set only when the error view exists, but the
        // switch still happens.
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultError(e: DefaultError) {
        // The DefaultError's contents are ignored and a fixed generic message is shown instead.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /**
     * Shows the load state first, then has the presenter re-check status and fetch again.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.checkStatusAndGet()
    }

    override fun balanceChanged(balance: Balance) {
        // The host can send balance updates before onViewCreated has created the presenter.
        if (::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Same guard as balanceChanged; auth changes before view creation are dropped.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    companion object {
        const val TAG = "CashBackTodayFragment"
        /**
         * Key for the disabled state registered with the animator in onViewCreated and used by
         * showDisabled.
         */
        private const val STATE_OFF = "state_off"

        /**
         * Takes no arguments; all data comes from the presenter.
         */
        fun newInstance() = CashBackTodayFragment()
    }
}
