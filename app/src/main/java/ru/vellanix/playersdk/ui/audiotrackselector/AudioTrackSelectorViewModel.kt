/*
 * Turns a player's track list and selected track into selector items, and maps a clicked item back
 * to a track that it then selects on the player.
 */
package ru.vellanix.playersdk.ui.audiotrackselector

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.ui.selector.SelectorItem

internal class AudioTrackSelectorViewModel(
    private val player: Player,
    private val itemFactory: ItemFactory
) : ViewModel() {

    /**
     * Emits a new TrackInfo whenever either flow emits, once both have emitted at least once.
     */
    private val trackInfos: Flow<TrackInfo> = player.audioTracks.combine(player.selectedAudioTrack,
        { tracks, selectedTrack -> TrackInfo(tracks, selectedTrack) })

    val items: Flow<List<SelectorItem>> = trackInfos.map { trackInfo ->
        itemFactory.createItems(trackInfo.tracks, trackInfo.selectedTrack)
    }

    fun onItemClick(item: SelectorItem) {
        val trackId = itemFactory.trackId(item)
        // Blocks the calling thread until the first track list arrives. If no track has the item's
        // id, as with the auto item, nothing gets selected.
        val track = runBlocking { player.audioTracks.first().firstOrNull { track -> track.id == trackId } }
        if (track != null) {
            player.selectAudioTrack(track)
        }
    }

}
