/*
 * Shows a selector dialog listing a player's audio tracks and applies the one the user picks. The
 * player id comes from the fragment arguments, and onCreate resolves the player from it and builds
 * the view model through AudioTrackSelectorVMFactory. While the fragment is started, it collects
 * item lists into the dialog, and onStop cancels that collection. A click is passed to the view
 * model and then closes the dialog.
 */
package ru.vellanix.playersdk.ui.audiotrackselector

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.ui.selector.SelectorDialogFragment
import ru.vellanix.playersdk.ui.selector.SelectorItem

internal class AudioTrackSelectorDialogFragment : SelectorDialogFragment() {

    /**
     * Runs on the main thread because the collector calls setItems. onStop cancels only the
     * children, so the scope stays usable for the next onStart.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main.immediate)

    private lateinit var viewModel: AudioTrackSelectorViewModel

    companion object {

        private const val KEY_PLAYER_ID = "playerId"

        /**
         * Stores the id in the arguments so that onCreate can read it back, also after the
         * fragment is recreated.
         */
        internal fun create(playerId: String): AudioTrackSelectorDialogFragment {
            return AudioTrackSelectorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PLAYER_ID, playerId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = requireArguments().getString(KEY_PLAYER_ID)?.let { playerId -> PlayerFactory.playerWithId(playerId) }
        if (player != null) {
            viewModel = getViewModel(player)
        } else {
            // When the id is missing or no player matches it, the dialog closes and viewModel
            // stays uninitialized, which onStart checks for.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.player_sdk_audio_track_selector_title))
    }

    override fun onStart() {
        super.onStart()
        if (!::viewModel.isInitialized) return
        uiScope.launch {
            viewModel.items.collect { items ->
                setItems(items)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the collect loop that onStart launched, so each start has exactly one collector
        // running.
        uiScope.coroutineContext.cancelChildren()
    }

    override fun onItemClick(item: SelectorItem) {
        viewModel.onItemClick(item)
        dismissAllowingStateLoss()
    }

    private fun getViewModel(player: Player): AudioTrackSelectorViewModel {
        val vmFactory = AudioTrackSelectorVMFactory(this, requireContext(), player)
        // With this fragment as owner, the provider returns an existing view model if there is
        // one, and the factory runs only when none exists.
        return ViewModelProvider(this, vmFactory).get(AudioTrackSelectorViewModel::class.java)
    }
}
