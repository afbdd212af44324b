/*
 * Shows the user's paginated lottery ticket history and handles prize collection. onViewCreated
 * first builds the RecyclerView, with a delegate, the adapter and an infinite-scroll listener, and
 * then creates and starts the presenter. From then on the presenter pushes pages into updateItems,
 * and scrolling near the end asks it for more through getTicketHistory. The delegate's callback
 * toggles row expansion and, for prizes, shows one of two dialogs depending on the amount.
 * onDestroyView stops the presenter and drops the view-bound references.
 */
package biz.cylevik.winline.presentation.national_lottery.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentNationalLotteryTicketHistoryBinding
import biz.cylevik.winline.presentation.national_lottery.history.delegates.NationalLotteryTicketHistoryDelegate
import org.koin.android.ext.android.getKoin

class NationalLotteryTicketHistoryFragment : BaseFragment(), NationalLotteryTicketHistoryPresenter.View {

    private var paginationListener: InfiniteScrollListener? = null
    private var historyDelegate: NationalLotteryTicketHistoryDelegate? = null
    /**
     * Created once per fragment instance rather than once per view, and attached to each new
     * RecyclerView in setupRecyclerView.
     */
    private val adapter = DelegationAdapter()

    private var presenter: NationalLotteryTicketHistoryPresenter? = null

    companion object {
        fun newInstance(): NationalLotteryTicketHistoryFragment {
            return NationalLotteryTicketHistoryFragment()
        }
    }

    private var binding: FragmentNationalLotteryTicketHistoryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNationalLotteryTicketHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before the presenter starts, so the adapter and scroll listener exist
        // before the first updateItems arrives.
        setupRecyclerView()

        presenter = NationalLotteryTicketHistoryPresenter(getKoin(), view = this)
        presenter?.start()
    }

    private fun setupRecyclerView() {
        // Returns early if the view binding is absent, leaving no delegate or scroll listener
        // registered.
        val binding = binding ?: return
        historyDelegate = NationalLotteryTicketHistoryDelegate(requireContext(),
            object : NationalLotteryTicketHistoryDelegate.Callback {
                override fun onExpandClick(item: NationalLotteryTicketHistoryDelegate.Item, position: Int) {
                    // Expansion state lives on the item itself. The change is notified with a
                    // payload rather than as a plain change, so the delegate can rebind only part
                    // of the row.
                    item.isExpand = !item.isExpand
                    adapter.notifyItemChanged(position, -1)
                }

                override fun takePrize(winningAmount: Double) {
                    // 15000 and above leads to the website dialog and anything less to the in-app
                    // screen, so 15000.0 goes to the website and 14999.99 does not.
                    if (winningAmount >= 15000) {
                        openNationalLotteryWebSite(winningAmount)
                    } else {
                        openNationalLotteryScreen()
                    }
                }
            })
        // historyDelegate was assigned just above, so it is non-null at this point.
        adapter.delegatesManager.addDelegate(historyDelegate!!)
        binding.run {
            rvContent.layoutManager = LinearLayoutManager(requireContext())
            rvContent.adapter = adapter
            // Each load-more request passes the listener's index straight to the presenter. A
            // request made while presenter is null is dropped.
            paginationListener = InfiniteScrollListener(
                rvContent,
                adapter,
                lastIndexLoadMore = { presenter?.getTicketHistory(it) })
            rvContent.addOnScrollListener(paginationListener!!)
        }
    }

    override fun updateItems(items: List<Any>) {
        // Ids of incoming items already marked expanded are registered with the delegate before
        // the items are appended.
        val expandedIds = items.filterIsInstance<NationalLotteryTicketHistoryDelegate.Item>()
            .filter { it.isExpand }
            .map { it.history.id }
        historyDelegate?.addExpandedIds(expandedIds)
        adapter.addAll(items)
    }

    private fun openNationalLotteryWebSite(winningAmount: Double) {
        // toInt truncates toward zero, so a win of 15000.75 is shown as "15000".
        val message = getString(
            R.string.national_lottery_ticket_history_dialog_1_description,
            winningAmount.toInt().toString()
        )
        dialogs.add(AlertDialog.Builder(requireContext())
            .setTitle(R.string.national_lottery_ticket_history_dialog_1_title)
            .setMessage(message)
            .setPositiveButton(R.string.national_lottery_ticket_history_dialog_1_btn_ok) { _, _ ->
                val url = getString(R.string.national_lottery_web_site)
                // Uses context?. so nothing opens if the fragment has lost its context by the time
                // the button is pressed.
                context?.browse(url, true)
            }
            .setNegativeButton(R.string.national_lottery_ticket_history_dialog_1_btn_close, null)
            .show())
    }

    private fun openNationalLotteryScreen() {
        val message = getString(R.string.national_lottery_ticket_history_dialog_2_description)
        // The positive button navigates through router to the in-app "games/lottery" section, and
        // does nothing while router is null.
        dialogs.add(AlertDialog.Builder(requireContext())
            .setTitle(R.string.national_lottery_ticket_history_dialog_2_title)
            .setMessage(message)
            .setPositiveButton(R.string.national_lottery_ticket_history_dialog_2_btn_ok) { _, _ ->
                router?.openSportGames("games/lottery", false)
            }
            .setNegativeButton(R.string.national_lottery_ticket_history_dialog_2_btn_close, null)
            .show())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the presenter ends its work for this view, and nulling the references makes
        // later callbacks skip the delegate and binding.
        presenter?.stop()
        historyDelegate = null
        presenter = null
        binding = null
    }
}
