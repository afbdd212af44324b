/*
 * Holds the tennis-specific details that TeamInfoResponse can carry alongside the general team
 * information.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.sports.model.tennis.PreferredHand
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics
import ag.sportradar.sdk.sports.model.tennis.TennisRanking
import ag.sportradar.sdk.sports.model.tennis.TennisTeamRank

import java.util.Calendar

/**
 * A plain value holder with no logic. Every field is nullable, so readers must handle any missing
 * detail, and groundStats groups lists of player statistics by playing surface.
 */
class FishnetTennisTeamInfo(
    val yearTurnedPro: Int?,
    val birthDate: Calendar?,
    val nationality: Country?,
    val height: Int?,
    val weight: Int?,
    val favouriteSurface: TennisGround?,
    val highestSinglesRanking: TennisRanking?,
    val highestDoublesRanking: TennisRanking?,
    val preferredHand: PreferredHand?,
    val ageTurnedPro: Int?,
    val ageStarted: Int?,
    val groundStats: Map<TennisGround, List<TennisPlayerStatistics>>?,
    val singlesRanking: TennisTeamRank?,
    val doublesRanking: TennisTeamRank?,
    val doublesTournaments: List<TournamentStage>?
)
