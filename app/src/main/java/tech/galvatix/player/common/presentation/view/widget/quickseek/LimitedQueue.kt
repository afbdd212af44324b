/*
 * An ArrayDeque whose add returns false and keeps the element out once the queue already holds
 * limit items.
 */
package tech.galvatix.player.common.presentation.view.widget.quickseek

import java.util.ArrayDeque

class LimitedQueue<T>(private val limit: Int) : ArrayDeque<T>(limit) {

    override fun add(element: T): Boolean {
        return if (size < limit) {
            super.add(element)
            true
        } else {
            false
        }
    }

    override val size: Int
        get() = super.size
}
