/*
 * Turns the player's permission and track flows into a flow of menu item lists. Any source
 * emission rebuilds the whole list through MenuItemsFactory, but nothing is emitted until every
 * source has emitted once. The flow is cold, so each collector starts its own collection of the
 * player flows.
 */
package ru.vellanix.playersdk.ui.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.vellanix.playersdk.Player

public class  MenuViewModel internal constructor(
    private val player: Player,
    @get:JvmSynthetic internal val itemFactory: MenuItemsFactory
): androidx.lifecycle.ViewModel() {

    public val playerId: String
        get() = player.id

    /**
     * The two permission flags are merged into one AllowedSelection first, so the outer combine
     * takes exactly five flows and can use ::MenuItemsInfo as its typed transform.
     */
    @get:JvmSynthetic internal val menuItems: Flow<List<MenuItem>> = combine(
        combine(
            player.videoTrackSelectionAllowed, player.audioTrackSelectionAllowed
        ) { videoTrackSelectionAllowed, audioTrackSelectionAllowed ->
            AllowedSelection(videoTrackSelectionAllowed, audioTrackSelectionAllowed)
        },
        player.selectedVideoTrack,
        player.currentVideoTrack,
        player.selectedAudioTrack,
        player.currentAudioTrack,
        ::MenuItemsInfo,
    ).map { (
        allowedSelection,
        selectedVideoTrack,
        currentVideoTrack,
        selectedAudioTrack,
        currentAudioTrack
    ) ->
        val (videoTrackSelectionAllowed, audioTrackSelectionAllowed) = allowedSelection
        itemFactory.createMenuItems(
            videoTrackSelectionAllowed = videoTrackSelectionAllowed,
            audioTrackSelectionAllowed = audioTrackSelectionAllowed,
            selectedVideoTrack = selectedVideoTrack,
            currentVideoTrack = currentVideoTrack,
            selectedAudioTrack = selectedAudioTrack,
            currentAudioTrack = currentAudioTrack
        )
    }

}
