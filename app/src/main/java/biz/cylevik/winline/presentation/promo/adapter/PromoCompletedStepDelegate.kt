/*
 * Shows every Promo marked passed as a completed-step row, whatever its type, and writes the
 * type's step name into the row's title.
 */
package biz.cylevik.winline.presentation.promo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemPromoCompletedStepBinding
import biz.cylevik.winline.presentation.promo.Promo
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PromoCompletedStepDelegate(context: Context) :
    AbsListItemAdapterDelegate<Promo, Any, PromoCompletedStepDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Matches on isPassed alone, so passed ACCEPT promos land here rather than in
        // PromoAcceptDelegate, which excludes them.
        return item is Promo && item.isPassed
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return ItemPromoCompletedStepBinding.inflate(inflater, parent, false)
            .let { binding -> Holder(binding) }
    }

    override fun onBindViewHolder(item: Promo, holder: Holder, payloads: MutableList<Any>)  {
        holder.bind(item)
    }

    class Holder(val binding: ItemPromoCompletedStepBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Promo) {
            // The title comes only from the promo's type, so two passed promos of the same type
            // show the same text.
            binding.tvStepTitle.text = item.type.nameStep
        }
    }

}
