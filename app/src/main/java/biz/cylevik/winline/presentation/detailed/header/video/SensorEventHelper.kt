/*
 * Turns accelerometer readings into portrait or landscape changes and reports only real changes to
 * the listener. Readings are ignored while the system auto-rotate setting is off. The mode starts
 * as PORTRAIT, so a first portrait reading reports nothing.
 */
package biz.cylevik.winline.presentation.detailed.header.video

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.provider.Settings
import kotlin.math.abs

class SensorEventHelper(private val callback: ScreenModeListener, private val context: Context) : SensorEventListener {
    private var screenMode = ScreenMode.PORTRAIT

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isScreenRotateUnlocked()) {
            return
        }

        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            // For example, x=9.0 and y=1.0 mean landscape; readings where both axes are above 5 or
            // both are below 5 keep the current mode.
            if (abs(x) > 5.0f && abs(y) < 5.0f && screenMode != ScreenMode.LANDSCAPE) {
                screenMode = ScreenMode.LANDSCAPE
                callback.onScreenModeChanged(screenMode)

            } else if (abs(x) < 5.0f && abs(y) > 5.0f && screenMode != ScreenMode.PORTRAIT) {
                screenMode = ScreenMode.PORTRAIT
                callback.onScreenModeChanged(screenMode)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun isScreenRotateUnlocked(): Boolean {
        // A missing setting reads as 0 and counts as locked.
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

}
