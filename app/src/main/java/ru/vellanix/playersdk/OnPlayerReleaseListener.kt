/*
 * Single-method callback that receives the Player which was released.
 */
package ru.vellanix.playersdk

fun interface OnPlayerReleaseListener {
    fun onPlayerReleased(player: Player)
}
