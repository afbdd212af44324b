/*
 * Adapter delegate for a static empty-table row in a list of mixed items. It claims only the Item
 * marker and inflates the row layout without attaching it to the parent. It binds nothing because
 * the row carries no per-item data.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.ItemBattlePassEmptyTableBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTournamentEmptyTableDelegate :
    AbsListItemAdapterDelegate<BattlePassTournamentEmptyTableDelegate.Item, Any, BattlePassTournamentEmptyTableDelegate.Holder>() {

    /**
     * A single shared marker object; each occurrence of it in the adapter's list shows one
     * empty-table row.
     */
    object Item

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            ItemBattlePassEmptyTableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Left empty because the inflated layout needs no data.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
    }

    class Holder(val binding: ItemBattlePassEmptyTableBinding) :
        RecyclerView.ViewHolder(binding.root)
}
