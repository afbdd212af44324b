/*
 * Season details typed to Formula One drivers, race stages and driver statistics, plus a nullable
 * team list and nullable per-team statistics lists.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonDetails

interface FormulaOneSeasonDetails : MotorsportSeasonDetails<FormulaOneDriver, FormulaOneRaceStage, FormulaOneDriverStatistics> {
    val teams: List<FormulaOneTeam>?
    val teamStatistics: Map<FormulaOneTeam, @JvmSuppressWildcards List<FormulaOneTeamStatistics>>?
}
