/*
 * Shows the national lottery transaction history as a paginated list whose rows expand and
 * collapse when tapped. The view is built first: the adapter gets a history delegate and an
 * infinite-scroll listener. Only then is the presenter created and started. The presenter pushes
 * pages through addItems and updateItems, and reads the delegate's expanded-id set through
 * getExpandedIds. Everything except the adapter is released in onDestroyView after the presenter
 * is stopped.
 */
package biz.cylevik.winline.presentation.national_lottery.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.winline.databinding.FragmentNationalLotteryTransactionHistoryBinding
import biz.cylevik.winline.presentation.national_lottery.NationalLotteryAdapter
import biz.cylevik.winline.presentation.national_lottery.history.delegates.NationalLotteryTransactionHistoryDelegate
import org.koin.android.ext.android.getKoin

class NationalLotteryTransactionHistoryFragment : BaseFragment(), NationalLotteryTransactionHistoryPresenter.View {
    companion object {
        fun newInstance(): NationalLotteryTransactionHistoryFragment {
            return NationalLotteryTransactionHistoryFragment()
        }
    }

    private var binding: FragmentNationalLotteryTransactionHistoryBinding? = null
    private var presenter: NationalLotteryTransactionHistoryPresenter? = null
    private var historyDelegate: NationalLotteryTransactionHistoryDelegate? = null

    private val adapter = NationalLotteryAdapter()
    private var paginationListener: InfiniteScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNationalLotteryTransactionHistoryBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The scroll listener reads the presenter field on every call, so any page request made
        // before this assignment is ignored through the safe call.
        presenter = NationalLotteryTransactionHistoryPresenter(getKoin(), view = this)
        presenter?.start()
    }

    private fun setupRecyclerView() {
        binding?.run {
            // The click handler flips the tapped item's own flag and then rebinds only that
            // position, passing -1 as the payload.
            historyDelegate = NationalLotteryTransactionHistoryDelegate(requireContext()) { item, pos ->
                item.isExpand = !item.isExpand
                adapter.notifyItemChanged(pos, -1)
            }

            adapter.delegatesManager.addDelegate(historyDelegate!!)
            rvContent.layoutManager = LinearLayoutManager(requireContext())
            rvContent.adapter = adapter

            // The listener's argument is passed unchanged to getTransactionHistory, so the
            // presenter decides what to load for each page.
            val listener = InfiniteScrollListener(rvContent, adapter) { presenter?.getTransactionHistory(it) }
            rvContent.addOnScrollListener(listener)
            paginationListener = listener
        }
    }

    override fun addItems(items: List<NationalLotteryTransactionHistoryDelegate.Item>) {
        // Appending a page only adds its expanded ids to the delegate, so ids from earlier pages
        // stay. updateItems below replaces the whole set instead.
        historyDelegate?.addExpandedIds(items.filter { it.isExpand }.map { it.history.id })
        adapter.addNewItems(items)
    }

    override fun updateItems(items: List<NationalLotteryTransactionHistoryDelegate.Item>) {
        historyDelegate?.replaceExpandedIds(items.filter { it.isExpand }.map { it.history.id })
        adapter.updateItems(items)
    }

    /**
     * This falls back to an empty list once the delegate has been cleared, for example after
     * onDestroyView.
     */
    override fun getExpandedIds(): List<Int> {
        return historyDelegate?.getExpandedIds() ?: emptyList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before its view-side references are set to null, so it stops
        // before those fields go null.
        presenter?.stop()
        historyDelegate = null
        presenter = null
        binding = null
    }
}
