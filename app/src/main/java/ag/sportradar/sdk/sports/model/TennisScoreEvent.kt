package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.sports.model.tennis.TennisGameOpportunity
import ag.sportradar.sdk.sports.model.tennis.TennisPointType
import ag.sportradar.sdk.sports.model.tennis.TennisScore
import ag.sportradar.sdk.sports.model.tennis.TennisTeam

/**
 * Bound to TennisTeam, so serving and scoring teams share the event's team type.
 */
public interface TennisScoreEvent : Event<TennisTeam> {
    /**
     * Game opportunities resulting from this event
     *
     * @see TennisGameOpportunity
     */
    public val wonOpportunities: List<TennisGameOpportunity>

    /**
     * Game opportunities that have been scored (succeeded) in last point
     *
     * @see TennisGameOpportunity
     */
    public val wonOpportunitiesSucceeded: List<TennisGameOpportunity?>?

    /**
     * Game opportunity description
     */
    public val wonOpportunitySuccededDescription: String?

    /**
     * Game opportunity description
     */
    public val wonOpportunityDescription: String?

    /**
     * Current match score
     *
     * @see TennisScore
     */
    public val score: TennisScore

    /**
     * Team that was serving
     */
    public val servingTeam: TennisTeam?

    /**
     * Whether event was created after the break times but before `game started` event
     */
    public val eventStartedBreakTime: Boolean

    /**
     * Team that scored this event
     */
    public val scoringTeam: TennisTeam?

    /**
     * Type of play tennis point [TennisPointType]
     */
    public val pointType: TennisPointType?
}
