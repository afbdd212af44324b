/*
 * Sport descriptor tying the rugby match, stage, tournament and player types together, using
 * VoidController as its controller type.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class RugbySport(id: Long = -1, name: String = "Rugby") :
    Sport<
            RugbyMatch,
            RugbyStage,
            RugbyTournament,
            RugbyPlayer,
            VoidController
            >(id, name) {

    // Marks rugby as having live coverage.
    override val hasLiveCoverage = true
}
