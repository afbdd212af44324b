/*
 * Extends Track with group and track indices plus an ExoPlayer Format; data-class equality
 * compares all five properties.
 */
package ru.vellanix.playersdk

import com.google.android.exoplayer2.Format

data class ExoTrack(
        override val id: Long,
        override val title: String,

        val trackGroupIndex: Int,
        val trackIndex: Int,
        val format: Format

) : Track(id, title)
