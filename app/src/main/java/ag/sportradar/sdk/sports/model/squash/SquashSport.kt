/*
 * Fixes Sport's match, stage, tournament and player types for squash, and is open so Squash can
 * extend it.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class SquashSport(
    id: Long = -1,
    name: String = "Squash"
) : Sport<SquashMatch, SquashStage, SquashTournament,
        SquashPlayer, VoidController>(id, name)
