/*
 * Base for a team season that loads its details once through the one-time loadable model, using
 * the given environment, and carries the season's plain fields, which are set after construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.TeamSeasonDetails

import java.util.Calendar

abstract class FishnetSeason<C: Match<*, *, *, *, *>, D: TeamSeasonDetails<out C>>(
        override val environment: LoadableEnvironment
) : OneTimeLoadableModel<D, DetailsParams<D>>(), TeamSeason<C, D> {
    /**
     * Reports the season itself as the model being loaded.
     */
    override fun loadingModelRef(): SportRadarModel = this


    override lateinit var sport: Sport<*, *, *, *, *>
    /**
     * Stays -1 until assigned.
     */
    override var id: Long = -1
    override lateinit var name: String
    override var isActive: Boolean = false
    override val parent: Competition? = null
    override var startDate: Calendar? = null
    override var endDate: Calendar? = null

    override fun toString(): String {
        // Throws if name was never assigned, since it is lateinit.
        return name
    }
}
