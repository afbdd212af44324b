package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

/**
 * Controller for [Rally]
 */
interface RallyController : MotorsportController<RallySeason, RallyRaceStage>
