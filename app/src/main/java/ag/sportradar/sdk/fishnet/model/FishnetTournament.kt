/*
 * Declares the mutable Fishnet tournament contract: it adds unique tournament and real category
 * ids and makes the inherited name, parent and sport writable.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament

/**
 * Fishnet backed [Tournament].
 *
 **/

interface FishnetTournament : Tournament {
    var uniqueTournamentId: Long
    var realCategoryId: Long

    override var name: String
    override var parent: Competition?
    override var sport: Sport<*,*,*,*,*>
}
