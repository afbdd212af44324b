/*
 * A handball team event that records the player coming in and the player going out.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballTeam

interface SeventhPlayerSubstitutionEvent : Event<HandballTeam> {
    val playerIn: HandballPlayer
    val playerOut: HandballPlayer
}
