/*
 * One cup round with its blocks, long and short names, optional start and end dates, and links to
 * a parent and a child round.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team

import java.util.Calendar

interface CupRound<C : Match<*, *, *, *, *>, T : Team<*>> : SportRadarModel {

    val blocks: List<CupBlock<C, T>>

    val childCupRound: CupRound<C, T>?

    val endDate: Calendar?

    val name: String

    val parentCupRound: CupRound<C, T>?

    val shortName: String

    val startDate: Calendar?
}
