package ag.sportradar.sdk.sports.model.motostport.formulaone

import ag.sportradar.sdk.sports.model.motostport.MotorsportController

/**
 * Fixes the generic motorsport controller to Formula One season and stage types.
 */
interface FormulaOneController : MotorsportController<FormulaOneSeason, FormulaOneRaceStage>
