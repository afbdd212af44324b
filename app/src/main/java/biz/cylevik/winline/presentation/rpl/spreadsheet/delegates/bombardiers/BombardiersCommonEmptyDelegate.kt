/*
 * Renders a placeholder row for a table place that has no scorer data, in the same delegate-driven
 * adapter as the filled rows. It claims only its own Item type, so it never competes with the
 * filled-row delegate for an item. Binding shows the place number, toggles the games label from a
 * flag, and applies the same first-place and last-place marker rule as the filled row.
 */
package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.databinding.BombardiersCommonEmptyItemBinding
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetPresenter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BombardiersCommonEmptyDelegate(context: Context) :
    AbsListItemAdapterDelegate<BombardiersCommonEmptyDelegate.Item, Any, BombardiersCommonEmptyDelegate.Holder>() {
    /**
     * Carries no player data; isCommon only controls whether tvGames is shown.
     */
    class Item(
        val placeNumber: Int,
        val place: SpreadsheetPresenter.Place,
        val isCommon: Boolean
    )

    class Holder(
        val binding: BombardiersCommonEmptyItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

        private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(BombardiersCommonEmptyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding){
            tvNumber.text = item.placeNumber.toString()
            // Visibility is set in both branches so a recycled holder cannot keep the label from
            // an earlier row.
            if (item.isCommon) {
                tvGames.visibility = View.VISIBLE
            } else {
                tvGames.visibility = View.GONE
            }
            // Every branch sets both markers, so at most one of them is visible after any bind.
            when (item.place) {
                SpreadsheetPresenter.Place.FIRST -> {
                    ivTournamentFirstPlace.visibility = View.VISIBLE
                    ivTournamentLastPlace.visibility = View.GONE
                }
                SpreadsheetPresenter.Place.LAST -> {
                    ivTournamentLastPlace.visibility = View.VISIBLE
                    ivTournamentFirstPlace.visibility = View.GONE
                }
                else -> {
                    ivTournamentLastPlace.visibility = View.GONE
                    ivTournamentFirstPlace.visibility = View.GONE
                }
            }
        }

    }
}
