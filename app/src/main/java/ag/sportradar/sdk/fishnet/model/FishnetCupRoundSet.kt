/*
 * Groups cup rounds under a name and an order value. The dates start null and are set later.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CupRound
import ag.sportradar.sdk.core.model.CupRoundSet
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import java.util.Calendar

class FishnetCupRoundSet<C : Match<*, *, *, *, *>, T : Team<*>>(
    override val id: Long,
    override val name: String,
    override val order: Int,
    rounds: Map<Int, FishnetCupRound<C, T>>) : CupRoundSet<C, T> {

    /**
     * Copied once at construction in the map's value order; the Int keys are discarded.
     */
    override val cupRounds: List<CupRound<C, T>> = rounds.values.toList()

    override var startDate: Calendar? = null

    override var endDate: Calendar? = null
}
