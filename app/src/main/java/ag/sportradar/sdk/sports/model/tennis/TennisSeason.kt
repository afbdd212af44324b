/*
 * Team season typed to tennis matches and TennisSeasonDetails.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.TeamSeason

interface TennisSeason: TeamSeason<TennisMatch, TennisSeasonDetails>
