/*
 * Keeps the fullscreen flag in a state flow that callers set or toggle directly, and, while anyone
 * collects isFullscreenModeEnabled, also drives it from sensor orientation. Landscape maps to
 * true, portrait to false and unknown to null, and a sensor value is applied only when it is
 * non-null, differs from the previous sensor value, automatic mode is on and system auto-rotate is
 * enabled.
 */
package ru.vellanix.playersdk

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import ru.vellanix.playersdk.utils.ui.Orientation

internal class FullscreenModeHelper(
    context: Context,
    private val sensorOrientation: Flow<Orientation>
) {

    private val contentResolver: ContentResolver = context.applicationContext.contentResolver!!
    internal val isFullscreenFlow = MutableStateFlow(false)

    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Sharing runs on the main scope only while collected, and the sensor collection is a child of
     * the sharing coroutine, so it stops when the last subscriber leaves; late subscribers get the
     * latest value replayed.
     */
    val isFullscreenModeEnabled: Flow<Boolean> = isFullscreenFlow
        .onSubscription {
            // Sensor updates are collected in the subscriber's context
            sensorOrientation
                .map { isFullscreen(it) }
                .filter { canChangeFullscreenMode(it) }
                .onEach { isFullscreenFlow.value = it!! }
                .launchIn(CoroutineScope(coroutineContext))
        }
        .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
        .distinctUntilChanged()

    var isAutomaticFullscreenModeEnabled = true

    /**
     * Most recent sensor-derived value, null included, stored whether or not it was applied.
     */
    private var lastSensorFullscreenModeEnabled: Boolean? = null

    fun setFullscreenModeEnabled(isEnabled: Boolean) {
        isFullscreenFlow.value = isEnabled
    }

    fun toggleFullscreenModeEnabled() {
        isFullscreenFlow.value = !isFullscreenFlow.value
    }

    /**
     * The value is recorded before the other checks, so a rejected value still counts: landscape
     * while locked stores true, and the same landscape after unlocking is then ignored as a
     * repeat.
     */
    internal fun canChangeFullscreenMode(isFullscreen: Boolean?): Boolean {
        val isSameAsLast = isFullscreen == lastSensorFullscreenModeEnabled
        lastSensorFullscreenModeEnabled = isFullscreen
        return isFullscreen != null && !isSameAsLast &&
                this.isAutomaticFullscreenModeEnabled && !isOrientationLocked
    }

    private val isOrientationLocked: Boolean
        get() = try {
            // An auto-rotate setting of 0 means rotation is locked, and a failed read also counts
            // as locked.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0
        } catch (ignored: Throwable) {
            true
        }

    internal fun isFullscreen(orientation: Orientation): Boolean? {
        return when (orientation) {
            Orientation.UNKNOWN -> null
            Orientation.PORTRAIT -> false
            Orientation.REVERSE_PORTRAIT -> false
            Orientation.LANDSCAPE -> true
            Orientation.REVERSE_LANDSCAPE -> true
        }
    }
}
