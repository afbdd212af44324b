/*
 * Snapshot of selection permissions and the selected and current video and audio tracks.
 */
package ru.vellanix.playersdk.ui.menu

import ru.vellanix.playersdk.Track

internal data class MenuItemsInfo(
    val allowedSelection: AllowedSelection,
    val selectedVideoTrack: Track?,
    val currentVideoTrack: Track?,
    val selectedAudioTrack: Track?,
    val currentAudioTrack: Track?
)
