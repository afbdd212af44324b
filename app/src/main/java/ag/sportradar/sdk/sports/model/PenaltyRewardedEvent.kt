/*
 * A team event with a player that adds an attacker and a defender; its type parameters list the
 * player type first and the team type second.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PenaltyRewardedEvent<TPL : TeamPlayer<*>, CT : Team<*>> : Event<CT>, PlayerEvent<TPL> {
    val attacker: TPL
    val defender: TPL
}
