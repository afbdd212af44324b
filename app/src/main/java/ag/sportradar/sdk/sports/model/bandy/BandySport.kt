/*
 * Declares the bandy sport type; it is open so that the Bandy object can extend it.
 */
package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Defaults to id -1 and the name Bandy, with VoidController as the controller type.
 */
open class BandySport(id: Long = -1, name: String = "Bandy") :
        Sport<BandyMatch, BandyStage, BandyTournament, BandyPlayer, VoidController>(id = id, name = name)
