/*
 * A statistic value holding a string and printed as that string itself.
 */
package ag.sportradar.sdk.core.model

class StringStatisticsValue(value: String) : StatisticsValue<String>(value) {

    override fun toString(): String {
        return value!!
    }
}
