/*
 * Types a table tennis team as a Team carrying TableTennisTeamDetails.
 */
package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.Team

interface TableTennisTeam : Team<TableTennisTeamDetails>
