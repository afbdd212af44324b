/*
 * Renders one numbered question-and-answer row in a RecyclerView list of mixed item types, and
 * claims only Item objects. The delegate inflates a holder for each row and gives it a shared pair
 * of arrow drawables and the expand callback. Each bind reads isExpanded to show or hide the
 * answer and the extra block. The holder reports expand taps with its current adapter position and
 * the last bound Item. Tapping does not change the view itself; the row only changes when a new
 * Item is bound.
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
import biz.cylevik.winline.databinding.ItemCashBackUpCondition12Binding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackUpCondition12Delegate(
    context: Context,
    private val onExpandClick: (position: Int, item: Item) -> Unit
) : AbsListItemAdapterDelegate<CashBackUpCondition12Delegate.Item, Any, CashBackUpCondition12Delegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Built once per delegate, so every holder it creates reuses the same two arrow drawables
     * instead of loading them on each bind.
     */
    private val imageProvider = ImageProvider(context)

    /**
     * Matching on type alone lets this delegate sit beside others in the same Any list; any object
     * that is not an Item is left to another delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToParent is false because RecyclerView attaches the row itself; the parent is
        // still passed so the root's layout params are resolved.
        return Holder(ItemCashBackUpCondition12Binding.inflate(inflater, parent, false), imageProvider, onExpandClick)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Payloads are ignored, so even a partial change rebinds every field.
        viewHolder.bind(item)
    }

    class Holder(
        val binding: ItemCashBackUpCondition12Binding,
        private val imageProvider: ImageProvider,
        onExpandClick: (position: Int, item: Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listener, so a tap before the first bind would fail,
         * and after a rebind the newest item is reported.
         */
        private lateinit var item: Item

        init {
            // Registered once per holder rather than in bind, so the listener survives recycling
            // and reads the current item and position on each tap.
            binding.vExpand.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so it reflects moves since the bind;
                // it is RecyclerView.NO_POSITION when the holder is no longer bound.
                onExpandClick(bindingAdapterPosition, item)
            }
        }

        fun bind(item: Item) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer
            if (item.isExpanded) {
                binding.ivMore.setImageDrawable(imageProvider.arrowUpImage)
                binding.tvAnswer.isVisible = true
                binding.vgMore.isVisible = true
                // Remote image takes priority, otherwise the bundled resource is shown
                if (item.imageUrl.isNotBlank()) {
                    // Glide.with(view) ties the load to that view's lifecycle, and loading into
                    // the same ImageView replaces any request still pending from an earlier bind.
                    Glide.with(binding.ivImage)
                        .load(item.imageUrl)
                        .into(binding.ivImage)
                } else {
                    binding.ivImage.setImageDrawable(
                        AppCompatResources.getDrawable(itemView.context, item.imageRes)
                    )
                }
            } else {
                // Collapsed rows hide the answer and the extra block but leave ivImage holding
                // whatever image was last set.
                binding.ivMore.setImageDrawable(imageProvider.arrowDownImage)
                binding.tvAnswer.isVisible = false
                binding.vgMore.isVisible = false
            }
        }
    }

    data class Item(
        val number: Int,
        val imageUrl: String,
        val imageRes: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean = false
    )

    class ImageProvider(
        context: Context,
        val arrowDownImage: Drawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down_cash_back_history)!!,
        val arrowUpImage: Drawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_cash_back_history)!!
    )
}
