/*
 * Shows today's cashback progress: a horizontal percent list, deposit and bet progress cards,
 * expected cashback and an info text. The presenter is created in onCreate and fills the screen by
 * calling the bind methods. onViewCreated builds the views, starts in the loading state and sizes
 * the header before it calls presenter.start(). Auth and balance events reach the presenter only
 * after it exists. onDestroyView stops the presenter and then drops the binding, so the binding is
 * only valid between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentCashBackUpTodayBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.cash_back_up.today.percent.NextPercentDelegate
import biz.cylevik.winline.presentation.cash_back_up.today.percent.PrevPercentDelegate
import biz.cylevik.winline.presentation.cash_back_up.today.percent.YourPercentDelegate
import biz.cylevik.winline.presentation.cashback.CashBackTab
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.ShowingMainScreen
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.shape.CornerFamily
import org.koin.android.ext.android.getKoin

class CashBackUpTodayFragment : BaseFragment(), CashBackUpTodayPresenter.View, ScreenState,
    CashBackTab, AuthStatusListener, BalanceListener {

    companion object {
        private const val ARG_IS_NEED_IDENTIFY = "ARG_IS_NEED_IDENTIFY"

        /**
         * The flag is stored in the arguments and read back in onViewCreated through
         * requireArguments, so the fragment needs arguments set, as this method does.
         */
        fun newInstance(isNeedIdentify: Boolean): CashBackUpTodayFragment {
            val args = Bundle().apply {
                putBoolean(ARG_IS_NEED_IDENTIFY, isNeedIdentify)
            }
            val result = CashBackUpTodayFragment()
            result.arguments = args
            return result
        }

        const val TAG = "CashBackUpTodayFragment"
    }

    /**
     * Set in onCreate. The auth and balance callbacks check isInitialized because they can arrive
     * before onCreate has run.
     */
    private lateinit var presenter: CashBackUpTodayPresenter

    private var _binding: FragmentCashBackUpTodayBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding: FragmentCashBackUpTodayBinding
        get() = _binding!!

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val needCloseAfterDeAuth = true

    /**
     * The adapter is a field, so it outlives each view. It is detached from the RecyclerView in
     * onDestroyView.
     */
    private val percentsAdapter = DelegationAdapter()
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created. On RESULT_OK it shows the main screen only if the host activity
     * implements ShowingMainScreen; any other result does nothing.
     */
    val cashBackUpTodayPopupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            (activity as? ShowingMainScreen)?.showMainScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives the Koin container and this fragment as its view.
        presenter = CashBackUpTodayPresenter(getKoin(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashBackUpTodayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cross-fade animator and the load and error views are set up first, so that
        // switchToLoad has something to switch. The screen then stays in the loading state until
        // the presenter reports.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad(false)
        setupYourCashBack()

        binding.apply {
            ivBgYourCashBack.clipToOutline = true
            // Each click listener object is built with DEFAULT_DELAY_MS and this fragment.
            tvReplenishAccount.setOnClickListener(
                CashBackUpTodayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this@CashBackUpTodayFragment
                )
            )
            tvMakeBet.setOnClickListener(
                CashBackUpTodayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    DEFAULT_DELAY_MS,
                    this@CashBackUpTodayFragment
                )
            )

            // Only the two bottom corners are rounded to 14dp. The other corners keep the values
            // of the existing shape model.
            ivHeaderLogo.shapeAppearanceModel = ivHeaderLogo
                .shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, getDp(14f).toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, getDp(14f).toFloat())
                .build()
        }

        // The header is sized before the presenter starts. The view exists here, so the early
        // return in setNeedIdentify does not apply.
        setNeedIdentify(requireArguments().getBoolean(ARG_IS_NEED_IDENTIFY))
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("Cashback_open_today")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // The adapter is removed while the binding is still set, because the next line clears it.
        binding.rvTodayPercent.adapter = null
        _binding = null
    }

    private fun setupYourCashBack() {
        binding.rvTodayPercent.apply {
            // The list scrolls horizontally. Nested scrolling is turned off below.
            layoutManager = LinearLayoutManager(this@CashBackUpTodayFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = percentsAdapter
        }
        // The three delegates decide how each item is rendered by matching the item passed to
        // bindPercents.
        percentsAdapter.delegatesManager.apply {
            addDelegate(PrevPercentDelegate(requireContext()))
            addDelegate(YourPercentDelegate(requireContext()))
            addDelegate(NextPercentDelegate(requireContext()))
        }

        ViewCompat.setNestedScrollingEnabled(binding.rvTodayPercent, false)
    }

    override fun bindPercents(percents: List<Any>) {
        // The whole list is swapped for the new one, whose items are of any type one of the
        // delegates accepts.
        percentsAdapter.replaceAll(percents)
    }

    override fun bindInfoText(text: String, @DrawableRes backgroundRes: Int) {
        binding.apply {
            tvInfo.text = text
            tvInfo.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
        }
    }

    override fun bindDepositViewGroup(minDepositForCashback: Int, depositDaily: Int, isEnoughDepositDaily: Boolean) {
        binding.apply {
            vgCards.apply {
                tvMinDeposit.text = getString(R.string.cash_back_up_today_min, SumFormatterUtils.formatSumWithSpacesAndRuble(minDepositForCashback))
                tvDeposits.text = SumFormatterUtils.formatSumWithSpacesAndRuble(depositDaily)

                val checkDrawable = if (isEnoughDepositDaily) R.drawable.cash_back_up_today_checked
                else R.drawable.cash_back_up_today_checked_grey
                ivDepCheck.setImageDrawable(DrawableUtils.getDrawable(checkDrawable, requireContext()))

                val progressDrawable = if (isEnoughDepositDaily) R.drawable.progress_cash_back_up_today_green
                else R.drawable.progress_cash_back_up_today_orange
                pbCurrentDeposit.progressDrawable = ContextCompat.getDrawable(requireContext(), progressDrawable)
                // The progress value is the deposit as a percent of the minimum. For example, 500
                // of 1000 gives 50, and 1500 of 1000 gives 150. With a minimum of 0, float
                // division gives Infinity, which toInt turns into Int.MAX_VALUE, or NaN for 0/0,
                // which becomes 0.
                pbCurrentDeposit.progress = ((depositDaily.toFloat() / minDepositForCashback.toFloat()) * 100f).toInt()
            }
        }
    }

    override fun bindBetsViewGroup(
        betDaily: Int,
        isRedBets: Boolean,
        minBetForCashback: Int,
        isEnoughDepositDaily: Boolean,
        isEnoughBetDaily: Boolean,
        depositDaily: Int,
        outcomeDaily: Int,
        expectedCashBack: Int
    ) {
        binding.apply {
            vgCards.apply {
                // View for depositDailyEmpty
                ivBetsCheck.isVisible = !(!isEnoughDepositDaily && !isRedBets)
                // The view is made invisible rather than gone, so it keeps its space in the layout
                // while the deposit is short.
                pbCurrentBets.isInvisible = !isEnoughDepositDaily
                tvMinBetSum.isInvisible = !isEnoughDepositDaily
                tvMinBetSum.text = getString(R.string.cash_back_up_today_min, SumFormatterUtils.formatSumWithSpacesAndRuble(minBetForCashback))
                tvBetsSum.text = SumFormatterUtils.formatSumWithSpacesAndRuble(betDaily)

                // Red bets take priority over enough bets, and the question icon is the fallback.
                val infoDrawable = when {
                    isRedBets -> R.drawable.cash_back_up_today_not_checked
                    isEnoughBetDaily -> R.drawable.cash_back_up_today_info
                    else -> R.drawable.cash_back_up_today_question_circle
                }
                ivBetsCheck.setImageDrawable(DrawableUtils.getDrawable(infoDrawable, requireContext()))

                val progressDrawable = if (isEnoughBetDaily) R.drawable.progress_cash_back_up_today_green
                else R.drawable.progress_cash_back_up_today_orange
                pbCurrentBets.progressDrawable = ContextCompat.getDrawable(requireContext(), progressDrawable)
                // The percent is computed the same way as for deposits. For example, betDaily 300
                // with a minimum of 600 gives 50.
                pbCurrentBets.progress = ((betDaily.toFloat() / minBetForCashback.toFloat()) * 100f).toInt()
                val textColor = if (isRedBets) R.color.red_ed1c24 else R.color.black
                tvBetsSum.setTextColor(ContextCompat.getColor(requireContext(),textColor))

                // The bet sum is clickable only when the deposit is enough and the bets are not
                // red. Otherwise the listener is cleared, so an earlier bind does not leave one
                // attached. The listener keeps the four amounts from this bind.
                if (isEnoughDepositDaily && !isRedBets) {
                    vgBetSum.setOnClickListener(
                        CashBackUpTodayFragmentBindBetsViewGroupLambdaInlinedOnClickDebounceDefaultClosure8x1(
                            DEFAULT_DELAY_MS,
                            this@CashBackUpTodayFragment,
                            betDaily,
                            expectedCashBack,
                            depositDaily,
                            outcomeDaily
                        )
                    )
                } else vgBetSum.setOnClickListener(null)
            }
        }
    }

    override fun bindExpectedCashBack(expectedCashBack: Int, wasCashBackGrantedToday: Boolean) {
        // The text turns red only when the expected amount is 0 and cashback was already granted
        // today. For example, 0 with false stays black.
        val textColor = if (expectedCashBack == 0 && wasCashBackGrantedToday) R.color.red_ed1c24
        else R.color.black
        binding.apply {
            vgCards.apply {
                tvExpected.setTextColor(ContextCompat.getColor(requireContext(), textColor))
                tvExpected.text = SumFormatterUtils.formatSumWithSpacesAndRuble(expectedCashBack)
            }
        }
    }

    override fun setNeedIdentify(isNeedIdentify: Boolean) {
        // Without a view the binding getter would throw, so calls outside the view lifetime do
        // nothing.
        if (view == null) return

        if (isNeedIdentify) {
            binding.apply {
                toolbarHeader.apply {
                    layoutParams.height = resources.getDimension(R.dimen.cash_back_up_top_margin_not_identified).toInt()
                    // Assigning layoutParams back to the view makes it apply the changed height.
                    layoutParams = layoutParams
                }
                vgCollapsingToolbar.apply {
                    layoutParams.height = getDp(325f)
                    layoutParams = layoutParams
                }
            }
        } else {
            binding.apply {
                toolbarHeader.apply {
                    // Only this branch adds the status bar height to both the header and the
                    // collapsing toolbar. The other branch uses a dimension resource and a fixed
                    // 325dp.
                    layoutParams.height = resources.getDimension(R.dimen.cash_back_up_top_margin).toInt() + DisplayUtils.getStatusBarHeight(requireContext())
                    layoutParams = layoutParams
                }
                vgCollapsingToolbar.apply {
                    layoutParams.height = resources.getDimension(R.dimen.cash_back_up_today_header_height).toInt() + DisplayUtils.getStatusBarHeight(requireContext())
                    layoutParams = layoutParams
                }
            }
        }
    }

    override fun showMain() {
        switchToMain(false)
    }

    override fun showError(message: String) {
        // If the error text view is not set, only the state switch happens.
        tvErrorMessage?.text = message

        switchToError(false)
    }

    override fun showDefaultError(e: DefaultError) {
        // The details of the DefaultError are not shown. A fixed message is used instead.
        tvErrorMessage?.text = getString(R.string.data_request_error_message)

        switchToError(false)
    }

    override fun reloadAction() {
        // The screen shows the loading state again before the presenter checks the status and
        // reloads.
        switchToLoad(false)
        presenter.checkStatusAndGet()
    }

    /**
     * This reads through binding, so it throws outside the view lifetime.
     */
    override val mainView: View get() = binding.vgScrollRoot

    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        if (::presenter.isInitialized)
            presenter.processBalanceChanged(balance)
    }

}
