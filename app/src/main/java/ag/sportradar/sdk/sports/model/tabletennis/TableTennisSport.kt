/*
 * Fixes Sport's type parameters for table tennis, with the shared TournamentStage as its stage
 * type, and is open so TableTennis can extend it.
 */
package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

open class TableTennisSport(
    id: Long = -1,
    name: String = "Table Tennis"
): Sport<TableTennisMatch, TournamentStage,
        TableTennisTournament, TableTennisPlayer,
        VoidController>(id, name)
