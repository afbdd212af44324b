/*
 * Shows a paged list of account operations in a RecyclerView, fed by
 * ProfileOperationHistoryPresenter, which calls back through its View interface to add, replace or
 * remove rows. Scrolling near the end makes the InfiniteScrollListener ask the presenter for the
 * next offset and show a progress row until showOperationHistory delivers the page. Tapping
 * confirm on a withdrawal row opens PaymentWebViewFragment for that request and remembers the row,
 * so confirmNavigationSuccess and updateItemsAfterSuccessCashOut can later find and swap that same
 * row. Cancel asks for confirmation in a dialog before passing the operation id to the presenter.
 */
package biz.cylevik.winline.presentation.profile.operations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentOperationsHistoryBinding
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class ProfileOperationsHistoryFragment :
    BaseFragment(),
    ProfileOperationHistoryPresenter.View,
    OperationWithdrawFundsDelegate.Callback,
    AuthStatusListener {

    companion object {
        const val TAG = "ProfileOperationsHistoryFragment"
        /**
         * The %s is filled with the operation's reservedStr in onConfirmClick.
         */
        private const val URL = "https://pay.1cupis.ru/withdraw?requestId=%s"
        fun newInstance() = ProfileOperationsHistoryFragment()
    }

    private val adapter = DelegationAdapter()
    private var _binding: FragmentOperationsHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    // для навигации в WebViewFragment и его исхода
    private var lastConfirmOperationItem: OperationWithdrawFundsDelegate.Item? = null
    /**
     * Created in onCreate, so authStatusChanged checks isInitialized in case the auth change
     * arrives earlier.
     */
    private lateinit var presenter: ProfileOperationHistoryPresenter
    /**
     * Assigned in setupRv during onViewCreated; showOperationHistory relies on it, so pages must
     * not be delivered before the view is set up.
     */
    private lateinit var paginationListener: InfiniteScrollListener
    override val isNeedOnResumeAction = true
    override val needCloseAfterDeAuth: Boolean = true

    override val enableBackNavigation: Boolean = true

    override val backgroundProfileResId: Int? = R.color.colorAccent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOperationsHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Delegates are registered before the presenter exists, so every row type it can emit
        // already has a renderer: history rows, withdrawal rows and the load-more row.
        adapter.delegatesManager.addDelegate(OperationHistoryDelegate(requireContext()))
            .addDelegate(OperationWithdrawFundsDelegate(requireContext(), this))
            .addDelegate(LoadMoreDelegate())

        presenter = ProfileOperationHistoryPresenter(
            getKoin(),
            view = this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("History_oper_open")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Clearing first keeps old rows from showing while the first page is requested again.
     */
    fun reload() {
        adapter.clear()
        presenter.start()
    }

    override fun showOperationHistory(
        operationHistory: List<Any>,
        isReload: Boolean
    ) {
        // Hides the progress row that the scroll callback showed when it requested this page.
        paginationListener.hideProgressIndicator()
        // With isReload the list is replaced and scrolled to the top; otherwise the page is
        // appended, so a second page follows the first without moving the scroll position.
        if (isReload) {
            adapter.clear()
        }
        adapter.addAll(operationHistory)

        if (isReload) {
            binding.rvOperationsHistory.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        // The presenter is stopped while the binding still exists.
        presenter.stop()
        super.onDestroyView()
        // The adapter is a field that lives as long as the fragment, so it is detached here to
        // drop its link to the old RecyclerView.
        binding.rvOperationsHistory.adapter = null
        _binding = null
    }

    override fun onStop() {
        Timber.i("onStop")
        super.onStop()
    }

    private fun setupRv() {
        binding.rvOperationsHistory.layoutManager = LinearLayoutManager(context)
        binding.rvOperationsHistory.adapter = adapter
        // The callback receives the offset to load, requests that page and then shows the progress
        // row.
        paginationListener = InfiniteScrollListener(binding.rvOperationsHistory, adapter) { offset ->
            Timber.e("InfiniteScrollListener :: offset = $offset")
            presenter.getOperationHistory(offset = offset)
            paginationListener.showProgressIndicator()
        }
        binding.rvOperationsHistory.addOnScrollListener(paginationListener)
    }

    override fun onConfirmClick(position: Int) {
        // Without network the tap is ignored and no row is remembered.
        if (!NetworkStateHelper.hasNetwork) return

        val item = adapter.getItem(position) as OperationWithdrawFundsDelegate.Item
        // Remembered before navigating so the later result can find this row again with indexOf.
        lastConfirmOperationItem = item
        item?.data?.let {
            // If a CouponFragment is present the web view opens inside couponContainer; otherwise
            // it uses the router's default placement with the same arguments.
            val coupon =
                act?.supportFragmentManager?.findFragmentByTag("CouponFragment")
            if (coupon != null) {
                router?.navigateDeeper(
                    PaymentWebViewFragment.confirmCashOut(
                        URL.format(it.reservedStr),
                        it.methodName,
                        it.value,
                        false,
                        id = it.id,
                        false
                    ),
                    R.id.couponContainer,
                    tag = "PaymentWebViewFragment"
                )
            } else {
                router?.navigateDeeper(
                    PaymentWebViewFragment.confirmCashOut(
                        URL.format(it.reservedStr),
                        it.methodName,
                        it.value,
                        false,
                        id = it.id,
                        false
                    ),
                    false,
                    tag = "PaymentWebViewFragment"
                )
            }
        }
    }

    fun confirmNavigationSuccess() {
        val lastConfirmOperationItem = lastConfirmOperationItem
        // Acts only if the remembered row is still in the list; it may have been removed by
        // removeOperation or dropped by a reload.
        if (lastConfirmOperationItem != null && adapter.items.indexOf(lastConfirmOperationItem) != -1) {
            presenter.changeOperationHistoryItemToSuccess(lastConfirmOperationItem)
        }
    }

    override fun onCancelClick(position: Int) {
        // The safe cast makes taps on any other row type do nothing.
        val item = adapter.getItem(position) as? OperationWithdrawFundsDelegate.Item ?: return

        // The dialog cannot be dismissed by tapping outside, so the user must pick yes or decline.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.profile_operations_action_cancel_title))
                .setMessage(R.string.profile_operations_action_cancel_message)
                .setPositiveButton(getString(R.string.profile_operations_action_yes)) { _, _ ->
                    presenter.sendCancelOperation(item.data.id)
                    dialog?.dismiss()
                }
                .setNegativeButton(getString(R.string.profile_operations_action_decline)) { _, _ ->
                    dialog?.dismiss()
                }
                .setCancelable(false)
                .show()
        )
    }

    override fun removeOperation(operationId: Int) {
        // The row is found by operation id rather than by position because earlier rows may have
        // shifted; -1 means it is already gone and nothing happens.
        val position = adapter.items.indexOfFirst {
            it is OperationWithdrawFundsDelegate.Item && it.data.id == operationId
        }
        if (position == -1) return

        val item = adapter.getItem(position) as OperationWithdrawFundsDelegate.Item

        // The presenter receives the operation data before its row leaves the adapter.
        presenter.removeOperation(item.data)
        adapter.remove(position)
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showErrorCancelOperation() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(R.string.profile_operations_action_decline_error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.navigation_profile)
        // The profile item is shown only when logged in, and its freebet counter is tinted with
        // backgroundProfileResId, which is set to colorAccent above.
        item?.isVisible = isNowLoggedIn
        item?.actionView?.let { actionView ->
            actionView.findViewById<FreebetCounterView>(
                R.id.freebetCounter
            ).setImageColor(ContextCompat.getColor(requireContext(), backgroundProfileResId!!))
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        if(::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }

    override fun updateItemsAfterSuccessCashOut(newItem: OperationHistoryDelegate.Item) {
        // Puts the new history row at the index of the remembered withdrawal row; if that row is
        // no longer listed, nothing is replaced.
        lastConfirmOperationItem?.let { item ->
            val index = adapter.items.indexOf(item)
            if (index != -1) {
                adapter.replace(
                    newItem,
                    index
                )
            }
        }
        // Cleared in every case so a later success cannot touch a stale row.
        lastConfirmOperationItem = null
    }
}
