package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.view.IPlayerController

/**
 * Actions that can be performed with control panel and it's elements according to current state
 * to display correct UI
 */
internal interface StateHandle {
    /**
     * Transitions happen by assigning state; each new state acts on the UI in its constructor.
     */
    val playerController: IPlayerController
    var state: State

    /*** Schedule become invisible after timeout*/
    fun showWithTimeout()
    /*** Show permanent independently on timeout until user interact with UI*/
    fun showPermanent()
    /*** Reinitialize schedule of hiding*/
    fun scheduleHiding()
    /*** Hide control panel*/
    fun hide()
    fun showCentralButton()
    fun hideCentralButton()
    fun showProgressBar()
    fun hideProgressBar()
    fun showPrevNextButtons()
    fun hidePrevNextButtons()
    fun showBottomPanel()
    fun hideBottomPanel()

    /**
     * Read as visible when nonzero and hidden when zero.
     */
    val visibilityMask: Int

    fun switchToPauseButton()

    fun switchToRepeatButton()
    fun switchToPlayButton()
    /**
     * EndState treats 0 as a repeat screen, 1 as a play screen, and anything else as no change.
     */
    val endScreen: Int
}
