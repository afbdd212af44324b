/*
 * Shows a finished freebet task as a row whose title is chosen by the wrapped PromoTask. Item
 * wraps the task so the adapter can tell these rows apart from other list entries, and the
 * delegate claims every Item instance.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPromoFreebet3000CompletedTaskBinding
import biz.cylevik.winline.presentation.promo.PromoPresenter.PromoTask
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromoFreebet3000CompletedTaskDelegate(val context: Context) :
    AbsListItemAdapterDelegate<PromoFreebet3000CompletedTaskDelegate.Item, Any, PromoFreebet3000CompletedTaskDelegate.Holder>() {

    /**
     * Matching is by wrapper class, so any Item is taken whatever its task, while a bare PromoTask
     * placed in the list is not matched here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return ItemPromoFreebet3000CompletedTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            .run { Holder(this) }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding
        // Each of the four tasks maps to its own string resource. Only the title is set, so a
        // reused holder just has its text overwritten.
        when (item.task) {
            PromoTask.REGISTRATION -> binding.tvTitle.text =
                context.getString(R.string.freebet_3000_task_registration_title)
            PromoTask.IDENTIFICATION -> binding.tvTitle.text =
                context.getString(R.string.freebet_3000_task_identification_title)
            PromoTask.ACTIVATE_BONUS -> binding.tvTitle.text =
                context.getString(R.string.freebet_3000_task_activate_bonus_title)
            PromoTask.MAKE_BET -> binding.tvTitle.text =
                context.getString(R.string.freebet_3000_task_make_bet_title)
        }
    }

    class Holder(val binding: ItemPromoFreebet3000CompletedTaskBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val task: PromoTask)

}
