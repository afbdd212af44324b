/*
 * Sets the generic Sport types for badminton matches, stages, tournaments and players, with
 * VoidController as its controller type.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class BadmintonSport(
    id: Long = -1,
    name: String = "Badminton",
) : Sport<
    BadmintonMatch,
    BadmintonStage,
    BadmintonTournament,
    BadmintonPlayer,
    VoidController>(id, name)

/**
 * Is a type check, so it is true for Badminton and any other BadmintonSport instance, including
 * subclasses.
 */
fun Sport<*, *, *, *, *>.isBadminton() = this is BadmintonSport
