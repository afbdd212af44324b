/*
 * Renders one menu row in a RecyclerView list of mixed items, tinting its text and icon either
 * blue or the accent colour according to the item's isOrange flag, and passes the tapped row's
 * adapter position to the callback. The colours and their filters are resolved once from the
 * context at construction and shared by every row this delegate binds. The click listener is
 * attached once per holder in onCreateViewHolder, and onBindViewHolder only swaps the colours.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemMenuX5HistoryBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5HistoryDelegate(
    context: Context,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<X5HistoryDelegate.Item, Any, X5HistoryDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val blueColor = ContextCompat.getColor(context, R.color.blue_0BAAED)
    /**
     * Both filters use SRC_IN, so the icon keeps its own shape and transparency but is filled with
     * one solid colour; they are built once here and not on every bind.
     */
    private val blueColorFilter = PorterDuffColorFilter(blueColor, PorterDuff.Mode.SRC_IN)
    private val orangeColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val orangeColorFilter = PorterDuffColorFilter(orangeColor, PorterDuff.Mode.SRC_IN)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemMenuX5HistoryBinding.inflate(inflater, parent, false)).apply {
            // The position is read when the tap happens, not when the holder is created, so a
            // reused holder reports its current row; during a removal it can be
            // RecyclerView.NO_POSITION (-1).
            itemView.onClickDebounce {
                callback.invoke(bindingAdapterPosition)
            }
        }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.apply {
            // Colors are set on every bind from item.isOrange, so a reused row never keeps the
            // other colour.
            tvText.setTextColor(if (item.isOrange) orangeColor else blueColor)
            ivIcon.colorFilter = if (item.isOrange) orangeColorFilter else blueColorFilter
        }
    }

    class Holder(
        val binding: ItemMenuX5HistoryBinding
    ) : RecyclerView.ViewHolder(binding.root)

    data class Item(val isOrange: Boolean)
}
