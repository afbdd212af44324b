/*
 * Holds one cup bracket block with its type, winner, two teams and matches.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CupBlock
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team

class FishnetCupBlock<C : Match<*, *, *, *, *>, T : Team<*>>(
    override val id: Long,
    val type: String,
    override val winner: T?,
    override val team1: T?,
    override val team2: T?,
    override val matches: List<C>
    ) : CupBlock<C, T> {

    /**
     * Parent and child links start empty, as id lists and null block lists, and must be filled in
     * after construction.
     */
    var parentIds: List<Long> = emptyList()
    var childrenIds: List<Long> = emptyList()

    override var children: List<CupBlock<C, T>>? = null
    override var parents: List<CupBlock<C, T>>? = null

}
