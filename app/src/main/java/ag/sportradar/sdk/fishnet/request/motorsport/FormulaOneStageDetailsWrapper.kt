/*
 * Holds the parsed details of a FormulaOne stage: practice and qualifying sessions, the single
 * race, teams, per-driver and per-team statistics, drivers and winner. Drivers, driver statistics
 * and winner are exposed through StageDetailsWrapper.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRace
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics

/**
 * Every field is nullable, so a stage with partial data can still be built. Practices,
 * qualifications, race and teams can be reassigned after construction.
 */
internal data class FormulaOneStageDetailsWrapper(
    var practices: List<FormulaOneRace>?,
    var qualifications: List<FormulaOneRace>?,
    var race: FormulaOneRace?,
    var teams: List<FormulaOneTeam>?,
    override val driverStats: Map<Contester, List<FormulaOneDriverStatistics>>?,
    val teamStats: Map<FormulaOneTeam, List<FormulaOneTeamStatistics>>?,
    override val drivers: List<MotorsportDriver>?,
    override val winner: FormulaOneDriver?,
) : StageDetailsWrapper
