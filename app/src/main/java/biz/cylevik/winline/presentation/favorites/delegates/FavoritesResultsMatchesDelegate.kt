/*
 * Renders one finished-match row in a list built from adapter delegates. The delegate claims only
 * Item entries and inflates the row binding. On bind it fills in the sport icon, both team logos,
 * the per-side scores, a winner line and the date. The score text is split on ":" and the winner
 * line is chosen by comparing the two sides as numbers. Logo paths come from the host through
 * Callback for each event id, and are passed to ImageLoader together with that id.
 */
package biz.cylevik.winline.presentation.favorites.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemFavoritesResultsMatchesBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FavoritesResultsMatchesDelegate(
    private val context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<FavoritesResultsMatchesDelegate.Item, Any, FavoritesResultsMatchesDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The pattern gives a two-digit day and the full month name in the default locale, with no
     * year or time.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemFavoritesResultsMatchesBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        loadSportIcon(holder, item)

        // The host resolves the logo path for this event; the delegate itself keeps no icon state.
        val icons = callback.getIconPathByEventId(item.eventId)

        ImageLoader.loadFavoritesResultsMatchesIcons(
            holder.binding.ivFirstLogo,
            holder.binding.ivSecondLogo,
            icons,
            item.eventId
        )

        // For example "3:1" becomes ["3", "1"]. Text with no ":" yields a single element, so
        // secondScore is null.
        val score = item.score.split(":")

        val firstScore = score.getOrNull(0)
        val secondScore = score.getOrNull(1)

        // Score and result views are written only inside this branch, so an unparsable score
        // leaves them as they were.
        if (firstScore != null && secondScore != null) {
            holder.binding.tvFirstTeamScore.text = firstScore
            holder.binding.tvSecondTeamScore.text = secondScore

            // Both sides are compared as doubles, so "2.5" parses. Any non-numeric side skips the
            // winner line.
            val firstScoreDouble = firstScore.toDoubleOrNull()
            val secondScoreDouble = secondScore.toDoubleOrNull()

            if (firstScoreDouble != null && secondScoreDouble != null) {
                holder.binding.tvSelectResult.text =
                    when {
                        // For example "3:1" compares 3.0 > 1.0 and names firstPlayer, "0:2" names
                        // secondPlayer, and "2:2" falls through to the dead-heat text.
                        firstScoreDouble > secondScoreDouble -> context.getString(
                            R.string.rating_score_team,
                            item.firstPlayer
                        )
                        firstScoreDouble < secondScoreDouble -> context.getString(
                            R.string.rating_score_team,
                            item.secondPlayer
                        )
                        else -> context.getString(R.string.rating_score_team_dead_heat)
                    }
            }
        }

        holder.binding.tvFirstName.text = item.firstPlayer
        holder.binding.tvSecondName.text = item.secondPlayer
        holder.binding.tvDate.text = item.eventDate.format(dateFormatter)
    }

    /**
     * The icon is shown only when sportId and both flag coordinates are present. Otherwise it is
     * GONE, so the row takes no space for it.
     */
    private fun loadSportIcon(holder: Holder, item: Item) {
        if (item.sportId != null && item.countryFlagX != null && item.countryFlagY != null) {
            holder.binding.ivSport.visibility = View.VISIBLE
            ImageLoader.loadCountryOrSportIcon(
                holder.binding.ivSport,
                item.sportId,
                item.countryFlagX,
                item.countryFlagY
            )
        } else {
            holder.binding.ivSport.visibility = View.GONE
        }
    }

    class Item(
        val eventId: Int,
        val eventDate: LocalDateTime,
        val score: String,
        val firstPlayer: String,
        val secondPlayer: String,
        val sportId: Int?,
        val countryFlagX: Int?,
        val countryFlagY: Int?,
    )

    class Holder(val binding: ItemFavoritesResultsMatchesBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The host implements this to map an event id to the logo path string used for both team
     * images.
     */
    interface Callback {
        fun getIconPathByEventId(eventId: Int): String
    }
}
