/*
 * Renders one bonus history entry as a row for a delegation-based RecyclerView adapter. The
 * adapter asks isForViewType which items this delegate owns, creates a Holder around an inflated
 * binding, and calls onBindViewHolder for each position. Binding branches on the numeric type:
 * type 5 is shown as a money entry and every other type as a free bet. Only types 2, 3 and 4
 * reveal the used block.
 */
package biz.cylevik.winline.presentation.promotions.tabs.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBonusesHistoryBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

/**
 * The context is kept to inflate rows and to resolve string resources on every bind.
 */
class BonusesHistoryDelegate(private val context: Context) : AbsListItemAdapterDelegate<BonusesHistoryDelegate.Item, Any, BonusesHistoryDelegate.Holder>() {

    /**
     * date and dateValid are Int values passed to DateTimeController.parseLocal, and sum is an Int
     * passed to SumValueFormatter.
     */
    class Item(val description: String,
               val type: Int,
               val date: Int,
               val dateValid: Int,
               val sum: Int)

    class Holder(val binding: ItemBonusesHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shared by both date fields, it gives day.month.year followed by 24-hour hours:minutes.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        /**
         * Items of any other class fall through to other delegates, such as the load-more row.
         */
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBonusesHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.run {

            //заголовок
            tvTitle.text = if (item.type == 5)
                context.getString(R.string.history_item_title_money)
            else
                context.getString(R.string.history_item_title_free_bet)

            //описание
            tvDescription.isVisible = item.description.isNotBlank()
            tvDescription.text = item.description

            //цена получения
            val getDate = DateTimeController.parseLocal(item.date).format(dateFormat)
            val getSum = SumValueFormatter.format(item.sum)

            tvGetDate.text = getDate
            // Each branch sets ivBonusGet visibility, because a recycled holder may still carry
            // the icon state of the row it showed before.
            tvPrizeGet.text = if (item.type != 5) {
                ivBonusGet.isVisible = true
                "+ $getSum"
            } else {
                ivBonusGet.isVisible = false
                context.getString(R.string.loyalty_returned_sum, getSum)
            }

            //цена использования
            groupUsed.isVisible = item.type != 1 && item.type != 5
            when (item.type) {
                1 -> {
                    tvGet.text = context.getString(R.string.history_item_free_bet_accrued)
                }
                2 -> {
                    tvGet.text = context.getString(R.string.history_item_free_bet_accrued)

                    val usedDate = DateTimeController.parseLocal(item.dateValid).format(dateFormat)
                    tvUsedDate.text = usedDate
                    tvPrizeUsed.text = getSum
                    tvUsed.text = context.getString(R.string.history_item_free_bet_type_2)
                }
                3 -> {
                    tvGet.text = context.getString(R.string.history_item_free_bet_accrued)

                    val usedDate = DateTimeController.parseLocal(item.dateValid).format(dateFormat)
                    tvUsedDate.text = usedDate
                    tvPrizeUsed.text = getSum
                    tvUsed.text = context.getString(R.string.history_item_free_bet_type_3)
                }
                4 -> {
                    tvGet.text = context.getString(R.string.history_item_free_bet_accrued)

                    val usedDate = DateTimeController.parseLocal(item.dateValid).format(dateFormat)
                    tvUsedDate.text = usedDate
                    tvPrizeUsed.text = getSum
                    tvUsed.text = context.getString(R.string.history_item_free_bet_type_4)
                }
                5 -> {
                    tvGet.text = context.getString(R.string.history_item_money_accrued)
                }
                else -> {
                    tvGet.text = context.getString(R.string.history_item_free_bet_accrued)
                }
            }
        }
    }
}
