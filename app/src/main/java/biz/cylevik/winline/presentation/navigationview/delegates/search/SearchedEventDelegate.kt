/*
 * Renders search results for sport events, switching each row between live data (score) and
 * prematch data (date and time). Click handling mirrors the recent-request rows: each holder gets
 * a one-shot flag that is reset after a fixed delay, and taps report the holder's current adapter
 * position. Binding fills the title, a championship line that falls back to the sport title, and
 * the sport icon loaded by sport id.
 */
package biz.cylevik.winline.presentation.navigationview.delegates.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemFoundedEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class SearchedEventDelegate(
    private val adapter: DelegationAdapter,
    val callback: ((Int) -> Unit)
) : AbsListItemAdapterDelegate<SportEvent, Any, SearchedEventDelegate.Holder>() {

    val firstItemBg = R.drawable.left_menu_search_selectable_first_item_bg
    val defaultBg = R.drawable.left_menu_search_selectable_bg


    /**
     * Captured once when the delegate is created; every later bind compares against this moment,
     * not the time of binding.
     */
    private val dateNow = LocalDateTime.now()
    /**
     * One day after the moment the delegate was created, used to label tomorrow's events.
     */
    private val tomorrowDay = LocalDateTime.now().plus(1, ChronoUnit.DAYS)

    /**
     * Any SportEvent in the shared list is routed here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SportEvent
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemFoundedEventBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // Ignores repeated clicks until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            val DEFAULT_DELAY_MS: Long = ViewCompatUtils.DEFAULT_DELAY_MS
            // This flag belongs to one holder's listener, so other rows stay clickable during this
            // row's delay.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.invoke(holder.bindingAdapterPosition)
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        // Live rows show only the raw score group. Prematch rows show the date and time group
        // instead. Both branches set both visibilities because holders are recycled.
        if (item.isLive) {
            binding.apply {
                vgLiveData.visibility = View.VISIBLE
                vgPrematchData.visibility = View.GONE
                tvLiveScore.text = item.rawScore
            }
        } else {
            binding.vgLiveData.visibility = View.GONE
            binding.vgPrematchData.visibility = View.VISIBLE

            val dateForView = item.parsedDate
            val dayOfYearFroView = dateForView.dayOfYear
            // Only the day-of-year number is compared. For example, if the delegate was created on
            // day 45, an event on day 45 shows the "today" string, one on day 46 shows "tomorrow",
            // and any other shows day.month, such as "07.03".
            when (dayOfYearFroView) {
                dateNow.dayOfYear -> binding.tvDate.text =
                    binding.root.context.getText(R.string.nav_menu_sport_today)
                tomorrowDay.dayOfYear -> binding.tvDate.text =
                    binding.root.context.getText(R.string.nav_menu_sport_tomorrow)
                else -> binding.tvDate.text =
                    dateForView.format(DATE_FORMAT)
            }

            // 24-hour time, for example 09:05.
            binding.tvTime.text = item.parsedDate.format(TIME_FORMAT)
        }
        binding.tvTitle.text = item.title
        // Uses the championship title when it is present, otherwise the sport title. If the event
        // has any express restriction other than NO_FILTER, it appends ", " and the singles-only
        // label.
        binding.tvChampionshipTitle.text = StringBuilder()
            .append(item.champTitle ?: item.sport.title)
            .apply {
                if (item.noExpress != Event.NoExpress.NO_FILTER) {
                    append(", ")
                    append(binding.root.context.getString(R.string.ordinar_only_number))
                }
            }.toString()
        ImageLoader.loadSportIconOld(binding.ivSport, item.sport.id)
    }


    class Holder(val binding: ItemFoundedEventBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * DateTimeFormatter is immutable, so one instance of each is shared by every bind.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM")
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
    }
}
