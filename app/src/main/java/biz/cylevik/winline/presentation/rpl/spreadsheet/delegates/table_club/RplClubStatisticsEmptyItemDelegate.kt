/*
 * Renders a league-table row for a club that shows only its place number and team name, with no
 * goals, expected-goals values or logo. The delegate claims any list element of type Item,
 * inflates a fresh view binding for each new holder, and on every bind writes the two texts and
 * switches the first-place and last-place markers according to the item's Place.
 */
package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.RplClubStatisticsEmptyItemBinding
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetPresenter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RplClubStatisticsEmptyItemDelegate(context: Context) :
    AbsListItemAdapterDelegate<RplClubStatisticsEmptyItemDelegate.Item, Any, RplClubStatisticsEmptyItemDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Only elements of this delegate's own Item type are claimed, so the same list can hold rows
     * handled by other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // The view is not attached here because RecyclerView adds the holder's root to the parent
        // itself.
        val binding = RplClubStatisticsEmptyItemBinding.inflate(inflater, parent, false)

        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            tvPlace.text = item.placeNumber.toString()
            tvTeamName.text = item.teamName

            // Both markers are set in every branch because holders are recycled; without this, a
            // row that earlier showed a marker would keep it. For example, Place.FIRST shows only
            // the first-place icon, and any other Place besides FIRST or LAST hides both icons.
            when (item.place) {
                SpreadsheetPresenter.Place.FIRST -> {
                    ivTournamentFirstPlace.isVisible = true
                    ivTournamentLastPlace.isVisible = false
                }
                SpreadsheetPresenter.Place.LAST -> {
                    ivTournamentFirstPlace.isVisible = false
                    ivTournamentLastPlace.isVisible = true
                }
                else -> {
                    ivTournamentFirstPlace.isVisible = false
                    ivTournamentLastPlace.isVisible = false
                }
            }
        }
    }

    class Item(
        val placeNumber: Int,
        val place: SpreadsheetPresenter.Place,
        val teamName: String,
    )

    class Holder(val binding: RplClubStatisticsEmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
