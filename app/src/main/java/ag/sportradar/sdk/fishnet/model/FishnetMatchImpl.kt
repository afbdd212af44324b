/*
 * Models a team match whose fields are filled by callers and later refreshed by merging in a newer
 * fetched copy of the same kind of match. Merging overwrites the live flag, score and status, and
 * folds the match clock into the existing time object. Both teams are read lazily from the
 * contesters list. Expiry is measured from the start time against the accurate time provider, and
 * change callbacks wait in a concurrent queue.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.CallbackData
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.MergableContest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StateComparable
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.Venue
import ag.sportradar.sdk.core.model.subscribable.NotificationTag
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchDetails
import ag.sportradar.sdk.core.model.teammodels.MatchRound
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchWeather
import ag.sportradar.sdk.core.model.teammodels.PitchCondition
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider

import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class FishnetMatchImpl<T : Team<*>, MD : MatchDetails<*, T>, COV : DetailsCoverage, MS : MatchStatus, SCORE : TeamIntScoreWithPeriods<T, *>>(
    override val environment: LoadableEnvironment,
    override val timeProvider: AccurateTimeProvider?
) : MergableContest, Match<T, MD, COV, MS, SCORE>, FishnetMatch {
    override fun loadingModelRef(): SportRadarModel = this


    /**
     * Ids stay at -1 until a caller assigns them.
     */
    override var id: Long = -1
    override var tournamentId: Long = -1
    override var roundId: Int? = null
    override var uniqueTournamentId: Long = -1
    override var seasonId: Long = -1

    override var roundName: String? = null
    override lateinit var detailsCoverage: COV
    override var time: CountingContestTime? = null
    /**
     * The period index starts at 0 rather than null.
     */
    override var currentPeriodIdx: Int? = 0
    override var startTime: Calendar? = null
    override var isStartDateFinal: Boolean = false
    override var liveTableId: Long? = null
    override var status: MS? = null
    override lateinit var contesters: List<T>
    /**
     * Computed once on first read, so contesters must be set and non-empty by then, and later
     * replacing contesters does not change it; with one contester, both teams are the same object.
     */
    @delegate:Transient
    override val team1: T by lazy { contesters.first() }
    @delegate:Transient
    override val team2: T by lazy { contesters.last() }
    override var score: SCORE? = null
    override var round: MatchRound? = null
    override var competition: Competition? = null
    override var parentStage: TournamentStage? = null
    override lateinit var sport: Sport<*, *, *, *, *>
    override var pitchCondition: PitchCondition? = null
    override var weather: MatchWeather? = null
    override var venue: Venue? = null
    override var liveUpdatingTask: Future<*>? = null
    override var live: Boolean = false
    override var hotnessFactor: Int? = null
    override var nextMatchId: Long? = null

    /**
     * Delegates to equals, so the result depends on the equality the concrete class uses.
     */
    override fun isDataEqualTo(other: StateComparable): Boolean {
        return this == other
    }

    override val tag: NotificationTag = NotificationTag.Match
    override val logger: Logger = LoggerFactory.getLogger(FishnetMatchImpl::class.java)
    override val updatingDelay: Long = 1
    /**
     * The queue is created on first access and can be used from several threads.
     */
    override val callbacks by lazy {
        ConcurrentLinkedQueue<CallbackData<MD, ValueChangeCallback<MD>>>()
    }

    // A match counts as expired once a full day has passed since its start time.
    override fun hasExpired(): Boolean {
        // Without a time provider, now is 0, so the difference is negative and the match never
        // expires; without a start time, any real now counts as expired.
        val now = timeProvider?.getAccurateTime()?.time ?: 0L
        val matchTime = startTime?.timeInMillis ?: 0L

        // Example: a start of 10:00 and a now of 10:00 the next day gives a difference of exactly
        // 86,400,000 ms, so the match has expired.
        return (now - matchTime) >= TimeUnit.DAYS.toMillis(1)
    }

    override fun merge(other: Contest<*, *, *, *>) {
        // Contests of any other type are ignored without error.
        when (other) {
            is FishnetMatchImpl<*, *, *, *, *> -> mergeWithNewMatch(other)
        }
    }

    internal open fun mergeWithNewMatch(match: Match<*, *, *, *, *>) {
        // The other match must be this runtime class or a subclass of it; otherwise nothing
        // changes.
        if (javaClass.isAssignableFrom(match.javaClass)) {
            // These fields are overwritten even when the incoming value is null.
            this.live = match.live
            this.score = match.score as? SCORE
            this.status = match.status as? MS
            // An existing time object is kept and updated in place rather than replaced.
            if (time == null) {
                time = match.time
            }
            (time as? FishnetCountingContestTime)?.merge(match.time)
        }
    }

    override fun toString(): String =
        "${team1.name} vs ${team2.name} (${status?.name ?: "-"}, ${startTime?.get(Calendar.DATE)}. ${startTime?.get(
            Calendar.MONTH
        )?.plus(
            1
        )}. ${startTime?.get(Calendar.YEAR)})"
}
