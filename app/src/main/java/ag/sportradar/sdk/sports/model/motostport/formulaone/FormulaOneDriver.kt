package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motostport.MotorsportDriver

/**
 * Narrows team to FormulaOneTeam, so callers need no cast.
 */
interface FormulaOneDriver : MotorsportDriver {
    override val team: FormulaOneTeam?
    val teamCountry: Country?
}
