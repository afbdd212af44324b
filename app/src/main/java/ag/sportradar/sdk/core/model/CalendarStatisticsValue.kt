/*
 * Statistics value holding a Calendar whose text form is the given printableName, not the
 * formatted date.
 */
package ag.sportradar.sdk.core.model

import java.util.Calendar

class CalendarStatisticsValue(value: Calendar, private val printableName: String) : StatisticsValue<Calendar>(value) {

    override fun toString(): String {
        return printableName
    }
}
