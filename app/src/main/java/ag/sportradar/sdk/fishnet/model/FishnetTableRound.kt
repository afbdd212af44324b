/*
 * Wraps a table round number so that rounds compare, hash and print by their index alone.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.TableRound

internal class FishnetTableRound(override val index: Int) : TableRound {

    /**
     * Equal to any TableRound implementation with the same index, not just to this class.
     */
    override fun equals(other: Any?): Boolean = other is TableRound && other.index == index

    override fun hashCode(): Int = index.hashCode()

    override fun toString(): String = index.toString()
}
