/*
 * Holds one cycling season's id, name, dates, activity flag and status as mutable fields. It gets
 * one-time loading of its CyclingSeasonDetails from OneTimeLoadableModel, using the given
 * environment.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonDetails
import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonStatus

import java.util.Calendar

class FishnetCyclingSeason(override val environment: LoadableEnvironment) :
    OneTimeLoadableModel<CyclingSeasonDetails, DetailsParams<CyclingSeasonDetails>>(), CyclingSeason {
    override fun loadingModelRef(): SportRadarModel = this


    /**
     * The id starts at -1 and the name starts empty until whoever builds the season assigns real
     * values.
     */
    override var id: Long = -1
    override var name: String = ""
    override var endDate: Calendar? = null
    override var startDate: Calendar? = null
    override var isActive: Boolean = false
    override var status: CyclingSeasonStatus? = null
    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
    override var parent: Competition? = null

    override fun toString(): String {
        return name
    }
}
