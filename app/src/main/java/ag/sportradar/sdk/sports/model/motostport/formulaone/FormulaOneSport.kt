/*
 * Open sport class that fixes Formula One's generic types; its default id and name let FormulaOne
 * be built without arguments.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Stage

open class FormulaOneSport(
    id: Long = 40L,
    name: String = "Formula One"
) : Sport<FormulaOneRaceStage, Stage, FormulaOneSeason, FormulaOneDriver, FormulaOneController>(
    id,
    name
)
