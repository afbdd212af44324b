/*
 * Open snooker Sport type whose instances, including the Snooker object, pass the isSnooker check.
 */
package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Falls back to id -1 and the name "Snooker" when none are given.
 */
open class SnookerSport(
    id: Long = -1,
    name: String = "Snooker"
) : Sport<SnookerMatch, SnookerStage, SnookerTournament, SnookerPlayer, VoidController>(id, name)
