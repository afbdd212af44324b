/*
 * Shows the money storage history as a paged RecyclerView and sends scroll-driven page requests to
 * StorageHistoryPresenter, which calls back through addItems. The binding and the presenter exist
 * only between onViewCreated and onDestroyView. The recycler is set up before the presenter is
 * created and started, so the first results already have an adapter to go into. Hiding the
 * fragment stops the presenter; showing it again starts the presenter, which reloads the first
 * page.
 */
package biz.cylevik.winline.presentation.money_storage.story_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.databinding.FragmentStorageHistoryBinding
import biz.cylevik.winline.presentation.money_storage.story_history.delegates.HistoryDelegate
import biz.cylevik.winline.presentation.money_storage.story_history.delegates.HistoryEmptyDelegate
import biz.cylevik.winline.presentation.views.decorators.OffsetDecorator

class StorageHistoryFragment : BaseFragment(), StorageHistoryPresenter.View {

    companion object {
        const val TAG = "StorageHistoryFragment"

        fun newInstance() = StorageHistoryFragment()
    }

    private var binding: FragmentStorageHistoryBinding? = null
    /**
     * The adapter is a field that outlives the view, which is why onDestroyView has to clear it.
     */
    private val historyAdapter: DelegationAdapter = DelegationAdapter()
    private var paginationListener: InfiniteScrollListener? = null
    private var presenter: StorageHistoryPresenter? = null

    override val adapterItems: List<Any>
        get() = historyAdapter.items

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStorageHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        presenter = StorageHistoryPresenter(MetricHelper.getKoin(), this).also { it.start() }
    }

    private fun setupRecyclerView() {
        binding?.let { bd ->
            historyAdapter.delegatesManager
                .addDelegate(HistoryEmptyDelegate(requireContext()))
                .addDelegate(HistoryDelegate(requireContext()))

            bd.rvHistory.apply {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                adapter = historyAdapter
                // The listener passes the offset of the next page. When the presenter is null,
                // before it is created or after the view is destroyed, the request is dropped.
                paginationListener = InfiniteScrollListener(this, historyAdapter) {
                    presenter?.getHistory(offset = it)
                }
                addOnScrollListener(paginationListener!!)
                addItemDecoration(OffsetDecorator(isVertical = true, offset = DimensionUtils.getDp(6f)))
            }
        }
    }

    /**
     * A reload always replaces every row. Otherwise the new items are appended, unless the batch
     * contains the empty placeholder, which first clears the list. For example, with 20 rows
     * shown, a page of 10 makes 30 rows, and a reload of 10 leaves 10.
     */
    override fun addItems(items: List<Any>, isReload: Boolean) {
        if (!isReload) {
            // The empty-state placeholder replaces whatever is shown
            items.find { it is HistoryEmptyDelegate.Item }?.let {
                historyAdapter.clear()
            }
        } else {
            historyAdapter.clear()
        }

        historyAdapter.addAll(items)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter?.stop()
        } else {
            presenter?.start()
        }
    }

    /**
     * Clearing the adapter stops stale rows from appearing in a recreated view. It also means the
     * presenter's emptiness check starts from zero items. The presenter is stopped before it is
     * dropped so that its subscriptions end with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.historyAdapter.clear()
        this.binding = null
        presenter?.stop()
        presenter = null
    }
}
