/*
 * A statistic value holding a Status and printed as that status's name.
 */
package ag.sportradar.sdk.core.model

class StatusStatisticsValue(value: Status) : StatisticsValue<Status>(value) {

    override fun toString(): String {
        return value!!.name
    }
}
