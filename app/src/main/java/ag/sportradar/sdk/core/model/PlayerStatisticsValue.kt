/*
 * Tags a statistics value with a player id, and passes the wrapped statistic's value up as this
 * object's own value.
 */
package ag.sportradar.sdk.core.model

import java.util.Arrays

class PlayerStatisticsValue<T : Any, S : StatisticsValue<T>>(val playerId: Long, val statistic: S) :
    StatisticsValue<T>(statistic.value) {

    override fun toString(): String {
        return "Player($playerId): $statistic"
    }

    /**
     * Compares class, player id and value only, not the wrapped statistic's class; hashCode hashes
     * the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayerStatisticsValue<*, *>

        if (playerId != other.playerId) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(listOf(playerId, value).toTypedArray())
    }

}
