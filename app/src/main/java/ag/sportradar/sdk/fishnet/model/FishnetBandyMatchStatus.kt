/*
 * Bandy status that inherits halftime-based period handling from its base and adds a timeout flag.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.bandy.BandyMatchStatus

internal class FishnetBandyMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetHalftimeBasedStatus(type, id, name), BandyMatchStatus {

    /**
     * Private mutable flag read by isTimeout; it starts as false.
     */
    private var isTimeout: Boolean = false

    override fun isTimeout(): Boolean = isTimeout
}
