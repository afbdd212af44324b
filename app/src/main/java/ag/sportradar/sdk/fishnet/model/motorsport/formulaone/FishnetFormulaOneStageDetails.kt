/*
 * Mutable holder for one Formula One race stage: the main race, its qualifying and practice
 * sessions, the entrants, their statistics and the stage score. All properties are nullable and
 * start as null, and nothing here fills them, so callers must set each one after construction.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRace
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics

internal class FishnetFormulaOneStageDetails : FormulaOneRaceStageDetails {
    override var race: FormulaOneRace? = null
    /**
     * Qualifying and practice sessions reuse the FormulaOneRace type, so they carry the same
     * fields as the main race.
     */
    override var qualifications: List<FormulaOneRace>? = null
    override var practices: List<FormulaOneRace>? = null
    override var drivers: List<FormulaOneDriver>? = null
    override var teams: List<FormulaOneTeam>? = null
    override var driverStatistics: Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>? = null
    override var teamStatistics: Map<FormulaOneTeam, List<FormulaOneTeamStatistics>>? = null
    override var stageScores: RaceScore<FormulaOneDriver>? = null
}
