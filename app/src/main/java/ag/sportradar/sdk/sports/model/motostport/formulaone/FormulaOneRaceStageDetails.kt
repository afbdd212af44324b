/*
 * Stage details typed to Formula One drivers and statistics, split into one race plus
 * qualification and practice lists, with teams and per-team statistics, all nullable.
 */
package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.MotorsportRaceStageDetails

interface FormulaOneRaceStageDetails : MotorsportRaceStageDetails<FormulaOneDriver, FormulaOneDriverStatistics> {
    val race: FormulaOneRace?
    val qualifications: List<FormulaOneRace>?
    val practices: List<FormulaOneRace>?
    val teams: List<FormulaOneTeam>?
    val teamStatistics: Map<FormulaOneTeam, @JvmSuppressWildcards List<FormulaOneTeamStatistics>>?
}
