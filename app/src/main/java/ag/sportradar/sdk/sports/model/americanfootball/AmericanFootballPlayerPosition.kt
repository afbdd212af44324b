package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * American football player position.
 */
interface AmericanFootballPlayerPosition : PlayerPosition {
    val isOffense: Boolean
    val isDefence: Boolean
    val isSpecial: Boolean
    val isQuarterback: Boolean
    val isRunningback: Boolean
    val isFullback: Boolean
    val isWideReciever: Boolean
    val isTightEnd: Boolean
    val isCenter: Boolean
    val isOffensiveGuard: Boolean
    val isOffensiveTackle: Boolean
    val isOutsideLinebacker: Boolean
    val isFreeSafety: Boolean
    val isCornerback: Boolean
    val isDefensiveTackle: Boolean
    val isLinebacker: Boolean
    val isNoseTackle: Boolean
    val isStrongSafety: Boolean
    val isDefensiveEnd: Boolean
    val isKicker: Boolean
    val isLongSnapper: Boolean
    val isPunter: Boolean
}
