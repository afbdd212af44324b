/*
 * Classifies how ready the device is for biometric login and builds settings intents that let the
 * user enroll biometrics. getBiometryState checks the fingerprint hardware feature flag and
 * BiometricManager's status for strong or weak authenticators. Before Android P it also asks
 * FingerprintManagerCompat whether any fingerprints are enrolled. The same authenticator mask goes
 * into the Android 11+ enroll intent, so the state check and the enroll screen agree on which
 * biometrics count.
 */
package biz.cylevik.winline.presentation.pincode

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

object BiometryHelper {

    /**
     * Bitwise OR, so either strong or weak biometrics make canAuthenticate succeed.
     */
    private const val authenticators =
        BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.BIOMETRIC_WEAK


    fun getBiometryState(context: Context): BiometricState {
        val biometricManager = BiometricManager.from(context)
        val authenticatorStatus = biometricManager.canAuthenticate(authenticators)

        // Although canAuthenticate runs first, this check wins: without the fingerprint system
        // feature the status is ignored and UNAVAILABLE is returned, even if other biometric kinds
        // could authenticate.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return BiometricState.UNAVAILABLE
        }

        return when (authenticatorStatus) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // Below Android P a success status alone is not accepted; without enrolled
                // fingerprints the result is DISABLED, the same as NONE_ENROLLED.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !hasEnrolledFingerprints(context)) {
                    BiometricState.DISABLED
                } else {
                    BiometricState.ENABLED
                }
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                BiometricState.DISABLED
            }
            else -> {
                BiometricState.UNAVAILABLE

            }
        }
    }

    fun hasEnrolledFingerprints(context: Context) =
        FingerprintManagerCompat.from(context).hasEnrolledFingerprints()

    /** Intent for setting up biometry.
     * When isNeedOpenSettings = false, the allowed authenticators
     * are passed to the enroll screen (Android 11+).
     **/
    fun getIntentForInitBiometry(isNeedOpenSettings: Boolean): Intent {
        return when {
            // Android 11+ uses the biometric enroll action, Android P and Q open fingerprint
            // enrollment, and older versions only reach general settings.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    if (isNeedOpenSettings.not())
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            authenticators
                        )
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            else -> {
                Intent(Settings.ACTION_SETTINGS)
            }
        }

    }

    /**
     * Opens broader screens than getIntentForInitBiometry: security settings from Android P,
     * general settings before that.
     */
    fun getIntentForInitBiometryAfterException(): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        } else {
            Intent(Settings.ACTION_SETTINGS)
        }
}
