/*
 * Renders one filled row of the scorers table inside an AdapterDelegates-based RecyclerView
 * adapter. The adapter asks isForViewType to claim Item instances, then onCreateViewHolder
 * inflates a row binding, and onBindViewHolder fills it from the Item. Binding sets the texts,
 * loads the player photo, colours the difference value by its sign, and shows at most one of the
 * first-place and last-place markers. The three colours are resolved once at construction and
 * shared by every bind, so binding never touches resources.
 */
package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemBombardiersCommonBinding
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetPresenter
import biz.cylevik.winline.presentation.utils.LineValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BombardiersCommonDelegate(context: Context) :
    AbsListItemAdapterDelegate<BombardiersCommonDelegate.Item, Any, BombardiersCommonDelegate.Holder>() {
    /**
     * Immutable row data: the place number is displayed as is, while place only decides which
     * tournament marker, if any, is shown.
     */
    class Item(
        val placeNumber: Int,
        val place: SpreadsheetPresenter.Place,
        val logoUrl: String,
        val teamName: String,
        val playerName: String,
        val goalCount: Int,
        val xG: Double,
        val different: Double
    )

    class Holder(
        val binding: ItemBombardiersCommonBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Resolved here so parseColor only picks among precomputed ints on each bind.
     */
    private val greenColor = ContextCompat.getColor(context, R.color.green_44ca17)
    private val redColor = ContextCompat.getColor(context, R.color.red_E02020)
    private val blackColor = ContextCompat.getColor(context, R.color.black)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemBombardiersCommonBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            tvNumber.text = item.placeNumber.toString()
            tvPlayer.text = item.playerName
            tvTeamTitle.text = item.teamName
            tvGoalCount.text = item.goalCount.toString()
            // The xG value and the difference below go through the same formatter, so both show
            // with the same formatting.
            tvXGParameter.text = LineValueFormatter.formatXgRpl(item.xG)
            tvDifferent.text = getTextStatistic(item.different)
            tvDifferent.setTextColor(parseColor(item.different))
            // Only the part after the last "/" is passed to the loader, e.g. "x/y/42.png" gives
            // "42.png"; a logoUrl with no "/" is passed whole.
            ImageLoader.loadPhotoPlayerRpl(item.logoUrl.substringAfterLast("/"), ivPlayer)
            // Both markers are set in every branch because holders are reused; leaving one
            // untouched could keep a marker from a previously bound row.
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

    /**
     * Prefixes "+" only for positive values, e.g. 1.2 becomes "+" plus the formatted 1.2; zero and
     * NaN get no prefix, and negatives show whatever sign the formatter gives.
     */
    private fun getTextStatistic(value: Double): String {
        return when {
            value > 0 -> "+" + LineValueFormatter.formatXgRpl(value)
            else -> LineValueFormatter.formatXgRpl(value)
        }
    }

    /**
     * The sign picks the colour: below zero is red, above zero is green, and zero or NaN is black,
     * since both comparisons are false for NaN.
     */
    private fun parseColor(value: Double): Int {
        return when {
            value < 0 -> redColor
            value > 0 -> greenColor
            else -> blackColor
        }
    }
}
