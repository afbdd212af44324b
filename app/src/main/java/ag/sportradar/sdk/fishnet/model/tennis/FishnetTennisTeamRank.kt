/*
 * Holds a tennis team's ranking and points together with the team, all fixed at construction.
 */
package ag.sportradar.sdk.fishnet.model.tennis

import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTeamRank

class FishnetTennisTeamRank(
    override val ranking: Int,
    override val points: Int,
    override val team: TennisTeam
) : TennisTeamRank
