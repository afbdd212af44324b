/*
 * Types a table tennis season over its matches and TableTennisSeasonDetails.
 */
package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.TeamSeason

interface TableTennisSeason: TeamSeason<TableTennisMatch,
        TableTennisSeasonDetails>
