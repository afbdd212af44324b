/*
 * Builds the track selector view model for a saved-state owner, handing it the player and a new
 * ItemFactory.
 */
package ru.vellanix.playersdk.ui.videotrackselector

import android.content.Context

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import ru.vellanix.playersdk.Player

internal class VideoTrackSelectorVMFactory(
    owner: SavedStateRegistryOwner,
    context: Context,
    private val player: Player
) : AbstractSavedStateViewModelFactory(owner, null) {

    private val appContext = context

    /**
     * ViewModelProvider calls this only when the owner has no instance yet. The saved-state handle
     * is not passed on, and the cast holds when VideoTrackSelectorViewModel is requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val itemFactory = ItemFactory(appContext)

        @Suppress("UNCHECKED_CAST")
        return VideoTrackSelectorViewModel(
            player,
            itemFactory
        )
                as T
    }
}
