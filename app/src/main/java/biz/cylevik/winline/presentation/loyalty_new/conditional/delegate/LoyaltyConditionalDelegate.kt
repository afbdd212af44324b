/*
 * Renders numbered question-and-answer rows for a delegation-based RecyclerView adapter. An
 * expanded row shows the answer with an up arrow, and a collapsed row hides it behind a down
 * arrow. The delegate claims any Item and creates holders that share one inflater and one pair of
 * arrow drawables. Clicks change nothing here: each holder reports its position and current Item
 * to onExpandClick, and the owner decides what to update.
 */
package biz.cylevik.winline.presentation.loyalty_new.conditional.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoyaltyConditionBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoyaltyConditionalDelegate(
    context: Context,
    private val onExpandClick: (Int, Item) -> Unit
) : AbsListItemAdapterDelegate<LoyaltyConditionalDelegate.Item, Any, LoyaltyConditionalDelegate.Holder>() {

    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean = false
    )

    /**
     * Both drawables are loaded once per delegate and shared by all its holders. The !! throws at
     * construction if a drawable cannot be resolved.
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

    class Holder(
        val binding: ItemLoyaltyConditionBinding,
        private val imageProvider: ImageProvider,
        onExpandClick: (Int, Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var item: Item

        init {
            // The listener is set once per holder, so it reads the position and item at click
            // time; after recycling it reports whichever item was bound last.
            binding.vExpand.setOnClickListener { onExpandClick(bindingAdapterPosition, item) }
            // Lets links inside the answer text respond to taps.
            binding.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: Item) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer
            binding.tvAnswer.setExpandedAnswer(item.isExpanded)
        }

        /**
         * GONE removes the answer from the layout, so a collapsed row is only as tall as its
         * question. The arrow is switched in the same call so the two stay in step.
         */
        private fun View.setExpandedAnswer(isExpanded: Boolean) {
            if (isExpanded) {
                visibility = View.VISIBLE
                binding.ivMore.setImageDrawable(imageProvider.arrowUpImage)
            } else {
                visibility = View.GONE
                binding.ivMore.setImageDrawable(imageProvider.arrowDownImage)
            }
        }
    }

    private val inflater = LayoutInflater.from(context)

    private val imageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item;
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemLoyaltyConditionBinding.inflate(inflater, parent, false),
            imageProvider,
            onExpandClick
        )
    }

    /**
     * Payloads are ignored, so every update rebinds all fields.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
