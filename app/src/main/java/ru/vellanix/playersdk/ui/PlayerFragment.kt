/*
 * Hosts a player's video view and controls and mirrors the player's state flows onto them. Setting
 * player or starting the fragment calls maybeSubscribePlayerState. Once a player, a bound view and
 * the started flag are all present, it collects the combined state, the fullscreen flag and PiP
 * signals in playerScope. Each combined-state emission cancels playerStateScope, and the chosen
 * handler re-subscribes the control flows and position polling there. Fullscreen moves the root
 * view between its embedded parent and the window content view, then later restores the
 * orientation, bars and action bar recorded in onCreate or the saved bundle. onStop cancels both
 * scopes and onStart subscribes again.
 */
package ru.vellanix.playersdk.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.vellanix.playersdk.ErrorState
import ru.vellanix.playersdk.NotPreparedState
import ru.vellanix.playersdk.RegularState
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerState
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.StreamType
import ru.vellanix.playersdk.databinding.PlayerSdkFragmentPlayerBinding
import ru.vellanix.playersdk.pip.PipActivity
import ru.vellanix.playersdk.ui.menu.MenuDialogFragment
import ru.vellanix.playersdk.utils.coroutines.collectWith
import ru.vellanix.playersdk.utils.coroutines.throttleFirst
import ru.vellanix.playersdk.utils.ui.rectInWindow
import ru.vellanix.playersdk.widget.PlayerControls

/**
 * Player ui component
 */
public class PlayerFragment : Fragment(R.layout.player_sdk_fragment_player) {

    /**
     * Changing the player cancels every collector of the old one and resubscribes if the fragment
     * is started with a view. Assigning the same instance does nothing. Assigning null also
     * disables back handling.
     */
    public var player: Player? = null
        set(value) {
            if (field != value) {
                field = value
                if (value == null) {
                    onBackPressedCallback.isEnabled = false
                }
                // Both scopes are cleared before resubscribing, so no collector of the previous
                // player keeps writing into the views.
                playerScope.coroutineContext.cancelChildren()
                playerStateScope.coroutineContext.cancelChildren()
                maybeSubscribePlayerState()
            }
        }

    /**
     * The window content view used as parent in fullscreen. It is cleared in onDestroyView, which
     * makes onIsFullscreenChanged return early when there is no view.
     */
    private var fullscreenContainer: ViewGroup? = null
    /**
     * The parent that held the inflated root before any reparenting, restored when fullscreen
     * ends.
     */
    private var embeddedContainer: ViewGroup? = null
    private var windowInsetsController: WindowInsetsControllerCompat? = null
    /**
     * The last fullscreen value from the player, read by maybeRestoreFullscreen when window focus
     * returns.
     */
    private var isFullscreen = false
    private lateinit var playersControlsHelper: PlayerControlsHelper

    /**
     * The layout last applied by a state handler; onPipState reads it, and it is reset for each
     * new view.
     */
    private var uiState: UiState? = null

    /**
     * Two scopes with different lifetimes: playerScope holds the top-level collectors for a whole
     * subscription, while playerStateScope holds per-state collectors and is cleared on every
     * state emission. cancelChildren keeps both reusable, and Main.immediate updates views without
     * an extra dispatch when already on the main thread.
     */
    private val playerScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    private val playerStateScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * These are the host's orientation and visibility values from before fullscreen. They are
     * saved across recreation, so a recreation while fullscreen restores the original values, not
     * the fullscreen ones.
     */
    private var defaultOrientation: Int = 0
    private var isStatusbarVisibleByDefault: Boolean = true
    private var isNavigationVisibleByDefault: Boolean = true
    private var isActionbarVisibleByDefault: Boolean = false
    /**
     * True between onStart and onStop; it gates subscription and the re-hiding of system bars.
     */
    private var isStarted: Boolean = false

    /**
     * Holds the configuration orientation, set on view creation and on each configuration change.
     * waitOrientationChangeFrom suspends on it.
     */
    private val lastKnownorientation: MutableStateFlow<Int> = MutableStateFlow(0)

    private val seekListener: PlayerControls.OnSeekCompleteListener =
        PlayerControls.OnSeekCompleteListener { _, position -> player?.onSeekRequested(position) }

    /**
     * Starts disabled; onIsFullscreenChanged enables it only while fullscreen, so only then do
     * back presses go to the player.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            this@PlayerFragment.player?.onBackPressed()
        }
    }

    /**
     * Regaining window focus re-hides the system bars while fullscreen.
     */
    private val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
            hasFocus -> maybeRestoreFullscreen(hasFocus)
    }

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that range throws.
     */
    private val ui: PlayerSdkFragmentPlayerBinding
        get() = _ui!!
    private var _ui: PlayerSdkFragmentPlayerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before this fragment alters the window, so a fresh start records the host's own
        // orientation and bars.
        extractDefaults(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiState = null
        isFullscreen = false
        // Seeds the flow with the real orientation, so the first wait compares against the current
        // value rather than 0.
        lastKnownorientation.value = resources.configuration.orientation
        _ui = PlayerSdkFragmentPlayerBinding.bind(view)
        val window = requireActivity().window
        val viewToClone: View = ui.root
        fullscreenContainer = window.decorView.findViewById(android.R.id.content)
        embeddedContainer = viewToClone.parent as ViewGroup
        windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        playersControlsHelper = PlayerControlsHelper(ui.playerControls)
        if (savedInstanceState != null) {
            // Controls state saved by the helper is restored only on recreation.
            playersControlsHelper.onRestoreInstanceState(savedInstanceState)
        }
        ui.playerControls.addSeekCompleteListener(seekListener)
        ui.playerControls.onPlayPauseClickListener = { player?.onPlayPauseClick() }
        ui.playerControls.onRewindClickListener = { player?.onRewindClick() }
        ui.playerControls.onFastForwardClickListener = { player?.onFastForwardClick() }
        ui.playerControls.onFullscreenClickListener = { player?.onFullscreenClick() }
        ui.playerControls.onRightVerticalSwipeListener = PlayerControls.OnSwipeGestureListener { player?.onVolumeSwipe(it) }
        ui.playerControls.onPipClickListener = { player?.onPipClick() }
        ui.playerControls.onMoreClickListener = { showMenu() }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        requireView().viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        playersControlsHelper.onStart()
        // Re-added on every start because onStop removes it from the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // Resubscribes what onStop cancelled.
        maybeSubscribePlayerState()
    }

    override fun onStop() {
        isStarted = false
        playerScope.coroutineContext.cancelChildren()
        playerStateScope.coroutineContext.cancelChildren()
        onBackPressedCallback.remove()
        playersControlsHelper.onStop()
        requireView().viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The helper exists only after a view was created; a fragment saved without ever having a
        // view skips it.
        if (this::playersControlsHelper.isInitialized) {
            playersControlsHelper.onSaveInstanceState(outState)
        }
        saveDefaults(outState)
    }

    override fun onDestroyView() {
        fullscreenContainer = null
        embeddedContainer = null
        windowInsetsController = null
        playersControlsHelper.destroy()
        ui.playerControls.removeSeekCompleteListener(seekListener)
        // Unbinds the video player before the binding is dropped.
        ui.playerView.player = null
        _ui = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lastKnownorientation.value = newConfig.orientation
        // The controls layout follows the actual orientation, not the fullscreen flag: landscape
        // gives FULL, and every other orientation gives COMPACT.
        ui.playerControls.mode = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            PlayerControls.Mode.FULL
        else
            PlayerControls.Mode.COMPACT
    }

    private fun maybeSubscribePlayerState() {
        val player = player
        val ui = _ui
        // Called from both the player setter and onStart, so whichever of them makes all three
        // conditions true subscribes.
        if (player != null && ui != null && isStarted) {
            // distinctUntilChanged relies on the data class equality of CombinedPlayerState, so an
            // emission that repeats all three values is skipped.
            val stateSrc = combine(player.state, player.isInPictureInPictureMode, player.isConnectedToChromecast, ::CombinedPlayerState)
                .distinctUntilChanged()
            stateSrc.collectWith(playerScope) {
                val playerState = it.playerState
                val isInPipMode = it.isInPipMode
                val isConnectedToCastSession = it.isConnectedToChromecast
                // Stops the previous state's collectors and polling, so only the new handler's
                // subscriptions touch the views.
                playerStateScope.coroutineContext.cancelChildren()
                // PiP takes precedence over cast, and cast over the player state; for example, an
                // ErrorState while casting still shows the cast layout.
                when {
                    isInPipMode -> onPipState()
                    isConnectedToCastSession -> onCastState()
                    else -> when (playerState) {
                        is NotPreparedState -> onNotPreparedState()
                        is RegularState -> onRegularState()
                        is ErrorState -> onErrorState(playerState)
                    }
                }
            }
            player.isFullscreen
                .collectWith(playerScope) {
                    onIsFullscreenChanged(it)
                }
            // PiP requests pass through throttleFirst with the 2000 ms interval before
            // enterPipMode starts PipActivity.
            player.enterPipSignals
                .throttleFirst(PIP_EVENT_MIN_INTERVAL_MS)
                .collectWith(playerScope) {
                    // The player is read again when the signal arrives; if it is null by then, the
                    // signal is skipped.
                    this@PlayerFragment.enterPipMode(this@PlayerFragment.player?.id ?: return@collectWith)
                }
        }
    }

    /**
     * The flag is stored before the early returns, so the focus handler sees it even without
     * containers. Orientation is requested and awaited first, so reparenting and bar changes
     * happen after the rotation or after at most 800 ms.
     */
    private suspend fun onIsFullscreenChanged(isFullscreen: Boolean) {
        this@PlayerFragment.isFullscreen = isFullscreen
        val fullscreenContainer = fullscreenContainer ?: return
        val embeddedContainer = embeddedContainer ?: return
        val windowInsetsController = windowInsetsController ?: return
        // Back presses are routed to the player only while fullscreen.
        onBackPressedCallback.isEnabled = isFullscreen
        val activity = requireActivity()

        val currentOrientation = resources.configuration.orientation
        val prevRequestedOrientation = activity.requestedOrientation
        val newRequestedOrientation = if (isFullscreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            defaultOrientation
        }
        // Example: a portrait screen whose requested orientation changes to SENSOR_LANDSCAPE
        // counts as a change, so the wait below runs.
        val orientationChanged = maybeOrientationChanged(currentOrientation, prevRequestedOrientation, newRequestedOrientation)
        activity.requestedOrientation = newRequestedOrientation
        if (orientationChanged) {
            waitOrientationChangeFrom(currentOrientation)
        }

        if (isFullscreen) {
            // Repeated fullscreen emissions are harmless, because changeParent moves the view only
            // from the expected parent.
            changeParent(ui.root, embeddedContainer, fullscreenContainer)
            hideActionbar()
            hideSystenBars(windowInsetsController)
        } else {
            changeParent(ui.root, fullscreenContainer, embeddedContainer)
            // The action bar comes back only if the host showed it before.
            if (isActionbarVisibleByDefault) {
                showActionbar()
            }
            // Only bars visible by default are shown again; if both were hidden, the mask is 0 and
            // nothing changes.
            windowInsetsController.show(defaultTypes())
        }
    }

    private inline fun maybeRestoreFullscreen(windowFocused: Boolean) {
        val windowInsetsController = windowInsetsController
        // Hides the bars only when focus was gained and the fragment is started and fullscreen.
        if (windowFocused && windowInsetsController != null && isStarted && isFullscreen) {
            hideSystenBars(windowInsetsController)
        }
    }

    private fun onNotPreparedState() {
        uiState = UiState.NOT_PREPARED
        ui.playerControls.visibility = View.GONE
        ui.errorText.visibility = View.GONE
        ui.notificactionText.visibility = View.GONE
        ui.playerView.visibility = View.INVISIBLE
    }

    private fun onRegularState() {
        uiState = UiState.REGULAR
        // Each return to REGULAR rebinds the video player, because the CAST and PIP handlers set
        // it to null.
        ui.playerView.player = player?.videoPlayer
        ui.playerControls.visibility = View.VISIBLE
        playersControlsHelper.setVisibilityMode(PlayerControlsHelper.VisibilityMode.AUTO)
        ui.artImage.visibility = View.GONE
        ui.errorText.visibility = View.GONE
        ui.notificactionText.visibility = View.GONE
        ui.playerView.visibility = View.VISIBLE
        // Also called again on every return to REGULAR. Earlier collectors in playerStateScope were
        // cancelled by the state collector just before this call.
        player?.let { subscribeControlsState(it) }
    }

    private fun onErrorState(errorState: ErrorState) {
        uiState = UiState.ERROR
        ui.playerControls.visibility = View.GONE
        ui.artImage.visibility = View.GONE
        ui.errorText.visibility = View.VISIBLE
        // The error text comes from the ErrorState carried by this emission.
        ui.errorText.text = errorState.errorText
        ui.notificactionText.visibility = View.GONE
        ui.playerView.visibility = View.INVISIBLE
    }

    /**
     * The controls stay pinned visible, while the video view is detached and hidden.
     */
    private fun onCastState() {
        ui.playerView.player = null
        uiState = UiState.CAST
        ui.playerControls.visibility = View.VISIBLE
        playersControlsHelper.setVisibilityMode(PlayerControlsHelper.VisibilityMode.ALWAYS_SHOW)
        ui.errorText.visibility = View.GONE
        ui.notificactionText.visibility = View.GONE
        ui.playerView.visibility = View.INVISIBLE
        player?.let {
            subscribeControlsState(it)
            val artImageUrlFlow = it.artImageUrl
            // Launched in playerStateScope, so it ends at the next state emission. The art image
            // is visible only while the URL is non-null.
            playerStateScope.launch {
                artImageUrlFlow.collect { artImageUrl ->
                    ui.artImage.visibility = if (artImageUrl == null) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * PIP_STATE_DELAY_MS is 250 ms; arriving from any state other than REGULAR switches the layout
     * at once.
     */
    private suspend inline fun onPipState() {
        // When leaving the regular state, the player is detached from the view with a short delay
        if (uiState == UiState.REGULAR) {
            delay(PIP_STATE_DELAY_MS)
        }

        ui.playerView.player = null
        uiState = UiState.PIP
        ui.playerControls.visibility = View.GONE
        ui.artImage.visibility = View.GONE
        ui.errorText.visibility = View.GONE
        ui.notificactionText.visibility = View.VISIBLE
        ui.notificactionText.setText(R.string.player_sdk_player_in_pip_mode_text)
        ui.notificactionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.player_sdk_ic_pip_notification, 0, 0)
        ui.playerView.visibility = View.INVISIBLE
    }

    /**
     * Every collector here lives in playerStateScope and ends at the next state emission. The
     * playing flag feeds both the controls and the helper.
     */
    private fun subscribeControlsState(player: Player) {
        player.isPlayingOrBuffering.collectWith(playerStateScope) { isPlaying ->
            ui.playerControls.isPlaying = isPlaying
            playersControlsHelper.setPlaying(isPlaying)
        }
        player.isBuffering.collectWith(playerStateScope) { isBuffering -> ui.playerControls.isProgressBarVisible = isBuffering }
        player.timebarAllowed.collectWith(playerStateScope) { timebarAllowed -> ui.playerControls.isTimeBarVisible = timebarAllowed }
        player.seekAllowed.collectWith(playerStateScope) { seekAllowed -> ui.playerControls.isSeekAvailable = seekAllowed }
        player.rewindAllowed.collectWith(playerStateScope) { rewindAllowed -> ui.playerControls.isRewindAvailable = rewindAllowed }
        player.fastForwardAllowed.collectWith(playerStateScope) { fastForwardAllowed -> ui.playerControls.isFastForwardAvailable = fastForwardAllowed }
        player.isFullscreenModeControlEnabledFlow.collectWith(playerStateScope) { isFullscreenControlEnabled -> ui.playerControls.isFullscreenButtonVisible = isFullscreenControlEnabled }
        player.pictureInPictureAllowed.collectWith(playerStateScope) { pictureInPictureAllowed -> ui.playerControls.isPipAvailable = pictureInPictureAllowed }
        // A null restriction clears the age label value.
        player.ageRestriction.collectWith(playerStateScope) { ageRestriction -> ui.playerControls.ageRestriction = ageRestriction?.minAge }
        player.title.collectWith(playerStateScope) { ui.playerControls.title = it }
        player.mediaItemChangedSignal.collectWith(playerStateScope) { playersControlsHelper.onMediaItemChanged() }
        // The binding is passed in explicitly, so the polling loop captures the binding that was
        // current at subscription.
        subscribePositionDurationStreamStatus(player, ui)
    }

    private fun subscribePositionDurationStreamStatus(
        player: Player,
        ui: PlayerSdkFragmentPlayerBinding,
    ) {
        // The player offers no position stream, so it is polled until the scope is cancelled.
        playerStateScope.launch {
            // Polls every 500 ms; both isActive and delay end the loop when playerStateScope is
            // cleared.
            while (isActive) {
                val durationMs = player.durationMs
                val streamType = player.streamType
                ui.playerControls.positionMs = player.positionMs
                ui.playerControls.durationMs = durationMs
                // A duration of 0 or less hides the duration text.
                ui.playerControls.isDurationVisible = durationMs > 0
                // VOD has no live edge; live streams and an unknown type get the playable duration.
                ui.playerControls.livePositionMs = if (streamType != StreamType.VOD) player.playableDurationMs else 0
                ui.playerControls.streamStatus = transformToStatus(streamType)
                delay(POSITION_AND_DURATION_UPDATE_INTERVAL_MS)
            }
        }
    }

    /**
     * A null stream type is shown as VOD.
     */
    private fun transformToStatus(type: StreamType?): PlayerControls.StreamStatus {
        return when (type) {
            null, StreamType.VOD -> PlayerControls.StreamStatus.VOD
            StreamType.LIVE_ON_AIR -> PlayerControls.StreamStatus.LIVE_ON_AIR
            StreamType.LIVE_DVR -> PlayerControls.StreamStatus.LIVE_DVR
        }
    }

    /**
     * A fresh start reads the host's current values; a recreation reads the bundle, with the
     * fields' current values as fallbacks. rootWindowInsets is null when the decor view is not
     * attached, which leaves both bar defaults true.
     */
    private inline fun extractDefaults(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val activity = requireActivity()
            defaultOrientation = activity.getRequestedOrientation()
            val windowInsets = activity.window.decorView.rootWindowInsets
            if (windowInsets != null) {
                val compat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets)
                isStatusbarVisibleByDefault = compat.isVisible(WindowInsetsCompat.Type.statusBars())
                isNavigationVisibleByDefault = compat.isVisible(WindowInsetsCompat.Type.navigationBars())
            }
            isActionbarVisibleByDefault = isActionbarVisible(activity)
        } else {
            defaultOrientation = savedInstanceState.getInt(DEFAULT_ORIENTATION_KEY, 0)
            isStatusbarVisibleByDefault = savedInstanceState.getBoolean(DEFAULT_STATUSBAR_VISIBLE_KEY, isNavigationVisibleByDefault)
            isNavigationVisibleByDefault = savedInstanceState.getBoolean(DEFAULT_NAVIGATION_VISIBLE_KEY, isNavigationVisibleByDefault)
            isActionbarVisibleByDefault = savedInstanceState.getBoolean(DEFAULT_ACTIONBAR_VISIBLE_KEY, isActionbarVisibleByDefault)
        }
    }

    private fun saveDefaults(savedInstanceState: Bundle) {
        savedInstanceState.putInt(DEFAULT_ORIENTATION_KEY, defaultOrientation)
        savedInstanceState.putBoolean(DEFAULT_STATUSBAR_VISIBLE_KEY, isStatusbarVisibleByDefault)
        savedInstanceState.putBoolean(DEFAULT_NAVIGATION_VISIBLE_KEY, isNavigationVisibleByDefault)
        savedInstanceState.putBoolean(DEFAULT_ACTIONBAR_VISIBLE_KEY, isActionbarVisibleByDefault)
    }

    /**
     * With the transient behavior, a swipe reveals the bars only temporarily while fullscreen.
     */
    private fun hideSystenBars(windowInsetsController: WindowInsetsControllerCompat) {
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Builds the mask to show: for example, status visible and navigation hidden by default gives
     * statusBars() alone.
     */
    private inline fun defaultTypes(): Int {
        var types = 0
        if (isStatusbarVisibleByDefault) {
            types = types or WindowInsetsCompat.Type.statusBars()
        }
        if (isNavigationVisibleByDefault) {
            types = types or WindowInsetsCompat.Type.navigationBars()
        }
        return types
    }

    /**
     * This is a no-op when the view's parent is not from, so a second identical move changes
     * nothing.
     */
    private inline fun changeParent(view: View, from: ViewGroup, to: ViewGroup) {
        if (view.parent == from) {
            from.removeView(view)
            to.addView(view)
        }
    }

    /**
     * Checks the framework and AppCompat action bars; the result is visible if either one is
     * showing.
     */
    private fun isActionbarVisible(activity: Activity): Boolean {
        val actionBar = activity.actionBar
        val isShowing1 = actionBar?.isShowing ?: false
        val isShowing2 = (activity as? AppCompatActivity)?.supportActionBar?.isShowing ?: false
        return isShowing1 || isShowing2
    }

    private fun hideActionbar() {
        val activity = requireActivity()
        activity.actionBar?.hide()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    private fun showActionbar() {
        val activity = requireActivity()
        activity.actionBar?.show()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * Suspends until the orientation flow differs from prevOrientation, for at most 800 ms. The
     * timeout clause must precede the CancellationException clause because it is a subclass. Real
     * cancellation is rethrown so the collector stops, while other errors are swallowed so the
     * fullscreen switch continues.
     */
    private suspend inline fun waitOrientationChangeFrom(prevOrientation: Int) {
        try {
            withTimeout(ORIENTATION_CHANGE_TIMEOUT_MS) {
                lastKnownorientation.first { it != prevOrientation }
            }
        } catch (ignore: TimeoutCancellationException) {
            // orientation did not change in time
        } catch (e: CancellationException) {
            throw e
        } catch (ignore: Throwable) {
        }
    }

    private fun enterPipMode(playerId: String) {
        // The bounds are read while the video view is still laid out here and passed to
        // PipActivity.
        val bounds = ui.playerView.rectInWindow()
        val context = requireContext()
        val intent = PipActivity.buildIntent(context, playerId, bounds)
        // The player is told about PiP before the activity starts.
        player?.onEnterToPipMode()
        startActivity(intent)
    }

    private inline fun showMenu() {
        val player = player ?: return
        val fragment = MenuDialogFragment.create(player.id)
        // The menu receives only the player id.
        fragment.show(parentFragmentManager, null)
    }

    /**
     * Predicts whether the request forces a rotation. It returns false when the request is
     * unchanged or matches the current orientation's family. Any other request, including
     * unspecified or sensor, counts as a change, as does an undefined current orientation.
     * Example: landscape now with SENSOR_LANDSCAPE requested gives false, so there is no wait; a
     * wrong true costs only the 800 ms timeout.
     */
    private fun maybeOrientationChanged(currentOrientation: Int, prevRequestedOrientation: Int, newRequestedOrientation: Int): Boolean {
        if (prevRequestedOrientation == newRequestedOrientation) {
            return false
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return when (newRequestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> false
                else -> true
            }
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return when (newRequestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> false
                else -> true
            }
        } else {
            return true
        }
    }

    /**
     * The layout last applied by a state handler.
     */
    private enum class UiState {
        NOT_PREPARED,
        REGULAR,
        CAST,
        PIP,
        ERROR
    }

    /**
     * Its equality over the three fields drives distinctUntilChanged.
     */
    private data class CombinedPlayerState(val playerState: PlayerState, val isInPipMode: Boolean, val isConnectedToChromecast: Boolean)

    private companion object {

        /**
         * These are bundle keys for the saved defaults; renaming one loses values saved under the
         * old key.
         */
        const val DEFAULT_ORIENTATION_KEY = "default_orientation"
        const val DEFAULT_STATUSBAR_VISIBLE_KEY = "default_status_visible"
        const val DEFAULT_NAVIGATION_VISIBLE_KEY = "default_navigation_visible"
        const val DEFAULT_ACTIONBAR_VISIBLE_KEY = "default_actionbar_vsible"

        /**
         * Interval for position and duration polling.
         */
        const val POSITION_AND_DURATION_UPDATE_INTERVAL_MS = 500L
        /**
         * The maximum wait for a requested rotation before the fullscreen switch proceeds.
         */
        const val ORIENTATION_CHANGE_TIMEOUT_MS = 800L
        const val PIP_STATE_DELAY_MS = 250L
        /**
         * The minimum gap between accepted PiP requests.
         */
        const val PIP_EVENT_MIN_INTERVAL_MS = 2_000L
    }
}
