/*
 * Shows the signed-in user's bet history as a paged, expandable list and lets them switch to bets
 * for one picked date. The fragment builds the adapter delegates, creates the presenter, wires
 * pagination and then calls reload, which checks network and login before asking the presenter for
 * the first page. The presenter answers through the View callbacks (showBets, showDefaultError,
 * expandItem, collapseItem). The presenter, pagination listener and adapter must all exist before
 * the first reload. Before a date filter, the current paged list is saved in the presenter so
 * showPagingBets can bring it back.
 */
package biz.cylevik.winline.presentation.coupon.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentBetsHistoryBinding
import biz.cylevik.winline.presentation.coupon.calendar.CalendarFragment
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameLineDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameStrikeDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameValueHeaderDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetHistoryDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetLineHistoryDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetStrikeSumDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetSumDelegate
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.ShowingNetworkDisableToast
import biz.cylevik.winline.presentation.share.SharePopupActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin
import java.util.Date

/**
 * Пользователь видит историю ставок и может
 * загрузить историю ставок за определенную дату.
 * Экран: [biz.cylevik.winline.R.layout.fragment_bets_history]
 */
@Deprecated(level = DeprecationLevel.WARNING, message = "migrate to compose")
class BetsHistoryFragment : BaseFragment(),
    BetsHistoryPresenter.View,
    ScreenState,
    CalendarFragment.CalendarCallback,
    AuthStatusListener {

    /**
     * Keys for the fragment arguments; newInstance writes them and isFromPari reads IS_FROM_PARI
     * back.
     */
    companion object {
        private const val AFTER_LOG_IN = "biz.cylevik.winline.FROM_COUPON"
        private const val IS_FROM_PARI = "IS_FROM_PARI"

        /**
         * Создает новый экземпляр фрагмента [BetsHistoryFragment]
         */
        fun newInstance(afterLogIn: Boolean = false, isFromPari: Boolean): BetsHistoryFragment {
            // Both flags go into the arguments bundle, so the lazy isFromPari read through
            // requireArguments finds a value.
            return BetsHistoryFragment().apply {
                arguments = bundleOf(
                    AFTER_LOG_IN to afterLogIn,
                    IS_FROM_PARI to isFromPari
                )
            }
        }

        const val TAG = "BetsHistoryFragment"
    }

    /**
     * Assigned only in onViewCreated, which is why authStatusChanged checks isInitialized before
     * using it.
     */
    lateinit var presenter: BetsHistoryPresenter

    private var _binding: FragmentBetsHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can arrive late
     * use _binding with a safe call instead.
     */
    private val binding get() = _binding!!

    private lateinit var paginationListener: InfiniteScrollListener
    /**
     * Offset of the last page requested by scrolling, used to drop repeat requests for the same
     * page; it is cleared on reload, on reconnect and on error so that offset can be asked for
     * again.
     */
    private var prevOffset: Int? = null
    private var unLoggedDialog: AlertDialog? = null
    private var calendarDialog: AlertDialog? = null
    /**
     * Kept so that reload can remove the pending dialog action once the user is logged in.
     */
    private var unLoggedAction: Runnable? = null
    override var tvErrorMessage: TextView? = null
    private val isFromPari: Boolean by lazy { requireArguments().getBoolean(IS_FROM_PARI) }

    override val mainView: View
        get() = binding.rvItems

    override val needCloseAfterDeAuth: Boolean = true

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Created with the fragment, not the view, so it is detached from the RecyclerView in
     * onDestroyView.
     */
    private val adapter = BetAdapter()
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBetsHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delegates must be registered before setupRecyclerView attaches the adapter, and the
        // presenter and pagination listener must exist before reloadAction, because reload uses
        // both.
        initDelegates()
        presenter = BetsHistoryPresenter(getKoin(), view = this)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        addEmptyView(getString(R.string.coupon_history_empty), R.color.gray_656877)
        setupRecyclerView()
        presenter.start()
        reloadAction()
        setOnClickListeners()
        AnalyticsUtils.sendMyTrackerEvent("Coupon_history")
    }

    private fun initDelegates() {
        val context = requireContext()
        adapter.delegatesManager
            .addDelegate(
                BetHistoryDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    { position, history ->
                        presenter.changeExpandState(position, history)
                        // The payload lets the delegate redraw only the arrow instead of rebinding
                        // the whole row.
                        adapter.notifyItemChanged(position, "PAYLOAD_UPDATE_ARROW")
                    }
                )
            )
            .addDelegate(BetLineHistoryDelegate(drawableHelper!!, adapter, context))
            .addDelegate(HistoryBetSumDelegate(drawableHelper!!) { adapterPosition ->
                (adapter.getItem(adapterPosition) as? HistoryBetSumDelegate.Item)?.let {
                    AnalyticsUtils.sendFirebaseEvent("app_share")
                    AnalyticsUtils.sendMyTrackerEvent(
                        "Bet_in",
                        mapOf("bet win" to if (it.data.payoutValue > .0) "win" else "lose")
                    )
                    startActivity(SharePopupActivity.newIntent(requireContext(), it.data))
                }
            })
            .addDelegate(BetFastGameDelegate(context))
            .addDelegate(BetFastGameValueHeaderDelegate(context))
            .addDelegate(BetFastGameLineDelegate(context))
            .addDelegate(BetFastGameStrikeDelegate(context))
            .addDelegate(HistoryBetStrikeSumDelegate(context))
            .addDelegate(LoadMoreDelegate())
    }

    private fun setOnClickListeners() {
        _binding?.run {
            // Each toolbar icon gets its own listener object built from DEFAULT_DELAY_MS and this
            // fragment.
            ivBack.setOnClickListener(
                BetsHistoryFragmentSetOnClickListenersLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this@BetsHistoryFragment
                )
            )
            ivCalendar.setOnClickListener(
                BetsHistoryFragmentSetOnClickListenersLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    DEFAULT_DELAY_MS,
                    this@BetsHistoryFragment
                )
            )
            ivExpandedMenu.setOnClickListener(
                BetsHistoryFragmentSetOnClickListenersLambdaInlinedOnClickDebounceDefaultClosure3x3(
                    DEFAULT_DELAY_MS,
                    this@BetsHistoryFragment
                )
            )
        }
    }

    /**
     * Пользователь свернул/развернул все истории ставок
     */
    fun changeExpandedStateScreen() {
        presenter.changeExpandedStateScreen()
    }

    override fun reloadAction() {
        reload()
    }

    override fun expandItem(adapterPosition: Int, items: List<Any>) {
        // The adapter position is converted to one that leaves out the header and fast-game info
        // rows before the child items are inserted there.
        adapter.addAll(
            items,
            adapter.getAdapterPositionWithoutHeaderAndFastGameInfo(adapterPosition)
        )
    }

    override fun collapseItem(adapterPosition: Int, history: BetHistoryViewModel) {
        // The history's hashCode is passed along with the position so the adapter can collapse
        // that item.
        adapter.collapseItem(adapterPosition, history.hashCode())
    }

    fun reload() {
        // Returns early when there is no view, because the steps below touch view-bound state such
        // as the pagination listener.
        if (view == null) return
        if (!NetworkStateHelper.hasNetwork) {
            showNoNetworkError()
            return
        }
        // A logged-in reload starts from scratch: the list, the scroll state and prevOffset are
        // cleared so paging begins at the first page again, and any login prompt is dismissed or
        // cancelled.
        if (isNowLoggedIn) {
            adapter.clear()
            paginationListener.resetState()
            prevOffset = null
            switchToLoad()
            presenter.loadBets()
            unLoggedDialog?.dismiss()
            unLoggedDialog = null
            unLoggedAction?.let(::removeAction)
        } else {
            // When logged out, the empty state is shown behind a prompt to log in or register.
            switchToEmpty()
            showUnLoggedDialog()
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        _binding?.run {
            // When opened from the pari screen, the status bar and toolbar are hidden and the list
            // gets a 16dp top margin instead.
            if (isFromPari) {
                statusBar.visibility = View.GONE
                relLayoutHistoryToolbar.visibility = View.GONE
                rvItems.layoutParams = (rvItems.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(0, 16f.dp, 0, 0)
                }
            } else {
                isLightStatusBar = false
                statusBar.setBackgroundColor(getColor(R.color.black_242424, requireContext()))
            }
        }
    }

    private fun showNoNetworkError() {
        if (context == null) return
        if (view == null) return
        // With nothing loaded, a full-screen error replaces the list. Otherwise the loaded bets
        // stay visible and the activity, if it implements ShowingNetworkDisableToast, shows a
        // toast.
        if (adapter.isEmpty()) {
            tvErrorMessage?.text = getString(R.string.data_request_error_message)
            switchToError(false)
        } else {
            (activity as? ShowingNetworkDisableToast)?.showNetworkDisableToast(null)
            switchToMain(false)
        }
    }

    private fun showUnLoggedDialog() {
        // The dialog is built inside a Runnable handed to runAction, so the context check applies
        // when the action runs, not when it is scheduled.
        unLoggedAction = Runnable {
            if (context == null) return@Runnable
            unLoggedDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_history_need_auth)
                .setCancelable(true)
                .setPositiveButton(R.string.my_pari_fragment_un_logged_dialog_login) { _, _ ->
                    router?.openAuthScreen()
                }
                .setNegativeButton(R.string.my_pari_fragment_un_logged_dialog_registration) { _, _ ->
                    router?.openRegistration()
                }
                .setNeutralButton(R.string.my_pari_fragment_un_logged_dialog_cancel, null)
                .show()
        }.also(::runAction)
    }

    private fun setupRecyclerView() {
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
        // onLoadMore turns the last visible position into an offset. For example, an offset of 20
        // with prevOffset null loads, another scroll event with 20 again is skipped, and an offset
        // of 0 never loads.
        paginationListener = InfiniteScrollListener(
            binding.rvItems,
            adapter,
            onLoadMore = { lastPosition: Int ->
                val offset = adapter.calculateCorrectOffset(lastPosition)
                if (offset > 0 && (offset != prevOffset || prevOffset == null)) {
                    prevOffset = offset
                    paginationListener.showProgressIndicator()
                    presenter.loadMore(offset)
                }
            }
        ).also(binding.rvItems::addOnScrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is cleared, and the adapter is detached so
        // the RecyclerView does not keep holding it.
        presenter.stop()
        calendarDialog?.dismiss()
        binding.rvItems.adapter = null
        _binding = null
    }

    override fun needReloadAfterReconnect() {
        // Same reset as a logged-in reload, but without the network and login checks.
        adapter.clear()
        paginationListener.resetState()
        prevOffset = null
        switchToLoad(false)
        presenter.loadBets()
    }

    override fun showBets(
        bets: List<Any>,
        isNeedClear: Boolean,
        isNeedRaiseListToTop: Boolean
    ) {
        // Presenter results can arrive after the view is destroyed; they are then dropped.
        if (_binding == null) return
        // isNeedClear replaces the list, for example with the first page or a date result, while
        // false appends a further page.
        if (isNeedClear) adapter.clear()
        adapter.addAll(bets)
        if (isNeedRaiseListToTop) {
            binding.rvItems.smoothScrollToPosition(0)
        }
        // The empty placeholder is shown only when the adapter holds nothing after the add.
        if (adapter.isEmpty() && bets.isEmpty()) {
            switchToEmpty()
        } else {
            switchToMain()
        }
        paginationListener.hideProgressIndicator()
        // Ends the OPEN_MY_BET timing once bets are on screen.
        TimerHelper.stop(TimerHelper.Tag.OPEN_MY_BET)
    }

    override fun showDefaultError(e: DefaultError) {
        // Clearing prevOffset lets the failed page be requested again on the next scroll.
        prevOffset = null
        paginationListener.hideProgressIndicator()
        showNoNetworkError()
    }

    /**
     * Пользователь хочет выбрать дату
     */
    fun showCalendar() {
        if (context == null) return
        router?.openCalendar()
    }

    override fun hideCalendar() {
        // The calendar is closed through the normal back navigation.
        onBackPressed()
    }

    override fun loadBetsForDate(date: Date) {
        if (!NetworkStateHelper.hasNetwork) {
            showNoNetworkError()
            return
        }
        // The paged list is saved only when nothing is saved yet, so choosing several dates in a
        // row still keeps the original paged bets for showPagingBets.
        if (presenter.pagingBets == null) {
            presenter.savePagingBets(adapter.getBets())
        }
        switchToLoad()
        presenter.loadEventsForDate(date)
    }

    override fun showPagingBets() {
        // Scroll state is reset before the presenter restores the saved paged list, so pagination
        // continues from that list.
        paginationListener.resetState()
        presenter.showPagingBets()
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Auth changes can arrive before onViewCreated has created the presenter; they are ignored
        // then.
        if (this::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }
}
