/*
 * Renders one row type of a share list in a RecyclerView through the AdapterDelegates library. The
 * delegate claims only list elements that are an Item and inflates the row binding. It passes each
 * Holder the two formatters it built once, so all holders use the same instances. On bind, the
 * Holder fills the date, time, team images, names, score and completed mark, then shows a win or
 * loss icon only when the result is calculated and was not sold out. Payloads are ignored, so
 * every bind redraws the whole row.
 */
package biz.cylevik.winline.presentation.share.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemShareFourEventsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ShareFourEventsDelegate(
    context: Context
) : AbsListItemAdapterDelegate<ShareFourEventsDelegate.Item, Any, ShareFourEventsDelegate.Holder>() {

    /**
     * Formats the day and short month name in the default locale, such as 05 Mar in English.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMM")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemShareFourEventsBinding.inflate(inflater, parent, false)
        return Holder(binding, dateFormatter, timeFormatter)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class Holder(
        val binding: ItemShareFourEventsBinding,
        private val dateFormatter: DateTimeFormatter,
        private val timeFormatter: DateTimeFormatter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            binding.apply {
                // Date and time are shown or hidden together, and their text is written only when
                // they are visible.
                tvPreMatchDate.isVisible = item.needShowDate
                tvPreMatchTime.isVisible = item.needShowDate
                if (item.needShowDate) {
                    tvPreMatchDate.text = dateFormatter.format(item.eventDate)
                    tvPreMatchTime.text = timeFormatter.format(item.eventDate)
                }
                // Loads both team images for this event id into the two image views.
                ImageLoader.newLoadTeamImages(item.eventId, ivTeam1, ivTeam2, 7.2f)
                tvFirstTeam.text = item.firstTeam
                tvSecondTeam.text = item.secondTeam
                tvScore.isVisible = item.needShowScore
                // The score text is set even when its view is hidden.
                tvScore.text = item.score
                tvCompleted.isVisible = item.isCompleted
                // For example, a calculated, not sold-out result with isWin false shows
                // ic_share_loose.
                if (item.isStateCalculated && !item.wasSoldOut) {
                    ivWinLoose.isVisible = true
                    val drawable = if (item.isWin) R.drawable.ic_share_win else R.drawable.ic_share_loose
                    ivWinLoose.setImageDrawable(AppCompatResources.getDrawable(itemView.context, drawable))
                } else {
                    ivWinLoose.isVisible = false
                    // Clearing the drawable stops a recycled holder from showing the icon of a
                    // previous row.
                    ivWinLoose.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Row data: eventId and score go to the base class, while isLive, isPreMatch and sourceType
     * are not read by this Holder.
     */
    data class Item(
        override val eventId: Int,
        override val score: String,

        val firstTeam: String,
        val secondTeam: String,
        val needShowScore: Boolean,
        val needShowDate: Boolean,
        val eventDate: LocalDateTime,
        val isLive: Boolean,
        val isPreMatch: Boolean,
        val isCompleted: Boolean,
        val isWin: Boolean,
        val wasSoldOut: Boolean,
        val isStateCalculated: Boolean,
        val sourceType: Int
    ) : ShareDelegateItem(eventId, score)
}
