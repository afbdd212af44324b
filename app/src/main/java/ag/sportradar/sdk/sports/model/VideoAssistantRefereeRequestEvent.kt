package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam

/**
 * Interface providing access to event [reason].
 */
public interface VideoAssistantRefereeRequestEvent : Event<SoccerTeam> {
    /**
     * Null when the request carries no reason.
     */
    public fun getReason(): String?
}
