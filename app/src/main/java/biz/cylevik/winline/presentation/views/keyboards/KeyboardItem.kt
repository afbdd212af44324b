/*
 * Keys a keyboard view can report: ten digits and three action keys.
 */
package biz.cylevik.winline.presentation.views.keyboards

enum class KeyboardItem {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    BACKSPACE,
    FORGOT_PIN,
    BIOMETRY
}
