package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeam
import ag.sportradar.sdk.sports.model.motorsport.RacePosition

/**
 * Contester for [Formula One][Motorsport]
 */
interface FormulaOneTeam : MotorsportTeam {

    /**
     * Nationality of this team
     */
    override val country: Country?

    /**
     * Current position (result after the last race)
     *
     * Example: if it is 5, then after last season this team was 5th place
     */
    override val currentPosition: RacePosition?

}
