package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics

/**
 * Represents statistics of [teams][FormulaOneTeam]
 */
interface FormulaOneTeamStatistics : MotorsportStatistics
