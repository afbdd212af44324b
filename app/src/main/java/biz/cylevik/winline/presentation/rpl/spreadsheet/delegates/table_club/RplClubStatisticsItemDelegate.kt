/*
 * Renders a full league-table row for a club: place, team name, logo, goals for and against,
 * points, and the xG and xGA values with their differences. The three colors are looked up once
 * when the delegate is built and reused on every bind. Each bind writes all the texts, colors the
 * two difference fields by their sign, asks ImageLoader for the team logo by id, and toggles the
 * place markers. Both difference fields share getTextStatistic for the text and parseColor for the
 * color, so a difference's sign drives both what is shown and how it is colored.
 */
package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.RplClubStatisticsItemBinding
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetPresenter
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RplClubStatisticsItemDelegate(context: Context) :
    AbsListItemAdapterDelegate<RplClubStatisticsItemDelegate.Item, Any, RplClubStatisticsItemDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The colors are read once from the constructor's context instead of on every bind, and
     * parseColor chooses among them.
     */
    private val greenColor = ContextCompat.getColor(context, R.color.green_44ca17)
    private val redColor = ContextCompat.getColor(context, R.color.red_E02020)
    private val blackColor = ContextCompat.getColor(context, R.color.black)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = RplClubStatisticsItemBinding.inflate(inflater, parent, false)

        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            tvPlace.text = item.placeNumber.toString()
            tvTeamName.text = item.teamName
            tvGoalsFor.text = item.goalsFor.toString()
            tvXG.text = LineValueFormatter.formatXgRpl(item.xG)
            // Only the difference fields go through getTextStatistic, so they alone get a leading
            // plus sign; the plain xG and xGA values use the formatter directly.
            tvXGDifference.text = getTextStatistic(item.xGDiff)
            tvGoalsAgainst.text = item.goalsAgainst.toString()
            tvXGA.text = LineValueFormatter.formatXgRpl(item.xGA)
            tvXGADifference.text = getTextStatistic(item.xGADiff)
            tvPoints.text = item.points.toString()

            // The text color is set on every bind, including for zero, so a recycled holder never
            // keeps the red or green of a row it showed before.
            tvXGDifference.setTextColor(parseColor(item.xGDiff))
            tvXGADifference.setTextColor(parseColor(item.xGADiff))

            // The logo is requested by superIdTeam on each bind, because the holder may have shown
            // another team before.
            ImageLoader.loadLogoTeamRpl(item.superIdTeam, ivTeamIcon)

            // Both markers are written in every branch so recycled rows drop a marker they showed
            // earlier.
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

    // Positive differences get an explicit "+" sign
    private fun getTextStatistic(value: Double) =
        when {
            // A value of 0.0 takes the else branch and gets no sign; for a negative value the
            // formatter's output is used unchanged, so any minus sign comes from the formatter.
            value > 0 -> "+${LineValueFormatter.formatXgRpl(value)}"
            else -> LineValueFormatter.formatXgRpl(value)
        }

    // Negative is red, positive is green, zero is black
    private fun parseColor(value: Double) =
        when {
            // NaN fails both comparisons and, like zero, falls through to black.
            value < 0 -> redColor
            value > 0 -> greenColor
            else -> blackColor
        }

    class Item(
        val placeNumber: Int,
        val place: SpreadsheetPresenter.Place,
        val superIdTeam: Int,
        val teamName: String,
        val goalsFor: Int,
        val goalsAgainst: Int,
        val points: Int,
        val xG: Double,
        val xGDiff: Double,
        val xGA: Double,
        val xGADiff: Double,
    )

    class Holder(val binding: RplClubStatisticsItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
