/*
 * Renders a collapsible header row. onCreateViewHolder inflates it, sets the title colour for the
 * style and attaches a debounced listener to the arrow. onBindViewHolder switches the background,
 * bottom margin and arrow icon by Item.isExpanded, and then sets the title. A click only passes
 * the adapter position to onExpandClick; this delegate never flips isExpanded itself.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemHeadToHeadHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HeadToHeadHeaderDelegate(
    private val isCyberStyle: Boolean,
    internal val onExpandClick: (Int)->Unit
): AbsListItemAdapterDelegate<HeadToHeadHeaderDelegate.Item, Any, HeadToHeadHeaderDelegate.Holder>() {

    private val topCornersBg = R.drawable.bg_top_corners_white_12
    private val fullCornersBg = R.drawable.bg_corners_white_12
    private val arrowDown = R.drawable.ic_arrow_down
    private val arrowUp = R.drawable.ic_arrow_up
    /**
     * This colour resource id tints both background variants and is fixed per delegate instance.
     */
    private val bgColor = if (isCyberStyle) R.color.cyber_style_event_head else R.color.white

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemHeadToHeadHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // Only the arrow is clickable here, whereas ChampionshipLiveOutrightDelegate listens
            // on the whole row.
            binding.ivArrow.setOnClickListener(HeadToHeadHeaderExpandClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this@HeadToHeadHeaderDelegate, this))

            // The title colour depends only on the style, so it is set once per holder rather than
            // on every bind.
            val i =
                if (isCyberStyle) R.color.white
                else R.color.black
            binding.tvTitle.setTextColor(DrawableUtils.getColor(i, binding.root.context))
        }
    }

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is Item

    /**
     * Both branches set the background, margin and arrow, so a recycled holder keeps nothing from
     * its previous item; payloads are ignored.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            if (item.isExpanded) {
                vgRoot.background = DrawableUtils.getDrawable(topCornersBg, root.context, bgColor)
                // The bottom margin is getDp(0f) when expanded and getDp(8f) when collapsed, so
                // only collapsed headers leave a gap below.
                vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = DimensionUtils.getDp(0f) }
                ivArrow.setImageDrawable(DrawableUtils.getDrawable(arrowDown, root.context))
            } else {
                vgRoot.background = DrawableUtils.getDrawable(fullCornersBg, root.context, bgColor)
                vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = DimensionUtils.getDp(8f) }
                ivArrow.setImageDrawable(DrawableUtils.getDrawable(arrowUp, root.context))
            }

            tvTitle.text = item.title
        }
    }

    /**
     * Unlike ChampionshipLiveOutrightDelegate.Holder, this holder keeps no Item, because its
     * listener needs only the position.
     */
    class Holder(val binding: ItemHeadToHeadHeaderBinding): RecyclerView.ViewHolder(binding.root)
    class Item(
        val title: String,
        var isExpanded: Boolean
    )

}
