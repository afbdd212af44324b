/*
 * Creates MenuViewModel instances for one player through the saved-state ViewModel factory,
 * building a fresh MenuItemsFactory for each and ignoring the key and SavedStateHandle.
 */
package ru.vellanix.playersdk.ui.menu

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.vellanix.playersdk.Player

public class MenuViewModelFactory(
    owner: SavedStateRegistryOwner,
    context: Context,
    private val player: Player
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Keeps the application context so the factory and its item factories do not hold an activity
     * context.
     */
    private val appContext = context.applicationContext

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val itemFactory = MenuItemsFactory(appContext)
        @Suppress("UNCHECKED_CAST")
        return MenuViewModel(player, itemFactory) as T
    }

}
