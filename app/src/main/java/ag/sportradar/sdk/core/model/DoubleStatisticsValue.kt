/*
 * Double statistic printed to one decimal place in the default locale, so 2.46 gives "2.5".
 */
package ag.sportradar.sdk.core.model

class DoubleStatisticsValue(value: Double) : StatisticsValue<Double>(value) {

    override fun toString(): String {
        return "%.1f".format(value)
    }
}
