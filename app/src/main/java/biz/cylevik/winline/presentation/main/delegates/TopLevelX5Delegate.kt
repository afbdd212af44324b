/*
 * Supplies a RecyclerView adapter delegate that claims Item entries, inflates a card sized from
 * TopLevelDelegateHelper measurements and fills it with a fixed remote image plus the item's
 * title. The click listener is attached once per holder at creation, so it stays when the holder
 * is rebound to other items. Each accepted tap calls the constructor callback with no position,
 * and further taps are ignored until DEFAULT_DELAY_MS passes.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.databinding.ItemTopLevelX5Binding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TopLevelX5Delegate(context: Context, private val callback: () -> Unit) :
    AbsListItemAdapterDelegate<TopLevelX5Delegate.Item, Any, TopLevelX5Delegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val helper = TopLevelDelegateHelper(context)
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemTopLevelX5Binding.inflate(inflater, parent, false)).apply {
            // Ignores repeated clicks until delayMs has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                // The flag lives in this listener instance, so throttling is per holder: taps on
                // two different cards within the delay both go through.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        callback()
                        // The flag is re-armed by a runnable posted to the tapped view's queue
                        // after the delay.
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
            // The card spans two helper item widths, for example 2 × 150 = 300 when itemWidth is
            // 150.
            itemView.updateSize(width = helper.itemWidth * 2)
            binding.tvText.updateSize(height = helper.textHeight)
            binding.ivImage.updateSize(height = helper.imageHeight)
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder
            .apply {
                binding.apply {
                    // If the first URL fails, Glide runs the error request into the same
                    // ImageView; neither URL depends on item, which supplies only the title.
                    Glide.with(ivImage)
                        .load("https://m.betapp.example/resources/images/app_tours/1.png")
                        .error(Glide.with(ivImage).load("https://mapp.betapp.example/resources/images/app_tours/1.png"))
                        .into(ivImage)
                    tvText.text = item.title
                }
            }
    }

    class Holder(val binding: ItemTopLevelX5Binding) : RecyclerView.ViewHolder(binding.root)

    class Item(val title: String)
}
