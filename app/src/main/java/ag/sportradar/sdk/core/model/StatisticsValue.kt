/*
 * Base for statistic values that wrap a nullable value; equality needs the same concrete class and
 * equal values, and hashing uses the value alone.
 */
package ag.sportradar.sdk.core.model

abstract class StatisticsValue<out T : Any>(val value: T?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StatisticsValue<*>

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
