/*
 * Adds String shortcuts to the SHA1 helpers, which may throw NoSuchAlgorithmException.
 */
package ag.sportradar.sdk.core.util

import java.security.NoSuchAlgorithmException

@Throws(NoSuchAlgorithmException::class)
fun String.sha1hash(): String = SHA1.sha1Hex(this)

@Throws(NoSuchAlgorithmException::class)
fun String.sha1Byte2Hash(): String = SHA1.sha1Byte2Hex(this)
