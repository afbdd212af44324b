/*
 * Season of field hockey matches and teams with rankings and season details.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface FieldHockeySeason : RankingTeamSeason<FieldHockeyMatch, FieldHockeyTeam, FieldHockeySeasonDetails>
