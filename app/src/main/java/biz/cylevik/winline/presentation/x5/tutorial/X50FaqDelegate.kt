/*
 * Displays numbered FAQ entries in a RecyclerView through an adapter delegate that takes any list
 * element of type Item. Each row shows the number and question. The answer text and an up arrow
 * appear only when isExpanded is set. A tap passes the holder's current adapter position and its
 * last bound Item to onExpandClick. The delegate never changes expansion itself, so the caller
 * must submit an Item with isExpanded toggled before the row will open or close.
 */
package biz.cylevik.winline.presentation.x5.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemX50FaqBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X50FaqDelegate(
    private val onExpandClick: (position: Int, item: Item) -> Unit
) : AbsListItemAdapterDelegate<X50FaqDelegate.Item, Any, X50FaqDelegate.Holder>() {

    /**
     * Created once per delegate and handed to every holder it inflates, so all rows use the same
     * arrow drawables.
     */
    private val imageProvider = ImageProvider()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return X50FaqDelegate.Holder(
            binding = ItemX50FaqBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.getContext()),
                /* parent = */ parent,
                /* attachToParent = */ false
            ),
            imageProvider = imageProvider,
            onExpandClick = onExpandClick
        )
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean = false,
    )

    class Holder(
        val binding: ItemX50FaqBinding,
        private val imageProvider: ImageProvider,
        onExpandClick: (position: Int, item: Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reassigned on every bind so that a tap on a recycled holder reports the entry it
         * currently shows. It must be bound before any click reaches the listener.
         */
        private lateinit var item: Item

        init {
            itemView.setOnClickListener {
                // The position is read at tap time and passed on unchecked. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed or its position
                // is pending.
                onExpandClick(bindingAdapterPosition, item)
            }
        }

        fun bind(item: Item) = with(binding) {
            this@Holder.item = item

            tvNumber.text = item.number.toString()
            tvQuestion.text = item.question
            tvAnswer.text = item.answer

            // Both branches set the arrow and the answer visibility, because a recycled holder may
            // still carry the previous item's state.
            if (item.isExpanded) {
                ivMore.setImageDrawable(
                    DrawableUtils.getDrawable(
                        imageProvider.arrowUpImage,
                        root.context
                    )
                );

                tvAnswer.visibility = View.VISIBLE;
            } else {
                ivMore.setImageDrawable(
                    DrawableUtils.getDrawable(
                        imageProvider.arrowDownImage,
                        root.context
                    )
                );

                // GONE rather than INVISIBLE, so a collapsed row shrinks to the question line.
                tvAnswer.visibility = View.GONE;
            }
        }
    }

    class ImageProvider(
        val arrowDownImage: Int = R.drawable.ic_arrow_down_cash_back_history,
        val arrowUpImage: Int = R.drawable.ic_arrow_up_cash_back_history,
    )

}
