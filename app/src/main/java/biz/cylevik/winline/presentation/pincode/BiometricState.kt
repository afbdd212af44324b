/*
 * Three-way biometric availability result produced by BiometryHelper.getBiometryState.
 */
package biz.cylevik.winline.presentation.pincode

enum class BiometricState {
    ENABLED, UNAVAILABLE, DISABLED
}
