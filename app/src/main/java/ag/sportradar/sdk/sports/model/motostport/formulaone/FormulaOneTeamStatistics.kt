package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.MotorsportStatistics

/**
 * Represents statistics of [teams][FormulaOneTeam]
 */
interface FormulaOneTeamStatistics : MotorsportStatistics
