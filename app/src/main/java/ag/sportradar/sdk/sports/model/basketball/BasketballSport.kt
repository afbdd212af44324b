/*
 * Describes basketball as a Sport, binding its match, stage, tournament and player types, with
 * defaults of id -1 and name "Basketball".
 */
package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Sport description for Basketball.
 */
open class BasketballSport constructor(
    id: Long = -1,
    name: String = "Basketball"
) : Sport<BasketballMatch, BasketballStage, BasketballTournament, BasketballPlayer, VoidController>(id, name) {
    /**
     * Fixed to true for every instance, including the Basketball object built with the defaults.
     */
    override val hasLiveCoverage: Boolean = true
}
