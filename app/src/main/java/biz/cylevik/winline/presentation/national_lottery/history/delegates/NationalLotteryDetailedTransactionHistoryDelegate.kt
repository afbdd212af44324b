/*
 * Binds one entry of a detailed lottery transaction history: a refund or a ticket purchase with
 * its amount and time. The isRefund flag selects the icon, the title and the sign shown before the
 * formatted amount. The held adapter's item count tells whether the row is the last one. The last
 * row hides its connecting line and gets a small bottom margin.
 */
package biz.cylevik.winline.presentation.national_lottery.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNationalLotteryDetailedTransactionHistoryBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NationalLotteryDetailedTransactionHistoryDelegate(
    val context: Context,
    val adapter: DelegationAdapter
) : AbsListItemAdapterDelegate<NationalLotteryDetailedTransactionHistoryDelegate.Item, Any, NationalLotteryDetailedTransactionHistoryDelegate.Holder>() {
    /**
     * This is one history entry. The sign shown on screen comes from isRefund, not from the value
     * of amount.
     */
    class Item(
        val isRefund: Boolean,
        val date: LocalDateTime,
        val amount: Double
    )

    /**
     * The pattern gives day.month.year followed by hours and minutes on a 24-hour clock.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemNationalLotteryDetailedTransactionHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
    )

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.run {
            // Refunds get a plus prefix and purchases get a minus prefix. Both are wrapped in the
            // same amount string resource.
            if (item.isRefund) {
                ivIcon.setImageResource(R.drawable.ic_bonuses_history_used)
                tvTitle.text = context.getString(R.string.national_lottery_transaction_history_ticket_return)
                tvAmount.text = context.getString(
                    R.string.national_lottery_transaction_history_amount,
                    "+${SumValueFormatter.format(item.amount)}"
                )
            } else {
                ivIcon.setImageResource(R.drawable.ic_bonuses_history_get)
                tvTitle.text = context.getString(R.string.national_lottery_transaction_history_buying_ticket)
                tvAmount.text = context.getString(
                    R.string.national_lottery_transaction_history_amount,
                    "-${SumValueFormatter.format(item.amount)}"
                )
            }

            tvDate.text = item.date.format(dateFormatter)

            // A row is last when its position plus one equals the item count. For example, with 5
            // items only position 4 matches.
            val isLastItem = holder.bindingAdapterPosition + 1 == adapter.itemCount
            vLine.isVisible = !isLastItem

            // Both branches set the margin because holders are recycled. Without the else branch,
            // a holder last bound as the final row would keep its 4dp bottom margin in other
            // positions.
            if (isLastItem) {
                vgContent.updateMargin(bottom = getDp(4f))
            } else {
                vgContent.updateMargin(bottom = 0)
            }
        }
    }

    /**
     * The holder only keeps the binding, so views are looked up once per holder rather than on
     * each bind.
     */
    class Holder(val binding: ItemNationalLotteryDetailedTransactionHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
