/*
 * Mutable holder for a Formula One season's stages, drivers, teams and per-driver and per-team
 * statistics, behind the FormulaOneSeasonDetails interface. Every property starts as null, so a
 * reader cannot tell a field that was never filled from one with no data.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStage
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSeasonDetails
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics

internal class FishnetFormulaOneSeasonDetails : FormulaOneSeasonDetails {
    override var stages: List<FormulaOneRaceStage>? = null
    override var drivers: List<FormulaOneDriver>? = null
    override var teams: List<FormulaOneTeam>? = null
    /**
     * Lookups by driver rely on the key's equals and hashCode.
     */
    override var driverStatistics: Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>? = null
    override var teamStatistics: Map<FormulaOneTeam, List<FormulaOneTeamStatistics>>? = null
}
