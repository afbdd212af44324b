/*
 * True unless controls are hidden while buffering: (false, true) gives false.
 */
package ru.vellanix.playersdk.pip

internal fun exitFromPipExitSignal(isControlsVisible: Boolean, isBuffering: Boolean): Boolean {
    return isControlsVisible || !isBuffering
}
