package biz.cylevik.winline.presentation.detailed.header.video

/**
 * Receives each screen mode change that SensorEventHelper detects.
 */
interface ScreenModeListener {
    fun onScreenModeChanged(screenMode: ScreenMode)
}
