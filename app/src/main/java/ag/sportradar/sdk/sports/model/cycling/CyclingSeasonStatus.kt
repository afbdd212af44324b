package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.Status

/**
 * Active, ended and not-started are exposed as separate flags.
 */
interface CyclingSeasonStatus : Status {
    val isActive: Boolean
    val isEnded: Boolean
    val isNotStarted: Boolean
}
