package biz.cylevik.winline.data.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the stored credentials (AuthData bytes) with AES-GCM. The 256-bit key is made on first
 * use and kept in the app's own SharedPreferences file. encode gives [12-byte IV][ciphertext+tag];
 * decode reverses it.
 */
object CryptoUtils {

    private const val PREFS_NAME = "biz.cylevik.winline.crypto"
    private const val KEY_SECRET = "secret_key"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    private lateinit var prefs: SharedPreferences

    @Volatile
    private var secretKey: SecretKey? = null

    private val random = SecureRandom()

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        secretKey = loadOrCreateKey()
    }

    fun encode(data: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        val encrypted = cipher.doFinal(data)
        return ByteBuffer.allocate(IV_SIZE + encrypted.size).put(iv).put(encrypted).array()
    }

    fun decode(data: ByteArray): ByteArray {
        require(data.size > IV_SIZE) { "Encrypted data is too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }

    private fun key(): SecretKey =
        secretKey ?: synchronized(this) {
            secretKey ?: loadOrCreateKey().also { secretKey = it }
        }

    @Synchronized
    private fun loadOrCreateKey(): SecretKey {
        check(::prefs.isInitialized) { "CryptoUtils.init was not called" }
        val stored = prefs.getString(KEY_SECRET, null)
        if (!stored.isNullOrBlank()) {
            return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        }
        val key = KeyGenerator.getInstance("AES").apply { init(256, random) }.generateKey()
        prefs.edit().putString(KEY_SECRET, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
        return key
    }
}
