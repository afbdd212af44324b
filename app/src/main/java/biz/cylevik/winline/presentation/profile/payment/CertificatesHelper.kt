/*
 * Builds a TrustManagerFactory whose key store holds only the certificates read from the raw
 * resources named root and sub. initTrustStore reads each resource as text, strips the PEM
 * markers, Base64-decodes the remaining body into a stream, parses that stream as X.509 and stores
 * the result under its resource name. The factory is then initialised from that store.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.res.Resources
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory

class CertificatesHelper(
    val resources: Resources,
    val packageName: String,
) {
    fun initTrustStore(): TrustManagerFactory {
        val certificateFactory = CertificateFactory.getInstance("X.509")

        val inputs = certNames.map { certName -> readPemCert(certName) }

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with null creates an empty store; a KeyStore must be loaded before any entry
            // can be set.
            load(null, null)
        }

        // inputs was mapped from certNames in the same order, so index i names the matching
        // certificate; use closes each stream after parsing, and a parse failure throws out of
        // initTrustStore.
        inputs.forEachIndexed { i, el ->
            val certificate = el.use { inp ->
                certificateFactory.generateCertificate(inp)
            }
            keyStore.setCertificateEntry(certNames[i], certificate)
        }
        val trustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())

        trustManagerFactory.init(keyStore)

        return trustManagerFactory
    }

    private fun readPemCert(certName: String): InputStream {
        val pemAsString = getPemAsString(certName)
        val content = pemAsString.trimIndent()
        return fromPem(content)
    }

    private fun getPemAsString(certName: String): String {
        val id = resources.getIdentifier(certName, "raw", packageName)
        val str = resources.openRawResource(id)
        // ISO_8859_1 maps each byte to exactly one char, so the ASCII PEM text comes through
        // unchanged.
        return String(str.readBytes(), Charsets.ISO_8859_1)
    }

    private fun fromPem(pem: String): InputStream {
        val content = pem.pemKeyContent()
        return fromBase64String(content)
    }

    private fun fromBase64String(base64: String): InputStream {
        val bytes = Base64.decode(base64, Base64.NO_WRAP)

        return ByteArrayInputStream(bytes)
    }

    /**
     * Removes newlines and the BEGIN/END markers for public keys and certificates, leaving the
     * Base64 body that fromBase64String decodes.
     */
    fun String.pemKeyContent(): String =
        this.replace("\\s+", "")
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN CERTIFICATE-----", "")
            .replace("-----END CERTIFICATE-----", "")

    companion object {
        private const val ROOT_CERTIFICATE = "root"
        private const val SUB_CERTIFICATE = "sub"
        private val certNames = listOf(ROOT_CERTIFICATE, SUB_CERTIFICATE)
    }
}
