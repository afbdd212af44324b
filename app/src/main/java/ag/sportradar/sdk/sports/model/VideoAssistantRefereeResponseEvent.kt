/*
 * The soccer event that reports a video review's outcome as text.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam

/**
 * Outcome of VAR review.
 */
public interface VideoAssistantRefereeResponseEvent : Event<SoccerTeam> {
    public fun getOutcome(): String?
}
