package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.EnumCurrentStatus

/**
 * Race status, with the current motorsport-specific status and a flag for each track signal.
 */
interface MotorsportStatus : EnumCurrentStatus<MotorsportStatusTypes> {

    val isRunning: Boolean
    val isRedFlag: Boolean
    val isYellowFlag: Boolean
    val isRedYellowStripedFlag: Boolean
    val isWhiteFlag: Boolean
    val isSafetyCar: Boolean
    val isWarmup: Boolean
    val isInGrid: Boolean
    val isGridMustBeCleared: Boolean
}
