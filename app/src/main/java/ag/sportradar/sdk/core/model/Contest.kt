/*
 * Core contest model joining contesters, competition, sport, start time, live flag, status, score,
 * clock and venue. Its type parameters keep the contester, coverage, status and score types
 * consistent with each other. It is also subscribable for notifications and comparable by state.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

import java.util.Calendar

interface Contest<C : Contester, COV : DetailsCoverage, CS : ContestStatus, SCORE : BaseScore<C, *>> : SportRadarModel, NotificationSubscribable, StateComparable {

    val competition: Competition?

    val contesters: List<C>

    val detailsCoverage: COV?

    val live: Boolean

    val startTime: Calendar?

    /**
     * True if the start time is final.
     */
    val isStartDateFinal: Boolean

    val status: CS?

    val score: SCORE?

    override val sport: Sport<*, *, *, *, *>

    val time: CountingContestTime?

    val venue: Venue?
}
