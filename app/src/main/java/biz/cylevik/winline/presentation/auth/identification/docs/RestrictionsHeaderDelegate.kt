/*
 * Binds the header row of the documents list. The text comes entirely from string resources, not
 * from the Header item. The first place where the link string appears inside the title is colored
 * orange and made clickable. Tapping it shows an AlertDialog with the info text and an OK button.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemIdentificationDocsRestrictionsHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RestrictionsHeaderDelegate : AbsListItemAdapterDelegate<Item.Header, Any, RestrictionsHeaderDelegate.Holder>() {

    /**
     * Only Header items are handled by this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item.Header

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemIdentificationDocsRestrictionsHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        )
    }

    override fun onBindViewHolder(item: Item.Header, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.apply {
            val textLink = root.context.getString(R.string.identification_docs_additional_header_text_link)
            val textCommon = root.context.getString(R.string.identification_docs_additional_header_title)
            val spannable = SpannableString(textCommon)

            // Both spans cover the same range, the first occurrence of the link text within the
            // title.
            val start = textCommon.indexOf(textLink)
            val end = start + textLink.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.orange_FF9500)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The dialog is built from the row's context, so it opens over the hosting screen.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AlertDialog.Builder(root.context)
                        .setMessage(root.context.getString(R.string.identification_additional_docs_dialog_info))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }

                // Leaving this empty keeps ClickableSpan from applying its default link color and
                // underline, so the orange ForegroundColorSpan shows.
                override fun updateDrawState(ds: TextPaint) {
                    return
                }
            }

            spannable.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvText.text = spannable
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tvText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class Holder(val binding: ItemIdentificationDocsRestrictionsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
