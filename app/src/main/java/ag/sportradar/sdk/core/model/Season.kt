package ag.sportradar.sdk.core.model

import java.util.Calendar

interface Season : SportRadarModel, Competition {
    fun getEndDate(): Calendar?

    fun getStartDate(): Calendar?

    fun isActive(): Boolean
}
