/*
 * Shows one row per cashback accrual in a RecyclerView through the AdapterDelegates library.
 * isForViewType accepts only Item wrappers. onCreateViewHolder inflates the row binding, and
 * onBindViewHolder fills in the date, percent and sum. The Context passed to the constructor is
 * used both to inflate rows and to look up colors.
 */
package biz.cylevik.winline.presentation.cashback.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashbackNewAccrualBinding
import biz.cylevik.winline.domain.cashback.CashbackAccrual

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

class CashbackAccrualsDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<CashbackAccrualsDelegate.Item, Any, CashbackAccrualsDelegate.Holder>() {

    /**
     * Day.month pattern with no year, so 7 March prints as 07.03. The accrual date must carry day
     * and month fields for format to succeed.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM")

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCashbackNewAccrualBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    /**
     * Matching is by wrapper type alone, so a bare CashbackAccrual in the shared list is not
     * claimed by this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            tvDate.text = dateFormat.format(item.accrual.date)
            tvPercent.text = "${item.accrual.percent}%"
            // The plus sign is added for every sum, zero included.
            tvSum.text = "+${SumFormatterUtils.formatSumWithSpacesAndRuble(item.accrual.sum)}"
            // A sum of exactly 0 is drawn grey, and any other value is drawn green.
            tvSum.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.accrual.sum == 0) R.color.gray_6d7278 else R.color.green_44ca17
                )
            )
        }
    }

    /**
     * Wrapper that lets the delegate manager tell these rows apart by type.
     */
    class Item(
        val accrual: CashbackAccrual
    )

    class Holder(
        val binding: ItemCashbackNewAccrualBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
