/*
 * Builds and binds one selectable line of a market book, a LineKoefDescriptionView inside a
 * FrameLayout, for the event detail list. onBindViewHolder picks one of three states: dimmed when
 * the adapter reports the event blocked or the item is disabled, block() when the item itself is
 * blocked, and normal otherwise. It then marks whether the item is in the coupon. Taps go through
 * Holder to onKoefClick with the row's adapter position and are skipped while the view is flagged
 * blocked. Value animation is switched off for a second each time a row is attached.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.EventDetailedAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MarketBookItemBtnDelegate(
    private val adapter: EventDetailedAdapter,
    private val isCyberStyle: Boolean,
    private val onKoefClick: (bookIndex: Int) -> Unit
) : AbsListItemAdapterDelegate<MarketBookLineItem.Btn, Any, MarketBookItemBtnDelegate.Holder>() {

    /**
     * Generated once per delegate and reused as the line view's ID in every row; Holder finds the
     * view by it.
     */
    private val vLineKoefId = ViewCompat.generateViewId()

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is MarketBookLineItem.Btn
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val rootView = FrameLayout(parent.context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT

            )
        }
        LineKoefDescriptionView(parent.context).apply {
            id = vLineKoefId
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                // Inside apply on the layout params, setPadding resolves to the
                // LineKoefDescriptionView itself, since the params type has no such method, giving
                // the view 4dp of horizontal padding.
                setPadding(
                    4f.dp, 0, 4f.dp, 0
                )
            }
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isCyberStyle) {
                        R.color.cyber_style_event_body
                    } else {
                        R.color.white
                    }
                )
            )
        }.also(rootView::addView)
        return Holder(rootView, vLineKoefId, isCyberStyle, onKoefClick)
    }

    override fun onBindViewHolder(
        item: MarketBookLineItem.Btn,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {

        // A non-null elevatedKoef is passed to setActiveElevated, and only a null one clears the
        // elevated state.
        item.elevatedKoef
            ?.let(viewHolder.lineView::setActiveElevated)
            ?: viewHolder.lineView.setInactiveElevated()

        // Event-wide blocking or a disabled item takes priority over the item's own blocked state.
        // The content is shown at half alpha with its text and value, and isBlocked is set, which
        // the click listener checks. An item that is both disabled and blocked therefore lands
        // here, not in block().
        if (adapter.isEventBlocked() || item.isDisabled()) {
            viewHolder.lineCoefContent.alpha = 0.5f
            viewHolder.lineView.setDescription(item.text)
            viewHolder.lineView.updateValue(item.koef, item.oldKoef)
            viewHolder.lineView.isBlocked = true
        } else if (item.isBlocked()) {
            viewHolder.lineCoefContent.alpha = 1f
            viewHolder.lineView.block()
        } else {
            // Normal state: restores full alpha for the same recycling reason and gives
            // updateValue both koef and oldKoef.
            viewHolder.lineCoefContent.alpha = 1f
            viewHolder.lineView.setDescription(item.text)
            viewHolder.lineView.updateValue(item.koef, item.oldKoef)
        }

        // Runs after every branch, so the coupon highlight is refreshed even for dimmed or blocked
        // rows.
        viewHolder.lineView.setActive(item.isInCoupon, isCyberStyle)
    }

    /**
     * Every attach, including a recycled row coming back into view, turns animation off and posts
     * the re-enable 1000 ms later on the row's own view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(holder is Holder){
            // Suppress value animation for a short while after (re)attaching
            holder.lineView.isAnimationEnabled = false
            holder.itemView.postDelayed({
                holder.lineView.isAnimationEnabled = true
            }, 1000)
        }
    }

    class Holder(
        view: View,
        vLineKoefId: Int,
        isCyberStyle: Boolean,
        onKoefClick: (bookIndex: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Public so the delegate's bind and attach code can drive it; lineCoefContent is the
         * vgContent child whose alpha marks the dimmed state.
         */
        val lineView: LineKoefDescriptionView = itemView.findViewById(vLineKoefId)
        val lineCoefContent: ViewGroup = lineView.findViewById(R.id.vgContent)

        init {
            // Debounced click: ignores repeated taps for 250 ms
            lineView.setOnClickListener(object : View.OnClickListener {
                var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // A blocked row still takes the tap and starts the 250 ms wait but sends
                        // nothing; bindingAdapterPosition is read at tap time, so it follows moves
                        // made since binding.
                        if(!lineView.isBlocked) {
                            onKoefClick(bindingAdapterPosition)
                        }
                        v.postDelayed({
                            notClicked = true
                        }, 250L)

                    }
                }
            })
            // Block overlay styling is applied once per holder, since isCyberStyle is fixed for
            // the delegate; SRC_IN keeps the drawable's shape and replaces its colour with the
            // tint.
            val vgBlock = lineView.findViewById<FrameLayout>(R.id.vgBlock)
            val tvBlock = lineView.findViewById<TextView>(R.id.tvBlock)
            if(isCyberStyle){
                vgBlock.background.colorFilter = PorterDuffColorFilter(
                    getColor(R.color.cyber_style_not_selected_koef_bg, itemView.context),
                    PorterDuff.Mode.SRC_IN
                )
                tvBlock.setTextColor(
                    getColor(R.color.white, itemView.context))
            } else{
                // The non-cyber branch clears any colour filter from the background and uses
                // grey_300 text instead.
                vgBlock.background.clearColorFilter()
                tvBlock.setTextColor(
                    getColor(R.color.grey_300, itemView.context))
            }
        }
    }
}
