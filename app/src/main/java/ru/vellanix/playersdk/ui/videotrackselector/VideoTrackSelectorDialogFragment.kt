/*
 * Shows a dialog listing video qualities for a player looked up by id, and applies the user's
 * pick. The id travels in the fragment arguments from create, and onCreate resolves it through
 * PlayerFactory and builds the view model. Between onStart and onStop, the view model's item flow
 * is collected into the list. A click forwards the item to the view model and closes the dialog.
 */
package ru.vellanix.playersdk.ui.videotrackselector

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.ui.selector.SelectorDialogFragment
import ru.vellanix.playersdk.ui.selector.SelectorItem

/**
 * Dialog for track selection for a [ru.vellanix.playersdk.Player] registered with [ru.vellanix.playersdk.PlayerFactory]
 */
internal class VideoTrackSelectorDialogFragment : SelectorDialogFragment() {

    companion object {

        private const val KEY_PLAYER_ID = "playerId"

        internal fun create(playerId: String): VideoTrackSelectorDialogFragment {
            val fragment = VideoTrackSelectorDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PLAYER_ID, playerId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Its children are cancelled in onStop, but the scope itself stays alive, so onStart can
     * launch a new collection each time the dialog becomes visible.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main.immediate)

    private lateinit var viewModel: VideoTrackSelectorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playerId = requireArguments().getString(KEY_PLAYER_ID)
        val player = playerId?.let { PlayerFactory.playerWithId(it) }
        // A missing argument or an unknown id closes the dialog and leaves viewModel unset.
        if (player == null) {
            dismissAllowingStateLoss()
            return
        }

        viewModel = getViewModel(player)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.player_sdk_video_quality_selector_title))
    }

    override fun onStart() {
        super.onStart()
        // Covers the case where onCreate dismissed without building the view model.
        if (!::viewModel.isInitialized) return

        uiScope.launch {
            viewModel.items.collect { items ->
                setItems(items)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        uiScope.coroutineContext.cancelChildren()
    }

    override fun onItemClick(item: SelectorItem) {
        viewModel.onItemClick(item)
        dismissAllowingStateLoss()
    }

    private fun getViewModel(player: Player): VideoTrackSelectorViewModel {
        val context = requireContext()

        val vmFactory = VideoTrackSelectorVMFactory(this, context, player)
        return ViewModelProvider(this, vmFactory)[VideoTrackSelectorViewModel::class.java]
    }
}
