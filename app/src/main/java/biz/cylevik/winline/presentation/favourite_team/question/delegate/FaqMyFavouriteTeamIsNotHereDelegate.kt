/*
 * Shows a question row whose answer ends in a tappable word, taken from a string resource, that
 * calls onClickBtn. Expanding and collapsing work as in the plain question delegate: holders share
 * the arrow drawables, and taps on the expand area report the adapter position and the bound item.
 * On each bind the answer is rebuilt as a SpannableStringBuilder: the answer text, a space, then
 * the resource string covered by a ClickableSpan.
 */
package biz.cylevik.winline.presentation.favourite_team.question.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFaqFavouriteTeamIsNotHereBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onExpandClick receives the position and item for taps on the expand area, and onClickBtn takes
 * no arguments and fires when the link word is tapped.
 */
class FaqMyFavouriteTeamIsNotHereDelegate(
    context: Context,
    private val onExpandClick: (Int, Item) -> Unit,
    private val onClickBtn: () -> Unit
) : AbsListItemAdapterDelegate<FaqMyFavouriteTeamIsNotHereDelegate.Item, Any, FaqMyFavouriteTeamIsNotHereDelegate.Holder>() {

    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean
    )

    /**
     * Both arrows load once, and the !! makes construction throw if either drawable cannot be
     * resolved.
     */
    class ImageProvider(
        context: Context,
        val arrowDownImage: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down_cash_back_history)!!,
        val arrowUpImage: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_cash_back_history)!!
    )

    private val inflater = LayoutInflater.from(context)
    private val imageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            ItemFaqFavouriteTeamIsNotHereBinding.inflate(inflater, parent, false),
            imageProvider,
            onExpandClick,
            onClickBtn
        )

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) =
        viewHolder.bind(item)

    class Holder(
        val binding: ItemFaqFavouriteTeamIsNotHereBinding,
        private val imageProvider: ImageProvider,
        onExpandClick: (Int, Item) -> Unit,
        private val onClickBtn: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        // Assigned in bind, so the expand listener must not fire before the first bind or it
        // throws.
        private lateinit var item: Item

        // The item view's context resolves the link string and the span colour during bind.
        private val context = itemView.context

        init {
            binding.vExpand.setOnClickListener {
                onExpandClick(bindingAdapterPosition, item)
            }
            // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
            // taps.
            binding.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: Item) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question

            // A new span is created on every bind, and it captures only onClickBtn, so its action
            // is the same whichever item is bound.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onClickBtn()
                }

                // Underlines the link and paints it black in place of the default link colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(context, R.color.black)
                }
            }

            // Answer text followed by a clickable "here" link
            val spannableText = SpannableStringBuilder().apply {
                append(item.answer)
                    .append(" ")

                // Taken after the answer and the space are appended, e.g. answer "Ask us" gives 6
                // + 1 = 7, so the span starts right after the space.
                val startIndex = length

                append(context.getString(R.string.here))
                // Taken after the resource string is appended, so the span covers exactly that
                // string, e.g. a four-character string spans 7 to 11.
                val endIndex = length
                // INCLUSIVE_EXCLUSIVE would widen the span over text inserted at its start but not
                // at its end, and nothing is appended after this.
                setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            binding.tvAnswer.text = spannableText

            // Expanded shows the answer with the up arrow, and collapsed sets it to GONE with the
            // down arrow.
            if (item.isExpanded) {
                binding.tvAnswer.isVisible = true
                binding.tvAnswer.isVisible = true
                binding.ivMore.setImageDrawable(imageProvider.arrowUpImage)
            } else {
                binding.tvAnswer.isVisible = false
                binding.tvAnswer.isVisible = false
                binding.ivMore.setImageDrawable(imageProvider.arrowDownImage)
            }
        }
    }
}
