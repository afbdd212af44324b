/*
 * Defines the Counter Strike sport, typed to this package's match, stage, tournament and player
 * models, with VoidController as its controller.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * The CounterStrike object uses these defaults, -1 and "Counter Strike", because it passes no
 * arguments.
 */
open class CounterStrikeSport(id: Long = -1L, name: String = "Counter Strike") :
    Sport<CounterStrikeMatch, CounterStrikeStage, CounterStrikeTournament, CounterStrikePlayer, VoidController>(
        id,
        name
    ) {
    /**
     * This is true for every instance, whatever its id or name.
     */
    override val hasLiveCoverage: Boolean = true
}
