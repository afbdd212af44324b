/*
 * Model details that can list Formula One teams, or return null.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.ModelDetails

interface FormulaOneEventDetails : ModelDetails {
    fun getTeams(): List<FormulaOneTeam>?
}
