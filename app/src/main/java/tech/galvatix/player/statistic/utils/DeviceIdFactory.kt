/*
 * Resolves one device id string for statistics by trying sources in order: the saved preference,
 * the Widevine MediaDrm unique id, ANDROID_ID, and then a random UUID. The first non-null result
 * is written to shared preferences. Because of that, each later call finds it in the first source
 * and returns the same value. Source failures are logged and turned into null, so the next source
 * is tried.
 */
package tech.galvatix.player.statistic.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.media.MediaDrm
import android.provider.Settings

import com.google.android.exoplayer2.C

import java.nio.ByteBuffer
import java.util.UUID

import tech.galvatix.player.common.utils.Utils

internal object DeviceIdFactory {

    private const val STATISTICS_SHARED_PREF = "STATISTICS_SHARED_PREF"
    private const val DEVICE_ID = "DEVICE_ID"

    fun getDeviceId(context: Context): String {
        return fetchDeviceIdFromPreference(context)
    }

    // Takes the first id any source yields and stores it for later calls
    private fun fetchDeviceIdFromPreference(context: Context): String {
        // The sequence is lazy, so later sources are not called once one yields a value.
        // generateDeviceId never returns null, so first() cannot throw.
        return getDeviceIdFuns().mapNotNull { it.invoke(context) }.first().also {
            // This runs even when the id came from preferences, which rewrites the same value.
            saveIdToPreference(context, it)
        }
    }

    private fun saveIdToPreference(context: Context, deviceId: String) {
        context.getSharedPreferences(STATISTICS_SHARED_PREF, MODE_PRIVATE)?.run {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            edit()?.putString(DEVICE_ID, deviceId)?.apply()
        }
    }

    private fun getDeviceIdFuns() = sequenceOf(
        ::fetchDeviceIdFromPrefs,
        ::fetchDeviceIdFromMediaDrm,
        ::fetchDeviceIdFromSettings,
        ::generateDeviceId
    )

    private fun fetchDeviceIdFromPrefs(context: Context): String? {
        return context.getSharedPreferences(STATISTICS_SHARED_PREF, MODE_PRIVATE)
            ?.getString(DEVICE_ID, null)
    }

    private fun fetchDeviceIdFromMediaDrm(context: Context): String? {
        var id: String? = null
        try {
            // A missing Widevine scheme, a missing property or too short a byte array throws here.
            // The error is caught below and the method returns null.
            id = MediaDrm(C.WIDEVINE_UUID).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                ?.let { getUuidFromBase64(it) }
        } catch (e: Exception) {
            Utils.printError(e)
        }
        return id
    }

    private fun fetchDeviceIdFromSettings(context: Context): String? {
        var id: String? = null
        try {
            id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.let {
                Utils.getUuidFromString(it)
            }
        } catch (e: Exception) {
            Utils.printError(e)
        }
        return id
    }

    private fun generateDeviceId(context: Context): String {
        // randomUUID: With a properly generated random UUID,
        // the odds of finding a collision are so small as to be impossible.
        return UUID.randomUUID().toString()
    }


    // Builds the UUID from the first eight bytes, used for both halves
    private fun getUuidFromBase64(bytes: ByteArray): String {
        val bb = ByteBuffer.wrap(bytes)
        // ByteBuffer reads big-endian by default. For example, bytes starting 00 00 00 00 00 00 00
        // 01 give 00000000-0000-0001-0000-000000000001. Fewer than eight bytes throws
        // BufferUnderflowException.
        val bits = bb.long
        val uuid = UUID(bits, bits)
        return uuid.toString()
    }
}
