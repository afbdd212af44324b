package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * This class is used to identify an object as a floorball sport.
 *
 */
open class FloorballSport(
    id : Long = -1,
    name: String = "Floorball"
) : Sport<FloorballMatch, FloorballStage, FloorballTournament, FloorballPlayer, VoidController>(id = id, name = name)
