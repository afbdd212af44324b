package ag.sportradar.sdk.core.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * SHA-1 digests of UTF-8 text, as plain lowercase hex ("a9993e36...") or as uppercase
 * colon-separated byte pairs ("A9:99:3E:...").
 */
object SHA1 {

    @Throws(NoSuchAlgorithmException::class)
    private fun digest(text: String): ByteArray =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))

    @Throws(NoSuchAlgorithmException::class)
    fun sha1Hex(text: String): String =
        digest(text).joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

    @Throws(NoSuchAlgorithmException::class)
    fun sha1Byte2Hex(text: String): String =
        digest(text).joinToString(":") { String.format("%02X", it.toInt() and 0xFF) }
}
