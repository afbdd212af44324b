/*
 * Renders expandable question-and-answer rows inside a list adapter built from delegates, claiming
 * only Item entries. The delegate creates each Holder, and every holder shares one ImageProvider,
 * so the two arrow drawables are loaded once per delegate. Binding fills in the number, question
 * and answer, then swaps the arrow and the answer's visibility according to isExpanded. A tap on
 * the expand area hands the adapter position and the current Item back to the caller. For the
 * expanded row numbered 5, the answer becomes text joined from three string resources, with a
 * bold, underlined and clickable middle part that calls openLoyalty.
 */
package biz.cylevik.winline.presentation.cash_back_up.condition.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashBackUpConditionBinding
import biz.cylevik.winline.domain.cashback.CashbackData

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackUpConditionDelegate(
    context: Context,
    private val onExpandClick: (Int, Item) -> Unit,
    private val openLoyalty:()->Unit
) : AbsListItemAdapterDelegate<CashBackUpConditionDelegate.Item, Any, CashBackUpConditionDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Built once here and passed to every holder, so the arrow drawables are resolved only once
     * per delegate.
     */
    private val imageProvider: ImageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            binding = ItemCashBackUpConditionBinding.inflate(inflater, parent, false),
            imageProvider = imageProvider,
            onExpandClick = onExpandClick,
            openLoyalty = openLoyalty
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item = item)
    }

    class Holder(
        val binding: ItemCashBackUpConditionBinding,
        private val imageProvider: ImageProvider,
        onExpandClick: (Int, Item) -> Unit,
        private val openLoyalty: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun getString(@StringRes id: Int, vararg args: Any): String {
            return itemView.context.getString(id, *args)
        }

        /**
         * Reassigned on every bind, so the expand listener always reports the item last bound to
         * this recycled holder.
         */
        private lateinit var item: Item

        init {
            binding.vExpand.setOnClickListener {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // not bound to a position.
                onExpandClick(bindingAdapterPosition, item)
            }
            // Without a LinkMovementMethod, the ClickableSpan set in bindAnswer5 would never
            // receive taps.
            binding.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: Item) {
            this.item = item
            binding.apply {
                tvNumber.text = item.number.toString()
                tvQuestion.text = item.question
                // Plain text is restored on each bind, so a recycled holder does not keep row 5's
                // span; bindAnswer5 replaces it afterwards.
                tvAnswer.text = item.answer

                if (item.isExpanded) {
                    ivMore.setImageDrawable(imageProvider.arrowUpImage)
                    tvAnswer.visibility = View.VISIBLE
                    // Only the expanded state builds the span, because a collapsed answer is
                    // hidden anyway.
                    if (item.number == 5)
                        bindAnswer5()
                } else {
                    ivMore.setImageDrawable(imageProvider.arrowDownImage)
                    tvAnswer.visibility = View.GONE
                }
            }
        }

        private fun bindAnswer5() {
            val answer5_1 = getString(R.string.cash_back_up_condition_answer_5_1)
            val answer5_2 = getString(R.string.cash_back_up_condition_answer_5_2)
            val answer5_3 = getString(R.string.cash_back_up_condition_answer_5_3)
            // A space separates only parts 1 and 2, so parts "A", "B", "." give "A B.".
            val answerStr = String.format(
                "%s %s%s",
                answer5_1,
                answer5_2,
                answer5_3
            )
            val span = SpannableString(answerStr)

            val programClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    openLoyalty()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overrides the default link colour with black while keeping an underline.
                    ds.color = ContextCompat.getColor(itemView.context, R.color.black)
                    ds.isUnderlineText = true
                }
            }

            // indexOf takes the first match, so if part 2's text also occurs inside part 1, the
            // span starts there instead. With a part 1 of 10 characters and no such repeat, the
            // span starts at index 11, just past the space.
            val programStartIndex = answerStr.indexOf(answer5_2)
            val programEndIndex = programStartIndex + answer5_2.length
            span.setSpan(
                programClickableSpan,
                programStartIndex,
                programEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                StyleSpan(Typeface.BOLD),
                programStartIndex,
                programEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAnswer.text = span
        }
    }

    /**
     * The !! throws at construction if either drawable resource cannot be resolved.
     */
    class ImageProvider(
        context: Context,
        val arrowDownImage: Drawable = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_arrow_down_cash_back_history
        )!!,
        val arrowUpImage: Drawable = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_arrow_up_cash_back_history
        )!!
    )

    /**
     * isExpanded defaults to false, so items built without it start collapsed with the down arrow
     * shown.
     */
    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val cashBackData: CashbackData,
        val isExpanded: Boolean = false
    )
}
