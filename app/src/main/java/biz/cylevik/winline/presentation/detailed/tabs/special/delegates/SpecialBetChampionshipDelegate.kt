/*
 * Renders championship title rows in a list of mixed Any items. isForViewType claims only Item
 * instances, onCreateViewHolder inflates the row and forces it to full width, and onBindViewHolder
 * copies the championship title into the holder's text view.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.events.Championship
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetChampionshipDelegate(
    context: Context
) :  AbsListItemAdapterDelegate<SpecialBetChampionshipDelegate.Item,
        Any, SpecialBetChampionshipDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return inflater.inflate(R.layout.item_special_bet_champ, parent, false)
            .let(::Holder).apply {
                // Overrides the layout's width after inflation so that each row spans the list.
                // Inflating with the parent is what gives the view layout params to change.
                itemView.layoutParams = itemView.layoutParams.apply {
                    width = MATCH_PARENT
                }
            }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.tvTitle.text = item.champ.title
    }

    /**
     * Finds tvTitle once when the holder is created, so binding only has to set the text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    class Item(val champ: Championship)
}
