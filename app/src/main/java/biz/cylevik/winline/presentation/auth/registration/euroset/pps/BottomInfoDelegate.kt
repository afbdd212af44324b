/*
 * Adapter delegate for a RecyclerView list of mixed items. Each Item gets a view inflated from
 * item_pps_bottom, showing a formatted hint whose link substring is colored and clickable to open
 * a URL. The link text, URL, color and inflater are resolved once from the context at construction
 * and reused on every bind.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.pps

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BottomInfoDelegate(
        private val context: Context
) : AbsListItemAdapterDelegate<BottomInfoDelegate.Item, Any, BottomInfoDelegate.Holder>() {

    /**
     * The link text is passed into the hint as the format argument, which is how indexOf later
     * finds it in the formatted text.
     */
    private val link = context.getString(R.string.registration_pps_bottom_hint_link)
    private val url = context.getString(R.string.registration_pps_bottom_hint_link_url)
    private val color = ContextCompat.getColor(context, R.color.orange_700)
    private val inflater = LayoutInflater.from(context)


    /**
     * Matching is by class alone, so every Item instance goes to this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_pps_bottom, parent, false))
    }

    /**
     * Item carries no data, so every bind builds the same spannable from resources, and payloads
     * are ignored.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val text = context.getString(R.string.registration_pps_bottom_hint, link)
        val spannable = SpannableString(text)

        // The first occurrence of link gets the spans, e.g. a 5-character link at index 9 gives
        // the range 9 to 14, exclusive at both ends.
        val startIndex = text.indexOf(link)
        val endIndex = startIndex + link.length

        // Both spans cover the same range: the color span gives the look and the clickable span
        // handles taps.
        spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(createLinkSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvText.text = spannable
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so the
        // link would not respond.
        holder.tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createLinkSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.browse(url, true)
            }

            // No default link styling (underline); the color comes from the ForegroundColorSpan
            override fun updateDrawState(ds: TextPaint) {}
        }
    }

    class Holder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The !! makes holder creation fail at once if the layout lacks tvText.
         */
        val tvText = view.findViewById<TextView>(R.id.tvText)!!
    }

    /**
     * Marker type with no fields: placing an instance in the adapter's list is what shows the row.
     */
    class Item
}
