/*
 * Combines the event listener and component contracts, and adds a list of event codes.
 */
package tech.galvatix.player.uma.model

import tech.galvatix.player.pub.component.Component
import tech.galvatix.player.pub.statistic.EventListener

interface InternalPlayerEventListener : EventListener, Component {
    val componentEvents: IntArray
}
