/*
 * Links the speedway race, stage, tournament and driver types into one Sport; VoidController fills
 * its controller slot.
 */
package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class SpeedwaySport(id: Long = -1, name: String = "Speedway") : Sport<SpeedwayRace, SpeedwayStage, SpeedwayTournament, SpeedwayDriver, VoidController>(id, name)

/**
 * True for Speedway and for any other SpeedwaySport instance.
 */
fun Sport<*, *, *, *, *>.isSpeedway() = this is SpeedwaySport
