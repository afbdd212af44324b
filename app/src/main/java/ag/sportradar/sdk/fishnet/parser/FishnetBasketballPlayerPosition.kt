/*
 * Maps a basketball position type code to role flags by exact string match at construction. A code
 * that matches none of them, such as a lowercase variant, leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerPosition

internal class FishnetBasketballPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), BasketballPlayerPosition {

    override val isGuard: Boolean = type == "G"
    override val isForward: Boolean = type == "F"
    override val isCenter: Boolean = type == "C"
    override val isCenterForward: Boolean = type == "C-F"
    /**
     * Accepts the combined code in either order, so both G-F and F-G set this flag, and the same
     * two codes set the next flag too.
     */
    override val isGuardForward: Boolean = type == "G-F" || type == "F-G"
    override val isForwardGuard: Boolean = type == "G-F" || type == "F-G"
}
