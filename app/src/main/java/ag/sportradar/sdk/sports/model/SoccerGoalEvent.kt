/*
 * A soccer score change that adds the list of GoalType values for the goal.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam

interface SoccerGoalEvent: ScoreChangeEvent<SoccerPlayer, SoccerTeam> {
    val types: List<GoalType>
}
