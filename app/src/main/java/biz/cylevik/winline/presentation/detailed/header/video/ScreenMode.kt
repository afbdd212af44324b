package biz.cylevik.winline.presentation.detailed.header.video

/**
 * The two orientations that the sensor and video code switch between.
 */
enum class ScreenMode {
    PORTRAIT, LANDSCAPE
}
