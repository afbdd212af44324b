/*
 * A competition season with optional start and end dates and an active flag.
 */
package ag.sportradar.sdk.core.model

import java.util.Calendar

interface Season : SportRadarModel, Competition {
    val endDate: Calendar?
    val startDate: Calendar?
    val isActive: Boolean
}
