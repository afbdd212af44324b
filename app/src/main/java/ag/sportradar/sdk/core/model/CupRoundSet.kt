/*
 * Named group of cup rounds with an integer order value and optional start and end dates.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team

import java.util.Calendar

interface CupRoundSet<C : Match<*, *, *, *, *>, T : Team<*>> : SportRadarModel {

    val cupRounds: List<CupRound<C, T>>

    val endDate: Calendar?

    val name: String

    val order: Int

    val startDate: Calendar?
}
