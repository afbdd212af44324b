/*
 * Rugby player position whose role flags are set once at construction by exact, case-sensitive
 * comparison of the type code that is also passed to the base position class.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerPosition

internal class FishnetRugbyPlayerPosition(
    id: Long,
    type: String,
    positionName: String,
    shortName: String
) : FishnetTeamPlayerPosition(
    id,
    type,
    positionName,
    shortName
), RugbyPlayerPosition {

    /**
     * Fullback and front row each accept two codes. All fourteen codes are distinct, so at most
     * one flag is true, and an unlisted code leaves every flag false.
     */
    override val isFullback: Boolean = type == "FB" || type == "UB"
    override val isCenter: Boolean = type == "C"
    override val isWing: Boolean = type == "W"
    override val isHalfback: Boolean = type == "HB"
    override val isFlyHalf: Boolean = type == "FH"
    override val isScrumHalf: Boolean = type == "SH"
    override val isFrontRow: Boolean = type == "UF" || type == "FR"
    override val isHooker: Boolean = type == "HO"
    override val isProp: Boolean = type == "PR"
    override val isSecondRow: Boolean = type == "SR"
    override val isLock: Boolean = type == "L"
    override val isBackRow: Boolean = type == "BR"
}
