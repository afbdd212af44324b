/*
 * A darts season ranks darts teams across darts matches.
 */
package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface DartsSeason : RankingTeamSeason<DartsMatch, DartsTeam, DartsSeasonDetails>
