/*
 * Read-only profile of a tennis player. It covers personal data, when they turned pro, their
 * current and best rankings, their favourite surface, and maps of ranking and surface statistics
 * keyed by Int and by TennisGround.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.Country

import java.util.Calendar

interface TennisDetails {
    /**
     * Every property is nullable, so any one may be missing, and callers must check each before
     * use.
     */
    val birthDate: Calendar?
    val height: Int?
    val weight: Int?
    val nationality: Country?
    val preferredHand: PreferredHand?
    val ageTurnedPro: Int?
    val yearTurnedPro: Int?
    val singlesRanking: TennisTeamRank?
    val doublesRanking: TennisTeamRank?
    val highestSinglesRanking: TennisRanking?
    val highestDoublesRanking: TennisRanking?
    val favouriteSurface: TennisGround?
    val ageStarted: Int?
    val singlesRankingByYear: Map<Int, Int>?
    val doublesRankingByYear: Map<Int, Int>?
    val mixedRankingByYear: Map<Int, Int>?
    val groundStats: Map<TennisGround, List<TennisPlayerStatistics>>?
    val singlesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?
    val doublesSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?
    val mixedSurfaceStats: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?
}
