/*
 * Wraps a StateHandle while the player is in picture-in-picture: the base State swaps it in on
 * entering PiP and unwraps it through handle on leaving. Every show call is a no-op. Hide calls,
 * the hiding schedule, button switches and properties go to the wrapped handle, so states built
 * during PiP still pause or play without revealing the panel.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.view.IPlayerController

internal class InvisibleStateHandle(val handle: StateHandle) : StateHandle {

    override val playerController: IPlayerController
        get() = handle.playerController

    override fun showWithTimeout() = Unit

    override fun scheduleHiding() {
        handle.scheduleHiding()
    }

    override fun hide() {
        handle.hide()
    }

    override fun showPermanent() = Unit

    override fun showCentralButton() = Unit

    override fun hideCentralButton() {
        handle.hideCentralButton()
    }

    override val visibilityMask: Int
        get() = handle.visibilityMask

    override fun showProgressBar() = Unit

    override fun hideProgressBar() {
        handle.hideProgressBar()
    }

    override fun showPrevNextButtons() = Unit

    override fun hidePrevNextButtons() {
        handle.hidePrevNextButtons()
    }

    override fun showBottomPanel() = Unit

    override fun hideBottomPanel() {
        handle.hideBottomPanel()
    }

    override val endScreen: Int
        get() = handle.endScreen

    override fun switchToRepeatButton() {
        handle.switchToRepeatButton()
    }

    override fun switchToPauseButton() {
        handle.switchToPauseButton()
    }

    /**
     * State writes pass straight through, so transitions made while invisible land on the real
     * handle.
     */
    override var state: State
        get() = handle.state
        set(value) {
            handle.state = value
        }

    override fun switchToPlayButton() {
        handle.switchToPlayButton()
    }
}
