/*
 * Shows the paginated bonus history list and acts as the view for BonusesHistoryPresenter.
 * onViewCreated wires the RecyclerView with the history and load-more delegates, then creates and
 * starts the presenter. The presenter pushes the first page back through setupData and later pages
 * through updateData. Scrolling near the end triggers loadHistoryPage through the
 * InfiniteScrollListener, and full-screen loading, content and error states go through the
 * ScreenState switch calls. The binding exists only between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.promotions.tabs.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBonusesHistoryBinding
import org.koin.android.ext.android.getKoin

class BonusesHistoryFragment : BaseFragment(), BonusesHistoryPresenter.View, ScreenState {

    /**
     * Null outside the view lifecycle, and most methods use safe calls on it, so presenter
     * callbacks that arrive after onDestroyView do nothing.
     */
    private var binding: FragmentBonusesHistoryBinding? = null
    private var presenter: BonusesHistoryPresenter? = null

    private lateinit var paginationListener: InfiniteScrollListener
    private val adapter = DelegationAdapter()

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * This getter uses !!, so it must only be read while the view exists.
     */
    override val mainView: View
        get() = binding!!.rvItems

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBonusesHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler and paginationListener are set up before the presenter is created, so
        // presenter calls to showProgressIndicator cannot reach an uninitialized lateinit field.
        setupRecyclerView()

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.orange_FF9500, R.color.orange_FF9500)

        presenter = BonusesHistoryPresenter(getKoin(), this)
        presenter!!.start()
    }

    private fun setupRecyclerView() {
        adapter.delegatesManager
                .addDelegate(BonusesHistoryDelegate(requireContext()))
                .addDelegate(LoadMoreDelegate())

        binding?.run {
            rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvItems.adapter = adapter

            // The callback reads the presenter property when scrolling fires, so it uses the
            // instance assigned later in onViewCreated.
            paginationListener = InfiniteScrollListener(rvItems, adapter) {
                presenter?.loadHistoryPage()
            }
            rvItems.addOnScrollListener(paginationListener)
        }
    }

    private fun setupEmptyState(isEmpty: Boolean) {
        binding?.run {
            vgEmptyState.isVisible = isEmpty
            rvItems.isVisible = !isEmpty
        }
    }

    fun tryLoadHistoryPage() {
        // Returns early when no view exists, so the presenter is not asked to load into a
        // destroyed screen.
        binding ?: return
        presenter?.tryLoadHistoryPage()
    }

    override fun setupData(data: List<Any>) {
        // An empty first page swaps the list for the empty-state group, and replaceAll discards
        // any earlier rows.
        setupEmptyState(data.isEmpty())
        adapter.replaceAll(data)
    }

    override fun updateData(data: List<Any>) {
        // Later pages are appended without touching the empty state.
        adapter.addAll(data)
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        paginationListener.hideProgressIndicator()
    }

    override fun showLoadHistoryError() {
        tvErrorMessage?.text = getString(R.string.promotions_load_error)
        switchToError(false)
    }

    override fun showLoadHistoryPageError() {
        // Page errors use a dialog instead of the full-screen error, so rows that are already
        // loaded stay visible. The dialog is tracked in dialogs from BaseFragment.
        dialogs.add(AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.promotions_load_error))
                .setPositiveButton(R.string.dialog_ok, null)
                .show())
    }

    override fun reloadAction() {
        // Stopping before starting again runs the same start sequence as onViewCreated on a
        // presenter that is no longer active.
        presenter?.stop()
        presenter?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is stopped and the adapter detached before the binding is cleared. The
        // adapter field itself lives as long as the fragment instance, so it is emptied here.
        presenter?.stop()
        adapter.clear()
        binding?.rvItems?.adapter = null
        binding = null
    }

    companion object {
        const val TAG = "BonusesHistoryFragment"

        fun newInstance(): BonusesHistoryFragment {
            return BonusesHistoryFragment()
        }
    }
}
