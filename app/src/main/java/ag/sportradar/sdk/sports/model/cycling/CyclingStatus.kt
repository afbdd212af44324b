package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.EnumCurrentStatus

/**
 * Status of a cycling stage or race, with the current cycling-specific status.
 */
interface CyclingStatus : EnumCurrentStatus<CyclingStatusTypes> {
    val isRunning: Boolean
    val isCompleted: Boolean
    val isClosed: Boolean
    val isPreliminary: Boolean
    val isStarted: Boolean
}
