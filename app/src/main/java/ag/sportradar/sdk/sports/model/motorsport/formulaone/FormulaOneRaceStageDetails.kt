package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeamRaceStageDetails

/**
 * Unlike the stage, details hold at most one race, null when no race event is present.
 */
@GenerateDetailsParams
interface FormulaOneRaceStageDetails :
    MotorsportTeamRaceStageDetails<FormulaOneDriver, FormulaOneDriverStatistics, FormulaOneTeam, FormulaOneTeamStatistics> {

    /** List of free practice events for this stage. */
    val practices: List<FormulaOneRace>?
    /** List of qualification events for this stage. */
    val qualifications: List<FormulaOneRace>?
    /** Race event associated with this stage. */
    val race: FormulaOneRace?
}
