/*
 * Draws the collapsible header row of a special-bet event in an adapter-delegates list and passes
 * taps to onExpandClick. onCreateViewHolder inflates the title layout and attaches a click
 * listener that reads the Item stored on the holder by onBindViewHolder, so a row must be bound
 * before a tap can be reported. Binding picks the shape, arrow and bottom margin from
 * Item.isExpanded, and the colours from isCyberStyle.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemSpecialBetTitleBinding
import biz.cylevik.winline.domain.special.SpecialBetEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetEventDelegate(
    context: Context,
    private val isCyberStyle: Boolean,
    private val onExpandClick: (item: SpecialBetEventDelegate.Item, position: Int) -> Unit
) : AbsListItemAdapterDelegate<SpecialBetEventDelegate.Item, Any, SpecialBetEventDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val topCornersBg =
        AppCompatResources.getDrawable(context, R.drawable.bg_top_corners_white_12)
    private val fullCornersBg = AppCompatResources.getDrawable(context, R.drawable.bg_corners_white_12)
    private val arrowDown = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)
    private val arrowUp = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up)
    /**
     * Header background colour resource, fixed for the delegate's lifetime because isCyberStyle is
     * a constructor value.
     */
    @ColorRes
    private val bgColor = if (isCyberStyle) R.color.cyber_style_event_head else R.color.white

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemSpecialBetTitleBinding.inflate(inflater, parent, false)).also { holder ->
            holder.itemView.setOnClickListener(
                object : View.OnClickListener {
                    // Each holder gets its own guard: a tap sets it to false and only the delayed
                    // runnable restores it, so repeated taps within
                    // ViewCompatUtils.DEFAULT_DELAY_MS invoke the callback once.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the
                            // holder is no longer bound to an adapter position, and that value
                            // reaches the callback unchanged.
                            onExpandClick.invoke(holder.item, holder.bindingAdapterPosition)
                            view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                        }
                    }
                }
            )
        }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
        with(viewHolder.binding) {
            viewHolder.item = item
            // When expanded, the header uses the top-rounded shape and no bottom margin, so
            // nothing separates it from the next row. When collapsed, it uses the fully rounded
            // shape with an 8 dp gap below.
            if (item.isExpanded) {
                vgRoot.background = DrawableUtils.getDrawable(R.drawable.bg_top_corners_white_12, root.context, bgColor)
                ivArrow.setImageDrawable(arrowDown)
                vgRoot.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = 0f.dp
                }
            } else {
                ivArrow.setImageDrawable(arrowUp)
                vgRoot.background = DrawableUtils.getDrawable(R.drawable.bg_corners_white_12, root.context, bgColor)
                vgRoot.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = 8f.dp
                }
            }
            tvTitle.text = item.specialBetEvent.name

            val textColor = if (isCyberStyle) R.color.white else R.color.black
            tvTitle.setTextColor(DrawableUtils.getColor(textColor, root.context))
        }
    }

    class Holder(val binding: ItemSpecialBetTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind so the listener reports the item currently shown rather than
         * the one the holder first displayed. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }

    /**
     * The delegate only reads isExpanded. Whoever changes it must have the row rebound before the
     * shape, arrow and margin update.
     */
    class Item(
        val specialBetEvent: SpecialBetEvent,
        var isExpanded: Boolean
    )
}
