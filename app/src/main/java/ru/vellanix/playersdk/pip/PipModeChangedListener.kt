/*
 * Callable forwarding every PiP mode flag to the activity's onPlayerPipModeChanged.
 */
package ru.vellanix.playersdk.pip

internal class PipModeChangedListener(private val receiver: PipActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) = receiver.onPlayerPipModeChanged(value)
}
