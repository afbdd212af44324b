/*
 * Supplies app and device identifiers: the package name, a SHA-1 fingerprint of the app's first
 * signing certificate, and a device id. The device id is read once from Android settings and then
 * cached in shared preferences. Any failure in the fingerprint path yields an empty string instead
 * of an exception.
 */
package ag.sportradar.sdk.android

import ag.sportradar.sdk.android.data.SharedPreferencesDataStore

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.provider.Settings

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class AndroidIdentifier(
    val context: Context
) {
    private val dataStore = SharedPreferencesDataStore(context)

    /**
     * Formats bytes as uppercase hex pairs joined by colons. toHexString sign-extends negative
     * bytes: -102 gives ffffff9a, which is trimmed to its last two digits as 9A. A small value
     * such as 5 gives 5, which is padded to 05.
     */
    private fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)

        for (i in arr.indices) {
            var h = Integer.toHexString(arr[i].toInt())
            val l = h.length

            if (l == 1) {
                h = "0$h"
            }

            if (l > 2) {
                h = h.substring(l - 2, l)
            }

            str.append(h.uppercase())

            if (i < arr.size - 1) {
                str.append(':')
            }
        }

        return str.toString()
    }

    val bundleId: String
        get() = context.packageName

    /**
     * SHA-1 fingerprint of the signing certificate as colon-separated hex pairs, or an empty string on failure.
     */
    val certificateFingerprint: String
        get() {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val signatures: Array<Signature>

            try {
                // Before Android P the older signatures field is read; from P on, signingInfo's
                // current content signers are used.
                signatures = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES
                    ).signatures
                } else {
                    @Suppress("DEPRECATION")
                    val signingInfo = packageManager.getPackageInfo(
                        packageName, PackageManager.GET_SIGNING_CERTIFICATES
                    ).signingInfo

                    signingInfo.apkContentsSigners
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                return ""
            }

            // Only the first signer is hashed.
            val signature = signatures[0]
            val sigBytes = signature.toByteArray()

            val input = ByteArrayInputStream(sigBytes)

            val cf: CertificateFactory
            try {
                cf = CertificateFactory.getInstance("X509")
            } catch (e: CertificateException) {
                return ""
            }

            return try {
                val c = cf.generateCertificate(input) as X509Certificate
                val md = MessageDigest.getInstance("SHA1")
                // The digest covers the whole encoded certificate, and any parse or digest error
                // falls through to the empty string.
                val publicKey = md.digest(c.encoded)
                byte2HexFormatted(publicKey)
            } catch (e: Throwable) {
                ""
            }

        }

    val uniqueDeviceId: String
        /**
         * The first read stores ANDROID_ID under uniqueId, and later reads return that stored
         * value even if the system setting changes.
         */
        @SuppressLint("HardwareIds")
        get() = dataStore.getString("uniqueId")
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                .also { dataStore.putString("uniqueId", it) }
}
