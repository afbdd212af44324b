package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Rally sport.
 */
open class RallySport(
    id: Long = 101L,
    name: String = "Rally",
) : Sport<RallyRaceStage, TournamentStage, RallySeason, RallyDriver, RallyController>(id, name)
