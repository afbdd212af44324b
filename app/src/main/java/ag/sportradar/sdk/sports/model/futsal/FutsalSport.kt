package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Left open so other sport objects can subclass it; the defaults give -1 as the id when none is
 * supplied.
 */
open class FutsalSport(id: Long = -1, name: String = "Futsal") : Sport<FutsalMatch, FutsalStage, FutsalTournament, FutsalPlayer, VoidController>(id, name) {
    /**
     * Always true for every futsal sport instance.
     */
    override val hasLiveCoverage = true
}
