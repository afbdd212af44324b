/*
 * Holds one cycling race stage as a mutable contest model and refreshes it from newer stage
 * objects. merge accepts any Contest but acts only on CyclingRaceStage instances, handing them to
 * mergeWithNewStage, which copies live, score and status and folds in the time where both sides
 * allow it. isDataEqualTo compares id, status, score and live, so callers can tell whether an
 * update changed that state. hasExpired judges staleness from startTime and the optional time
 * provider. The lateinit fields must be assigned before they are read.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.CallbackData
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.MergableContest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StateComparable
import ag.sportradar.sdk.core.model.Venue
import ag.sportradar.sdk.core.model.subscribable.NotificationTag
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.fishnet.model.FishnetDocument
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.sports.model.cycling.CyclingEndpointLocations
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceScore
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStageDetails
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline
import ag.sportradar.sdk.sports.model.cycling.CyclingStatus

import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * @suppress
 */
internal class FishnetCyclingRaceStage(
        override val environment: LoadableEnvironment,
        private val timeProvider: AccurateTimeProvider?
) : MergableContest, FishnetDocument, CyclingRaceStage {
    override fun loadingModelRef(): SportRadarModel = this


    /**
     * Must be set before parentSeason is first read, because that lazy getter reads it and an
     * unset lateinit throws.
     */
    override lateinit var competition: CyclingSeason
    override lateinit var detailsCoverage: DetailsCoverage
    override var endDate: Calendar? = null
    override var live: Boolean = false
    override var liveUpdatingTask: Future<*>? = null
    override lateinit var parentDiscipline: CyclingStageDiscipline
    override var score: CyclingRaceScore? = null
    override lateinit var sport: Sport<*, *, *, *, *>
    override var startAndFinish: CyclingEndpointLocations? = null
    override var startDate: Calendar? = null
    override var startTime: Calendar? = null
    override var status: CyclingStatus? = null
    override var time: CountingContestTime? = null
    override var venue: Venue? = null
    override var winner: CyclingRider? = null
    override var uId: Long = -1L
    override var documentName: String = ""
    override var name: String = ""
    override val logger: Logger = LoggerFactory.getLogger(FishnetMatchImpl::class.java)
    override val updatingDelay: Long = 1L
    override var id: Long = -1L
    /**
     * The value is computed on first access and cached, so reassigning competition afterwards does
     * not change it.
     */
    override val parentSeason: CyclingSeason? by lazy { competition as? CyclingSeason }
    override val callbacks: ConcurrentLinkedQueue<CallbackData<CyclingRaceStageDetails, ValueChangeCallback<CyclingRaceStageDetails>>> by lazy {
        ConcurrentLinkedQueue<CallbackData<CyclingRaceStageDetails, ValueChangeCallback<CyclingRaceStageDetails>>>()
    }
    override var contesters: List<CyclingRider> = emptyList()
    override var isStartDateFinal: Boolean = true
    override val tag: NotificationTag = NotificationTag.Match


    private fun mergeWithNewStage(contest: CyclingRaceStage) {
        // Copies happen only when the contest's runtime class is this class or a subclass of it,
        // so other CyclingRaceStage implementations are ignored. The time is merged only if this
        // stage already holds a FishnetCountingContestTime, and a null time stays null.
        if (this::class.java.isAssignableFrom(contest::class.java)) {
            live = contest.live
            score = contest.score
            status = contest.status
            (time as? FishnetCountingContestTime)?.merge(contest.time)
        }
    }

    override fun hasExpired(): Boolean {
        // A null timeProvider counts as 0, which gives a negative difference, so the stage never
        // expires. A null startTime also counts as 0. Example: a start 6 days ago gives 6 days ≥ 5
        // days, which is expired, while 4 days returns false.
        val millisAfterStart = (timeProvider?.accurateTime?.time ?: 0L) - (startTime?.timeInMillis
                ?: 0L)
        return millisAfterStart >= TimeUnit.DAYS.toMillis(5) // consider all events unactual 5 days after their scheduled start
    }

    override fun isDataEqualTo(other: StateComparable): Boolean {
        when {
            this === other -> return true
            // An exact class match is required, so subclasses are never equal, and this guarantees
            // the cast below succeeds.
            other.javaClass != this.javaClass -> return false
        }
        other as FishnetCyclingRaceStage
        return when {
            id != other.id -> false
            // Statuses are compared by name only, so distinct status objects that share a name
            // count as equal.
            status?.name != other.status?.name -> false
            score != other.score -> false
            else -> !(live != other.live)

        }
    }

    /**
     * Contests that are not a CyclingRaceStage are ignored without any error.
     */
    override fun merge(other: Contest<*, *, *, *>) {
        (other as? CyclingRaceStage)?.let {
            mergeWithNewStage(it)
        }
    }

    override fun toString(): String {
        return name
    }
}
