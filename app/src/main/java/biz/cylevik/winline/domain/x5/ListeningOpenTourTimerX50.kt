/*
 * Emits each second the time left until the earliest event of the chosen tour starts. The tour
 * list is read once to fix the target instant. An interval then formats the remainder as HH:MM:SS,
 * or as a plural day count at 100 hours or more. The stream ends after 00:00:00 and never emits if
 * the tour or its events are missing.
 */
package biz.cylevik.winline.domain.x5

import android.content.Context
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class ListeningOpenTourTimerX50(
    private val context: Context,
    private val x5Repository: X5Repository
) {

    class Params(val tourId: Int)

    private val oneHourInSecond = TimeUnit.HOURS.toSeconds(1)
    private val oneMinuteInSecond = TimeUnit.MINUTES.toSeconds(1)
    private val oneDayInHours = TimeUnit.DAYS.toHours(1)

    fun execute(params: Params): Observable<String> =
        x5Repository
            .getX5ToursList()
            .flatMapObservable { tours ->
                val selectedTour = tours.firstOrNull { tour ->
                    tour.id == params.tourId
                }
                val earliestEvent = selectedTour
                    ?.events
                    ?.minByOrNull { event -> event.rawDate }
                val rawDate = earliestEvent?.rawDate ?: return@flatMapObservable Observable.never()

                // Offset between the event date and local now, applied to the system clock
                val initialMillis =
                    rawDate.toInstant(ZoneOffset.UTC).toEpochMilli() -
                        LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli()
                // Both instants are read as UTC, so the offset is the event's wall-clock time
                // minus the local wall-clock now; adding it to currentTimeMillis gives a fixed
                // stop point.
                val stopTimeInFuture = System.currentTimeMillis() + initialMillis

                Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .map {
                        // Negative remainders are clamped to zero, so a past start shows 00:00:00
                        // and ends the stream at once. Example: 7385 s gives 2 h with 185 s left,
                        // then 3 min and 5 s, shown as 02:03:05.
                        val timeLeftSeconds = TimeUnit.MILLISECONDS.toSeconds(
                            stopTimeInFuture - System.currentTimeMillis()
                        ).coerceAtLeast(0)

                        val hours = timeLeftSeconds / oneHourInSecond
                        val secondsAfterHours = timeLeftSeconds - oneHourInSecond * hours

                        val minutes = secondsAfterHours / oneMinuteInSecond
                        val seconds = secondsAfterHours - oneMinuteInSecond * minutes

                        // Example: 130 hours gives 130 / 24 = 5 days.
                        if (hours >= 100) {
                            val days = hours / oneDayInHours
                            context.getQuantityStringRu(R.plurals.plurals_days, days.toInt(), days)
                        } else listOf(hours, minutes, seconds).joinToString(":") { time ->
                            if (time <= 9) "0$time" else "$time"
                        }
                    }
                    .takeUntil { it == "00:00:00" }
            }

}
