/*
 * Renders banner button items in a RecyclerView through an adapter delegate: isForViewType claims
 * ContentItemBtn entries, onCreateViewHolder inflates the button and installs a click guard once
 * per holder, and onBindViewHolder only sets the label. A click reports the holder's current
 * adapter position to the callback rather than the bound item, so the owner maps the position back
 * to its own list.
 */
package biz.cylevik.winline.presentation.main.banner.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.databinding.ItemContentBtnBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ButtonDelegate(
    context: Context,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<BannerDataResponse.ContentItemBtn, Any, ButtonDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is BannerDataResponse.ContentItemBtn
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemContentBtnBinding.inflate(inflater, parent, false))
        // The listener is attached once per created holder, so its notClicked flag survives
        // rebinds of that holder. After one click, further clicks are ignored until the delayed
        // post resets the flag after ViewCompatUtils.DEFAULT_DELAY_MS.
        holder.binding.button.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback(holder.bindingAdapterPosition)
                    view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: BannerDataResponse.ContentItemBtn,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        viewHolder.binding.button.text = item.text
    }

    class Holder(val binding: ItemContentBtnBinding) : RecyclerView.ViewHolder(binding.root)
}
