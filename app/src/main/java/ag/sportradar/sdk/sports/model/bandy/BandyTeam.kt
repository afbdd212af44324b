/*
 * Defines a bandy team as a generic team carrying bandy team details.
 */
package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.Team

interface BandyTeam : Team<BandyTeamDetails>
