/*
 * Adapter delegate for the final button row of the facts list, matched by its Item type. Its one
 * click listener is attached when the holder is created and calls the constructor callback with no
 * arguments. On bind, the Item's fromEvent flag picks one of two looks: a close-fact label in gray
 * on a stroked black background, or an open-event label in white on a green background.
 */
package biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFactButtonBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FactButtonDelegate(
    private val clickCallback: () -> Unit
) : AbsListItemAdapterDelegate<FactButtonDelegate.Item, Any, FactButtonDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        (item is Item)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemFactButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        holder.binding.tvButton.onClickDebounce {
            clickCallback()
        }
        return holder

    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding.tvButton) {
            // Both branches set the text, text color and background, so a recycled holder never
            // keeps the look from the other branch.
            if (item.fromEvent) {
                setTextColor(DrawableUtils.getColor(R.color.gray_555969,context))
                text = context.getString(R.string.bottom_sheet_facts_close_fact)
                background = DrawableUtils.getDrawable(R.drawable.btn_radius_24_black_27_stroke,context)
            } else {
                text = context.getString(R.string.bottom_sheet_facts_open_event)
                setTextColor(DrawableUtils.getColor(R.color.white,context))
                background = DrawableUtils.getDrawable(R.drawable.btn_green_4fd13f_radius_24,context)
            }

        }
    }

    class Holder(val binding: ItemFactButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only the flag that chooses the button's look.
     */
    class Item(
        val fromEvent: Boolean

    )

}
