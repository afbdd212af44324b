/*
 * Counter Strike season: a ranking team season over Counter Strike matches and teams.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface CounterStrikeSeason :
    RankingTeamSeason<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeSeasonDetails>
