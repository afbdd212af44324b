/*
 * Long statistic whose text form is the plain decimal number.
 */
package ag.sportradar.sdk.core.model

class LongStatisticsValue(value: Long) : StatisticsValue<Long>(value) {

    override fun toString(): String {
        return value.toString()
    }
}
