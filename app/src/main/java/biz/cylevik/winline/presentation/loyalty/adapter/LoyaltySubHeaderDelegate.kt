/*
 * Shows a collapsible loyalty sub-header card in a list-driven RecyclerView: the delegate claims
 * any Item entry, inflates the card and passes the shared click callback to each Holder. Holder
 * sets up its own nested list for description and level entries once. bind then stores the item,
 * tints the title and arrow with the item's colour and shows or hides the nested list according to
 * isExpanded. A click reports the holder's current position along with the last bound item, so
 * bind must run before any click can be handled.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoyaltySubHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoyaltySubHeaderDelegate(
    context: Context,
    private val onHeaderClick: (position: Int, item: Item) -> Unit,
) : AbsListItemAdapterDelegate<LoyaltySubHeaderDelegate.Item, Any, LoyaltySubHeaderDelegate.Holder>() {
    /**
     * Created once from the constructor context and reused for every inflated card.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemLoyaltySubHeaderBinding.inflate(inflater, parent, false)
        return Holder(binding, onHeaderClick)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class Holder(val binding: ItemLoyaltySubHeaderBinding, onHeaderClick: (position: Int, item: Item) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only by bind; the click listener and both arrow getters read it, so using them
         * before the first bind throws.
         */
        lateinit var item: Item

        /**
         * Each holder gets its own nested adapter, built once in init and refilled by bind.
         */
        private val adapter = DelegationAdapter()

        init {
            binding.vgCard.setOnClickListener {
                // The position is read at click time, so it reflects moves since binding and can
                // be RecyclerView.NO_POSITION (-1) for a detached holder.
                onHeaderClick.invoke(bindingAdapterPosition, item)
            }
            adapter.delegatesManager.addDelegate(LoyaltyDescriptionDelegate(itemView.context))
                .addDelegate(LoyaltyLevelDelegate())
            binding.rvLevels.layoutManager = LinearLayoutManager(itemView.context)
            binding.rvLevels.adapter = adapter
        }

        /**
         * Computed on every access, so the tint follows the colour of the currently bound item.
         */
        private val arrowUpIcon: Drawable
            get() = DrawableUtils.getDrawable(R.drawable.ic_arrow_up, itemView.context, item.color)

        private val arrowDownIcon: Drawable
            get() = DrawableUtils.getDrawable(
                R.drawable.ic_arrow_down,
                itemView.context,
                item.color
            )

        fun bind(item: Item) {
            this.item = item

            val ctx = itemView.context
            binding.tvTitle.text = ctx.getString(item.titleRes)
            binding.tvTitle.setTextColor(ContextCompat.getColor(ctx, item.color))
            binding.ivHeaderIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    ctx,
                    item.iconRes
                )
            )

            if (item.isExpanded) {
                // Levels are listed before descriptions. The collapsed branch leaves the adapter's
                // old rows in place and only hides the list.
                adapter.replaceAll(item.loyaltyLevels + item.descriptions)
                binding.vLevelsBackground.visibility = View.VISIBLE
                binding.rvLevels.visibility = View.VISIBLE
                binding.ivArrow.setImageDrawable(arrowUpIcon)
            } else {
                binding.vLevelsBackground.visibility = View.GONE
                binding.rvLevels.visibility = View.GONE
                binding.ivArrow.setImageDrawable(arrowDownIcon)
            }
        }
    }

    /**
     * The defaults give a collapsed card with no nested rows.
     */
    data class Item(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        @ColorRes val color: Int,
        val descriptions: List<LoyaltyDescriptionDelegate.Item> = emptyList(),
        val loyaltyLevels: List<LoyaltyLevelDelegate.Item> = emptyList(),
        val isExpanded: Boolean = false,
    )
}
