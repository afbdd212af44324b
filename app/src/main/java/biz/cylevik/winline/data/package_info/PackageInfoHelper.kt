/*
 * Builds a fixed fingerprint of the app's package name by hashing its bytes with MD5 and
 * Base64-encoding the digest.
 */
package biz.cylevik.winline.data.package_info

import android.content.Context
import android.util.Base64
import java.security.MessageDigest

class PackageInfoHelper {

    fun getPackageInfoHash(context: Context): String {
        val packageName = context.packageName
        val digest = MessageDigest.getInstance("MD5")
        // NO_WRAP keeps the result on one line with no trailing newline.
        return Base64.encodeToString(digest.digest(packageName.toByteArray()), Base64.NO_WRAP)
    }
}
