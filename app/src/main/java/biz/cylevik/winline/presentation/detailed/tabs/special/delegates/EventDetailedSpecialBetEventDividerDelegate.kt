/*
 * Builds a fixed 8dp spacer row that draws a rounded-bottom strip closing a card in the same list.
 * The whole view is created in code inside onCreateViewHolder. It is a FrameLayout holding a
 * single child whose background is the rounded drawable, tinted with the event body colour. Item
 * carries no data, so binding does nothing and every divider holder looks identical. isCyberStyle
 * picks both the frame fill and the strip colour.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedSpecialBetEventDividerDelegate(
        val isCyberStyle: Boolean,
) : AbsListItemAdapterDelegate<EventDetailedSpecialBetEventDividerDelegate.Item, Any, EventDetailedSpecialBetEventDividerDelegate.Holder>() {

    override fun isForViewType(
            item: Any,
            items: MutableList<Any>,
            position: Int
    ): Boolean = item is EventDetailedSpecialBetEventDividerDelegate.Item

    override fun onCreateViewHolder(
            parent: ViewGroup
    ): Holder {

        return Holder(
                view = FrameLayout(parent.context)
                        .apply {
                            // The frame and its child are both 8dp tall and full width, so the
                            // child covers the frame. The frame's own colour shows only where the
                            // rounded corners are cut away.
                            layoutParams = ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    getDp(8f)
                            )

                            // In cyber style the frame is filled purple, so the cut corners reveal
                            // purple. Otherwise the frame has no background and whatever lies
                            // behind the list shows through.
                            if (isCyberStyle) {
                                setBackgroundColor(
                                        ContextCompat.getColor(
                                                context,
                                                R.color.cyber_style_purple
                                        )
                                )
                            }

                            addView(
                                    View(parent.context)
                                            .apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        getDp(8f)
                                                ).apply {
                                                    gravity = Gravity.TOP
                                                }

                                                // This uses the same colour choice as the event
                                                // title row, so the strip matches the card body
                                                // above it.
                                                val color = if (isCyberStyle) {
                                                    R.color.cyber_style_event_body
                                                } else {
                                                    R.color.white
                                                }
                                                background = getDrawable(
                                                        R.drawable.bg_bottom_corners_white_12,
                                                        context,
                                                        color
                                                )
                                            }
                            )
                        }
        )
    }

    /**
     * There is no per-item state, so nothing is bound and recycled holders need no reset.
     */
    override fun onBindViewHolder(
            item: Item,
            holder: Holder,
            payloads: MutableList<Any>
    ) = Unit

    class Holder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * It has no fields; isForViewType matches on type alone, so each instance in the list yields
     * one divider row.
     */
    class Item()
}
