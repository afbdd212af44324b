/*
 * Shows a bottom-sheet menu for the player whose id arrives in the fragment arguments, listing the
 * entries that the view model's menuItems flow emits. onCreate looks up the player through
 * PlayerFactory and builds the view model. onViewCreated wires the RecyclerView and starts
 * collecting the flow, and onDestroyView undoes both. Tapping the video-quality or audio-track
 * entry dismisses this sheet and opens the matching selector dialog for the same player id.
 * Instances are built through create so that the id argument is present.
 */
package ru.vellanix.playersdk.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.databinding.PlayerSdkFragmentMenuBinding
import ru.vellanix.playersdk.ui.audiotrackselector.AudioTrackSelectorDialogFragment
import ru.vellanix.playersdk.ui.videotrackselector.VideoTrackSelectorDialogFragment
import ru.vellanix.playersdk.widget.recyclerview.MaxWidthDecoration

internal class MenuDialogFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: MenuViewModel

    private val adapter = MenuAdapter()
    /**
     * Main.immediate runs collection on the main thread without re-dispatching when already there.
     * This scope is not tied to the fragment lifecycle, so its work only stops when onDestroyView
     * cancels its children.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main.immediate)

    private var _ui: PlayerSdkFragmentMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val ui get() = _ui!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.PlayerSdkBottomSheetDialog)

        // A missing argument and an id that PlayerFactory does not resolve both leave player null.
        val player = requireArguments().getString(KEY_PLAYER_ID)?.let { PlayerFactory.playerWithId(it) }
        if (player == null) {
            // No player for this id, nothing to show
            dismissAllowingStateLoss()
            // Returning leaves viewModel uninitialized; onViewCreated skips its setup if the view is
            // still created for this dismissed dialog.
            return
        }
        viewModel = getViewModel(player)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _ui = PlayerSdkFragmentMenuBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::viewModel.isInitialized) return

        ui.contentView.layoutManager = LinearLayoutManager(ui.contentView.context)
        ui.contentView.adapter = adapter
        val maxWidth =
            ui.contentView.resources.getDimension(R.dimen.player_sdk_menu_max_width).toInt()
        ui.contentView.addItemDecoration(MaxWidthDecoration(maxWidth))

        adapter.onItemClick = ::onItemClick

        val menuItems = viewModel.menuItems
        // Each emitted list replaces the adapter's contents.
        uiScope.launch {
            menuItems.collect { items ->
                adapter.setItems(items)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the click callback and the binding lets the destroyed view be released.
        // cancelChildren, unlike cancel, keeps uiScope usable if the view is created again.
        adapter.onItemClick = null
        uiScope.coroutineContext.cancelChildren()
        _ui = null
    }

    private fun onItemClick(menuItem: MenuItem) {
        // Ids come from MenuItemsFactory. Any other id, such as the cast entry's, falls through
        // and does nothing here.
        when (menuItem.id) {
            MenuItemsFactory.VIDEO_QUALITY_SELECTOR_ID -> showVideoTrackSelector()
            MenuItemsFactory.AUDIO_TRACK_SELECTOR_ID -> showAudioTrackSelector()
        }
    }

    private fun showVideoTrackSelector() {
        // The selector is shown on parentFragmentManager, not this fragment's child manager, so
        // dismissing this sheet does not take the new dialog with it.
        dismissAllowingStateLoss()
        VideoTrackSelectorDialogFragment.create(viewModel.playerId)
            .show(parentFragmentManager, null)
    }

    private fun showAudioTrackSelector() {
        dismissAllowingStateLoss()
        AudioTrackSelectorDialogFragment.create(viewModel.playerId)
            .show(parentFragmentManager, null)
    }

    private fun getViewModel(player: Player): MenuViewModel {
        val context = requireContext()
        // Passing this fragment as the ViewModelProvider owner scopes the view model to this
        // dialog, so it survives configuration changes.
        val factory = MenuViewModelFactory(this, context, player)
        return ViewModelProvider(this, factory)[MenuViewModel::class.java]
    }

    companion object {

        private const val KEY_PLAYER_ID = "playerId"

        /**
         * requireArguments in onCreate throws if arguments are absent, so instances should be made
         * here rather than through the bare constructor.
         */
        internal fun create(playerId: String): MenuDialogFragment {
            return MenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PLAYER_ID, playerId)
                }
            }
        }
    }
}
