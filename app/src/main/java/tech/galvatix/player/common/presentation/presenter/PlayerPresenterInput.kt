/*
 * Extends the player controller contract with access to the UmaExoPlayer and an optional Provider,
 * plus calls to apply a config, reload, and seek to a time with a quiet flag.
 */
package tech.galvatix.player.common.presentation.presenter

import tech.galvatix.player.common.data.repository.UmaExoPlayer
import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.view.IPlayerController

internal interface PlayerPresenterInput : IPlayerController {
    val player: UmaExoPlayer
    val provider: Provider?
    fun setConfig(config: BaseUmaConfig)
    fun reload()
    fun seek(time: Long, quiet: Boolean)
}
