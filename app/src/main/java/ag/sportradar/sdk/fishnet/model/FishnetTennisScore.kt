/*
 * Tennis score built on the shared integer score with periods, adding current game points and game
 * score. Both start null and are set after construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.tennis.TennisGamePoints
import ag.sportradar.sdk.sports.model.tennis.TennisGameScore
import ag.sportradar.sdk.sports.model.tennis.TennisPeriodStatus
import ag.sportradar.sdk.sports.model.tennis.TennisScore
import ag.sportradar.sdk.sports.model.tennis.TennisTeam

/**
 * The winner and both team mappings pass straight to the superclass; any of them may be null, as
 * may the Int in each pair.
 */
class FishnetTennisScore(
    winner: TennisTeam?,
    team1mapping: Pair<TennisTeam, Int?>?,
    team2mapping: Pair<TennisTeam, Int?>?
) : FishnetTeamIntScoreWithPeriods<TennisTeam, TennisPeriodStatus>(winner, team1mapping, team2mapping), TennisScore {
    override var gamePoints: TennisGamePoints? = null
    override var gameScore: TennisGameScore? = null
}
