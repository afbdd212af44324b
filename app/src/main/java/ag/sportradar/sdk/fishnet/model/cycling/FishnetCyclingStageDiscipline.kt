/*
 * Models one cycling stage as a contest whose live fields can be refreshed from newer copies.
 * merge accepts any Contest but acts only on a CyclingStageDiscipline whose class is this class or
 * a subclass of it. For those it copies live, score and status, and merges time when time is a
 * FishnetCountingContestTime. isDataEqualTo compares only id, status name, score and live.
 * hasExpired reports the stage as stale once the provider's time is five days or more past its
 * start time.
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
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceScore
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDisciplineDetails
import ag.sportradar.sdk.sports.model.cycling.CyclingStatus

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FishnetCyclingStageDiscipline(
    override val environment: LoadableEnvironment,
    private val timeProvider: AccurateTimeProvider?
) : MergableContest, FishnetDocument, CyclingStageDiscipline {
    override fun loadingModelRef(): SportRadarModel = this


    override var documentName: String = ""
    override var uId: Long = -1
    override var name: String = ""
    override var id: Long = -1
    override val logger: Logger = LoggerFactory.getLogger(FishnetMatchImpl::class.java)
    override val callbacks: ConcurrentLinkedQueue<CallbackData<CyclingStageDisciplineDetails, ValueChangeCallback<CyclingStageDisciplineDetails>>>
        by lazy { ConcurrentLinkedQueue<CallbackData<CyclingStageDisciplineDetails, ValueChangeCallback<CyclingStageDisciplineDetails>>>() }
    override var liveUpdatingTask: Future<*>? = null
    override val updatingDelay: Long = 1
    override lateinit var competition: CyclingSeason

    override var score: CyclingRaceScore? = null
    override var status: CyclingStatus? = null
    override var startTime: Calendar? = null
    override var live: Boolean = false
    override var startDate: Calendar? = null
    override var endDate: Calendar? = null
    override var time: CountingContestTime? = null
    override var contesters: List<CyclingRider> = ArrayList()
    override var isStartDateFinal: Boolean = true

    override val tag = NotificationTag.Match

    override lateinit var detailsCoverage: DetailsCoverage
    override lateinit var sport: Sport<*, *, *, *, *>

    override var venue: Venue? = null

    private fun mergeWithNewStage(newStage: CyclingStageDiscipline) {
        // The check passes when newStage is this same class or a subclass of it; other
        // CyclingStageDiscipline implementations are ignored.
        if (this::class.java.isAssignableFrom(newStage::class.java)) {
            this.live = newStage.live

            // Score and status are replaced wholesale, even with null. Time is instead merged into
            // the existing object, and nothing happens when this.time is null or not a
            // FishnetCountingContestTime.
            this.score = newStage.score
            this.status = newStage.status
            (this.time as? FishnetCountingContestTime)?.merge(newStage.time)
        }
    }

    override fun isDataEqualTo(other: StateComparable): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a subclass compares unequal even when its data matches.
        if (other::class.java != this::class.java) return false

        other as FishnetCyclingStageDiscipline

        if (this.id != other.id) return false
        if (this.status?.name != other.status?.name) return false
        // Score is compared with CyclingRaceScore equality, while status is compared by name only.
        if (this.score != other.score) return false
        if (this.live != other.live) return false

        // every other param update is not important
        return true
    }

    override fun hasExpired(): Boolean {
        // A missing start time or time provider falls back to 0. With no startTime and a provider
        // reading 1,000,000,000,000 ms, the difference far exceeds five days, so the stage counts
        // as expired. With no provider but a set startTime, the difference is negative and the
        // stage never expires.
        val contestTime = startTime?.time?.time ?: 0L
        val currentTime = timeProvider?.accurateTime?.time ?: 0L
        return (currentTime - contestTime) >= TimeUnit.DAYS.toMillis(5) // 5 days old at this point
    }

    override fun merge(other: Contest<*, *, *, *>) {
        if (other is CyclingStageDiscipline)
            mergeWithNewStage(other)
    }

    override fun toString(): String = name
}
