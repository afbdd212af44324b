/*
 * Serves menu data from the shared MenuDataStore as RxJava Singles: countries, markets, sports and
 * the feed championship map. Each loader reads the store only when subscribed and returns the map
 * at once if it has entries. Otherwise it subscribes to the store's bus and reads the store again
 * after the first matching event. Countries wait for ListCountriesLoadedEvent; markets, sports and
 * the feed map all wait for MenuLoadedEvent.
 */
package biz.cylevik.winline.data.menu

import biz.cylevik.winline.data.menu.MenuDataStore.Events
import biz.cylevik.winline.data.menu.MenuDataStore.Events.ListCountriesLoadedEvent
import biz.cylevik.winline.data.menu.MenuDataStore.Events.MenuLoadedEvent
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.core.Single

// When the cached data is still empty, each loader waits for the matching load event on the data bus.
class MenuRepository {

    /**
     * This is the same bus instance as MenuDataStore.dataBus, so events published there are the
     * ones these loaders wait for.
     */
    private val dataBus: RxBus<Events> = MenuDataStore.dataBus

    fun loadCountries(): Single<Map<Int, CountryResponse>> {
        return Single.fromCallable {
            // The read is deferred, so each subscription sees the store as it is at subscribe
            // time, not when the Single was built.
            return@fromCallable MenuDataStore.countries
        }.flatMap { data ->
            if (data.isEmpty()) {
                // Only the first event is taken, and its payload is ignored; the map is read from
                // the store again. If the bus completes without such an event, toSingle signals
                // NoSuchElementException.
                dataBus.observeEvents(ListCountriesLoadedEvent::class.java)
                    .map { MenuDataStore.countries }
                    .firstElement().toSingle()
            } else {
                Single.just(MenuDataStore.countries)
            }
        }
    }

    fun loadMarkets(): Single<Map<Int, MarketResponse>> {
        return Single.fromCallable {
            return@fromCallable MenuDataStore.markets
        }.flatMap { data ->
            if (data.isEmpty()) {
                dataBus.observeEvents(MenuLoadedEvent::class.java)
                    .map { MenuDataStore.markets }
                    .firstElement().toSingle()
            } else {
                Single.just(MenuDataStore.markets)
            }
        }
    }

    fun loadSports(): Single<Map<Int, SportResponse>> {
        return Single.fromCallable {
            return@fromCallable MenuDataStore.sports
        }.flatMap { data ->
            if (data.isEmpty()) {
                dataBus.observeEvents(MenuLoadedEvent::class.java)
                    .map { MenuDataStore.sports }
                    .firstElement().toSingle()
            } else {
                Single.just(MenuDataStore.sports)
            }
        }
    }

    fun getSportsForFeed(): Single<Map<Int, Championship>> {
        return Single.fromCallable {
            return@fromCallable MenuDataStore.sports
        }.flatMap { data ->
            if (data.isEmpty()) {
                dataBus.observeEvents(MenuLoadedEvent::class.java)
                    .map { MenuDataStore.sportsForFeed }
                    .firstElement().toSingle()
            } else {
                Single.just(MenuDataStore.sportsForFeed)
            }
        }
    }
}
