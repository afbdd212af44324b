/*
 * Formula One race stage whose competition is narrowed to FormulaOneSeason and which may name a
 * circuit.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.Circuit
import ag.sportradar.sdk.sports.model.motostport.MotorsportRaceStage

interface FormulaOneRaceStage : MotorsportRaceStage<FormulaOneDriver, FormulaOneRaceStageDetails> {
    override val competition: FormulaOneSeason
    val circuit: Circuit?
}
