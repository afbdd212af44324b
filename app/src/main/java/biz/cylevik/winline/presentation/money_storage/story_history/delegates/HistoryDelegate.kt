/*
 * Renders one row of the money storage history list as an adapter delegate. isForViewType claims
 * the nested Item entries, onCreateViewHolder inflates the row binding into a Holder, and
 * onBindViewHolder fills it. Binding first writes the date line, then branches on the operation
 * type to one of three setters. Each setter sets the title, the icon, the bonus badge visibility,
 * and the signed amount text and its color. Drawables, colors, strings and the date formatter are
 * resolved once from the context at construction and shared by every bind.
 */
package biz.cylevik.winline.presentation.money_storage.story_history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType
import biz.cylevik.winline.databinding.ItemMoneyStorageHistoryBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class HistoryDelegate(
     private val context: Context
) : AbsListItemAdapterDelegate<HistoryDelegate.Item, Any, HistoryDelegate.Holder>() {

     /**
      * Row data: prize is the amount shown, date is the value handed to
      * DateTimeController.parseLocal with 0 meaning no date line, numberOperation fills the
      * description string, and type picks which setter runs in onBindViewHolder.
      */
     class Item(
          val prize: Double, val date: Int, val numberOperation: Int, val type: OperationType
     )

     /**
      * The list is typed as Any, so this check sees every element and only Item instances are
      * routed to this delegate.
      */
     override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
         = item is Item


     private val inflater = LayoutInflater.from(context)

     private val iconRefillHistory = ContextCompat.getDrawable(context, R.drawable.ic_refill_history)
     private val icWithdrawalHistory = ContextCompat.getDrawable(context, R.drawable.ic_withdrawal_history)

     private val refillColor = ContextCompat.getColor(context, R.color.orange_ff6a13)
     private val withdrawalColor = ContextCompat.getColor(context, R.color.black)
     private val refillHistoryText = context.getString(R.string.profile_tabs_cash_in)
     private val refillBonusHistoryText = context.getString(R.string.storage_bonus_accrual)
     private val withdrawalHistoryText = context.getString(R.string.profile_tabs_cash_out)
     /**
      * Two-digit day and month, four-digit year, then 24-hour hours and minutes; one shared
      * instance formats every row.
      */
     private val pattern =  DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

     override fun onCreateViewHolder(parent: ViewGroup): Holder {
          return Holder(ItemMoneyStorageHistoryBinding.inflate(
              inflater, parent, false))
     }

     override fun onBindViewHolder(
         item: Item, holder: Holder, payloads: MutableList<Any>
     ) {
          with(holder.binding){
               // A date of 0 sets empty text so a recycled row does not keep an earlier date.
               // Otherwise the operation number and the formatted local date-time fill the two
               // arguments of the description string.
               tvActionDate.text = if (item.date == 0){
                    ""
               }
               else{
                    context.getString( R.string.storage_history_description,
                         item.numberOperation.toString(),
                         pattern.format(DateTimeController.parseLocal(item.date))
                    )
               }
               // All three branches set the badge, title, icon and amount, so a recycled holder is
               // fully overwritten for REFILL, BONUS and WITHDRAWAL.
               when(item.type){
                    OperationType.REFILL -> {
                         setRefillView(holder, item.prize)
                    }
                    OperationType.BONUS -> {
                         setRefillBonusView(holder, item.prize)
                    }
                    OperationType.WITHDRAWAL -> {
                         setWithdrawal(holder, item.prize)
                    }
                    else -> {}
               }
          }

     }


     private fun setRefillView(holder: Holder, prize: Double){
          with(holder.binding){
               ivBonus.visibility = View.GONE
               tvActionTitle.text = refillHistoryText
               ivAction.setImageDrawable(iconRefillHistory)

               // Refills get a leading plus and a trailing ruble sign around SumValueFormatter's
               // output, shown in the orange refill color.
               val text = "+ ${SumValueFormatter.format(prize)} ₽"
               tvPrize.text = text
               tvPrize.setTextColor(refillColor)
          }
     }

     private fun setWithdrawal(holder: Holder, prize: Double){
          with(holder.binding){
               ivBonus.visibility = View.GONE
               tvActionTitle.text = withdrawalHistoryText
               ivAction.setImageDrawable(icWithdrawalHistory)

               // The prize is formatted as given and prefixed with a minus, shown in black.
               val text = "- ${SumValueFormatter.format(prize)} ₽"
               tvPrize.text = text
               tvPrize.setTextColor(withdrawalColor)
          }
     }

     /**
      * Bonus accruals reuse the refill icon and color but make the bonus badge visible.
      */
     private fun setRefillBonusView(holder: Holder, prize: Double){
          with(holder.binding){
               ivBonus.visibility = View.VISIBLE
               tvActionTitle.text = refillBonusHistoryText
               ivAction.setImageDrawable(iconRefillHistory)

               // Unlike a plain refill, the bonus amount is shown without the ruble sign.
               val text = "+ ${SumValueFormatter.format(prize)}"
               tvPrize.text = text
               tvPrize.setTextColor(refillColor)
          }
     }

     /**
      * Exposes the binding so the setters reach the row's views directly.
      */
     class Holder(
        val binding: ItemMoneyStorageHistoryBinding
     ): RecyclerView.ViewHolder(binding.root)
}
