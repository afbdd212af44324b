/*
 * Renders the title row of one special-bet event in a delegate-based RecyclerView list. It shows
 * the event name and, when the row can expand, an arrow that reports taps back to the caller.
 * onCreateViewHolder inflates the row and wires the arrow listener once per holder.
 * onBindViewHolder stores the Item on the Holder, where that listener reads the current expanded
 * state. It then picks the colours, arrow icon, background shape and bottom margin from canExpand,
 * isExpanded and isLasEventInChamp, with isCyberStyle switching the text and background colours
 * for the whole delegate.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemSpecialEventTitleBinding
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetEventViewModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedSpecialBetEventDelegate(
        context: Context,
        private val onExpandClick: (eventPosition: Int, isExpanded: Boolean) -> Unit,
        private val isCyberStyle: Boolean,
) : AbsListItemAdapterDelegate<EventDetailedSpecialBetEventDelegate.Item, Any, EventDetailedSpecialBetEventDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every row this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Only a resource id; at bind time getDrawable loads it tinted with the row's background
     * colour.
     */
    private val fullCornersBg = R.drawable.bg_bottom_corners_white_12
    /**
     * Loaded once and shared by all rows: arrowDown is shown while expanded, arrowUp while
     * collapsed.
     */
    private val arrowDown = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)
    private val arrowUp = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up)

    override fun onCreateViewHolder(
            parent: ViewGroup
    ): Holder {
        return Holder(
                binding = ItemSpecialEventTitleBinding.inflate(
                        inflater, parent, false
                )
        ).apply {
            binding.ivArrow.apply {
                // Debounced click: ignores repeated taps until the delay has passed
                setOnClickListener(object : View.OnClickListener {

                    // The gate belongs to this holder's listener, so each row debounces on its
                    // own; the reset is posted on the tapped view after DEFAULT_DELAY_MS.
                    var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // Passes the expanded state as last bound, not a toggled value,
                            // together with the holder's current adapter position.
                            onExpandClick.invoke(bindingAdapterPosition, item.isExpanded)

                            view.postDelayed(
                                    { notClicked = true },
                                    DEFAULT_DELAY_MS
                            )
                        }
                    }

                })
            }
        }
    }

    override fun isForViewType(
            item: Any,
            items: MutableList<Any>,
            position: Int
    ): Boolean = item is EventDetailedSpecialBetEventDelegate.Item

    override fun onBindViewHolder(
            item: Item,
            viewHolder: Holder,
            payloads: MutableList<Any>
    ) {
        viewHolder.binding.run {

            // Must be assigned on every bind, because the arrow listener reads item.isExpanded
            // from the holder rather than from the adapter.
            viewHolder.item = item


            tvTitle.apply {
                text = item.event.event.name


                if (isCyberStyle) {
                    setTextColor(getColor(R.color.white, root.context))
                } else {
                    setTextColor(getColor(R.color.black, root.context))
                }
            }

            val backgroundColor = if (isCyberStyle) R.color.cyber_style_event_body
            else R.color.white

            // There are four cases. If the row cannot expand, it gets a plain colour, a 0 margin
            // and no arrow. If it is expanded, it gets a plain colour, a 0 margin and arrowDown.
            // If it is collapsed and last in its championship, it gets a rounded-bottom drawable,
            // an 8dp margin and arrowUp. Any other collapsed row gets a plain colour, a 0 margin
            // and arrowUp.
            if (item.canExpand) {

                // Set explicitly because a recycled holder may still carry GONE from a row that
                // could not expand.
                ivArrow.visibility = View.VISIBLE

                if (item.isExpanded) {
                    vgRoot.setBackgroundColor(
                            getColor(
                                    backgroundColor,
                                    root.context
                            )
                    )
                    vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Every branch writes the margin, so a recycled holder that was last bound
                        // as a collapsed final row does not keep its 8dp gap.
                        bottomMargin = 0
                    }
                    ivArrow.setImageDrawable(arrowDown)

                } else {
                    // Only a collapsed final event closes the card with rounded bottom corners and
                    // an 8dp gap below it.
                    if (item.isLasEventInChamp) {

                        vgRoot.background = getDrawable(
                                fullCornersBg,
                                root.context,
                                backgroundColor
                        )

                        vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = getDp(8f)
                        }

                    } else {
                        vgRoot.setBackgroundColor(
                                getColor(
                                        backgroundColor,
                                        root.context
                                )
                        )

                        vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = 0
                        }
                    }
                    ivArrow.setImageDrawable(arrowUp)

                }
            } else {

                vgRoot.setBackgroundColor(
                        getColor(
                                backgroundColor,
                                root.context
                        )
                )

                vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 0
                }
                // GONE also removes the arrow's space from the layout; the VISIBLE branch above
                // restores it on reuse.
                ivArrow.visibility = View.GONE
            }
        }
    }

    /**
     * event supplies the title through event.event.name, and the three flags select the layout
     * case in onBindViewHolder.
     */
    data class Item(
            val event: SpecialBetEventViewModel,
            val canExpand: Boolean,
            val isExpanded: Boolean,
            val isLasEventInChamp: Boolean,
    )

    class Holder(val binding: ItemSpecialEventTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled in by onBindViewHolder; the arrow listener depends on it having been set.
         */
        lateinit var item: Item
    }
}
