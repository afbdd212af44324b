package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Dota sport providing top-level access to sport details.
 */
open class DotaSport(id: Long = -1, name: String = "Dota 2") :
    Sport<DotaMatch, DotaStage, DotaTournament, DotaPlayer, VoidController>(id, name) {
    /**
     * Overrides the base [Sport] default so every DotaSport, including the [Dota] singleton,
     * reports live coverage.
     */
    override val hasLiveCoverage: Boolean = true
}

/**
 * Returns True if this [Sport] object is an instance of [DotaSport].
 */
public fun Sport<*, *, *, *, *>.isDota(): Boolean = this is DotaSport
