/*
 * Gives screens main-page data from MainDataStore and BannersDataHolder, in two forms. The
 * listening methods follow each MainEventData on the shared bus, so they emit again whenever an
 * event arrives. The get methods return one snapshot each.
 */
package biz.cylevik.winline.data.main

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MainEventData
import biz.cylevik.winline.data.network.responses.main.MatchDay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class MainRepository {

    /**
     * All instances share the one bus that MainDataStore returns.
     */
    private val rxBus: RxBus<MainEventData> = MainDataStore.getDataBus()

    fun listeningTopLevelButtons(): Observable<List<MainButtonResponse>> {
        // Emits the buttons from each event, so later updates arrive too, unlike
        // getTopLevelButtons.
        return rxBus
            .observeEvents(MainEventData::class.java)
            .map { it.buttons }
    }

    fun listeningMatchDays(): Observable<List<MatchDay>> {
        return rxBus
            .observeEvents(MainEventData::class.java)
            .map { it.matchDays }
    }

    fun getTopLevelButtons(): Single<List<MainButtonResponse>> {
        // Single.just reads the store when this method is called, not on subscribe, so a Single
        // kept and subscribed later still gives the old list.
        return Single.just(MainDataStore.getTopLevelButtons())
    }

    fun getMatchDayList(): Single<List<MatchDay>> {
        return Single.just(MainDataStore.getMatchDaysList())
    }

    fun getBanners(): Single<List<MainButtonResponse.Banner>> {
        return Single.just(MainDataStore.getBanners())
    }

    fun getBannersCyber(): Single<List<MainButtonResponse.Banner>> {
        // Reads BannersDataHolder directly, while getBanners goes through MainDataStore.
        return Single.just(BannersDataHolder.getBannersCyber())
    }

    fun getBannersCustom(customId: Int): Single<List<MainButtonResponse.Banner>> {
        return Single.just(BannersDataHolder.getBannersCustom(customId))
    }

    fun getLendingScreenDataById(id : Int): Single<Optional<MainButtonResponse>> {
        // fromCallable looks the id up on each subscription; a missing landing gives
        // Optional(null).
        return Single.fromCallable {
            MainDataStore.getLendingById(id)?.let { Optional(it) } ?: Optional(null)
        }
    }

    fun getOlympicBanner(): Single<Optional<MainButtonResponse.Banner>> = Single.fromCallable {
        BannersDataHolder.getOlympicBanner()?.let { Optional(it) } ?: Optional(null)
    }
}
