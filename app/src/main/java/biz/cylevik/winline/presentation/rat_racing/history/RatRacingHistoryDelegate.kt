/*
 * Renders tournament history rows for an adapter-delegate list: it claims any Item, inflates a row
 * whose click is debounced, and binds each row's background, separator, title and date text.
 * Position picks the rounded top, rounded bottom or plain white background, and the tournament
 * type picks the title string and the date format. The holder keeps its bound Item so the click
 * listener reports whatever row the recycled view currently shows.
 */
package biz.cylevik.winline.presentation.rat_racing.history

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.ItemRatRacingHistoryBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class RatRacingHistoryDelegate(
    private val context: Context,
    private val onClick: (item: Item) -> Unit
) : AbsListItemAdapterDelegate<RatRacingHistoryDelegate.Item, Any, RatRacingHistoryDelegate.Holder>() {

    /**
     * Position only changes the row's background and separator, so the list builder sets FIRST and
     * LAST to mark the ends of a rounded card.
     */
    class Item(
      val idTour: Int,
      val tournamentType : TournamentType,
      val startDate : LocalDateTime,
      val endDate : LocalDateTime,
      val position: Position
    ) {
        enum class Position {
            FIRST, LAST, DEFAULT
        }
    }

    class Holder(val binding: ItemRatRacingHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned in onBindViewHolder; a click before the first bind would throw because the
         * property is still uninitialized.
         */
        lateinit var item: Item
    }

    /**
     * Formatter and resources are resolved once per delegate and reused by every bound row.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val whiteColor = ContextCompat.getColor(context, R.color.white)
    private val bgLastItem: Drawable? =
      AppCompatResources.getDrawable(context, R.drawable.bg_bottom_corners_white_12)
    private val bgFirstItem: Drawable? =
      AppCompatResources.getDrawable(context, R.drawable.bg_top_corners_white_12)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
          ItemRatRacingHistoryBinding.inflate(
            LayoutInflater.from(
              context
            ),
            parent,
            false
          )
        ).apply {
            val delayMs = DEFAULT_DELAY_MS
            // Ignores repeated clicks until the debounce delay has passed
            binding.vgRoot.setOnClickListener(object : View.OnClickListener {

                // Each holder gets its own listener and flag, so the debounce applies per row, not
                // across the whole list.
                private var notClicked: Boolean = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // The item is read at click time, so a recycled holder reports its current
                        // binding.
                        this@RatRacingHistoryDelegate.onClick(this@apply.item)
                        // Clicks are re-enabled only after DEFAULT_DELAY_MS; further taps before
                        // then are dropped.
                        v.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.item = item
        holder.binding.apply {
            // LAST hides the separator so no line is drawn under the card's final row.
            when (item.position) {
                Item.Position.FIRST -> {
                    vgRoot.background = bgFirstItem
                    vFavTeamSeparator.visibility = View.VISIBLE
                }
                Item.Position.LAST -> {
                    vgRoot.background = bgLastItem
                    vFavTeamSeparator.visibility = View.GONE
                }
                else -> {
                    vgRoot.setBackgroundColor(whiteColor)
                    vFavTeamSeparator.visibility = View.VISIBLE
                }
            }
            // The else branch gives the monthly title to MONTH and to any type other than DAY or
            // WEEK.
            tvTitle.text = when(item.tournamentType) {
                TournamentType.DAY -> context.getString(R.string.daily_tournament_text)
                TournamentType.WEEK -> context.getString(R.string.weekly_tournament_text)
                else -> context.getString(R.string.monthly_tournament_text)
            }
            // DAY shows only the start date; WEEK and MONTH show "start - end", both formatted as
            // dd.MM.yyyy.
            tvDate.text =  when(item.tournamentType) {
                TournamentType.DAY -> item.startDate.format(dateTimeFormatter)
                TournamentType.WEEK -> "${item.startDate.format(dateTimeFormatter)} - ${item.endDate.format(dateTimeFormatter)}"
                TournamentType.MONTH -> "${item.startDate.format(dateTimeFormatter)} - ${item.endDate.format(dateTimeFormatter)}"
            }
        }
    }
}
