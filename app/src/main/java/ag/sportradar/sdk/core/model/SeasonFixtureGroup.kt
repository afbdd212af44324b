/*
 * A named fixture group with optional start and end dates.
 */
package ag.sportradar.sdk.core.model

import java.util.Calendar

interface SeasonFixtureGroup {
    val endDate: Calendar?
    val name: String?
    val startDate: Calendar?
}
