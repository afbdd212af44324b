/*
 * Holds one process-wide list of banners and gives filtered copies of it for the main, cyber and
 * custom screens, plus one banner looked up by id.
 */
package biz.cylevik.winline.data.main

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import java.util.concurrent.CopyOnWriteArrayList

object BannersDataHolder {

    private val banners = CopyOnWriteArrayList<MainButtonResponse.Banner>()

    fun put(bannersResponse : List<MainButtonResponse.Banner>) {
        // Each call replaces the whole list rather than merging with it.
        banners.clear()
        banners.addAll(bannersResponse)
    }

    // Banner with id 28 is the Olympic banner and is served separately
    fun getBanners(): List<MainButtonResponse.Banner> {
        // A null isMain flag counts as false, so that banner is left out.
        return banners.toList().filter { it.id != 28 && it.extraOption.isMain == true }
    }

    fun getBannersCyber(): List<MainButtonResponse.Banner> {
        return banners.toList().filter { it.extraOption.isCyberMain == true }
    }

    fun getBannersCustom(customId: Int): List<MainButtonResponse.Banner> {
        // Compares customId with the given value, so a banner whose customId is null never
        // matches.
        return banners.toList().filter { it.extraOption.customId == customId }
    }

    fun getOlympicBanner(): MainButtonResponse.Banner? {
        // If several banners have id 28, the first in list order is returned.
        return banners.firstOrNull { it.id == 28 }
    }

}
