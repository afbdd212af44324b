/*
 * Holds the state of one motorsport race stage and lets a newer copy of the same stage be compared
 * with it and merged into it. Loading code fills the public fields. isDataEqualTo checks only the
 * values that change while a stage runs: status, score, the live flag and the stage races. merge
 * then copies those values into this instance, so existing references and the lazily created
 * callback queue stay in place. hasExpired marks the stage as stale five days after its start,
 * measured by an optional accurate clock.
 */
package ag.sportradar.sdk.fishnet.model.motorsport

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
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.RaceScore

import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class FishnetMotorsportRaceStage<D : MotorsportDriver, MD : MotorsportRaceStageDetails<D, *>, S : MotorsportSeason<out D, *>>(
    override val environment: LoadableEnvironment,
    private val timeProvider: AccurateTimeProvider?
) : MergableContest, FishnetDocument, MotorsportRaceStage<D, MD> {
    override fun loadingModelRef(): SportRadarModel = this


    /**
     * Two races count as the same data when they are one object, or when they share runtime class,
     * name, status, status currentStatus and type. Any other change inside a race is not treated
     * as a difference.
     */
    private fun areRacesEqual(first: MotorsportRace<*, *>, second: MotorsportRace<*, *>): Boolean {
        if (first === second) return true

        if (first::class != second::class) return false

        if (first.name != second.name) return false

        if (first.status != second.status) return false

        if (first.status?.currentStatus != second.status?.currentStatus) return false

        if (first.type != second.type) return false

        return true
    }

    /**
     * Two stages match when they have the same runtime class, id, status name, score, live flag
     * and stage races, compared position by position. Stages that differ only in venue, dates,
     * winner or contesters still count as equal.
     */
    override fun isDataEqualTo(other: StateComparable): Boolean {
        if (this === other) return true

        if (other::class != this::class) return false

        other as FishnetMotorsportRaceStage<*, *, *>

        if (id != other.id)
            return false

        if (status?.name != other.status?.name)
            return false

        if (score != other.score)
            return false

        if (live != other.live)
            return false

        // Checking the sizes first means the zip below, which stops at the shorter list, reaches
        // every race. A null list never matches a non-null one, because a null size differs from
        // any number.
        if (stageRaces?.size != other.stageRaces?.size)
            return false

        if (stageRaces != null && other.stageRaces != null) {
            if (stageRaces!!.zip(other.stageRaces!!).any { !areRacesEqual(it.first, it.second) })
                return false
        }

        return true
    }

    override fun merge(other: Contest<*, *, *, *>) {
        if (other is MotorsportRaceStage<*, *>)
            mergeWithNewStage(other)
    }

    private fun mergeWithNewStage(contest: MotorsportRaceStage<*, *>) {
        // Only a stage of this same class or of a subclass is merged; any other stage is ignored
        // without notice. The race list reference is taken over whole, not merged race by race.
        // Time is merged into the existing object only when that object is a
        // FishnetCountingContestTime.
        if (this::class.java.isAssignableFrom(contest::class.java)) {
            live = contest.live
            score = contest.score as? RaceScore<D>
            status = contest.status
            (time as? FishnetCountingContestTime)?.merge(contest.time)
            stageRaces = contest.stageRaces
        }
    }

    /**
     * The stage expires once at least five days (432,000,000 ms) have passed since startTime. With
     * no time provider the current time is 0, so the difference is negative or zero and the stage
     * does not expire. With no start time the start counts as 0.
     */
    override fun hasExpired(): Boolean {
        val currentTime = timeProvider?.getAccurateTime()?.time ?: 0
        val matchStartTime = startTime?.time?.time ?: 0
        return currentTime - matchStartTime >= TimeUnit.DAYS.toMillis(5)
    }

    /**
     * Reading competition, detailsCoverage or sport before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var competition: S
    override lateinit var detailsCoverage: DetailsCoverage
    override var endDate: Calendar? = null
    override var live: Boolean = false
    override var score: RaceScore<D>? = null
    override lateinit var sport: Sport<*, *, *, *, *>
    override var stageRaces: List<MotorsportRace<*, *>>? = null
    override var startDate: Calendar? = null
    override var status: MotorsportStatus? = null
    override var time: CountingContestTime? = null
    override var venue: Venue? = null
    override var winner: D? = null

    override var name: String = ""
    override var id: Long = -1
    override var uId: Long = -1
    override var documentName: String = ""

    override var contesters: List<D> = arrayListOf()
    /**
     * The value is read once, on first access, so a startDate assigned after that is not reflected
     * here.
     */
    override val startTime: Calendar? by lazy {
        startDate
    }

    override val isStartDateFinal: Boolean = true

    override val tag = NotificationTag.Match
    override val logger: Logger = LoggerFactory.getLogger(FishnetMatchImpl::class.java)
    override val updatingDelay = 1L
    override var liveUpdatingTask: Future<*>? = null
    /**
     * The thread-safe queue of detail-change callbacks is created on first use.
     */
    override val callbacks: ConcurrentLinkedQueue<CallbackData<MD, ValueChangeCallback<MD>>> by lazy {
        ConcurrentLinkedQueue<CallbackData<MD, ValueChangeCallback<MD>>>()
    }

    override fun toString(): String {
        return name
    }

}
