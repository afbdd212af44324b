/*
 * For each Boolean, forwards all of player.isPipModeEnabledFlow when it is true, or else a single
 * false.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PlayerSpecialInlinedFlatMapLatestClosure(
    private val player: Player
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, value: Boolean) {
        // emitAll suspends until the chosen flow completes, so this call returns only after that.
        collector.emitAll(if (value) player.isPipModeEnabledFlow else flowOf(false))
    }
}
