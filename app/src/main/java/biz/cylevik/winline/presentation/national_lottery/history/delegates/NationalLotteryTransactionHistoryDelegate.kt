/*
 * Renders each transaction history entry as a list row showing its number, creation date and time,
 * plus a nested list of detail rows that is shown or hidden by the entry's isExpand flag. A tap on
 * a row is passed to onExpandClick with the item and its adapter position; the delegate itself
 * never changes isExpand. The delegate owns one list of expanded ids and hands that same list to
 * every holder it creates. So ids added or replaced through its public methods are the ones the
 * holders pass to expand and collapse. Each holder builds its inner adapter once and refills it on
 * bind.
 */
package biz.cylevik.winline.presentation.national_lottery.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.collapse
import biz.cylevik.base.extension.expand
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTransactionHistory
import biz.cylevik.winline.databinding.ItemNationalLotteryTransactionHistoryBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class NationalLotteryTransactionHistoryDelegate(
    private val context: Context,
    private val onExpandClick: (Item, Int) -> Unit
) : AbsListItemAdapterDelegate<NationalLotteryTransactionHistoryDelegate.Item, Any, NationalLotteryTransactionHistoryDelegate.Holder>() {
    /**
     * Both formatters read the same dateOfCreation value, so the row's date and time always come
     * from one timestamp.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    /**
     * Shared by reference with every Holder, so changes here are seen by all rows on their next
     * bind.
     */
    private val expandedIds: MutableList<Int> = mutableListOf()

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            expandedIds,
            ItemNationalLotteryTransactionHistoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
        // Ignores repeated taps until the debounce delay has passed
        holder.binding.root.setOnClickListener(object: View.OnClickListener{
            // Per-holder flag: after one tap, further taps do nothing until the delayed post on
            // the clicked view sets it back.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    holder.item?.let {
                        // If the holder is not bound to an adapter position at tap time,
                        // RecyclerView's NO_POSITION is passed on unchanged.
                        onExpandClick(it, holder.bindingAdapterPosition)
                    }
                    v.postDelayed({notClicked = true}, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Must be set before updateItems, because Holder.updateItems does nothing while item is
        // null.
        holder.item = item
        holder.binding.apply {
            tvTransactionNumber.text =
                context.getString(R.string.national_lottery_transaction_number, item.history.id)
            tvDate.text = item.history.dateOfCreation.format(dateFormatter)
            tvTime.text = item.history.dateOfCreation.format(timeFormatter)
        }
        updateItems(item, holder)
    }

    /**
     * Appends without checking for duplicates, so an id can end up in the list more than once.
     */
    fun addExpandedIds(ids: List<Int>) {
        expandedIds.addAll(ids)
    }

    fun replaceExpandedIds(ids: List<Int>) {
        expandedIds.clear()
        expandedIds.addAll(ids)
    }

    /**
     * Returns the live mutable list itself, not a copy.
     */
    fun getExpandedIds(): List<Int> = expandedIds

    private fun updateItems(
        item: Item,
        holder: Holder
    ) {
        val items =
            mutableListOf<NationalLotteryDetailedTransactionHistoryDelegate.Item>()
        val transactionModel = item.history
        // A refund row goes first when the status matches the refund code or any refund amount is
        // positive. So a refunded transaction shows two rows (refund, then purchase) and any other
        // shows one.
        if (transactionModel.transactionStatus == TICKET_REFUND_STATUS || transactionModel.refundAmount > 0) {
            items.add(
                NationalLotteryDetailedTransactionHistoryDelegate.Item(
                    true,
                    transactionModel.returnTime,
                    transactionModel.refundAmount
                )
            )
        }
        items.add(
            NationalLotteryDetailedTransactionHistoryDelegate.Item(
                false,
                transactionModel.dateOfCreation,
                transactionModel.transactionAmount
            )
        )
        holder.updateItems(items)
    }

    class Holder(
        private val expandedIds: MutableList<Int>,
        val binding: ItemNationalLotteryTransactionHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var item: Item? = null
        val adapter = DelegationAdapter()

        init {
            // The inner delegate receives the inner adapter it is registered with.
            adapter.delegatesManager.addDelegate(
                NationalLotteryDetailedTransactionHistoryDelegate(
                    itemView.context,
                    adapter
                )
            )
            binding.rvTransaction.apply {
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = this@Holder.adapter
            }
        }

        fun updateItems(items: List<NationalLotteryDetailedTransactionHistoryDelegate.Item>) {
            item?.let {
                // On the collapsed path the inner adapter is not refilled, so it keeps whatever
                // rows it last held.
                if(it.isExpand) {
                    adapter.replaceAll(items)
                    binding.apply {
                        rvTransaction.expand(
                            expandedIds,
                            item!!.history.id
                        )
                        ivArrow.setImageDrawable(getArrowUpIcon())
                        vBottomLine.isVisible = true
                    }
                } else {
                    binding.apply {
                        rvTransaction.collapse(
                            expandedIds, item!!.history.id
                        )
                        ivArrow.setImageDrawable(getArrowDownIcon())
                        vBottomLine.isVisible = false
                    }
                }
            }
        }

        private fun getArrowDownIcon() =
            DrawableUtils.getDrawable(
                R.drawable.ic_market_type_arrow_down_white,
                itemView.context,
                R.color.gray_656877
            )

        private fun getArrowUpIcon() =
            DrawableUtils.getDrawable(
                R.drawable.ic_market_type_arrow_up_white,
                itemView.context,
                R.color.gray_656877
            )

    }

    class Item(
        val history: NationalLotteryTransactionHistory,
        var isExpand: Boolean
    )

    companion object {
        /**
         * Compared with transactionStatus to decide whether the refund row is shown.
         */
        private const val TICKET_REFUND_STATUS = 2
    }
}
