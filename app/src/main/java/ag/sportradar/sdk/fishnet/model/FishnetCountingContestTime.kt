/*
 * Turns the latest feed snapshot of a contest clock into live hours, minutes, seconds, injury
 * seconds and milliseconds. The feed writes its values through updateFeedTime or merge. Every
 * counting getter then calls resolveTime, which extrapolates from the last feed update using the
 * time provider and the sport-specific rules. It caches the result in private fields for 500 ms.
 * Soccer additionally reads the lazily built per-status period table to split regular time from
 * injury time.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.ContestStatus
import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Each instance is tied to one sport. The sport is compared by equality against the sport
 * singletons to pick the clock rules in resolveTime and the format in countingString.
 */
internal class FishnetCountingContestTime(
    private val timeProvider: AccurateTimeProvider,
    private val sport: Sport<*, *, *, *, *>
) : CountingContestTime {
    override var startedTime: Calendar? = null
    override var endedTime: Calendar? = null
    /**
     * Set by setRunning but never read; isRunning reports isTimeRunning, which the feed sets.
     */
    private var runningSet: Boolean = false
    /**
     * Raw feed values in seconds. Either one may be null when the feed omits it, and each branch
     * of resolveTime falls back differently in that case.
     */
    private var secondsPlayed: Int? = null
    private var secondsRemaining: Int? = null
    private var hours: Int = 0
    private var minutes: Int = 0
    private var seconds: Int = 0
    private var injurySeconds: Int = 0
    private var millis: Long = 0
    /**
     * Written only by updateFeedTime and merge. resolveTime also forces it to false once the feed
     * has been silent for longer than maxMillisWithoutUpdate.
     */
    private var isTimeRunning: Boolean = false
    var contestStatus: ContestStatus? = null
    /**
     * Time of the last completed calculation. minMillisToUpdate is measured against it.
     */
    private var lastCalculation: Long = 0
    private val maxMillisWithoutUpdate = 2 * 60 * 60 * 1000L // 2 hours
    private val minMillisToUpdate: Int = 500
    /**
     * Starts at construction time. Before the first feed update, elapsed time is therefore counted
     * from when the object was created.
     */
    private var lastFeedUpdate: Long = timeProvider.getAccurateTime().time
    private var periodStartTime: Long? = null // Last timestamp of period start

    /**
     * Parses the data retrieved from the FISHNET feed and stores the result in hours, minutes, seconds, milliseconds
     */
    private fun resolveTime() {
        val now = timeProvider.getAccurateTime().time

        // Only resolve time every 500 milliseconds
        if (abs(now - lastCalculation) < minMillisToUpdate) {
            return
        }

        var updateInMillis = 0L

        var minutesToUpdate: Int
        // Every counter is zeroed first. Paths that set nothing, such as a stale feed or an
        // unknown soccer status, therefore report zero.
        millis = 0
        seconds = 0
        minutes = 0
        hours = 0
        injurySeconds = 0

        val timeNoUpdate = now - lastFeedUpdate
        // The stale-feed return also skips updating lastCalculation, so every later call
        // recomputes and keeps returning zeros until a new feed update arrives.
        if (timeNoUpdate > maxMillisWithoutUpdate) {
            // Consider time stopped when there was no feed update for too long
            isTimeRunning = false
            return
        }
        // Difference between the last update and now
        val secondsToUpdate = (timeNoUpdate / 1000).toInt()

        // The difference between now and period start
        val periodTimeDiff: Int = periodStartTime?.let { ((now - it) / 1000).toInt() } ?: 0

        var adjustedSeconds: Int

        if (sport == Handball || sport == Basketball || sport == IceHockey) {
            if (sport == Basketball || sport == IceHockey) {
                // These sports count down. With 600 remaining, running and 5 s since the update,
                // this gives 595, i.e. 9:55, and the count never drops below 0.
                if (secondsRemaining != null) {
                    adjustedSeconds = secondsRemaining!!

                    if (isTimeRunning && secondsToUpdate > 0) {
                        adjustedSeconds = max(adjustedSeconds - secondsToUpdate, 0)
                    }

                    minutesToUpdate = floor(adjustedSeconds.toDouble() / 60.0).toInt()
                    adjustedSeconds -= (minutesToUpdate * 60)

                    minutes = minutesToUpdate
                    seconds = adjustedSeconds

                    if (secondsPlayed != null) {
                        // millis tracks elapsed play, not the countdown. With secondsPlayed 600 it
                        // becomes (600 + 5) * 1000 = 605000. It stays 0 when secondsPlayed is
                        // null.
                        updateInMillis = secondsPlayed!!.plus(if (isTimeRunning) secondsToUpdate else 0) * 1000L
                    }
                }
                millis = updateInMillis
                lastCalculation = timeProvider.getAccurateTime().time
                return
            }

            // Handball counts up. Without secondsPlayed it uses wall time since startedTime, and
            // the running-time extrapolation below is not applied.
            adjustedSeconds = secondsPlayed ?: (startedTime?.time?.time?.let { ((now - it) / 1000).toInt() }
                ?: 0)

            val secondsRem = secondsRemaining
            // The upper bound is played plus remaining. With 1790 played and 10 remaining it is
            // 1800, so 15 extra seconds clamp to 30:00 rather than 30:05.
            val maxSeconds = if (secondsRem != null) {
                secondsPlayed?.plus(secondsRem)
            } else {
                null
            }

            if (secondsPlayed != null && isTimeRunning && secondsToUpdate > 0) {
                adjustedSeconds += secondsToUpdate
            }

            // Clamp seconds
            adjustedSeconds = min(adjustedSeconds, maxSeconds ?: adjustedSeconds)

            minutesToUpdate = floor(adjustedSeconds.toDouble() / 60.0).toInt()
            adjustedSeconds -= (minutesToUpdate * 60)

            minutes = minutesToUpdate
            seconds = adjustedSeconds
            updateInMillis = (minutesToUpdate * 60 + adjustedSeconds) * 1000L

        } else if (sport == Soccer) {
            // A null status or one missing from the table yields a null periodInfo, and all soccer
            // values stay zero.
            val status = contestStatus as? MatchStatus
            val periodInfo = timeInfo.periods?.get(status?.type)

            // The destructuring follows PeriodTimeInfo's declaration order: previousPeriods,
            // previousExtras, isTimeRunning.
            periodInfo?.let { (periods, extras, isRunning) ->
                val dividerOffset = (timeInfo.periodLengthMins * periods) +
                        (timeInfo.extraLengthMins * extras)

                // Seconds into the current period are measured after removing the minutes of
                // earlier periods. In SECOND_HALF the offset is 45 min, so 5580 played minus 2700
                // gives 2880. Without secondsPlayed, seconds since periodStartTime are used
                // instead.
                adjustedSeconds = (secondsPlayed?.minus(dividerOffset * 60))?.plus(secondsToUpdate)
                    ?: periodTimeDiff

                minutesToUpdate = adjustedSeconds / 60
                adjustedSeconds %= 60

                var injurySecondsToUpdate = 0
                // Time beyond the regular length of the current period counts as injury time
                if (isRunning) {
                    // Continuing the example, 48 minutes against a 45-minute period gives 180
                    // injury seconds and the clock shows 45:00. Extra-time periods are capped at
                    // extraLengthMins instead.
                    if (extras == 0 && minutesToUpdate >= timeInfo.periodLengthMins) {
                        injurySecondsToUpdate = (minutesToUpdate - timeInfo.periodLengthMins) * 60 + adjustedSeconds
                        minutesToUpdate = timeInfo.periodLengthMins
                        adjustedSeconds = 0
                    } else if (extras > 0 && minutesToUpdate >= timeInfo.extraLengthMins) {
                        injurySecondsToUpdate = (minutesToUpdate - timeInfo.extraLengthMins) * 60 + adjustedSeconds
                        minutesToUpdate = timeInfo.extraLengthMins
                        adjustedSeconds = 0
                    }
                } else {
                    // Statuses whose table entry is not running show only the offset, so HALFTIME
                    // reads 45:00.
                    minutesToUpdate = 0
                    adjustedSeconds = 0
                }
                // Adds back the earlier periods. The example becomes 90:00 with 180 injury
                // seconds, and millis becomes (90 * 60 + 180) * 1000 = 5580000.
                minutesToUpdate += dividerOffset

                minutes = minutesToUpdate
                seconds = adjustedSeconds
                injurySeconds = injurySecondsToUpdate

                updateInMillis = ((hours * 3600) + (minutes * 60) + seconds + injurySeconds) * 1000L
            }
        } else if (sport == Tennis || sport == Volleyball) {
            // Counts up from secondsPlayed plus the seconds since the update, or from startedTime.
            // Hours wrap at 24.
            adjustedSeconds = secondsPlayed?.plus(secondsToUpdate)
                ?: (startedTime?.time?.time?.let { ((now - it) / 1000).toInt() }
                    ?: 0)

            hours = (adjustedSeconds / 3600) % 24
            minutes = (adjustedSeconds / 60) % 60
            seconds = adjustedSeconds % 60
            updateInMillis = adjustedSeconds * 1000L
        } else {
            // Any other sport uses only the wall-clock distance from startedTime. The feed's
            // played and remaining values are ignored, and everything stays zero without a start
            // time.
            var difference = startedTime?.let {
                it.time?.let {
                    now - it.time
                }
            }

            if (difference != null) {
                hours = ((difference / (1000 * 60 * 60)) % 24).toInt()
                minutes = ((difference / (1000 * 60)) % 60).toInt()
                seconds = ((difference / 1000) % 60).toInt()
            }

            updateInMillis = (hours * 3600) * 1000L + (minutes * 60) * 1000L + seconds * 1000L
        }

        millis = updateInMillis
        lastCalculation = timeProvider.getAccurateTime().time
    }

    override val countingHours: Int
        get() {
            // Each getter recomputes (subject to the 500 ms throttle) before reading its field, so
            // values from separate getters may come from different calculations.
            resolveTime()
            return hours
        }

    override val countingInjurySeconds: Int
        get() {
            resolveTime()
            return injurySeconds
        }

    override val countingMinutes: Int
        get() {
            resolveTime()
            return minutes
        }

    override val countingSeconds: Int
        get() {
            resolveTime()
            return seconds
        }

    override val countingString: String
        get() {
        resolveTime()
        // A missing startedTime always shows the placeholder, even when feed seconds exist.
        return if (startedTime == null) {
            "--:--"
        } else when (sport) {
            Tennis -> {
                "%02d:%02d".format(hours, minutes)
            }
            FormulaOne -> {
                "%02d:%02d:%02d".format(hours, minutes, seconds)
            }
            // Injury time is appended only when positive. 90:00 with 180 injury seconds renders as
            // "90:00 (+03:00)".
            Soccer -> {
                if (injurySeconds > 0) {
                    val extraMinutes = injurySeconds / 60
                    val extraSeconds = injurySeconds % 60
                    "%02d:%02d (+%02d:%02d)".format(minutes, seconds, extraMinutes, extraSeconds)
                } else {
                    "%02d:%02d".format(minutes, seconds)
                }
            }
            else -> {
                "%02d:%02d".format(minutes, seconds)
            }
        }
        }

    override val milliseconds: Long
        get() {
            resolveTime()
            return millis
        }

    /**
     * Does not call resolveTime, so it reports the feed flag directly, apart from the stale-feed
     * reset made during an earlier calculation.
     */
    override val isRunning: Boolean
        get() = isTimeRunning

    internal fun merge(time: CountingContestTime?) {
        if (time == null) {
            return
        }
        // Start and end times are overwritten even when the incoming values are null.
        startedTime = time.startedTime
        endedTime = time.endedTime

        (time as? FishnetCountingContestTime)?.let {
            // Feed fields are copied only from another instance of this class. lastCalculation is
            // not copied, so getters may return pre-merge values for up to 500 ms.
            this.secondsPlayed = it.secondsPlayed
            this.secondsRemaining = it.secondsRemaining
            this.isTimeRunning = it.isTimeRunning
            this.contestStatus = it.contestStatus
            this.lastFeedUpdate = it.lastFeedUpdate
            this.periodStartTime = it.periodStartTime
        }
    }

    fun setRunning(isRunning: Boolean) {
        this.runningSet = isRunning
    }

    /**
     * All four values are replaced together, and null clears a previous value.
     */
    fun updateFeedTime(played: Int?, remaining: Int?, periodStart: Long?, running: Boolean) {
        secondsPlayed = played
        secondsRemaining = remaining
        periodStartTime = periodStart
        isTimeRunning = running

        // Restarts the extrapolation window, so secondsToUpdate counts from this call.
        lastFeedUpdate = timeProvider.getAccurateTime().time
    }

    /**
     * Lengths are in minutes. A null periods map means no status table exists for that sport.
     */
    internal data class MatchTimeInfo(
        val periodLengthMins: Int,
        val extraLengthMins: Int,
        val periods: Map<MatchStatusType, PeriodTimeInfo>?
    )

    /**
     * Built on first access and throws NotImplementedError for any sport other than Soccer,
     * Handball and IceHockey. resolveTime reads it only in the soccer branch.
     */
    private val timeInfo by lazy {
        /*  MatchStatusType.TYPE - previousPeriods, previousExtras, isTimeRunning */

        val halftimePeriodInfo by lazy {
            mapOf(
                MatchStatusType.FIRST_HALF to PeriodTimeInfo(
                    0,
                    0,
                    true
                ),
                MatchStatusType.HALFTIME to PeriodTimeInfo(
                    1,
                    0,
                    false
                ),
                MatchStatusType.SECOND_HALF to PeriodTimeInfo(
                    1,
                    0,
                    true
                ),
                MatchStatusType.AWAITING_EXTRA_TIME to PeriodTimeInfo(
                    2,
                    0,
                    false
                ),
                MatchStatusType.FIRST_EXTRA to PeriodTimeInfo(
                    2,
                    0,
                    true
                ),
                MatchStatusType.EXTRA_TIME_HALFTIME to PeriodTimeInfo(
                    2,
                    1,
                    false
                ),
                MatchStatusType.SECOND_EXTRA to PeriodTimeInfo(
                    2,
                    1,
                    true
                ),
                MatchStatusType.AWAITING_PENALTIES to PeriodTimeInfo(
                    2,
                    2,
                    false
                ),
                MatchStatusType.PENALTIES to PeriodTimeInfo(
                    2,
                    2,
                    false
                ),
            )
        }

        when {
            sport == Soccer -> MatchTimeInfo(45, 15, halftimePeriodInfo)
            sport == Handball -> MatchTimeInfo(30, 5, halftimePeriodInfo)
            sport == IceHockey -> MatchTimeInfo(20, 17, null)
            else -> throw NotImplementedError("Unsupported sport: Time info not available for sport $sport")
        }
    }

    /**
     * Counts of regular and extra periods completed before the status, plus whether the clock
     * advances during it.
     */
    internal data class PeriodTimeInfo(
        val previousPeriods: Int,
        val previousExtras: Int,
        val isTimeRunning: Boolean
    )
}
