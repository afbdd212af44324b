package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * A container object representing the baseball sport.
 */
open class BaseballSport(
    id: Long = 3L,
    name: String = "Baseball"
) : Sport<BaseballMatch, BaseballStage, BaseballTournament, BaseballPlayer, VoidController>(id, name)
