/*
 * Hands a PlayerPresenterInput to an implementer through its single inject method.
 */
package tech.galvatix.player.common.presentation.presenter

internal interface PlayerPresenterInjector {
    fun inject(presenter: PlayerPresenterInput)
}
