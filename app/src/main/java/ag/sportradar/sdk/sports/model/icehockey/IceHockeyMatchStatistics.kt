package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

import kotlin.ReplaceWith

/** Immutable interface representing statistical data related to a [IceHockey] match. */
interface IceHockeyMatchStatistics : MatchStatistics, IceHockeyTeamStatistics {
    /** If statistics are available for short handed goals. */
    @Deprecated("Duplicates isShortHandedGoals. Will be removed in SDK version 4.0.", ReplaceWith("isShortHandedGoals"))
    val isGoalsShortHanded: Boolean

    /** If statistics are available for goals in powerplay. */
    val isGoalsInPowerplay: Boolean

    /** If statistics are available for maximum goals. */
    val isMaxGoals: Boolean

    /** If statistics are available for powerplay goals percentage. */
    val isPowerPlayGoalsPercent: Boolean

    /** If statistics are available for powerplays. */
    val isPowerplays: Boolean

    /** If statistics are available for puck possession time. */
    val isPuckPossession: Boolean

    /** If shifts statistics are available. */
    val isShifts: Boolean

    /** If shorthand percentage stats are available. */
    val isShortHandedGoalsPercent: Boolean

    /** If suspension minutes stats are available. */
    val isSuspensionMinutes: Boolean

    /** If suspension stats are available. */
    val isSuspensions: Boolean

    /** If statistics are available for time on ice. */
    val isTimeOnIce: Boolean
}
