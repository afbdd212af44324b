/*
 * Declares event details listing the racing teams of a Formula One season.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

@GenerateDetailsParams
interface FormulaOneEventDetails : ModelDetails {
    /** Racing teams of F1 season. */
    val teams: List<FormulaOneTeam>
}
