package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportController

/**
 * Controller for [Rally]
 */
interface RallyController : MotorsportController<RallySeason, RallyRaceStage>
