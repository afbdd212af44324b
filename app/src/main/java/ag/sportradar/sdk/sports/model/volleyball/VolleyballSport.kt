/*
 * Ties the volleyball match, stage, tournament and player types to the generic Sport, with live
 * coverage on.
 */
package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Open, so the Volleyball object subclasses it using the defaults: id -1 and name Volleyball.
 */
public open class VolleyballSport(
    id: Long = -1L,
    name: String = "Volleyball",
) : Sport<
    VolleyballMatch,
    VolleyballStage,
    VolleyballTournament,
    VolleyballPlayer,
    VoidController
    >(id, name) {

    // Set to true whatever id or name is passed.
    override val hasLiveCoverage: Boolean = true

}
