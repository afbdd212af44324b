/*
 * Final outcomes a PIN screen reports when its activity finishes.
 */
package biz.cylevik.winline.presentation.pincode.input

enum class PinCodeCompleteState {
    SUCCESS,
    CANCEL,
    DEAUTH,
    FORGOT_PIN
}
