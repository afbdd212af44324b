/*
 * Renders one expandable condition row in a RecyclerView list of mixed item types, and claims only
 * Item objects that wrap CashbackData and an expanded flag. The delegate inflates holders and
 * gives each one the shared arrow drawables and the expand callback. Each bind fills the
 * percentage detail text from the data, then shows or hides the answer and the extra block
 * according to isExpanded. Taps are reported with the current adapter position and the last bound
 * Item; the row's look changes only when a new Item is bound.
 */
package biz.cylevik.winline.presentation.cash_back_up.condition.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashBackUpCondition3Binding
import biz.cylevik.winline.domain.cashback.CashbackData
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackUpCondition3Delegate(
    context: Context,
    private val onExpandClick: (position: Int, item: Item) -> Unit
) : AbsListItemAdapterDelegate<CashBackUpCondition3Delegate.Item, Any, CashBackUpCondition3Delegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * One ImageProvider per delegate, so all holders share the same two arrow drawables.
     */
    private val imageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemCashBackUpCondition3Binding.inflate(inflater, parent, false), imageProvider, onExpandClick)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Payloads are ignored, so any change rebinds the whole row.
        viewHolder.bind(item)
    }

    class Holder(
        val binding: ItemCashBackUpCondition3Binding,
        private val imageProvider: ImageProvider,
        onExpandClick: (position: Int, item: Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bind and read by the click listener, which is set once in init, so a click
         * before the first bind would fail.
         */
        private lateinit var item: Item

        init {
            binding.vExpand.setOnClickListener {
                // Position is read at tap time; it is RecyclerView.NO_POSITION once the holder is
                // unbound.
                onExpandClick(bindingAdapterPosition, item)
            }
        }

        fun bind(item: Item) {
            this.item = item
            // Filled on every bind whatever the expanded state, so the text is current when the
            // row opens; with minPercent 5 the string resource receives the argument "5".
            binding.tvAnswerDetails2.text = itemView.context.getString(
                R.string.cash_back_up_condition_answer_3_details_2, item.cashBackData.minPercent.toString()
            )
            // Both branches set all three views, so a recycled holder never keeps the previous
            // row's expanded look.
            if (item.isExpanded) {
                binding.ivMore.setImageDrawable(imageProvider.arrowUpImage)
                binding.vgMore.isVisible = true
                binding.tvAnswer.isVisible = true
            } else {
                binding.ivMore.setImageDrawable(imageProvider.arrowDownImage)
                binding.vgMore.isVisible = false
                binding.tvAnswer.isVisible = false
            }
        }
    }

    data class Item(
        val cashBackData: CashbackData,
        val isExpanded: Boolean = false
    )

    /**
     * The !! makes this constructor, and so the delegate's, throw if either arrow drawable cannot
     * be resolved.
     */
    class ImageProvider(
        context: Context,
        val arrowDownImage: Drawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down_cash_back_history)!!,
        val arrowUpImage: Drawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_cash_back_history)!!
    )
}
