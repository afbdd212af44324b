/*
 * Turns a list of video tracks and the current selection into selector rows, and maps a clicked
 * row back to a track id. The first row is always an automatic-quality entry under a reserved id,
 * checked when no track is selected; trackId turns that id back into null.
 */
package ru.vellanix.playersdk.ui.videotrackselector

import android.content.Context

import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.Track
import ru.vellanix.playersdk.ui.selector.SelectorItem

internal class ItemFactory(
    private val context: Context
) {

    private companion object {
        /** Special ID for custom autoselection item */
        private const val AUTOSELECTION_ITEM_ID = Long.MAX_VALUE
    }

    fun createItems(videoTracks: List<Track>, selectedVideoTrack: Track?): List<SelectorItem> {
        val items = ArrayList<SelectorItem>()

        items.add(createAutoselectionItem(selectedVideoTrack))

        // With zero or one track the result holds only the automatic row; with tracks A and B it
        // holds auto, A, B in that order.
        if (videoTracks.size > 1) {
            // there is no point showing single track selector
            videoTracks.forEach { videoTrack ->
                items.add(createItem(videoTrack, selectedVideoTrack))
            }
        }

        return items
    }

    private fun createItem(track: Track, selectedTrack: Track?): SelectorItem {
        return SelectorItem(
            track.id,
            track.title,
            track.id == selectedTrack?.id
        )
    }

    private fun createAutoselectionItem(selectedTrack: Track?): SelectorItem {
        return SelectorItem(
            AUTOSELECTION_ITEM_ID,
            context.getString(R.string.player_sdk_video_quality_selector_auto),
            selectedTrack == null
        )
    }

    fun trackId(item: SelectorItem): Long? {
        if (item.id == AUTOSELECTION_ITEM_ID) {
            return null
        }
        return item.id
    }
}
