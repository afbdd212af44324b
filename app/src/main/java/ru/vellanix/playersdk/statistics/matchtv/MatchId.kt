/*
 * Numeric match identifier, one variant of the sealed content media id.
 */
package ru.vellanix.playersdk.statistics.matchtv

data class MatchId(
    val id: Long
) : ContentMediaId()
