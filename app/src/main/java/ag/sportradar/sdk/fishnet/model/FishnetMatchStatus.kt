package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings

/**
 * Equality and hashCode use only type, while toString returns name.
 */
open class FishnetMatchStatus(
    override val type: MatchStatusType,
    final override val id: Long,
    override val name: String
) : MatchStatus {
    override val isNotStarted: Boolean by lazy {
        type == MatchStatusType.NOT_STARTED
    }
    override val isCanceled: Boolean by lazy {
        type == MatchStatusType.CANCELLED
    }
    override val isInterrupted: Boolean by lazy {
        type == MatchStatusType.INTERRUPTED
    }
    override val isEnded: Boolean by lazy {
        // A type absent from the endedStatuses map counts as not ended rather than throwing.
        StatusGroupings.endedStatuses[type] ?: false
    }

    override fun equals(other: Any?): Boolean = other is FishnetMatchStatus && type == other.type

    /**
     * Two statuses equal by type give the same hash, whatever their ids.
     */
    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String {
        return name
    }
}
