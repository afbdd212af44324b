/*
 * Renders one cashback accrual per list row inside a delegation-based RecyclerView adapter. The
 * adapter uses isForViewType to hand Item objects to this delegate. onCreateViewHolder inflates
 * the row binding into a Holder, and onBindViewHolder fills its date, percent and sum fields from
 * the wrapped accrual.
 */
package biz.cylevik.winline.presentation.cash_back_up.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashBackUpNewAccrualBinding
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class CashBackUpAccrualsDelegate :
    AbsListItemAdapterDelegate<CashBackUpAccrualsDelegate.Item, Any, CashBackUpAccrualsDelegate.Holder>() {

    /**
     * Shows only day and month, so 5 March becomes "05.03" and the year is dropped.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM")

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemCashBackUpNewAccrualBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Only Item instances are claimed, so other item types in the same adapter fall to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            tvDate.text = dateFormat.format(item.accrual.date)
            tvPercent.text = "${item.accrual.percent}%"
            // The plus sign is added whatever the value, zero included.
            tvSum.text =
                "+${SumFormatterUtils.formatSumWithSpacesAndRuble(item.accrual.sum)}"
            // A sum of exactly zero is grey. Any other value, negative included, is green.
            tvSum.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (item.accrual.sum == 0) R.color.gray_6d7278 else R.color.green_44ca17
                )
            )
        }
    }

    class Holder(val binding: ItemCashBackUpNewAccrualBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Item(val accrual: CashbackAccrual)
}
