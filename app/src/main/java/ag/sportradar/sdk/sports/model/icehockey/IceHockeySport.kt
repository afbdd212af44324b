package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/** Open implementation of the ice hockey sport. */
open class IceHockeySport(
    id: Long = -1,
    name: String = "Ice Hockey"
) : Sport<IceHockeyMatch, IceHockeyStage, IceHockeyTournament, IceHockeyPlayer, VoidController>(id, name) {
    /** If a sport has live coverage available through a Sportradar feed. */
    override val hasLiveCoverage: Boolean = true
}

/** Returns true if receiver is an [IceHockeySport]. */
val Sport<*, *, *, *, *>.isIceHockey: Boolean
    get() = this is IceHockeySport
