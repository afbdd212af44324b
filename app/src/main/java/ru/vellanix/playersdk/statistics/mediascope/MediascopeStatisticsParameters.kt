/*
 * Carries the identifiers, names and event type for one Mediascope statistics event.
 */
package ru.vellanix.playersdk.statistics.mediascope

data class MediascopeStatisticsParameters(
    val catId: Long,
    val vcId: Long,
    val vcVer: Long,
    val accountName: String,
    val tmsecName: String,
    val eventType: EventType
) {
    /**
     * Empty or whitespace-only names make require throw IllegalArgumentException, so construction
     * fails.
     */
    init {
        require(accountName.isNotBlank()) { "accountName must not be blank" }
        require(tmsecName.isNotBlank()) { "tmsecName must not be blank" }
    }
}
