/*
 * Renders the middle-case variant of a market book text item as a single centred TextView of fixed
 * height. All styling is applied once when the view is created, from the cyber flag and the event
 * detail text style, so binding only swaps the text. It is the counterpart of the non-middle-case
 * text delegate, and the two split Text items by the isMiddleCase flag.
 */
package biz.cylevik.winline.presentation.detailed.delegates

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MarketBookItemTextMiddleCaseDelegate(context: Context, private val isCyberStyle: Boolean) :
    AbsListItemAdapterDelegate<MarketBookLineItem.Text, Any, MarketBookItemTextMiddleCaseDelegate.Holder>() {
    /**
     * Loaded once per delegate and shared by every view it creates.
     */
    private val typefaceRoboto = ResourcesCompat.getFont(context, R.font.roboto)
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Claims only items with isMiddleCase set, leaving the rest to the plain text delegate.
        return item is MarketBookLineItem.Text && item.isMiddleCase
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            TextView(parent.context).apply {
                id = R.id.tvText
                // Fixed 38dp height, unlike the plain text rows, which wrap their content.
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, 38f.dp)
                typeface = typefaceRoboto
                gravity = Gravity.CENTER
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
                    )
                )
                // Applied before the colour call below, so the colour chosen from the cyber flag
                // wins over any colour the style sets.
                setTextAppearance(R.style.AppTheme_Line_Param_EventDetailed)
                // Replaces only the top padding with 3dp, keeping the current left, right and
                // bottom values.
                setPadding(paddingLeft, 3f.dp, paddingRight, paddingBottom)
                setTextColor(ContextCompat.getColor(context,
                    if (isCyberStyle) R.color.white_50 else R.color.text_primary_dark))
            }
        )
    }

    override fun onBindViewHolder(
        item: MarketBookLineItem.Text,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Nothing else varies per item, so a recycled view needs only its text replaced.
        viewHolder.tvText.text = item.value
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tvText)
    }
}
