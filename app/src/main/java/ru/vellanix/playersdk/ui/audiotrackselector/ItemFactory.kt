/*
 * Builds selector items from a track list, marking the item whose id matches the selected track's
 * id. It also reads a track id back from an item. When there are no tracks, it produces a single
 * auto item instead.
 */
package ru.vellanix.playersdk.ui.audiotrackselector

import android.content.Context
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.Track
import ru.vellanix.playersdk.ui.selector.SelectorItem

internal class ItemFactory(private val context: Context) {

    @Suppress("MemberVisibilityCanBePrivate")
    fun createItems(tracks: List<Track>, selectedTrack: Track?): List<SelectorItem> {
        val items = arrayListOf<SelectorItem>()
        if (tracks.isEmpty()) {
            // Gives one item, which is selected only when no track is selected.
            items.add(createAutoselectionItem(selectedTrack))
        } else {
            tracks.forEach { track ->
                val item = createItem(track, selectedTrack)
                items.add(item)
            }
        }
        return items
    }

    fun trackId(item: SelectorItem): Long {
        // Each item id equals its track id, so the id maps straight back to the track. The auto
        // item gives its own constant instead.
        return item.id
    }

    private fun createItem(track: Track, selectedTrack: Track?): SelectorItem {
        // Compares by id, not by object equality. A null selection marks no item.
        val selected = selectedTrack != null && track.id == selectedTrack.id
        return SelectorItem(id = track.id, title = track.title, isSelected = selected)
    }

    private fun createAutoselectionItem(selectedTrack: Track?): SelectorItem {
        val selected = selectedTrack == null
        val text = context.getString(R.string.player_sdk_audio_track_selector_auto)
        return SelectorItem(id = AUTOSELECTION_ITEM_ID, title = text, isSelected = selected)
    }

    private companion object {
        @Deprecated("Not used")
        private const val AUTOSELECTION_ITEM_ID = Long.MAX_VALUE
    }
}
