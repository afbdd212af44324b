/*
 * Holds a cycling status built from a numeric id and an optional typed status, with every flag
 * computed once at construction and one currentStatus derived from those flags. When the typed
 * status is null, several flags fall back to fixed id values. Equality and hashing compare only
 * that derived status.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingStatus
import ag.sportradar.sdk.sports.model.cycling.CyclingStatusTypes

internal class FishnetCyclingStatus(
  override val id: Long,
  statusSpecificId: CyclingStatusTypes?,
  override val name: String,
) : CyclingStatus {
  /**
   * Depends on id alone, so it can be true alongside any typed status.
   */
  override val isInterrupted: Boolean = id == 80L
  override val isCanceled: Boolean = statusSpecificId == CyclingStatusTypes.CANCELLED || (statusSpecificId == null && id == 70L)
  override val isEnded: Boolean = statusSpecificId == CyclingStatusTypes.FINISHED || (statusSpecificId == null && id == 100L)
  override val isRunning: Boolean = statusSpecificId == CyclingStatusTypes.RUNNING
  override val isNotStarted: Boolean = statusSpecificId == CyclingStatusTypes.NOT_STARTED || (statusSpecificId == null && id == 0L)
  override val isCompleted: Boolean = statusSpecificId == CyclingStatusTypes.COMPLETED
  override val isClosed: Boolean = statusSpecificId == CyclingStatusTypes.CLOSED
  override val isPreliminary: Boolean = statusSpecificId == CyclingStatusTypes.PRELIMINARY
  override val isStarted: Boolean = statusSpecificId == CyclingStatusTypes.STARTED ||
    (statusSpecificId == null && id == 20L)

  /**
   * The first true flag in this order wins. Typed RUNNING with id 80 yields RUNNING, not
   * INTERRUPTED, and a null type with id 100 yields FINISHED.
   */
  override val currentStatus: CyclingStatusTypes?
    get() = when {
      isRunning -> CyclingStatusTypes.RUNNING
      isEnded -> CyclingStatusTypes.FINISHED
      isCanceled -> CyclingStatusTypes.CANCELLED
      isCompleted -> CyclingStatusTypes.COMPLETED
      isClosed -> CyclingStatusTypes.CLOSED
      isPreliminary -> CyclingStatusTypes.PRELIMINARY
      isInterrupted -> CyclingStatusTypes.INTERRUPTED
      isNotStarted -> CyclingStatusTypes.NOT_STARTED
      isStarted -> CyclingStatusTypes.STARTED
      else -> null
    }

  /**
   * Two instances with different ids or names but the same derived status compare equal, including
   * when both derive null.
   */
  override fun equals(other: Any?): Boolean = other is FishnetCyclingStatus && currentStatus == other.currentStatus

  /**
   * Hashes only currentStatus, matching equals.
   */
  override fun hashCode(): Int = currentStatus?.hashCode() ?: 0

  override fun toString(): String = name
}
