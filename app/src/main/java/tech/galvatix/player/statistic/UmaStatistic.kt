/*
 * Adds release to the holder and both listener roles, giving the contract that StatisticHolder
 * registers, feeds and tears down.
 */
package tech.galvatix.player.statistic

import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.uma.model.InternalPlayerEventListener

interface UmaStatistic : PlayerHolder, PlayerEventListener, InternalPlayerEventListener {
    fun release()
}
