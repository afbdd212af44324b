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
    public fun getWonOpportunities(): List<TennisGameOpportunity>?

    /**
     * Game opportunities that have been scored (succeeded) in last point
     *
     * @see TennisGameOpportunity
     */
    public fun getWonOpportunitiesSucceeded(): List<TennisGameOpportunity?>?

    /**
     * Game opportunity description
     */
    public fun getWonOpportunitySuccededDescription(): String?

    /**
     * Game opportunity description
     */
    public fun getWonOpportunityDescription(): String?

    /**
     * Current match score
     *
     * @see TennisScore
     */
    public fun getScore(): TennisScore

    /**
     * Team that was serving
     */
    public fun getServingTeam(): TennisTeam

    /**
     * Whether event was created after the break times but before `game started` event
     */
    public fun getEventStartedBreakTime(): Boolean

    /**
     * Team that scored this event
     */
    public fun getScoringTeam(): TennisTeam

    /**
     * Type of play tennis point [TennisPointType]
     */
    public fun getPointType(): TennisPointType
}
