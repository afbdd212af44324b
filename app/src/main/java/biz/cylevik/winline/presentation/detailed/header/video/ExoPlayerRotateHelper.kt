/*
 * Maps accelerometer readings to portrait or landscape and calls the PlayerScreenMode callback
 * only when the detected mode differs from the last one, which screenMode holds.
 * isScreenRotateUnlocked separately reports whether the system auto-rotate setting is on.
 */
package biz.cylevik.winline.presentation.detailed.header.video

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.provider.Settings

class ExoPlayerRotateHelper(
    private val callback: PlayerScreenMode,
    val context: Context
) : SensorEventListener {

    /**
     * Starts as PORTRAIT, so an early portrait reading triggers no callback.
     */
    private var screenMode = ScreenMode.PORTRAIT

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0] //acceleration along the x axis
            val y = event.values[1] //acceleration along the y axis

            // A clear tilt onto one axis is needed: x=9, y=1 gives LANDSCAPE and x=1, y=9 gives
            // PORTRAIT, while x=4, y=4 or x=7, y=7 leave the mode unchanged.
            if (Math.abs(x) > 5 && Math.abs(y) < 5 && screenMode != ScreenMode.LANDSCAPE) {
                screenMode = ScreenMode.LANDSCAPE
                callback.rotatePlayer(screenMode)
            }
            if (Math.abs(x) < 5 && Math.abs(y) > 5 && screenMode != ScreenMode.PORTRAIT) {
                screenMode = ScreenMode.PORTRAIT
                callback.rotatePlayer(screenMode)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun isScreenRotateUnlocked(): Boolean {
        // Returns true only for the value 1; if the setting is absent, the default 0 makes it
        // false.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

}
