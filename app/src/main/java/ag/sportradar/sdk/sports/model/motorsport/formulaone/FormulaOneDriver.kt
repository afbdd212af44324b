/*
 * Extends the motorsport driver with a nullable team and team country.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

interface FormulaOneDriver : MotorsportDriver {
    val team: FormulaOneTeam?
    val teamCountry: Country?
}
