/*
 * Renders the rows of a rat racing FAQ list inside a RecyclerView. A row is either an expandable
 * question with an answer, or an onboarding row that shows only a number and a question. The
 * delegate claims every RatRacingFaqItem and sends it to the Holder's bind method for its subtype.
 * Each bind stores the item, so the single click listener reports the current adapter position and
 * item to onClick. The holder never changes isExpanded itself, so a row opens or closes only after
 * a new item with the flipped flag is bound.
 */
package biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCustomRrFaqBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CustomRatRacingFaqDelegate(
    private val onClick: (position: Int, item: CustomRatRacingFaqDelegate.RatRacingFaqItem) -> Unit,
) : AbsListItemAdapterDelegate<CustomRatRacingFaqDelegate.RatRacingFaqItem, Any, CustomRatRacingFaqDelegate.Holder>() {

    sealed class RatRacingFaqItem

    data class ExpandableItem(
        val number: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean = false,
    ) : RatRacingFaqItem()

    data class OnboardingItem(
        val number: Int,
        val question: String,
    ) : RatRacingFaqItem()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        /**
         * Matching the sealed base type makes both subtypes share one view type and one layout.
         */
        return item is RatRacingFaqItem
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(
            ItemCustomRrFaqBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onClick,
        )

    /**
     * Payloads are ignored, so each bind rewrites the whole row; subtypes other than these two
     * would bind nothing.
     */
    override fun onBindViewHolder(
        item: RatRacingFaqItem,
        viewHolder: Holder,
        payloads: MutableList<Any>,
    ) {
        if (item is ExpandableItem) {
            viewHolder.bindExpandable(item)
        }
        if (item is OnboardingItem) {
            viewHolder.bindOnboarding(item)
        }
    }

    class Holder(
        val binding: ItemCustomRrFaqBinding,
        onClick: (position: Int, item: RatRacingFaqItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context
        private val arrowDownImage =
            DrawableUtils.getDrawable(R.drawable.ic_arrow_down_cash_back_history, context)
        private val arrowUpImage =
            DrawableUtils.getDrawable(R.drawable.ic_arrow_up_cash_back_history, context)

        /**
         * Each bind method sets this, so a click always reports whichever item was bound last.
         */
        private lateinit var item: RatRacingFaqItem

        init {
            // The listener is set up only once for each holder, and holders are recycled, so it
            // reads the item field when clicked instead of capturing a single item.
            itemView.setOnClickListener {
                onClick(bindingAdapterPosition, item)
            }
        }

        fun bindExpandable(item: ExpandableItem) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer
            // This is reset on every bind because a recycled holder may last have shown an
            // OnboardingItem, which hides the arrow.
            binding.ivMore.isVisible = true
            // For example, isExpanded=true shows the up arrow and the answer, while false shows
            // the down arrow and removes the answer from the layout.
            if (item.isExpanded) {
                binding.ivMore.setImageDrawable(arrowUpImage)
                binding.tvAnswer.isVisible = true
            } else {
                binding.ivMore.setImageDrawable(arrowDownImage)
                binding.tvAnswer.isGone = true
            }
        }

        fun bindOnboarding(item: OnboardingItem) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question

            // Any answer text left from an earlier bind stays in the view but is hidden.
            binding.ivMore.isGone = true
            binding.tvAnswer.isGone = true
        }
    }
}
