/*
 * Callable passing each aspect ratio, possibly null, straight to the activity's
 * updatePipAspectRatio.
 */
package ru.vellanix.playersdk.pip

import android.util.Rational

internal class PipAspectRatioListener(private val receiver: PipActivity) : suspend (Rational?) -> Unit {
    override suspend operator fun invoke(value: Rational?) = receiver.updatePipAspectRatio(value)
}
