/*
 * Represents a NASCAR season as a model whose properties are public vars filled in from outside
 * after construction, while its details are loaded once through the OneTimeLoadableModel base
 * using the environment passed to the constructor. The fields hold no logic and are not derived
 * from one another.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeason
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeasonDetails

import java.util.Calendar

/**
 * Details load through OneTimeLoadableModel with the given environment; the fields start unset,
 * with id -1 and an empty name.
 */
internal class FishnetNascarSeason(
   override val environment: LoadableEnvironment
) : OneTimeLoadableModel<NascarSeasonDetails, DetailsParams<NascarSeasonDetails>>(), NascarSeason {
    /**
     * Reports this same instance as the loading model reference, so the base class works with the
     * season object itself.
     */
    override fun loadingModelRef(): SportRadarModel = this

    override var id: Long = -1L
    override var name: String = ""
    /**
     * Winner, dates and status stay null until assigned, so callers must handle missing values.
     */
    override var winner: NascarDriver? = null
    override var startDate: Calendar? = null
    override var endDate: Calendar? = null
    override var status: MotorsportSeasonStatus? = null
    /**
     * Kept separately from status, so the two are not synchronized here.
     */
    override var isActive: Boolean = false
    override var parent: Competition? = null

    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>

    /**
     * Empty until name is assigned.
     */
    override fun toString() = name
}
