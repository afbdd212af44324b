/*
 * Binds the generic motorsport controller to Formula One season and race-stage types.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone

import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

interface FormulaOneController : MotorsportController<FormulaOneSeason, FormulaOneRaceStage>
