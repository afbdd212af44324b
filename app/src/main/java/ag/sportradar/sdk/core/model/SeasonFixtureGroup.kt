package ag.sportradar.sdk.core.model

import java.util.Calendar

interface SeasonFixtureGroup {
    fun getEndDate(): Calendar?
    fun getName(): String?
    fun getStartDate(): Calendar?
}
