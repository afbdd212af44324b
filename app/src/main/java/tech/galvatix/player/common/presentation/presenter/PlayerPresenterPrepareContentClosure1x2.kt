/*
 * A two-argument function object that wraps the given InputContent and nullable Provider in a
 * PlayerPresenter.Playable and stores it in the AtomicReference it was built with.
 */
package tech.galvatix.player.common.presentation.presenter

import java.util.concurrent.atomic.AtomicReference

import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.InputContent

internal class PlayerPresenterPrepareContentClosure1x2(
    private val nextPlayable: AtomicReference<PlayerPresenter.Playable?>
) : Function2<InputContent, Provider?, Unit> {

    override fun invoke(inputContent: InputContent, provider: Provider?) {
        // Each call replaces whatever Playable was stored before, and a null provider is kept as
        // null.
        nextPlayable.set(PlayerPresenter.Playable(inputContent, provider))
    }

}
