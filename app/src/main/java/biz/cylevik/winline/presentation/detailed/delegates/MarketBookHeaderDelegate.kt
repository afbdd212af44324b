/*
 * Builds and binds the collapsible header row of a market book in the event detail list, laid out
 * in code rather than inflated. onCreateViewHolder puts a background view, a title and an arrow
 * inside a RelativeLayout, using IDs from one ViewIds instance that Holder then looks up. The
 * delegate's isCyberStyle flag picks every colour. On bind, Holder asks the adapter about the next
 * position and uses that one answer to pick both the arrow icon and the background shape. Taps
 * anywhere on the row pass the bound header to onExpandClick.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.EventDetailedAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookHeader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MarketBookHeaderDelegate(
    context: Context,
    private val adapter: EventDetailedAdapter,
    private val isCyberStyle: Boolean,
    private val onExpandClick: (MarketBookHeader) -> Unit
) :
    AbsListItemAdapterDelegate<MarketBookHeaderDelegate.Item, Any, MarketBookHeaderDelegate.Holder>() {

    /**
     * One set of generated IDs per delegate, shared by every holder it creates; the IDs only have
     * to differ within a single row, so all rows can reuse them.
     */
    private val viewIds = ViewIds()
    /**
     * Loaded once from the delegate's context and set on every title; it is nullable, and a null
     * typeface leaves the TextView on its default face.
     */
    private val typefaceWhitneySemibold: Typeface? = ResourcesCompat.getFont(context, R.font.whitney_semibold)


    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val rootView = RelativeLayout(parent.context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(
                getColor(
                    if (isCyberStyle) {
                        R.color.cyber_style_purple
                    } else {
                        R.color.gray_E2E6EE
                    },
                    context
                )
            )
        }
        // Background view that spans the row's width from the top down to the title's bottom, so
        // its height follows the title text; bind later swaps its drawable and top margin.
        View(parent.context).apply {
            id = viewIds.vRoundedBg
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_BOTTOM, viewIds.tvTitleId)
            }
        }.also(rootView::addView)

        TextView(parent.context).apply {
            id = viewIds.tvTitleId
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The 70dp right margin keeps the text clear of the 24dp arrow and its 16dp end
                // margin.
                setMargins(
                    8f.dp,
                    8f.dp,
                    70f.dp,
                    0
                )
            }
            setPadding(
                0, 10f.dp, 0, 10f.dp
            )
            includeFontPadding = false
            setTextColor(
                getColor(if (isCyberStyle) R.color.white else R.color.black_4,
                    context
                )
            )
            setLineSpacing(3.7f, 1.0f)
            // Title and arrow are made non-clickable so taps reach the row's own listener set up
            // in Holder.
            isClickable = false
            isFocusable = false
            textSize = 14.7f
            typeface = typefaceWhitneySemibold
            setBackgroundColor(Color.TRANSPARENT)
        }.also(rootView::addView)
        ImageButton(parent.context).apply {
            id = viewIds.btnArrowId
            layoutParams = RelativeLayout.LayoutParams(
                24f.dp,
                24f.dp
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // Ties the arrow's vertical bounds to the title's, so it tracks the title however
                // many lines it wraps to.
                addRule(RelativeLayout.ALIGN_TOP, viewIds.tvTitleId)
                addRule(RelativeLayout.ALIGN_BOTTOM, viewIds.tvTitleId)
                setMargins(0, 0, 16f.dp, 0)
            }
            isClickable = false
            isFocusable = false
            setBackgroundColor(Color.TRANSPARENT)
        }.also(rootView::addView)
        return Holder(rootView, viewIds, adapter, isCyberStyle, onExpandClick)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Generates three view IDs on construction; onCreateViewHolder assigns them to the views and
     * Holder finds the views by them.
     */
    class ViewIds {
        val vRoundedBg: Int = ViewCompat.generateViewId()
        val tvTitleId: Int = ViewCompat.generateViewId()
        val btnArrowId: Int = ViewCompat.generateViewId()
    }

    class Holder(
        view: View,
        viewIds: ViewIds,
        private val adapter: EventDetailedAdapter,
        private val isCyberStyle: Boolean,
        private val onExpandClick: (MarketBookHeader) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = itemView.findViewById(viewIds.tvTitleId)
        private val btnArrow: ImageButton = itemView.findViewById(viewIds.btnArrowId)
        private val vRoundedBg: View = itemView.findViewById(viewIds.vRoundedBg)

        init {
            val delay = DEFAULT_DELAY_MS
            // Debounced click: ignores repeated taps until the delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // Reads the lateinit item at tap time, so it reports the header bound most
                        // recently; the row must have been bound before it is tapped.
                        onExpandClick(item.header)
                        // The flag belongs to this listener, so each row debounces on its own, and
                        // the reset runs on the view's handler after the delay.
                        v.postDelayed({
                            notClicked = true
                        }, delay)
                    }
                }
            })
        }

        /**
         * Written only by bind; it gives the click listener the current row's header.
         */
        lateinit var item: Item
            private set

        private inline val itemContext: Context
            get() = itemView.context

        /**
         * This is a colour resource ID, not a colour value, and it is passed to getDrawable for
         * both background shapes.
         */
        private val bgColor =
            if (isCyberStyle) R.color.cyber_style_event_head else R.color.white
        /**
         * All four drawables are built once per holder, after itemView exists so itemContext
         * resolves, and bind only swaps references.
         */
        private val topRoundedBg =
            getDrawable(R.drawable.event_detailed_marketbook_header_top_rounded_bg,
                itemContext,
                bgColor
            )
        private val allRoundedBg =
            getDrawable(R.drawable.event_detailed_marketbook_header_bg, itemContext, bgColor)
        private val arrowDownIcon =
            getDrawable(R.drawable.ic_arrow_down, itemContext, R.color.aluminium)
        private val arrowUpIcon =
            getDrawable(R.drawable.ic_arrow_up, itemContext, R.color.aluminium)

        fun bind(item: Item) {
            this.item = item
            tvTitle.text = item.header.title
            // bindingAdapterPosition is read while binding, so it is this row's position; the
            // single boolean then drives both bindArrow and updateBackground, keeping arrow and
            // shape in step.
            val nextItemIsHeader = adapter.isNextItemHeaderOrEnd(bindingAdapterPosition)
            bindArrow(nextItemIsHeader)
            updateBackground(nextItemIsHeader)
            // Position 0 gets a top margin of 0 and any later position gets 8dp. Background and
            // title are moved together so the background still starts level with the title's
            // margin.
            if(bindingAdapterPosition == 0){
                vRoundedBg.updateMargin(
                    top = 0
                )
                tvTitle.updateMargin(
                    top = 0
                )
            }else{
                vRoundedBg.updateMargin(
                    top = 8f.dp
                )
                tvTitle.updateMargin(
                    top = 8f.dp
                )
            }
        }

        /**
         * Swaps between the two prebuilt icons on the same ImageButton; true gives the up arrow.
         */
        private fun bindArrow(isNextItemMarketBookHeader: Boolean) {
            if (isNextItemMarketBookHeader) {
                btnArrow.setImageDrawable(arrowUpIcon)
            } else {
                btnArrow.setImageDrawable(arrowDownIcon)
            }
        }

        /**
         * Picks between the two prebuilt shapes on the flag bind passed; true gives the fully
         * rounded drawable.
         */
        private fun updateBackground(isNextItemMarketBookHeader: Boolean) {
            if (isNextItemMarketBookHeader) {
                vRoundedBg.background = allRoundedBg
            } else {
                vRoundedBg.background = topRoundedBg
            }
        }
    }

    /**
     * Wraps a MarketBookHeader as this delegate's list item. Equality compares the headers, while
     * the hash uses only marketBookId, so equal items hash alike as long as equal headers share a
     * marketBookId.
     */
    class Item(val header: MarketBookHeader) {
        override fun equals(other: Any?): Boolean {
            return other is Item && other.header == header
        }

        override fun hashCode(): Int {
            return header.marketBookId.hashCode()
        }
    }
}
