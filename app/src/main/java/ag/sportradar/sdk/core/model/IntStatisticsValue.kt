/*
 * Int statistic whose text form is the plain decimal number.
 */
package ag.sportradar.sdk.core.model

class IntStatisticsValue(value: Int) : StatisticsValue<Int>(value) {

    override fun toString(): String {
        return value.toString()
    }
}
