/*
 * Detail data for a tennis player, joining PlayerDetails and TennisDetails with tournaments, past
 * and upcoming matches, a manager and stages, every extra field nullable.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.teammodels.PlayerDetails

@GenerateDetailsParams
interface TennisPlayerDetails:
    PlayerDetails, TennisDetails {
    val competitions: List<TennisTournament>?
    val lastMatches: List<TennisMatch>?
    val manager: Manager?
    val nextMatches: List<TennisMatch>?
    val stages: List<TennisTournamentStage>?
}
