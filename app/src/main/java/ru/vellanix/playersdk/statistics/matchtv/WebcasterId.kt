/*
 * Numeric webcaster identifier, one variant of the sealed content media id.
 */
package ru.vellanix.playersdk.statistics.matchtv

data class WebcasterId(
    val id: Long
) : ContentMediaId()
