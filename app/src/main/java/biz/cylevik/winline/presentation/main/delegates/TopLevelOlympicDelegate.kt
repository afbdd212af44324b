/*
 * Shows a single Olympic tile for any Item instance. Item carries no data, so the inflated layout
 * supplies all content and binding does nothing. The tile uses the same screen-width sizing from
 * TopLevelDelegateHelper as the championship tiles. A tap calls onItemClick with no position,
 * since every Item looks and behaves the same.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.databinding.ItemTopLevelOlympicBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TopLevelOlympicDelegate(context: Context, val onItemClick: () -> Unit) :
    AbsListItemAdapterDelegate<TopLevelOlympicDelegate.Item, Any, TopLevelOlympicDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val helper = TopLevelDelegateHelper(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemTopLevelOlympicBinding.inflate(inflater, parent, false))
            .also { holder ->
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    // Blocks repeat taps on this holder until the posted reset runs after
                    // DEFAULT_DELAY_MS.
                    private var notClicked = true
                    override fun onClick(clickedView: View?) {
                        clickedView?.let { view ->
                            if (notClicked) {
                                notClicked = false
                                onItemClick.invoke()
                                view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                            }
                        }
                    }
                })
                // Same dimensions as the championship tiles, so both kinds line up when shown
                // together.
                holder.itemView.updateSize(width = helper.itemWidth)
                holder.binding.tvTitle.updateSize(height = helper.textHeight)
                holder.binding.vgIcon.updateSize(height = helper.imageHeight)
            }
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // The item carries no data to bind
    }

    class Holder(val binding: ItemTopLevelOlympicBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is an empty class with no fields. isForViewType matches by type alone, so every
     * instance gets this delegate, and since it is not a data class, two instances are only equal
     * when they are the same object.
     */
    class Item
}
