/*
 * Renders a market book text item that is not a middle case as a padded TextView inside a
 * FrameLayout wrapper, coloured for either the cyber or the regular style. The cyber choice is
 * fixed per delegate instance, so all views it creates share one palette, while binding adjusts
 * each recycled view per item: text, wrapper width, gravity and padding. Paired with the
 * middle-case delegate, it splits Text items by the isMiddleCase flag.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MarketBookItemTextDelegate(context: Context, private val isCyberStyle: Boolean) :
    AbsListItemAdapterDelegate<MarketBookLineItem.Text, Any, MarketBookItemTextDelegate.Holder>() {
    /**
     * Loaded once per delegate and shared by every TextView it creates, rather than looked up for
     * each holder.
     */
    private val typefaceWhitneyBook = ResourcesCompat.getFont(context, R.font.whitney_book)
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Negation of the middle-case delegate's test, so each Text item matches exactly one of
        // the two delegates.
        return item is MarketBookLineItem.Text && !item.isMiddleCase
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                addView(
                    TextView(parent.context).apply {
                        id = R.id.tvText
                        layoutParams =
                            ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                                // The layout params have no setPadding, so this call resolves to
                                // the enclosing TextView; onBindViewHolder sets padding again
                                // anyway.
                                setPadding(8f.dp, 3f.dp, 8f.dp, 0)
                            }
                        setTextColor(
                            DrawableUtils.getColor(
                                if (isCyberStyle) R.color.white else R.color.text_secondary_dark,
                                context
                            )
                        )
                        textSize = 14.7f
                        typeface = typefaceWhitneyBook
                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
                            )
                        )
                    }
                )
            }
        )
    }

    override fun onBindViewHolder(
        item: MarketBookLineItem.Text,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.tvText.text = item.value
        // Width is set on every bind because a recycled wrapper keeps whatever width the previous
        // item left on it.
        updateWidth(viewHolder, item.isFirstFullRow)
        viewHolder.tvText.apply {
            // Both branches set gravity and padding, so a holder reused after a cyber handicap row
            // does not stay centred with the larger top padding.
            if (item.isCyberHandicap) {
                gravity = Gravity.CENTER
                setPadding(8f.dp, 16f.dp, 8f.dp, 10)
            } else {
                gravity = Gravity.NO_GRAVITY
                setPadding(8f.dp, 3f.dp, 8f.dp, 0)
            }
        }
    }

    /**
     * Reassigns the wrapper's existing params instead of creating new ones: first full rows
     * stretch across the parent, the rest wrap their text.
     */
    private fun updateWidth(holder: Holder, isFullRow: Boolean) {
        holder.itemView.run {
            layoutParams = layoutParams.apply {
                width = if (isFullRow) MATCH_PARENT else WRAP_CONTENT
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Found by the id assigned in onCreateViewHolder, because the text sits one level below
         * the FrameLayout item view.
         */
        val tvText: TextView = view.findViewById(R.id.tvText)
    }
}
