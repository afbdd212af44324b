/*
 * Derives a text fingerprint from the package's first signing certificate: it takes the first half
 * of the certificate's character string, reverses it, hashes it with SHA-512 and Base64-encodes
 * the digest without line wraps. It returns an empty string when no signer is listed.
 */
package biz.cylevik.winline.data.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.SigningInfo
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

class SignatureHelper {

    @Suppress("DEPRECATION")
    fun getSignatureHash(context: Context): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // API 28 and later read the current APK signers from signingInfo; older versions fall back
        // to the deprecated signatures array.
        val signature  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signatures: SigningInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            val contextList = signatures.apkContentsSigners
            contextList.firstOrNull() ?: return ""
        } else {
            val contextList = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            contextList.firstOrNull() ?: return ""
        }

        val contentSignature = signature.toCharsString()
        val halfString = contentSignature.substring(0, contentSignature.length / 2)

        val md = MessageDigest.getInstance("SHA-512")
        val finalHash = md.digest(halfString.reversed().toByteArray()).let {
            Base64.encodeToString(it, Base64.NO_WRAP)
        }

        return finalHash
    }
}
