/*
 * Collects combined player states and sets up the fragment's views for each one: not prepared,
 * error, cast, regular or picture-in-picture. Each emission first cancels the coroutines in the
 * fragment's playerStateScope, so the art-image collector launched in cast mode runs only until
 * the next state arrives. Every branch writes uiState, and the PiP branch reads it first to decide
 * whether to pause, so the previous state shapes the next transition. Instances act as suspend
 * lambdas that receive a CoroutineScope, which invoke does not use.
 */
package ru.vellanix.playersdk.ui

import android.view.View
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.vellanix.playersdk.ErrorState
import ru.vellanix.playersdk.NotPreparedState
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.RegularState
import ru.vellanix.playersdk.ui.PlayerFragment.CombinedPlayerState
import ru.vellanix.playersdk.ui.PlayerFragment.UiState

class PlayerFragmentMaybeSubscribePlayerStateInlinedCollectWithClosure(
        private val flow: Flow<CombinedPlayerState>,
        private val fragment: PlayerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { value ->
            with(fragment) {
                // Stops work launched for the previous state, such as the cast-mode art collector,
                // before this state's views are set. Without this, a stale collector could keep
                // toggling the art image or cast text after a switch to the regular or error
                // state.
                playerStateScope.coroutineContext.cancelChildren()
                when (value.playerState) {
                    NotPreparedState -> {
                        uiState = UiState.NOT_PREPARED
                        ui.playerControls.visibility = View.GONE
                        ui.errorText.visibility = View.GONE
                        ui.notificactionText.visibility = View.GONE
                        // The non-regular branches make playerView INVISIBLE rather than GONE, so
                        // it keeps its space in the layout.
                        ui.playerView.visibility = View.INVISIBLE
                    }
                    is ErrorState -> {
                        uiState = UiState.ERROR
                        ui.playerControls.visibility = View.GONE
                        ui.artImage.visibility = View.GONE
                        ui.errorText.visibility = View.VISIBLE
                        ui.errorText.text = (value.playerState as ErrorState).errorText
                        ui.notificactionText.visibility = View.GONE
                        ui.playerView.visibility = View.INVISIBLE
                    }
                    RegularState -> {
                        if (value.isConnectedToChromecast) {
                            // Detaches the video output while casting. The regular branch
                            // reattaches player?.videoPlayer.
                            ui.playerView.player = null
                            uiState = UiState.CAST
                            ui.playerControls.visibility = View.VISIBLE
                            // Controls stay on screen permanently in cast mode. The regular branch
                            // switches them back to AUTO.
                            playersControlsHelper.visibilityMode = PlayerControlsHelper.VisibilityMode.ALWAYS_SHOW
                            ui.errorText.visibility = View.GONE
                            ui.playerView.visibility = View.INVISIBLE
                            // With no player, cast mode shows the controls but no art or
                            // notification, and subscribes no control state.
                            fragment.player?.let {
                                subscribeControlsState(it)
                                val artImageUrl = it.artImageUrl
                                // Launched in playerStateScope so that the next emission's
                                // cancelChildren stops it. Each emitted URL switches between the
                                // cast notification (null) and the loaded art image.
                                playerStateScope.launch {
                                    artImageUrl.collect { url: String? ->
                                        if (url == null) {
                                            ui.notificactionText.visibility = View.VISIBLE
                                            ui.notificactionText.setText(R.string.player_sdk_player_in_cast_mode_text)
                                            ui.notificactionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.player_sdk_ic_cast_notification, 0, 0)
                                            ui.artImage.visibility = View.GONE
                                            // Clears any previously loaded art so that it cannot
                                            // reappear the next time the view is shown.
                                            ui.artImage.setImageBitmap(null)
                                        } else {
                                            ui.notificactionText.visibility = View.GONE
                                            ui.artImage.visibility = View.VISIBLE
                                            // fit() scales the loaded image to the measured size
                                            // of artImage.
                                            Picasso.get()
                                                    .load(url)
                                                    .fit()
                                                    .into(ui.artImage)
                                        }
                                    }
                                }
                            }
                        } else if (!value.isInPipMode) {
                            uiState = UiState.REGULAR
                            ui.playerView.player = player?.videoPlayer
                            ui.playerControls.visibility = View.VISIBLE
                            playersControlsHelper.visibilityMode = PlayerControlsHelper.VisibilityMode.AUTO
                            ui.artImage.visibility = View.GONE
                            ui.errorText.visibility = View.GONE
                            ui.notificactionText.visibility = View.GONE
                            ui.playerView.visibility = View.VISIBLE
                            fragment.player?.let {
                                subscribeControlsState(it)
                            }
                        } else {
                            // uiState still holds the previous state because it is reassigned
                            // below. For example, REGULAR to PIP waits 250 ms, while CAST to PIP
                            // or PIP to PIP switches at once. During the wait, this collector is
                            // suspended and handles no newer state.
                            if (uiState == UiState.REGULAR) {
                                // Short pause before leaving the regular UI for PiP.
                                delay(250)
                            }
                            // Detaches the video output as the cast branch does. The regular
                            // branch is the only one that reattaches it.
                            ui.playerView.player = null
                            uiState = UiState.PIP
                            ui.playerControls.visibility = View.GONE
                            ui.artImage.visibility = View.GONE
                            ui.errorText.visibility = View.GONE
                            ui.notificactionText.apply {
                                visibility = View.VISIBLE
                                setText(R.string.player_sdk_player_in_pip_mode_text)
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.player_sdk_ic_pip_notification, 0, 0)
                            }
                            ui.playerView.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
