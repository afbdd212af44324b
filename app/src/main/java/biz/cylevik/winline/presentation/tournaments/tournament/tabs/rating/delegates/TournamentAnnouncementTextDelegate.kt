/*
 * Adapter delegate for the announcement list's text rows, chosen by Item.isTitle. A title row
 * shows a fixed heading in bold italic 28sp at wrap-content height, with small top and bottom
 * margins. Any other row shows an ellipsis character in 32sp at a fixed 44dp height with zero
 * margins. Both branches set the same text, font, size, colour, height and margin properties, so a
 * recycled holder that switches kinds is fully restyled.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTournamentAnnouncementTextBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentAnnouncementTextDelegate :
    AbsListItemAdapterDelegate<TournamentAnnouncementTextDelegate.Item, Any, TournamentAnnouncementTextDelegate.Holder>() {
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemTournamentAnnouncementTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
        val binding = holder.binding
        val context = binding.root.context
        if (item.isTitle) {
            binding.tvTitle.text = "Призы ждут победителей - присоединяйся и выигрывай!"
            val font = ResourcesCompat.getFont(context, R.font.pfd_in_text_comp_pro_bold_italic)
            binding.tvTitle.typeface = font
            // The textSize setter reads this value as sp.
            binding.tvTitle.textSize = 28f
            binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.black_161616, context))

            binding.tvTitle.apply {
                layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Reassigning the params makes the view request a new layout; changing height on
                // the existing object alone would not.
                setLayoutParams(layoutParams)
            }
            binding.tvTitle.updateMargin(
                bottom = DimensionUtils.getDp(2f),
                top = DimensionUtils.getDp(9f)
            )
        } else {
            binding.tvTitle.text = "⋯"
            val font = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
            binding.tvTitle.typeface = font
            binding.tvTitle.textSize = 32f
            binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.black, context))
            binding.tvTitle.apply {
                layoutParams.apply {
                    // The fixed 44dp height keeps separator rows uniform regardless of the glyph's
                    // metrics.
                    height = DimensionUtils.getDp(44f)
                }
                setLayoutParams(layoutParams)
            }
            binding.tvTitle.updateMargin(
                bottom = DimensionUtils.getDp(0f),
                top = DimensionUtils.getDp(0f)
            )
        }
    }

    /**
     * isTitle true gives the heading row; false gives the ellipsis separator row.
     */
    class Item(val isTitle: Boolean)
    class Holder(val binding: ItemTournamentAnnouncementTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
