/*
 * Holds a Formula One season's data as mutable properties that are filled in after construction.
 * It ties into the one-time loadable base by returning itself from loadingModelRef.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSeason
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSeasonDetails

import java.util.Calendar

class FishnetFormulaOneSeason(
        override val environment: LoadableEnvironment
) : OneTimeLoadableModel<FormulaOneSeasonDetails, DetailsParams<FormulaOneSeasonDetails>>(), FormulaOneSeason {
    override fun loadingModelRef(): SportRadarModel = this

    /**
     * -1 and the empty name are the values until they are assigned.
     */
    override var id: Long = -1
    override var name: String = ""
    override var startDate: Calendar? = null
    override var endDate: Calendar? = null
    override var isActive: Boolean = false
    override var status: MotorsportSeasonStatus? = null
    override var parent: Competition? = null
    /**
     * Must be assigned before it is read; reading it first throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
    override var winner: FormulaOneDriver? = null

    /**
     * Returns the name alone, which is an empty string until it is set.
     */
    override fun toString(): String = name


}
