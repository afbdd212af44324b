package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Interface providing access to event [reason].
 */
public interface TurnoverEvent<out T : Team<*>> : Event<T> {
    /**
     * Null when no reason is given.
     */
    public fun getReason(): String?
}
