/*
 * Statistics value printed as success over taken, so success 3 and taken 5 prints "3/5".
 */
package ag.sportradar.sdk.core.model

class BestOutOfStatisticsValue(value: BestOutOfValue) : StatisticsValue<BestOutOfValue>(value) {

    override fun toString() = "${value?.success}/${value?.taken}"
}
