/*
 * A basketball-only event that fixes the team and player types and gives the rebound direction as
 * a string.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam

interface ReboundEvent : Event<BasketballTeam>, PlayerEvent<BasketballPlayer> {
    val direction: String
}
