/*
 * Pairs a track list with the selected track, or null when none is selected.
 */
package ru.vellanix.playersdk.ui.audiotrackselector

import ru.vellanix.playersdk.Track

internal data class TrackInfo(val tracks: List<Track>, val selectedTrack: Track?)
