/*
 * Rugby season model holding rugby matches with rugby-specific season details.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamSeason

interface RugbySeason : TeamSeason<RugbyMatch, RugbySeasonDetails>
