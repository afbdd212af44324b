/*
 * Binds product rows of the store list. Each row is inflated from ItemStoreBinding, shows the
 * image, name and formatted price from StoreProductInfo, and reports taps to the constructor
 * callback.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.databinding.ItemStoreBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StoreProductDelegate(
  private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<StoreProductDelegate.Item, Any, StoreProductDelegate.Holder>() {
  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    return item is Item
  }

  override fun onCreateViewHolder(parent: ViewGroup): Holder {
    return Holder(
      ItemStoreBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    ).apply {
      // The listener is attached once per created holder, so it reads bindingAdapterPosition at
      // tap time rather than capturing a position. That value is the row's place in the whole
      // adapter list, and it is RecyclerView.NO_POSITION when the holder is not bound.
      itemView.onClickDebounce {
        callback.invoke(bindingAdapterPosition)
      }
    }
  }

  override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
    val binding = holder.binding
    // Glide, scoped to the image view, replaces any earlier load for this view when a recycled row
    // is bound again.
    Glide
      .with(binding.ivProductImage)
      .load(item.storeProductInfo.image)
      .into(binding.ivProductImage)
    binding.tvProductName.text = item.storeProductInfo.name
    binding.tvProductPrice.text =
      SumValueFormatter.format(
        item.storeProductInfo.storeProduct.price
      )
  }

  class Item(
    val storeProductInfo: StoreProductInfo,
  )

  class Holder(
    val binding: ItemStoreBinding
  ) : RecyclerView.ViewHolder(binding.root)
}
