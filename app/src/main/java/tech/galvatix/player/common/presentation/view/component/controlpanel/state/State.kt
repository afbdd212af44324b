package tech.galvatix.player.common.presentation.view.component.controlpanel.state

import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal abstract class State(
    protected open var handle: StateHandle,
    protected open val prevState: State? = null // for return from loading or seeking state
) {
    /*** Show UI according to current state*/
    abstract fun show()
    /*** User interaction behavior represented via click on the view */
    abstract fun onViewClick()
    /*** Process player event*/
    open fun onEvent(event: Int, data: EventBundle?) {
        // Runs before each subclass handler; cases here that change state are then handled again
        // by the subclass.
        with(handle) {
            val newState: State = when (event) {
                UmaPlayerEvents.SEEKING -> SeekingState(handle, this@State)
                UmaPlayerEvents.FINISH -> EndState(handle)
                // Event ON_SINGLE_TAP_SCREEN toggles visibility and never changes the state.
                ComponentEvents.ON_SINGLE_TAP_SCREEN -> if (visibilityMask != 0) {
                    hide()
                    return
                } else {
                    show()
                    return
                }
                ComponentEvents.ON_PIP_MODE_CHANGED -> {
                    // The PiP flag is read from the bundle's PIP_MODE key; a missing bundle or value
                    // counts as PiP mode left.
                    val isInPipMode = data?.get(EventBundleExtras.PIP_MODE) == true
                    if (isInPipMode) {
                        hideProgressBar()
                        hide()
                        // Wrapping replaces only this state's handle; later states built from it
                        // inherit the invisible wrapper.
                        handle = InvisibleStateHandle(handle)
                    } else {
                        // could leave the 'invisible' state only if being in it
                        ((handle as? InvisibleStateHandle)?.handle ?: return)
                            .apply { handle = this; show() }
                        return
                    }
                    return
                }
                else -> return
            }
            handle.state = newState
        }
    }

    abstract fun onCentralButtonClick()


}
