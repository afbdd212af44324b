package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motostport.RacePosition

/**
 * Contester for [Formula One][Motorsport]
 */
interface FormulaOneTeam : Contester {

    /**
     * Nationality of this team
     */
    val country: Country?

    /**
     * Current position (result after the last race)
     *
     * Example: if it is 5, then after last season this team was 5th place
     */
    val currentPosition: RacePosition?

}
