/*
 * Shows a paged list of cashback history entries whose rows can be expanded, along with loading,
 * error and two kinds of empty state. onCreate builds the presenter and the adapter delegates.
 * onViewCreated registers the view states, sizes the header from the fragment arguments, wires the
 * recycler's infinite scroll and then starts the presenter. The presenter reports back through the
 * View methods below: full replacement, appended pages, single-item replacement, progress, errors
 * and empty states. The binding is valid only between onCreateView and onDestroyView, while the
 * adapter and presenter live for the whole fragment.
 */
package biz.cylevik.winline.presentation.cashback.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.updateMarginTop
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentCashBackHistoryBinding
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cashback.CashBackTab
import biz.cylevik.winline.presentation.cashback.history.adapter.CashBackHistoryDelegate
import biz.cylevik.winline.presentation.cashback.utils.CashBackSpaceDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class CashBackHistoryFragment : BaseFragment(), CashBackHistoryPresenter.View, ScreenState, CashBackTab, AuthStatusListener {

    override val needCloseAfterDeAuth: Boolean = true

    private var isEmptyState: Boolean = false

    private lateinit var presenter: CashBackHistoryPresenter
    private lateinit var paginationListener: InfiniteScrollListener

    private var _binding: FragmentCashBackHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * Outlives the view. onDestroyView detaches it from the RecyclerView so it stops pointing at a
     * destroyed view.
     */
    private val adapter = DelegationAdapter()

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before any view exists, so presenter callbacks that touch binding are only usable
        // after onViewCreated.
        presenter = CashBackHistoryPresenter(getKoin(), view = this)

        adapter.delegatesManager
            .addDelegate(CashBackHistoryDelegate(requireContext(),
                {
                    // Expanding is done by swapping in a copy with the flag flipped. For example,
                    // a collapsed item at position 3 is replaced at position 3 by the same item
                    // with isExpanded = true.
                    position, item ->
                        adapter.replace(item.copy(isExpanded = !item.isExpanded), position)
                }))
            .addDelegate(LoadMoreDelegate())
            .addDelegate(CashBackSpaceDelegate(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashBackHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()

        // The shared load and error views are registered before the two custom empty states, and
        // the screen opens in the load state.
        addLoadAndErrorViews(requireContext())
        viewCrossFadeAnimator?.addState(STATE_EMPTY, binding.vgEmptyState)
        viewCrossFadeAnimator?.addState(STATE_EMPTY_UP, binding.vgEmptyStateUp)
        switchToLoad(false)

        // requireArguments throws unless the fragment came from newInstance. The view exists here,
        // so setNeedIdentify's null-view guard does not return early.
        setNeedIdentify(requireArguments().getBoolean(ARG_IS_NEED_IDENTIFY))

        setupRecycler(savedInstanceState)

        // Started only after setupRecycler, because the presenter may call showProgressIndicator,
        // which reads the lateinit paginationListener.
        presenter.start()

        AnalyticsUtils.sendMyTrackerEvent("Cashback_open_history")
    }

    private fun setupRecycler(savedInstanceState: Bundle?) {
        with(binding) {
            rvCashBackHistory.apply {
                layoutManager = LinearLayoutManager(this@CashBackHistoryFragment.context)
                adapter = this@CashBackHistoryFragment.adapter
            }

            // On scroll the listener invokes this callback to request the next page. The same
            // listener also draws the progress row toggled by show/hideProgressIndicator.
            paginationListener = InfiniteScrollListener(
                rvCashBackHistory,
                this@CashBackHistoryFragment.adapter
            ) {
                presenter.getMoreHistory()
            }

            rvCashBackHistory.addOnScrollListener(paginationListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is still set at this point. After _binding is nulled below, any View method
        // that reads binding would throw.
        presenter.stop()

        binding.rvCashBackHistory.adapter = null
        _binding = null
    }

    /**
     * Replaces the whole list, as for a first page or a reload, after leaving the load or error
     * state. showMoreHistory appends instead.
     */
    override fun showHistory(items: List<Any>) {
        switchToMain()
        adapter.replaceAll(items)
    }

    override fun replaceItem(item: Any, position: Int) {
        adapter.replace(item, position)
    }

    override fun showMoreHistory(items: List<Any>) {
        adapter.addAll(items)
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        paginationListener.hideProgressIndicator()
    }

    /**
     * Exposes the live adapter list through the View interface rather than a separate copy kept by
     * the fragment.
     */
    override val adapterItems: List<Any>
        get() = adapter.items

    override fun showError(message: String) {
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun setNeedIdentify(isNeedIdentify: Boolean) {
        // Guards calls made while no view exists, since binding would throw then.
        if (view == null) return

        val resources = resources

        // Each value is a dimension plus the status bar height. For example, 56px plus 24px gives
        // 80, and toInt later truncates fractions such as 80.7 to 80.
        val (topMarginAppBar, topMarginEmptyStateChip) = if (isNeedIdentify) {
            Pair(resources.getDimension(R.dimen.cash_back_up_top_margin_not_identified) + DisplayUtils.getStatusBarHeight(
                requireContext()
            ),
            resources.getDimension(R.dimen.cash_back_history_top_margin_empty_not_identified) + DisplayUtils.getStatusBarHeight(
                requireContext()
            ))
        } else {
            Pair(resources.getDimension(R.dimen.cash_back_up_top_margin) + DisplayUtils.getStatusBarHeight(
                requireContext()
            ),
                resources.getDimension(R.dimen.cash_back_history_top_margin_empty) + DisplayUtils.getStatusBarHeight(
                    requireContext()
                ))
        }

        with(binding) {
            // The app bar gets the first value as its height. Both empty-state chips share the
            // second value as their top margin.
            vgAppBar.updateLayoutParams { height = topMarginAppBar.toInt() }
            ivChipEmpty.updateMarginTop(topMarginEmptyStateChip.toInt())
            ivChipEmptyUp.updateMarginTop(topMarginEmptyStateChip.toInt())
        }
    }

    override fun showEmptyState() {
        switchTo(STATE_EMPTY)
        isEmptyState = true
        updateStatusBarEmptyState()
    }

    override fun showEmptyStateUp() {
        switchTo(STATE_EMPTY_UP)
        isEmptyState = true

        updateStatusBarEmptyState()
    }

    fun updateStatusBarEmptyState() {
        (parentFragment as? CashBackUpFragment)?.getCurrentPagerPosition()
    }

    override fun setPercentEmpty(cashBackPercent: Int) {
        binding.tvPercentEmpty.text = getString(R.string.cash_back_history_percent_empty, cashBackPercent)
    }

    /**
     * The error's content is not used; a fixed request-error message is shown.
     */
    override fun showDefaultError(e: DefaultError) {
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /**
     * Retry path: shows the load state again and asks the presenter for history with true.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.getHistory(true)
    }

    override val mainView: View get() {
        return binding.rvCashBackHistory
    }

    /**
     * The auth status can change before onCreate has created the presenter, so the call is skipped
     * in that case.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }

    companion object {

        const val TAG = "CashBackHistoryFragment"

        private const val STATE_EMPTY = "STATE_EMPTY"
        private const val STATE_EMPTY_UP = "STATE_EMPTY_UP"

        private const val ARG_IS_NEED_IDENTIFY = "ARG_IS_NEED_IDENTIFY"

        /**
         * Sets the argument that onViewCreated requires through requireArguments.
         */
        fun newInstance(isNeedIdentify: Boolean) = CashBackHistoryFragment().apply {
            this.arguments = Bundle().apply {
                putBoolean(ARG_IS_NEED_IDENTIFY, isNeedIdentify)
            }
        }
    }
}
