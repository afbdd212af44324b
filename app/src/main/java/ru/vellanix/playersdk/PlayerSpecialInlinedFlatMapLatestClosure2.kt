/*
 * For each Boolean, forwards player.isConnectedToCastFlow negated through InvertedBooleanFlow when
 * it is true, or else a single false.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PlayerSpecialInlinedFlatMapLatestClosure2(
    private val player: Player
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, value: Boolean) {
        // The output is true only while the input is true and isConnectedToCastFlow reports false.
        collector.emitAll(if (value) InvertedBooleanFlow(player.isConnectedToCastFlow) else flowOf(false))
    }
}
