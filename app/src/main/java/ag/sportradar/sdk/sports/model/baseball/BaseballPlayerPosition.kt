/*
 * Describes where a baseball player plays on top of the shared PlayerPosition contract: a primary
 * position name and short name, plus read-only flags for single fielding positions, the infielder
 * and outfielder groups, and pitcher roles.
 */
package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * An interface representing the baseball specific informative data for a [BaseballPlayer].
 */
interface BaseballPlayerPosition : PlayerPosition {
    val primaryPositionName: String
    val primaryPositionShortName: String
    val isCatcher: Boolean
    val isCenterField: Boolean
    val isFirstBase: Boolean
    val isInfielder: Boolean
    val isLeftField: Boolean
    val isOutfielder: Boolean
    val isPitcher: Boolean
    val isReliefPitcher: Boolean
    val isRightField: Boolean
    val isSecondBase: Boolean
    val isStartingPitcher: Boolean
    val isShortstop: Boolean
    val isThirdBase: Boolean
}
