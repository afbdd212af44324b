/*
 * Holds a motorbike season's basic fields as mutable properties and extends OneTimeLoadableModel,
 * typed to MotorbikesSeasonDetails and DetailsParams, so its details can be loaded through the
 * supplied environment. Every field starts at a placeholder value until a caller assigns it.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSeason
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSeasonDetails

import java.util.Calendar

internal class FishnetMotorbikesSeason(
    override val environment: LoadableEnvironment
) : OneTimeLoadableModel<MotorbikesSeasonDetails, DetailsParams<MotorbikesSeasonDetails>>(), MotorbikesSeason {
    /**
     * Hands the season itself to the loadable base as the model reference it works with.
     */
    override fun loadingModelRef(): SportRadarModel = this

    /**
     * Defaults are -1 and an empty string, and nothing here checks that they were replaced.
     */
    override var id = -1L
    override var name = ""
    override var parent: Competition? = null
    /**
     * Because this is lateinit, reading sport before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
    override var isActive: Boolean = false
    override var startDate: Calendar? = null
    override var endDate: Calendar? = null
    override var status: MotorsportSeasonStatus? = null
    override var winner: MotorbikesDriver? = null

    /**
     * Returns only the name, so a season whose name was never assigned prints as an empty string.
     */
    override fun toString(): String = name
}
