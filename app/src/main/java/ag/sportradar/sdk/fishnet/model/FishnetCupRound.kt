/*
 * Holds one cup round and its bracket blocks. The blocks list can be replaced. Neighbouring rounds
 * and start and end dates stay null until assigned after construction, and the roster's date sort
 * reads startDate.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CupRound
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import java.util.Calendar

class FishnetCupRound<C : Match<*, *, *, *, *>, T : Team<*>>(
    override val id: Long,
    override val name: String,
    override val shortName: String,
    override var blocks: List<FishnetCupBlock<C,T>>) : CupRound<C,T> {

    override var parentCupRound: CupRound<C, T>? = null

    override var childCupRound: CupRound<C, T>? = null

    override var startDate: Calendar? = null

    override var endDate: Calendar? = null
}
