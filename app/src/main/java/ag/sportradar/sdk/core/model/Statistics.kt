/*
 * One named statistic with an optional value and an optional unit.
 */
package ag.sportradar.sdk.core.model

interface Statistics {

    val name: String?

    val statisticsValue: StatisticsValue<Any>?

    val valueUnit: ValueUnit?
}
