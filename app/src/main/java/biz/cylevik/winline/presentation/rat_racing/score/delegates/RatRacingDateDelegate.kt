/*
 * Adapter delegate that draws tournament rows: it accepts its own Item objects, inflates the
 * date-row layout and, on each bind, restyles the row, shows the formatted bonus fund and fills
 * the date label with a completion text or a countdown. Countdowns run from the current Moscow
 * local time to an end set by the tournament type (next midnight, next Monday midnight, 23:59:59
 * on the month's last day). For other types, the end is the instant in the item's time string.
 * Each countdown shows the largest nonzero of days, hours and minutes, and DAY rows skip days.
 */
package biz.cylevik.winline.presentation.rat_racing.score.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.ItemRatRacingDateBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

import kotlin.math.abs

class RatRacingDateDelegate(private val context: Context):
    AbsListItemAdapterDelegate<RatRacingDateDelegate.Item, Any, RatRacingDateDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Row data; time is used as the countdown target only when tournamentType is none of DAY, WEEK
     * or MONTH.
     */
    class Item(
            val tournamentType: TournamentType?,
            val bonusFond: Long,
            val tourIsCompleted: Boolean,
            val tourIsHide: Boolean,
            val time: String?
    )

    class Holder(val binding: ItemRatRacingDateBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Claims only Item instances, so other entries in the shared Any list are left to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemRatRacingDateBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding

        // Style is reapplied on every bind, so every bound row gets the same background and
        // colours.
        setupStyle(holder)

        val bonusFond = SumValueFormatter.format(item.bonusFond)
        binding.tvBonusFond.text = bonusFond

        // Completion is checked before hiding, and the completion string depends only on whether
        // time is present.
        if (item.tourIsCompleted) {
            binding.tvDate.isVisible = true
            binding.tvDate.text = if (item.time != null) context.resources.getString(R.string.complete_tournament_text_dota)
            else context.resources.getString(R.string.complete_tournament_text)
        } else if (item.tourIsHide) {
            binding.tvDate.isVisible = false
        } else {
            binding.tvDate.isVisible = true
            // Countdowns use Moscow wall-clock time whatever the device's zone is, and every
            // target below is built on that same local clock.
            val timeNow = LocalDateTime.now(ZoneId.of("Europe/Moscow"))


            if (item.tournamentType == TournamentType.DAY) {
                val timeEnd = timeNow.plusDays(1).withHour(0).withMinute(0).withSecond(0)
                // until truncates toward zero: at 21:30 the end is 2h30m away, so 2 hours are
                // shown; at 23:40 hours is 0, so the 20 minutes left are shown.
                val hoursUntil = Math.abs(timeNow.until(timeEnd, ChronoUnit.HOURS))
                val minutesUntil = Math.abs(timeNow.until(timeEnd, ChronoUnit.MINUTES))

                if (hoursUntil > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_hour_left,
                        hoursUntil.toInt(), hoursUntil.toString()
                    )
                } else {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_minutes_left,
                        minutesUntil.toInt(), minutesUntil.toString())
                }
            }
            else if (item.tournamentType == TournamentType.WEEK) {
                // next(MONDAY) is always strictly after today, so on a Monday the target is the
                // following Monday, 7 days away; from Saturday 10:00 the gap is 38 hours, which
                // gives 1 day.
                val timeMonday = timeNow.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                    .withHour(0).withMinute(0).withSecond(0)
                // Both local times are converted with the same UTC offset, so the offset cancels
                // and the result is the plain wall-clock gap in seconds.
                val leftHours =
                    abs(timeMonday.toEpochSecond(ZoneOffset.UTC) - timeNow.toEpochSecond(ZoneOffset.UTC)) / 3600
                val leftMinutes =
                    abs(timeMonday.toEpochSecond(ZoneOffset.UTC) - timeNow.toEpochSecond(ZoneOffset.UTC)) / 60
                val leftDays = leftHours / 24
                // From Sunday 20:00 the gap is 4 hours and 0 days, so hours are shown instead.
                if (leftDays > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_day_left,
                        leftDays.toInt(), leftDays.toString())
                } else if (leftHours > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_hour_left,
                        leftHours.toInt(), leftHours.toString())
                } else {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_minutes_left,
                        leftMinutes.toInt(), leftMinutes.toString())
                }
            }
            else if (item.tournamentType == TournamentType.MONTH) {
                // The target is 23:59:59 on the month's last day. On the 29th of a 30-day month at
                // 12:00 the gap is 35h59m, giving 35 hours and therefore 1 day. At 23:30 on the
                // last day the gap is 0 hours and 29 minutes.
                val timeLastDayMonth =
                    timeNow.withDayOfMonth(timeNow.toLocalDate().lengthOfMonth()).withHour(23).withMinute(59)
                        .withSecond(59)
                val leftHours = abs(timeNow.until(timeLastDayMonth, ChronoUnit.HOURS))
                val leftMinutes = abs(timeNow.until(timeLastDayMonth, ChronoUnit.MINUTES))
                val leftDays = leftHours / 24
                if (leftDays > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_day_left,
                        leftDays.toInt(), leftDays.toString())
                } else if (leftHours > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_hour_left,
                        leftHours.toInt(), leftHours.toString())
                } else {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_minutes_left,
                        leftMinutes.toInt(), leftMinutes.toString())
                }
            }
            else if (item.time != null) {
                // ZonedDateTime.parse with ISO_DATE_TIME needs an offset or zone in the string, or
                // it throws DateTimeParseException. The instant is then moved to Moscow local time
                // to match timeNow.
                val timeLastDotaDuel = ZonedDateTime.parse(item.time, DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.of("Europe/Moscow")).toLocalDateTime()
                // Unlike the other branches, these values keep their sign, which is how a past end
                // time is recognised below.
                val hoursUntil = timeNow.until(timeLastDotaDuel, ChronoUnit.HOURS)
                val minutesUntil = timeNow.until(timeLastDotaDuel, ChronoUnit.MINUTES)

                val leftDays = hoursUntil / 24
                if (leftDays > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_day_left,
                        leftDays.toInt(), leftDays.toString())
                } else if (hoursUntil > 0) {
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_hour_left,
                        hoursUntil.toInt(), hoursUntil.toString()
                    )
                } else if (minutesUntil < 0) {
                    // Reached when hours are not positive and minutes are negative: an end 90
                    // minutes ago gives -1 hours and -90 minutes, so the completion text is shown.
                    binding.tvDate.text = context.resources.getString(R.string.complete_tournament_text_dota)
                } else {
                    // This also covers an end less than a minute past: 30 seconds ago truncates to
                    // 0 minutes, which is shown as a count, not as completion.
                    binding.tvDate.text = context.getQuantityStringRu(R.plurals.rat_racing_item_date_minutes_left,
                        minutesUntil.toInt(), minutesUntil.toString())
                }
            }
        }
    }

    /**
     * Applies the white rounded background, black bonus and date text and the black_50 label
     * colour, looking each resource up again on every bind.
     */
    private fun setupStyle(holder: Holder) {
        val binding = holder.binding

        val backgroundDrawable = DrawableUtils.getDrawable(R.drawable.bg_white_rounded_8, context)
        val colorBonusFond = DrawableUtils.getColor(R.color.black, context)
        val colorDate = DrawableUtils.getColor(R.color.black, context)
        val colorBonusLabel = DrawableUtils.getColor(R.color.black_50, context)


        binding.root.background = backgroundDrawable
        binding.tvBonusFond.setTextColor(colorBonusFond)
        binding.tvDate.setTextColor(colorDate)
        binding.tvBonusLabel.setTextColor(colorBonusLabel)
    }
}
