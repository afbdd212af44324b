/*
 * Holds a race winner and each driver's race position, built from vararg pairs.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver

class FishnetFormulaOneRaceScore(
    override var winner: FormulaOneDriver?,
    vararg mappings: Pair<FormulaOneDriver, RacePosition>
) : RaceScore<FormulaOneDriver> {
    /**
     * toMap keeps the last pair for a repeated driver, so later mappings override earlier ones.
     */
    override val results: Map<FormulaOneDriver, RacePosition> = mappings.toMap()
}
