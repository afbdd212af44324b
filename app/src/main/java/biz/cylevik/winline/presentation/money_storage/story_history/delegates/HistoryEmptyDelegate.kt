/*
 * Supplies the empty-history placeholder row for the same delegate-based list. When the list holds
 * an instance of the marker Item class, isForViewType claims it and onCreateViewHolder inflates
 * the empty-history layout. Binding puts no data into it.
 */
package biz.cylevik.winline.presentation.money_storage.story_history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemMoneyStorageEmptyHistoryBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HistoryEmptyDelegate(
   private val context: Context
) : AbsListItemAdapterDelegate<HistoryEmptyDelegate.Item,
    Any, HistoryEmptyDelegate.Holder>() {

   /**
    * Has no fields; only its type matters for delegate dispatch.
    */
   class Item

   override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item


   private val inflater = LayoutInflater.from(context)


   override fun onCreateViewHolder(parent: ViewGroup): Holder {
      return Holder(ItemMoneyStorageEmptyHistoryBinding.inflate(
         inflater, parent, false))
   }

   override fun onBindViewHolder(
      item: Item, holder: Holder, payloads: MutableList<Any>
   ) {
      holder.binding
   }

   class Holder(
      val binding: ItemMoneyStorageEmptyHistoryBinding
   ): RecyclerView.ViewHolder(binding.root)
}
