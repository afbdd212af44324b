package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemBombardiersHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Column heads of the top scorers table; the layout holds their texts.
 */
class BombardiersHeaderDelegate(
    context: Context
) : AbsListItemAdapterDelegate<BombardiersHeaderDelegate.Item, Any, BombardiersHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemBombardiersHeaderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    object Item

    class Holder(val binding: ItemBombardiersHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
