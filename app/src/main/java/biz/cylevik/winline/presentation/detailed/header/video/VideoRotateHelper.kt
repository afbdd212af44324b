/*
 * Turns accelerometer readings into a portrait or landscape screen mode and reports changes to one
 * listener. start stores the listener and registers a SensorEventHelper; its callback updates
 * currentScreenMode and forwards only real changes. stop drops the listener and unregisters the
 * helper. changeCurrentScreenMode flips the mode silently, and checkIsNeedChangeScreenMode replays
 * it when it differs from a saved mode.
 */
package biz.cylevik.winline.presentation.detailed.header.video

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import biz.cylevik.base.Timber

class VideoRotateHelper(private val context: Context) {
    private var sensorEventHelper: SensorEventHelper? = null

    internal var currentScreenMode = ScreenMode.PORTRAIT

    private var screenModeListener: ScreenModeListener? = null

    fun start(screenModeListener: ScreenModeListener) {
        this.screenModeListener = screenModeListener
        sensorEventHelper = SensorEventHelper(object : ScreenModeListener {
            override fun onScreenModeChanged(screenMode: ScreenMode) {
                // Comparing before assigning means the listener hears each mode once per change,
                // not once per sensor event.
                if (currentScreenMode != screenMode) {
                    currentScreenMode = screenMode
                    this@VideoRotateHelper.screenModeListener?.onScreenModeChanged(screenMode)
                }
            }
        }, context)
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Without an accelerometer nothing is registered, so currentScreenMode stays where it is
        // until changed by hand.
        if (accelerometer != null) {
            try {
                sensorManager.registerListener(
                    sensorEventHelper,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            } catch (e: Exception) {
                Timber.e("VideoRotateHelper start error: $e")
                // Clears the listener and helper, so a failed registration leaves the object as if
                // start was never called.
                stop()
            }
        }
    }

    fun stop() {
        screenModeListener = null
        val helper = sensorEventHelper
        if (helper != null) {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            try {
                sensorManager.unregisterListener(helper)
            } catch (e: Exception) {
                Timber.e("VideoRotateHelper stop error: $e")
            }
        }
        sensorEventHelper = null
    }

    fun checkIsNeedChangeScreenMode(screenModeBeforeBetting: ScreenMode) {
        if (currentScreenMode != screenModeBeforeBetting) {
            screenModeListener?.onScreenModeChanged(currentScreenMode)
        }
    }

    fun getCurrentScreenMode() = currentScreenMode

    fun changeCurrentScreenMode() {
        currentScreenMode = when (currentScreenMode) {
            ScreenMode.PORTRAIT -> ScreenMode.LANDSCAPE
            ScreenMode.LANDSCAPE -> ScreenMode.PORTRAIT
        }
    }
}
