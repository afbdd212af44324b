/*
 * Loads promo banners through PromoService, keeps those meant for the current login state that the
 * user has not closed, and orders them by the matching position field. Closed banners are recorded
 * in SharedPreferences as JSON of HiddenBanners. Banner details come from one URL, with a second
 * URL as fallback.
 */
package biz.cylevik.winline.data.promo

import android.content.SharedPreferences

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.data.network.responses.promo.BannerResponse
import biz.cylevik.winline.data.network.services.PromoService
import biz.cylevik.winline.domain.promo.Banner

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

@Deprecated("Unused ?")
class PromoRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    companion object {
        private const val HIDDEN_BANNERS_KEY = "PromoRepository.HIDDEN_BANNERS_KEY"
        private const val LOAD_BANNERS_URL_NEW =
            "https://mapp.promo.example/api/v2/banner/search?id_project=1&_format=json"
        private const val LOAD_BANNERS_URL =
            "https://promo.example/api/v2/banner/search?id_project=1&_format=json"
        private const val LOAD_BANNER_DATA_NEW =
            "https://mapp.promo.example/api/v2/views/search?id="
        private const val LOAD_BANNER_DATA = "https://m.promo.example/api/v2/views/search?id="
    }

    private val promoService = RestApi.createService(PromoService::class.java)

    fun loadBanners(isLoggedIn: Boolean): Single<List<Banner>> {
        // A null parse result falls back to an empty map, so no banner is hidden.
        val hiddenBanners = gson.fromJson(prefs.getString("HIDDEN_BANNERS", "") ?: "", HiddenBanners::class.java)?.map
            ?: emptyMap()

        return promoService.loadBanners(
            LOAD_BANNERS_URL
        )
            .map { list ->
                list.filter {
                    (if (isLoggedIn) it.forLogged != 0 else it.forNotLogged != 0) &&
                            hiddenBanners[keyFoBanner(it.id)] != false
                }
                    .sortedBy { if (isLoggedIn) it.positionLogged else it.position }
                    .map { it.toModel() }
            }
            .onErrorResumeNext {
                // Any error from the request or the mapping yields an empty list, so no failure
                // reaches the caller.
                Single.just(emptyList())
            }
    }

    fun closeBanner(bannerId: Int): Completable {
        return Completable.fromAction {
            val json = prefs.getString("HIDDEN_BANNERS", "") ?: ""
            // Only an already stored record is updated; with nothing stored, the call completes
            // without writing anything.
            if (json.isNotEmpty()) {
                val hiddenBanners = gson.fromJson(json, HiddenBanners::class.java)
                hiddenBanners.map[keyFoBanner(bannerId)] = false
                // Saves the HiddenBanners object with its "map" field, as loadBanners parses it.
                prefs.edit().putString("HIDDEN_BANNERS", gson.toJson(hiddenBanners)).apply()
            }
        }
    }

    /**
     * For id 7 this gives "PromoRepository.HIDDEN_BANNERS_KEY.7", which keys an entry inside the
     * stored map, not the preference itself.
     */
    private fun keyFoBanner(bannerId: Int) = "$HIDDEN_BANNERS_KEY.$bannerId"

    fun loadBannerData(id: Int): Single<BannerDataResponse> {
        return promoService.loadBannerData("$LOAD_BANNER_DATA$id")
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                promoService.loadBannerData("$LOAD_BANNER_DATA_NEW$id")
                    .timeout(20, TimeUnit.SECONDS)
            }
    }

    private fun BannerResponse.toModel(): Banner {
        return Banner(
            id,
            fullImageUrl,
            url
        )
    }

    class HiddenBanners(val map: MutableMap<String, Boolean>)
}
