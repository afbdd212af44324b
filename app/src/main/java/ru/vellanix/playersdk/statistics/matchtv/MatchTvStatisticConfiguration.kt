/*
 * Holds the statistics endpoints and user identifiers, and rejects a blank userAgentId at
 * construction.
 */
package ru.vellanix.playersdk.statistics.matchtv

data class MatchTvStatisticConfiguration(
    val viewUrl: String,
    val heartbeatUrl: String,
    val userAgentId: String,
    val userId: String?,
    val userPassportId: String?
) {
    init {
        require(userAgentId.isNotBlank()) { "userAgentId must not be blank" }
    }
}
