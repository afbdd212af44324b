/*
 * Single-method contract for raising a component event code and reporting whether it was handled.
 */
package tech.galvatix.player.pub.component

internal interface EventNotifier {
    fun notify(@ComponentEvents event: Int): Boolean
}
