/*
 * Supplies statistics values: the device id through DeviceIdFactory, the platform and referer
 * strings from the application's manifest meta-data, and an fts value in seconds. Platform and
 * referer are kept in object fields once a non-null value is read.
 */
package tech.galvatix.player.statistic.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import kotlin.Pair

import tech.galvatix.player.common.utils.Utils

internal object StatUtils {
    private const val PLATFORM = "tech.galvatix.player.platform"
    private const val REFERER = "tech.galvatix.player.referer"

    private var cachedDeviceId: String? = null
    private var cachedPlatform: String? = null
    private var referer: String? = null

    fun getDeviceId(context: Context): String {
        return cachedDeviceId ?: DeviceIdFactory.getDeviceId(context)
    }

    /**
     * Returns null if the pair or its first value is null. Otherwise the first value cancels out,
     * leaving second / 1000 by integer division. For example, (5000, 12345) gives 12.
     */
    fun getFts(lastChunkTimeToCurrentTime: Pair<Long?, Long>?): Long? {
        return lastChunkTimeToCurrentTime?.first?.let { currentTime ->
            (currentTime + (lastChunkTimeToCurrentTime.second - currentTime)) / 1000
        }
    }

    fun getPlatform(context: Context): String? {
        // A null lookup is not stored, so a missing entry is read from the package manager again
        // on every call.
        if (cachedPlatform == null) {
            cachedPlatform = getMetaData(context, PLATFORM)
        }
        return cachedPlatform
    }

    fun getReferer(context: Context): String? {
        if (referer == null) {
            referer = getMetaData(context, REFERER)
        }
        return referer
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getMetaData(context: Context, name: String): String? {
        var referer: String? = null
        try {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares no meta-data; the resulting
            // NullPointerException is caught. A missing key simply yields null.
            referer = applicationInfo.metaData.getString(name)
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.printError(e)
        } catch (e: NullPointerException) {
            Utils.printError(e)
        }
        return referer
    }

}
