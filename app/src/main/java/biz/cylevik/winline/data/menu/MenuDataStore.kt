package biz.cylevik.winline.data.menu

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.ChannelResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.prematch.ListCountriesResponse
import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * The reference data of the session: sports, markets and channels from the menu (step 16) and the
 * countries from the prematch feed (type 1 records of step 3). The line parsers read the market
 * kinds from here, so the menu has to be stored before the prematch data is parsed.
 */
object MenuDataStore {

    sealed class Events {
        object MenuLoadedEvent : Events()
        object ListCountriesLoadedEvent : Events()
    }

    val dataBus = RxBus<Events>()

    val sports: MutableMap<Int, SportResponse> = ConcurrentHashMap()
    val markets: MutableMap<Int, MarketResponse> = ConcurrentHashMap()
    val countries: MutableMap<Int, CountryResponse> = ConcurrentHashMap()
    val channels: MutableMap<Int, ChannelResponse> = ConcurrentHashMap()

    /** One entry per sport, shaped as a top-level championship of that sport for the main feed. */
    val sportsForFeed: MutableMap<Int, Championship> = ConcurrentHashMap()

    private val disposables = CompositeDisposable()

    fun init(socketRxBus: RxBus<Any>) {
        disposables.clear()
        disposables.add(
            socketRxBus.observeEvents(MenuResponse::class.java)
                .subscribe({ saveMenu(it) }, { Timber.e(it) })
        )
        disposables.add(
            socketRxBus.observeEvents(ListCountriesResponse::class.java)
                .subscribe({ saveCountries(it) }, { Timber.e(it) })
        )
    }

    @JvmName("getSportsMap")
    fun getSports(): Map<Int, SportResponse> = sports

    private fun saveMenu(menu: MenuResponse) {
        menu.sports.forEach { sports[it.id] = it }
        menu.markets.forEach { markets[it.id] = it }
        menu.channels.forEach { channels[it.id] = it }
        menu.sports.forEach { sport ->
            sportsForFeed[sport.id] = Championship(
                id = sport.id,
                sort = sport.sort,
                type = null,
                sample = 0,
                level = 0,
                sportId = sport.id,
                countryId = 0,
                title = sport.title,
                events = emptySet(),
                idSortNewLevel = sport.sort,
                sortLevel = sport.sort,
                ofChannel = false,
                isLive = false
            )
        }
        dataBus.send(Events.MenuLoadedEvent)
    }

    private fun saveCountries(response: ListCountriesResponse) {
        response.items.forEach { countries[it.id] = it }
        dataBus.send(Events.ListCountriesLoadedEvent)
    }
}
