/*
 * Exposes the player's video tracks as selector rows and turns a clicked row into a track choice
 * on the player.
 */
package ru.vellanix.playersdk.ui.videotrackselector

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.ui.selector.SelectorItem

internal class VideoTrackSelectorViewModel(
    private val player: Player,
    private val itemFactory: ItemFactory
) : ViewModel() {

    /**
     * combine waits until both flows have emitted once, then rebuilds the rows whenever either one
     * changes.
     */
    internal val items: Flow<List<SelectorItem>> = combine(
        player.videoTracks,
        player.selectedVideoTrack,
        { tracks, selectedTrack ->
            TrackInfo(
                tracks,
                selectedTrack
            )
        }
    ).map { (videoTracks, selectedTrack) ->
        itemFactory.createItems(videoTracks, selectedTrack)
    }

    fun onItemClick(item: SelectorItem) {
        val trackId = itemFactory.trackId(item)

        // The automatic row clears any manual choice.
        if (trackId == null) {
            player.clearVideoTrackSelection()
        } else {
            // Blocks until the current track list arrives, then looks up the clicked id; if no
            // track has that id, the click does nothing.
            val track = runBlocking { player.videoTracks.first().find { it.id == trackId } }
            if (track != null) {
                player.selectVideoTrack(track)
            }
        }
    }
}
