/*
 * Collects which optional stage-detail sections to load, along with an active-season flag and a
 * list of seasons. Each requested section is stored in params as its enum name mapped to true. The
 * include methods change this instance and return it, so calls can be chained. combine builds a
 * new instance that unions the requested sections and seasons and ORs the flags.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails
import ag.sportradar.sdk.core.model.teammodels.TeamStageDetailsParams
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap

class GenericTeamStageDetailsParams<M : Match<*, *, *, *, *>, T : Team<*>> constructor(override var forActiveSeason: Boolean = true,
                                                                                       override var seasons: List<TeamSeason<*, *>> = emptyList()
) : TeamStageDetailsParams<M, T> {
    /**
     * Keys are TeamStageDetailsLoadingProperties names; putProperty only ever stores true.
     */
    override val params = mutableMapOf<String, Any>()

    /**
     * Stage details take no per-property parameters, so this stays empty.
     */
    override val paramAttributes = LinkedMultiValueMap<String, KeyValue>()

    /**
     * Calling it twice leaves the map unchanged, because each key is simply overwritten.
     */
    fun includeAll(): GenericTeamStageDetailsParams<M, T> {
        return includeRankingTables()
                .includeSeasonFixtures()
                .includeCupRosters()
    }

    fun includeRankingTables(): GenericTeamStageDetailsParams<M, T> {
        return putProperty(TeamStageDetailsLoadingProperties.RankingTables)
    }

    fun includeSeasonFixtures(): GenericTeamStageDetailsParams<M, T> {
        return putProperty(TeamStageDetailsLoadingProperties.SeasonFixtures)
    }

    fun includeCupRosters(): GenericTeamStageDetailsParams<M, T> {
        return putProperty(TeamStageDetailsLoadingProperties.CupRosters)
    }


    private fun putProperty(property: TeamStageDetailsLoadingProperties): GenericTeamStageDetailsParams<M, T> {
        params[property.name] = true

        return this
    }

    override fun combine(current: DetailsParams<TeamStageDetails<M, T>>, other: DetailsParams<TeamStageDetails<M, T>>): DetailsParams<TeamStageDetails<M, T>> {
        // Throws ClassCastException if other is not a TeamStageDetailsParams.
        val thameStageParams = other as TeamStageDetailsParams<M, T>

        // Only keys survive, and every value becomes true; for example, {RankingTables} plus
        // {RankingTables, CupRosters} gives {RankingTables, CupRosters}.
        val params = (current.params.keys + thameStageParams.params.keys).associate { it to true }
        // distinct removes equal seasons and keeps the order in which they first appear.
        val seasons = (seasons + thameStageParams.seasons).distinct()

        // The active season is requested if either side asks for it; the new instance's map is
        // then replaced by the merged keys.
        return GenericTeamStageDetailsParams<M, T>(forActiveSeason || thameStageParams.forActiveSeason, seasons).also {
            it.params.clear()
            it.params.putAll(params)
        }
    }

}
