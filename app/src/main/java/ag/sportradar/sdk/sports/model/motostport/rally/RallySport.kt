package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Stage

/**
 * Model for [Rally]
 */
open class RallySport(id: Long = 101, name: String = "Rally") :
        Sport<RallyRaceStage, Stage, RallySeason, RallyDriver, RallyController>(id, name)
