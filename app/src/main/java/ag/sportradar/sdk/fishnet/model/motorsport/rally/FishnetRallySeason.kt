/*
 * Rally season record that is also a loadable model yielding RallySeasonDetails; its own fields
 * are set after construction, while loading of details is left to OneTimeLoadableModel, which
 * works with the supplied environment.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeason
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeasonDetails

import java.util.Calendar

class FishnetRallySeason(override val environment: LoadableEnvironment) : RallySeason,
    OneTimeLoadableModel<RallySeasonDetails, DetailsParams<RallySeasonDetails>>() {
    /**
     * Reports this season itself as the model reference used for loading.
     */
    override fun loadingModelRef(): SportRadarModel = this

    override var endDate: Calendar? = null
    override var id = -1L
    override var isActive: Boolean = false
    override var name: String = ""
    override var parent: Competition? = null
    /**
     * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
    override var startDate: Calendar? = null
    override var status: MotorsportSeasonStatus? = null
    override var winner: RallyDriver? = null

    /**
     * Prints only the name, which stays empty until assigned.
     */
    override fun toString(): String = name
}
