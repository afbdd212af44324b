/*
 * Adapts a ProfileChangeListener to a one-argument function, forwarding each profile name, null
 * included, to onProfileChanged.
 */
package tech.galvatix.player.common.presentation.presenter

import tech.galvatix.player.uma.model.visitor.ProfileChangeListener

internal class PlayerPresenterSetConfigClosure(
    private val listener: ProfileChangeListener
) : Function1<String?, Unit> {

    override fun invoke(profileName: String?) {
        listener.onProfileChanged(profileName)
    }

}
