/*
 * Handball match status that keeps the halftime-based status behaviour and never reports a
 * timeout.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.handball.HandballMatchStatus

internal class FishnetHandballMatchStatus(type: MatchStatusType, id: Long, name: String) :
    FishnetHalftimeBasedStatus(type, id, name), HandballMatchStatus {

    /**
     * Always false, whatever type, id or name is passed in.
     */
    override val isTimeout: Boolean
        get() = false
}
