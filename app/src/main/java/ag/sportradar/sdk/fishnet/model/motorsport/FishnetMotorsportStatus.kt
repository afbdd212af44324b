/*
 * Turns a numeric status id plus an optional specific status type into boolean flags, computed
 * once at construction. currentStatus then picks one status from those flags by priority. Equality
 * and hashing use only that derived status, so id and name play no part.
 */
package ag.sportradar.sdk.fishnet.model.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatusTypes

class FishnetMotorsportStatus(
    override val id: Long,
    specificStatus: MotorsportStatusTypes?,
    override val name: String
) : MotorsportStatus {

    /**
     * A non-null specific status decides; the id is consulted only when it is null. For example,
     * null with id 20 gives true, while RUNNING gives true whatever the id.
     */
    override val isRunning =
        specificStatus == MotorsportStatusTypes.RUNNING || (specificStatus == null && id == 20L)

    override val isNotStarted =
        setOf(
            MotorsportStatusTypes.NOT_STARTED,
            MotorsportStatusTypes.WARMUP,
            MotorsportStatusTypes.IN_GRID,
            MotorsportStatusTypes.GRID_MUST_BE_CLEARED
        ).contains(specificStatus) ||
            (specificStatus == null && id == 0L)

    /**
     * Unlike the other flags that read the id, id 70 counts here even when a specific status is
     * present.
     */
    override val isCanceled =
        specificStatus == MotorsportStatusTypes.CANCELLED || id == 70L

    /**
     * Set by the id alone, so no specific status can make it true.
     */
    override val isInterrupted = id == 80L

    override val isEnded =
        specificStatus == MotorsportStatusTypes.FINISHED || (specificStatus == null && id == 100L)

    override val isRedFlag = specificStatus == MotorsportStatusTypes.RED_FLAG

    override val isYellowFlag = specificStatus == MotorsportStatusTypes.YELLOW_FLAG

    override val isRedYellowStripedFlag =
        specificStatus == MotorsportStatusTypes.RED_YELLOW_STRIPED_FLAG

    override val isWhiteFlag = specificStatus == MotorsportStatusTypes.WHITE_FLAG

    override val isSafetyCar = specificStatus == MotorsportStatusTypes.SAFETY_CAR

    override val isWarmup = specificStatus == MotorsportStatusTypes.WARMUP

    override val isInGrid = specificStatus == MotorsportStatusTypes.IN_GRID

    override val isGridMustBeCleared =
        specificStatus == MotorsportStatusTypes.GRID_MUST_BE_CLEARED

    /**
     * Recomputed on each read, and the first true flag in this order wins. WARMUP sets both
     * isWarmup and isNotStarted and resolves to WARMUP. Id 80 with RED_FLAG resolves to RED_FLAG,
     * not INTERRUPTED. Null means no flag is set.
     */
    override val currentStatus: MotorsportStatusTypes?
        get() =
            when {
                isRunning -> MotorsportStatusTypes.RUNNING
                isEnded -> MotorsportStatusTypes.FINISHED
                isRedFlag -> MotorsportStatusTypes.RED_FLAG
                isYellowFlag -> MotorsportStatusTypes.YELLOW_FLAG
                isRedYellowStripedFlag -> MotorsportStatusTypes.RED_YELLOW_STRIPED_FLAG
                isWhiteFlag -> MotorsportStatusTypes.WHITE_FLAG
                isSafetyCar -> MotorsportStatusTypes.SAFETY_CAR
                isWarmup -> MotorsportStatusTypes.WARMUP
                isInGrid -> MotorsportStatusTypes.IN_GRID
                isCanceled -> MotorsportStatusTypes.CANCELLED
                isGridMustBeCleared -> MotorsportStatusTypes.GRID_MUST_BE_CLEARED
                isInterrupted -> MotorsportStatusTypes.INTERRUPTED
                isNotStarted -> MotorsportStatusTypes.NOT_STARTED
                else -> null
            }

    /**
     * Instances with different ids or names are equal whenever they resolve to the same current
     * status, including both resolving to null.
     */
    override fun equals(other: Any?): Boolean {
        return other is FishnetMotorsportStatus && currentStatus == other.currentStatus
    }

    /**
     * Hashes the same derived status that equals compares, with null hashing to 0.
     */
    override fun hashCode(): Int = currentStatus?.hashCode() ?: 0

    override fun toString(): String = name
}
