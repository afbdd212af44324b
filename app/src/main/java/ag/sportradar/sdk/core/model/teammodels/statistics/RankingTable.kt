/*
 * Models one standings table: its optional competition and stage, a name, an optional group name
 * and parent table id, and a list of team rows.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Team

interface RankingTable<T : Team<*>> : SportRadarModel {
    val competition: Competition?
    val stage: TournamentStage?
    val name: String
    val groupName: String?
    val parentTableId: Long?
    val tableItems: List<RankingTableItem<T>>
}
