/*
 * Mutable RankingTable that is filled by setting properties after construction; every reference
 * field starts null and the item list starts empty.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableItem

internal class FishnetRankingTable<T : Team<*>> : RankingTable<T> {
    override var competition: Competition? = null
    override var groupName: String? = null
    override var parentTableId: Long? = null
    override var stage: TournamentStage? = null
    /**
     * Stays -1, and the name stays empty, until a caller assigns real values.
     */
    override var id: Long = -1
    override var name: String = ""
    override var tableItems: List<RankingTableItem<T>> = emptyList()
}
