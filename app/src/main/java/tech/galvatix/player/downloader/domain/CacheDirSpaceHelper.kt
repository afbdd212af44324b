/*
 * Checks whether the filesystem holding the given cache path is less than 99 percent full.
 */
package tech.galvatix.player.downloader.domain

import android.os.StatFs

class CacheDirSpaceHelper(private val cacheDirPath: String) {
    fun isEnoughSpace(): Boolean {
        val statFs = StatFs(cacheDirPath)
        val total = statFs.blockCountLong * statFs.blockSizeLong
        val free = statFs.availableBlocksLong * statFs.blockSizeLong
        val width = total - free
        // Used percent: 98 GB used of 100 gives 98, so true; 99.5 used gives false.
        return width.toFloat() / total * 100 < ENOUGH_PERCENT_LIMIT
    }

    private companion object {
        const val ENOUGH_PERCENT_LIMIT = 99
    }
}
