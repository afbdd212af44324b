/*
 * Defines Formula One as a Sport, defaulting to id 40 and name "Formula One", with live coverage
 * available.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

open class FormulaOneSport(
    id: Long = 40L,
    name: String = "Formula One"
) : Sport<FormulaOneRaceStage, TournamentStage, FormulaOneSeason, FormulaOneDriver, FormulaOneController>(id, name) {
    override val hasLiveCoverage: Boolean = true
}
