/*
 * Shows a paginated bonus history list under a header that holds the current month and a toolbar
 * with balance and freebet indicators. The fragment builds the views first, then creates and
 * starts the presenter. The presenter feeds rows back through the View callbacks, which insert,
 * replace or read the adapter's items and switch between the loading, content and error states.
 * Scrolling near the end of the list asks the presenter for the next page. Reload clears the rows
 * and restarts the presenter, and destroying the view stops it.
 */
package biz.cylevik.winline.presentation.loyalty_new.history

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.OnGestureListener
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentBonusClubHistoryBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.loyalty_new.history.delegates.LoyaltyHistoryDateDelegate
import biz.cylevik.winline.presentation.loyalty_new.history.delegates.LoyaltyHistoryItemDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

import com.google.android.material.shape.CornerFamily

import java.time.LocalDate

import org.koin.android.ext.android.getKoin

/**
 * The auth, balance and freebet listener callbacks only forward to the toolbar binder, so they
 * have no effect until setupToolbar has created it.
 */
class NewLoyaltyHistoryFragment : BaseFragment(),
    NewLoyaltyHistoryPresenter.View,
    ScreenState,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener {

    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true
    override val needCloseAfterDeAuth: Boolean = true
    override val mainView: View get() = binding.vgMainView
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private var _binding: FragmentBonusClubHistoryBinding? = null
    /**
     * Only valid once onCreateView has assigned the backing field; any earlier access throws from
     * the non-null assertion.
     */
    private val binding: FragmentBonusClubHistoryBinding get() = _binding!!

    /**
     * Assigned after setupView, which is safe because the load-more lambda reads this field only
     * when it is invoked, not when the listener is built.
     */
    private lateinit var presenter: NewLoyaltyHistoryPresenter
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * This initial instance is replaced in setupView, so the instance the RecyclerView shows is
     * the one the presenter callbacks modify.
     */
    private var adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener

    /**
     * Built lazily on the first header touch, so the context is read only then; a right swipe
     * closes the screen.
     */
    private val gestureDetector by lazy {
        GestureDetector(
            context,
            OnGestureListener(onSwipeRight = { closeScreen() })
        )
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentBonusClubHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("bonusClubTranscations")
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )
        // The adapter and scroll listener must exist before the presenter starts, because its
        // first callbacks go to addItems and the progress indicator methods.
        setupView()
        presenter = NewLoyaltyHistoryPresenter(
            getKoin(),
            view = this
        )
        presenter.start()
    }

    private fun setupView() {
        binding.ivHeaderBg.apply {
            // toBuilder keeps the existing shape settings and rounds only the two bottom corners,
            // each by 16dp.
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .build()
        }

        setupToolbar()
        setupMonth()

        binding.ivTutorial.onClickDebounce {
            router?.openNewLoyaltyConditionalFragment(false)
        }

        val onTutorialClick: () -> Unit = {
            router?.openNewLoyaltyConditionalFragment(false)
        }

        adapter = DelegationAdapter()

        // Each row type in the adapter needs a delegate: date separators, history entries whose
        // tutorial link opens the conditions screen, and the load-more row.
        adapter.delegatesManager
            .addDelegate(LoyaltyHistoryDateDelegate())
            .addDelegate(LoyaltyHistoryItemDelegate(onTutorialClick))
            .addDelegate(LoadMoreDelegate())

        binding.rvItems.adapter = adapter

        // The listener calls presenter.getHistory when more rows are needed, and it owns the
        // progress row toggled by show/hideProgressIndicator.
        paginationListener = InfiniteScrollListener(
            binding.rvItems,
            adapter,
            onLoadMoreData = { presenter.getHistory() }
        )
        binding.rvItems.addOnScrollListener(paginationListener)

        // Returning the detector's result means the header consumes a touch only when the detector
        // handles it.
        binding.vgHeader.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
        binding.rvItems.setOnSwipeRight {
            closeScreen()
        }
    }

    private fun setupToolbar() {
        // Shadows the fragment binding with the toolbar include, so every reference below targets
        // the toolbar views.
        val binding = binding.incToolbarFake
        binding.ivBack.onClickDebounce { closeScreen() }
        binding.tvToolbarTitle.onClickDebounce { closeScreen() }
        binding.tvToolbarTitle.text = getString(R.string.x5_main_back_title)

        binding.incMenuProfileNavigation.tvToolbarBalance.setTextColor(
            Color.WHITE
        )
        binding.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        binding.incMenuProfileNavigation.freebetCounter
            .setImageColor(Color.WHITE)

        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            tvBalance = binding.incMenuProfileNavigation.tvToolbarBalance,
            ivIcon = binding.incMenuProfileNavigation.ivToolbarBalanceIcon,
            freebetCounterView = binding.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                // The qualified this reads the fragment's login state and freebets, not members of
                // the callback object.
                override fun isNowLoggedIn(): Boolean = this@NewLoyaltyHistoryFragment.isNowLoggedIn
                override val freebets: List<FreeBet> get() = this@NewLoyaltyHistoryFragment.freebets
                override fun onBalanceClick() {
                    // A logged-in user goes to the payment screen; anyone else is sent to
                    // authentication instead.
                    if (isNowLoggedIn())
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    else router?.openAuthScreen()
                }

                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, false)
                }
            }
        )
        // Seeds the binder with the current state; later changes arrive through the listener
        // overrides below.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(getBalance())
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    override fun setupTitle(title: String) {
        binding.apply {
            // isBlank also treats a whitespace-only title as empty and hides the view rather than
            // showing blank space.
            if (title.isBlank()) {
                tvTitle.text = ""
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.text = title
                tvTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun setupMonth() {
        // With no balance the month label keeps whatever text the layout gives it.
        val balance = getBalance() ?: return

        // Below 1_000_000 bonuses the label shows the current month and year. For example,
        // monthValue 3 reads index 2 of the months array. At or above the threshold it shows the
        // disabled title instead.
        if (balance.bonuses < 1_000_000) {
            val current = LocalDate.now()
            val monthArray = resources.getStringArray(R.array.months)
            val monthName = monthArray[current.monthValue - 1]
            binding.tvMonth.text = "$monthName ${current.year}"
        } else {
            binding.tvMonth.text = getString(R.string.bonus_club_disabled_title)
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
       customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Positions are adapter indices chosen by the presenter, which can inspect the current rows
     * through getAdapterItems.
     */
    override fun addItem(item: Any, position: Int) =
        adapter.add(item, position)

    override fun addItems(items: List<Any>, position: Int) =
        adapter.addAll(items, position)

    override fun getAdapterItems() = adapter.items

    override fun replaceItem(item: Any, position: Int) {
        adapter.replace(item, position)
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showEmpty() {
        // Не используется
    }

    override fun showError(text: String) {
        tvErrorMessage?.text = text
        switchToError()
    }

    /**
     * The error's contents are ignored and a generic request-failure message is shown.
     */
    override fun showDefaultError(error: DefaultError) {
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun reloadAction() {
        // Reload starts history from the beginning rather than resuming pagination, so the rows
        // shown and the scroll listener's count of them are dropped first.
        adapter.clear()
        // Resetting the listener lets pagination trigger again from the first page after the
        // adapter is emptied.
        paginationListener.resetState()
        presenter.restart()
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        paginationListener.hideProgressIndicator()
    }

    fun closeScreen() {
        onBackPressed()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the base call so this screen's value overrides whatever the base class
        // applied.
        isLightStatusBar = false
    }

    override fun getBalance(): Balance? =
        curBalance

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping here ties the presenter's work to the view's lifetime. Clearing the binder
        // turns later listener callbacks into no-ops through the safe calls.
        presenter.stop()
        customToolbarBalanceBinder = null
    }

    companion object {
        const val TAG = "NewLoyaltyHistoryFragment"

        fun newInstance(): NewLoyaltyHistoryFragment {
            return NewLoyaltyHistoryFragment()
        }
    }
}
