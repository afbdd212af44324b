/*
 * Shows numbered question-and-answer rows in a delegate-based list adapter and takes any list
 * element that is an Item. Each holder is created once with the shared arrow drawables and the
 * expand callback, and bind then fills the texts and sets whether the answer is visible. The
 * expanded state lives only in Item, so a row changes only when a new Item is bound to it. A tap
 * on the expand area passes the holder's current adapter position and its last bound item to the
 * callback.
 */
package biz.cylevik.winline.presentation.favourite_team.question.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFaqFavouriteTeamBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FaqFavouriteTeamDelegate(context: Context, private val onExpandClick: (Int, Item) -> Unit) :
    AbsListItemAdapterDelegate<FaqFavouriteTeamDelegate.Item, Any, FaqFavouriteTeamDelegate.Holder>() {

    data class Item(
        val number: Int,
        val question: String,
        val answer: String,
        val isExpanded: Boolean
    )

    /**
     * Both arrows load once at construction, and the !! makes construction throw if either
     * drawable resource cannot be resolved.
     */
    class ImageProvider(
        context: Context,
        val arrowDownImage: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down_cash_back_history)!!,
        val arrowUpImage: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_cash_back_history)!!
    )

    private val inflater = LayoutInflater.from(context)
    /**
     * Built once per delegate, so every holder shares the same two Drawable instances instead of
     * loading them on each bind.
     */
    private val imageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemFaqFavouriteTeamBinding.inflate(inflater, parent, false), imageProvider, onExpandClick)

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) =
        viewHolder.bind(item)

    class Holder(val binding: ItemFaqFavouriteTeamBinding,
                 private val imageProvider: ImageProvider,
                 onExpandClick: (Int, Item) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        // Set in bind and read by the click listener, so a tap before the first bind would throw
        // UninitializedPropertyAccessException.
        private lateinit var item: Item

        init {
            binding.vExpand.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not when the holder is
                // created, so it follows the row after items move.
                onExpandClick(bindingAdapterPosition, item)
            }
            // Lets link spans inside the answer text receive taps.
            binding.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: Item) {
            this.item = item
            binding.tvNumber.text = item.number.toString()
            binding.tvQuestion.text = item.question
            binding.tvAnswer.text = item.answer

            // Expanded shows the answer with the up arrow, and collapsed sets the answer to GONE
            // with the down arrow.
            if (item.isExpanded) {
                binding.tvAnswer.isVisible = true
                binding.ivMore.setImageDrawable (imageProvider.arrowUpImage)
            } else {
                binding.tvAnswer.isVisible = false
                binding.ivMore.setImageDrawable(imageProvider.arrowDownImage)
            }
        }
    }
}
