/*
 * Adds Aussie rules role flags to the generic position. Each flag is true only when the type code
 * is exactly "F", "D" or "M". Any other code leaves all three flags false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerPosition

class FishnetAussieRulesPlayerPosition(
    id: Long,
    type: String,
    positionName: String,
    shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), AussieRulesPlayerPosition {
    override val isForward: Boolean
        = type == "F"
    override val isDefender: Boolean
        = type == "D"
    override val isMidfielder: Boolean
        = type == "M"
}
