/*
 * Turns raw orientation-sensor angles into a cold Flow of Orientation values and emits only when
 * the angle moves into a different bucket. Each collection registers its own listener, enabled
 * when collection starts and disabled by awaitClose when collection is cancelled.
 */
package ru.vellanix.playersdk.utils.ui

import android.content.Context
import android.view.OrientationEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun sensorOrientation(context: Context): Flow<Orientation> {
    val applicationContext = context.applicationContext
    return callbackFlow {
        val orientationEventListener = object : OrientationEventListener(applicationContext) {

            private var lastSentOrientation: Orientation? = null

            override fun onOrientationChanged(orientation: Int) {
                // Buckets the angle in degrees. A negative reading (the listener's unknown value)
                // gives UNKNOWN, 100 gives REVERSE_LANDSCAPE, and 330 wraps back to PORTRAIT.
                val newOrientation = when {
                    orientation < 0 -> Orientation.UNKNOWN
                    orientation <= 45 -> Orientation.PORTRAIT
                    orientation <= 135 -> Orientation.REVERSE_LANDSCAPE
                    orientation <= 225 -> Orientation.REVERSE_PORTRAIT
                    orientation <= 315 -> Orientation.LANDSCAPE
                    else -> Orientation.PORTRAIT
                }

                // Drops repeated buckets, so collectors see one value per change; the result of
                // trySend is ignored.
                if (lastSentOrientation != newOrientation) {
                    lastSentOrientation = newOrientation
                    trySend(newOrientation)
                }
            }
        }
        orientationEventListener.enable()
        awaitClose {
            orientationEventListener.disable()
        }
    }
}
