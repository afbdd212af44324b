/*
 * Creates AudioTrackSelectorViewModel instances for the dialog fragment and gives each one the
 * player and an ItemFactory built from the given context.
 */
package ru.vellanix.playersdk.ui.audiotrackselector

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.vellanix.playersdk.Player

internal class AudioTrackSelectorVMFactory(owner: SavedStateRegistryOwner, context: Context, private val player: Player) :
    AbstractSavedStateViewModelFactory(owner, null) {

    private val appContext: Context = context

    /**
     * Ignores the key and the saved-state handle, and returns the view model regardless of which
     * modelClass is requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val itemFactory = ItemFactory(appContext)
        val vm = AudioTrackSelectorViewModel(player, itemFactory)
        return vm as T
    }

}
