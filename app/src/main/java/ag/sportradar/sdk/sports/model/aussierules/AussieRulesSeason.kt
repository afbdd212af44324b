/*
 * Types an Aussie Rules season as a ranking season over Aussie Rules matches, teams and season
 * details.
 */
package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

public interface AussieRulesSeason : RankingTeamSeason<
    AussieRulesMatch,
    AussieRulesTeam,
    AussieRulesSeasonDetails,
    >
