/*
 * Drives the show/hide timing of a PlayerControls view's controls and age-restriction badge from
 * playback state, taps and a visibility mode. Delayed hiding uses messages on a main-looper
 * Handler, so re-arming or cancelling a timer is a removeMessages followed by a delayed send. When
 * controls hide, the badge is shown if shouldShowAgeRestriction is still set, and its own timer
 * later clears that flag. Call destroy last, because playerControls throws once the reference is
 * cleared.
 */
package ru.vellanix.playersdk.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import ru.vellanix.playersdk.widget.PlayerControls

class PlayerControlsHelper(controls: PlayerControls) {

    enum class VisibilityMode {
        ALWAYS_HIDE,
        ALWAYS_SHOW,
        AUTO
    }

    /**
     * Both hide timers exist only as messages of this handler, so every removeMessages call here
     * cancels a pending hide.
     */
    private val messageHandler: Handler = Handler(Looper.getMainLooper(), this::handleMessage)

    /**
     * Throws a NullPointerException if used after destroy has cleared the backing field.
     */
    private val playerControls get() = _playerControls!!
    private var _playerControls: PlayerControls? = controls

    /**
     * Touching the controls cancels the pending auto-hide, and releasing them re-arms it, so the
     * controls do not disappear under the user's finger.
     */
    private val interactionListener = object : PlayerControls.OnInteractionListener {
        override fun onStartInteration(view: PlayerControls) {
            messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
            hasInteractionWithControlsTouch = true
        }

        override fun onEndInteration(view: PlayerControls) {
            hasInteractionWithControlsTouch = false
            scheduleControlsHidingIfNeeded()
        }
    }

    /**
     * The properties declared below are initialized after this block, in declaration order, so the
     * listeners set here depend on them only when they are invoked.
     */
    init {
        playerControls.tapListener = {
            toggleControls()
        }
        playerControls.addOnInterationListener(interactionListener)
    }

    private var visibilityMode: VisibilityMode = VisibilityMode.AUTO

    /**
     * Starts true, so the first time the controls hide, the badge appears.
     */
    private var shouldShowAgeRestriction = true
    private var isPlaying = false
    private var isControlsShown = false
    private var hasInteractionWithControlsTouch = false

    fun destroy() {
        playerControls.tapListener = null
        playerControls.removeOnInteractionListener(interactionListener)
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
        _playerControls = null
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SHOULD_SHOW_AGE_RESTRICTION_KEY, shouldShowAgeRestriction)
        outState.putBoolean(IS_PLAYING_KEY, isPlaying)
    }

    fun onRestoreInstanceState(state: Bundle) {
        // Missing keys default to false, so a restored helper skips the badge until playback
        // starts again or the media item changes.
        shouldShowAgeRestriction = state.getBoolean(SHOULD_SHOW_AGE_RESTRICTION_KEY, false)
        isPlaying = state.getBoolean(IS_PLAYING_KEY, false)
    }

    /**
     * Starting playback re-arms the badge and the auto-hide timer. Pausing shows the controls, and
     * they stay up because scheduling requires isPlaying.
     */
    fun setPlaying(isPlaying: Boolean) {
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying

            if (isPlaying) {
                shouldShowAgeRestriction = true
                scheduleControlsHidingIfNeeded()
            } else if (visibilityMode == VisibilityMode.AUTO ||
                visibilityMode == VisibilityMode.ALWAYS_SHOW
            ) {
                showPlayerControls()
            }
        }
    }

    /**
     * The badge is shown immediately only when the controls are hidden. Otherwise it appears when
     * they next hide.
     */
    fun onMediaItemChanged() {
        if (!shouldShowAgeRestriction) {
            shouldShowAgeRestriction = true
            if (!isControlsShown) {
                showAgeRestriction()
            }
        }
    }

    fun setVisibilityMode(visibilityMode: VisibilityMode) {
        if (this.visibilityMode != visibilityMode) {
            this.visibilityMode = visibilityMode
            when (visibilityMode) {
                VisibilityMode.ALWAYS_SHOW -> showPlayerControls()
                VisibilityMode.ALWAYS_HIDE -> hideControls()
                // AUTO changes nothing right away; the next tap, timer or playback change decides
                // visibility.
                VisibilityMode.AUTO -> { /* nothing */
                }
            }
        }
    }

    /**
     * Cancelling the badge timer here leaves the badge's current visibility unchanged until the
     * controls hide again.
     */
    private fun showPlayerControls() {
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
        isControlsShown = true
        playerControls.isControlsVisible = true
        scheduleControlsHidingIfNeeded()
    }

    private fun showPlayerControlsIfAllowed() {
        if (isShowingAllowed()) {
            showPlayerControls()
        }
    }

    private fun isShowingAllowed() = visibilityMode == VisibilityMode.AUTO ||
        visibilityMode == VisibilityMode.ALWAYS_SHOW

    private fun hidePlayerControlsIfAllowed() {
        if (visibilityMode != VisibilityMode.ALWAYS_SHOW) {
            hideControls()
        }
    }

    /**
     * Example: while playing, a tap shows the controls. Five seconds later this runs and shows the
     * badge. Eight seconds after that, the badge timer clears the flag, so later hides skip the
     * badge.
     */
    private fun hideControls() {
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        isControlsShown = false
        playerControls.isControlsVisible = false
        if (shouldShowAgeRestriction) showAgeRestriction() else hideAgeRestriction()
    }

    /**
     * In ALWAYS_HIDE a tap cannot show the controls, and in ALWAYS_SHOW it cannot hide them.
     */
    internal fun toggleControls() {
        if (!isControlsShown) {
            if (isShowingAllowed()) {
                showPlayerControls()
            }
        } else if (visibilityMode != VisibilityMode.ALWAYS_SHOW) {
            hideControls()
        }
    }

    private fun showAgeRestriction() {
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
        playerControls.isAgeRestrictionVisible = true
        scheduleAgeRestrictionHiding()
    }

    private fun hideAgeRestriction() {
        unscheduleAgeRestrictionHiding()
        playerControls.isAgeRestrictionVisible = false
    }

    /**
     * Clearing the flag shows the badge only once per playback start or media change.
     */
    private fun onHideAgeRestrictionBySchedule() {
        shouldShowAgeRestriction = false
        hideAgeRestriction()
    }

    /**
     * No hiding is scheduled while paused, while a touch is in progress or in ALWAYS_SHOW mode.
     */
    private fun scheduleControlsHidingIfNeeded() {
        if (isPlaying &&
            !hasInteractionWithControlsTouch &&
            visibilityMode != VisibilityMode.ALWAYS_SHOW
        ) {
            scheduleControlsHiding()
        }
    }

    private fun scheduleControlsHiding() {
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, HIDE_CONTROLS_DELAY_MILLIS)
    }

    private fun unscheduleControlHiding() {
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
    }

    private fun scheduleAgeRestrictionHiding() {
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
        messageHandler.sendEmptyMessageDelayed(
            MESSAGE_HIDE_AGE_RESTRICTION,
            HIDE_AGE_RESTRICTION_DELAY_MILLIS
        )
    }

    private fun unscheduleAgeRestrictionHiding() {
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
    }

    /**
     * Returning false for an unknown message lets the Handler pass it on to its own handleMessage.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_HIDE_CONTROLS -> hideControls()
            MESSAGE_HIDE_AGE_RESTRICTION -> onHideAgeRestrictionBySchedule()
            else -> return false
        }
        return true
    }

    fun onStart() {
        if (visibilityMode === VisibilityMode.AUTO ||
            visibilityMode === VisibilityMode.ALWAYS_SHOW
        ) {
            showPlayerControls()
        }
    }

    /**
     * Cancels the timers but leaves visibility as it is. onStart then shows the controls again,
     * which restarts the auto-hide.
     */
    fun onStop() {
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        messageHandler.removeMessages(MESSAGE_HIDE_AGE_RESTRICTION)
    }

    private companion object {

        const val TAG = "PlayerControlsHelper"
        const val MESSAGE_HIDE_CONTROLS = 1
        const val MESSAGE_HIDE_AGE_RESTRICTION = 2
        const val IS_PLAYING_KEY = "PlayerControlsHelper.isPlaying"
        /**
         * The badge timer runs longer than the controls timer.
         */
        const val HIDE_CONTROLS_DELAY_MILLIS = 5_000L
        const val HIDE_AGE_RESTRICTION_DELAY_MILLIS = 8_000L
        const val SHOULD_SHOW_AGE_RESTRICTION_KEY =
            "PlayerControlsHelper.shouldShowAgeRestriction"
    }
}
