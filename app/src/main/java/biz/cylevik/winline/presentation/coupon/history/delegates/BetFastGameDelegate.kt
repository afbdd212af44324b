/*
 * Renders the title row of a fast-game bet in the coupon history list. The adapter calls
 * isForViewType to match an Item, onCreateViewHolder to inflate a Holder, and onBindViewHolder for
 * each Item. Binding formats a title from the line's country name, a type label and the score, and
 * shows one shared icon.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetFastGameBinding
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BetFastGameDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<BetFastGameDelegate.Item, Any, BetFastGameDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * Loaded on the first bind and then reused as the same instance for every holder; the !!
     * throws if the drawable cannot be resolved.
     */
    private val ivFastGame by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_fast_game)!!
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemBetFastGameBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) = with(holder.binding) {
        // Example: market id 1235 with koefAdditional "/2" gives "Strike"; id 1235 with "2", any
        // other id, or a null market gives "Fortune".
        val typeName = if (item.line.market?.id == 1235 &&
            item.line.koefAdditional.startsWith("/")) {
            "Strike"
        } else {
            "Fortune"
        }
        tvTitle.text = context.getString(
            R.string.coupon_history_champ_title,
            item.line.country.name,
            typeName,
            item.line.score
        )
        ivSportLogo.setImageDrawable(ivFastGame)
    }

    /**
     * Wraps a single line; only its market id, koefAdditional, country name and score are read
     * here.
     */
    class Item(val line: BetLineViewModel)
    class Holder(
        val binding: ItemBetFastGameBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
