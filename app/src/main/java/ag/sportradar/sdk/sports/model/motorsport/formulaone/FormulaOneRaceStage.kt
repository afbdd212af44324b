package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.CustomEventConstructingContest
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage

/**
 * A stage groups its sessions: practices, qualifications and races are separate lists and any may
 * be empty.
 */
interface FormulaOneRaceStage : MotorsportRaceStage<FormulaOneDriver, FormulaOneRaceStageDetails>,
    CustomEventConstructingContest {
    /** Circuit where this stage is held. */
    val circuit: Circuit?
    /** Season this formula one stage belongs to */
    override val competition: FormulaOneSeason
    /** List of free practice events for this stage. */
    val practices: List<FormulaOneRace>?
    /** List of qualification events for this stage. */
    val qualifications: List<FormulaOneRace>?
    /** List of race events for this stage. */
    val races: List<FormulaOneRace>?
}
