/*
 * Renders a FAQ entry whose body holds one main answer, five sub-answers and a note, all collapsed
 * together behind the question header. The delegate claims only Item and passes it to Holder.bind,
 * which fills in every text and then shows or hides a fixed set of seven views according to
 * isExpanded. A click sends the current adapter position and the stored item to onExpandClick. The
 * holder never flips isExpanded, so the row's state changes only when an updated Item is bound.
 */
package biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCustomRrFaqWithImageBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CustomRatRacingFaqWithImageDelegate(
    private val onExpandClick: (position: Int, item: CustomRatRacingFaqWithImageDelegate.Item) -> Unit,
) : AbsListItemAdapterDelegate<CustomRatRacingFaqWithImageDelegate.Item, Any, CustomRatRacingFaqWithImageDelegate.Holder>() {

    /**
     * Each of answer0 to answer4 fills tvAnswer0 to tvAnswer4 one for one; all five are required.
     */
    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val answer0: String,
        val answer1: String,
        val answer2: String,
        val answer3: String,
        val answer4: String,
        val isExpanded: Boolean = false,
    )

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(
            ItemCustomRrFaqWithImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onExpandClick,
        )

    /**
     * Payloads are ignored; every bind redraws the full row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class Holder(
        val binding: ItemCustomRrFaqWithImageBinding,
        onExpandClick: (position: Int, item: Item) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context
        private val arrowDownImage =
            DrawableUtils.getDrawable(R.drawable.ic_arrow_down_cash_back_history, context)
        private val arrowUpImage =
            DrawableUtils.getDrawable(R.drawable.ic_arrow_up_cash_back_history, context)

        /**
         * This is written by bind and read by the click listener, so it always holds the last item
         * bound.
         */
        private lateinit var item: Item

        init {
            // This is registered once for each recycled holder, so it looks up the item at click
            // time.
            itemView.setOnClickListener {
                onExpandClick(bindingAdapterPosition, item)
            }
        }

        fun bind(item: Item) {
            this.item = item

            // Texts are filled in even when the row is collapsed, so expanding only needs a
            // visibility change.
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer
            binding.tvAnswer0.text = item.answer0
            binding.tvAnswer1.text = item.answer1
            binding.tvAnswer2.text = item.answer2
            binding.tvAnswer3.text = item.answer3
            binding.tvAnswer4.text = item.answer4

            // The llAnswer containers are toggled rather than their text views, and tvNote is
            // toggled even though its text is never set here.
            val expandableViews = setOf(
                binding.tvAnswer,
                binding.llAnswer0,
                binding.llAnswer1,
                binding.llAnswer2,
                binding.llAnswer3,
                binding.llAnswer4,
                binding.tvNote,
            )

            // For example, isExpanded=false hides all seven views as GONE, so the row shrinks to
            // its header.
            expandableViews.forEach {
                it.isVisible = item.isExpanded
            }

            // The arrow follows the same flag: up when expanded, down when collapsed.
            if (item.isExpanded) {
                binding.ivMore.setImageDrawable(arrowUpImage)
            } else {
                binding.ivMore.setImageDrawable(arrowDownImage)
            }
        }
    }
}
