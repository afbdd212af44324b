/*
 * Pairs the track list with the current selection so both flow as one value.
 */
package ru.vellanix.playersdk.ui.videotrackselector

import ru.vellanix.playersdk.Track

internal data class TrackInfo(
    val tracks: List<Track>,
    val selectedTrack: Track?
)
