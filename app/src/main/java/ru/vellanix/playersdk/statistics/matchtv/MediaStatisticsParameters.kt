/*
 * Pairs a content id with its media state for statistics reporting.
 */
package ru.vellanix.playersdk.statistics.matchtv

data class MediaStatisticsParameters(
    val contentMediaId: ContentMediaId,
    val mediaStateCode: MediaStateCode
)
