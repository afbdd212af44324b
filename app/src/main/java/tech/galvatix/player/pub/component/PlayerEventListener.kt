package tech.galvatix.player.pub.component

import tech.galvatix.player.pub.statistic.EventListener

/**
 * Basic interface that allow to subscribe on updates about player's events.
 */
interface PlayerEventListener: EventListener, Component {
    /**
     * List of players events identifiers, that a component makes interest for.
     */
    val playerEvents: IntArray
}
