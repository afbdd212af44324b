/*
 * Presenter for a search screen that turns typed queries into lists of sport events and shows
 * recent queries when the input is blank. Non-blank queries go through an RxBus into a pipeline
 * that debounces them by 400 ms, stores each surviving query in the search history and runs the
 * event search. Results are sorted and built into SportEvent items using the sports, markets and
 * countries maps, which are loaded on start or just before a search. start() must run first,
 * because it sets up the bus subscription that searches depend on.
 */
package biz.cylevik.winline.presentation.search

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

/**
 * Dependencies default to Koin lookups, while the view must be passed in and receives every
 * result.
 */
class SearchPresenter(
    di: Koin,
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val searchRepository: SearchRepository = di.get(),
    private val view: View
) :
    DisposablesPresenter() {
    /**
     * Maps keyed by id, assigned together in additionalDataLoad on an io thread and read while
     * search results are mapped.
     */
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var markets: Map<Int, MarketResponse>
    private lateinit var countries: Map<Int, CountryResponse>
    /**
     * Carries raw queries from searchEventsByTeamTitles to the debounced pipeline.
     */
    private var searchBus: RxBus<in String> = RxBus()

    /**
     * Subscribes to the bus before starting the data load, so search requests are handled even
     * while the load is still running.
     */
    override fun start() {
        super.start()
        searchEventsByTeamTitlesBehaviour()
        loadAdditionalData()
    }

    /***
     * Получаем виды спорта, рынки и страны, нужные для сборки событий
     */
    private fun loadAdditionalData() {
        // All three loads must succeed for `sports`, `markets` and `countries` to be set. If one
        // fails, the error is swallowed and all stay uninitialized until a search loads them
        // again.
        disposables += additionalDataLoad()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /** Loads `sports`, `markets` and `countries` together and sets all three on success. */
    private fun additionalDataLoad(): Completable = Single.zip(
        menuRepository.loadSports(),
        menuRepository.loadMarkets(),
        menuRepository.loadCountries()
    ) { t1, t2, t3 -> Triple(t1, t2, t3) }
        .doOnSuccess { (t1, t2, t3) ->
            sports = t1
            markets = t2
            countries = t3
        }
        .ignoreElement()

    fun showSearchHint() {
        loadRecentSearchRequests()
    }

    fun searchEventsByTeamTitles(query: String) {
        // A query of only spaces counts as blank and shows history instead, but a non-blank query
        // is sent untrimmed, so " ab" and "ab" are separate requests.
        if (query.trim().isEmpty()) {
            loadRecentSearchRequests()
        } else {
            searchBus.send(query)
        }
    }

    /***
     * Загрузить историю по поиску
     */
    private fun loadRecentSearchRequests() {
        // On failure the error is ignored and the view keeps its previous hint.
        disposables += searchRepository.loadRecentRequests()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showSearchedHint(it) }, {})
    }

    /***
     * Обеспечиваем задержку в 400мс
     */
    private fun searchEventsByTeamTitlesBehaviour() {
        disposables += searchBus.observeEvents(String::class.java)
            .subscribeOn(Schedulers.io())
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribe({
                // Saving the query and searching run as separate subscriptions, so history is
                // updated even if the search fails, and a newer query does not cancel an earlier
                // search.
                addSearchRequest(it)
                makeSearchEventsByTeamTitles(it)
            }, {})
    }

    /***
     * Поиск по запросу пользователя
     */
    private fun makeSearchEventsByTeamTitles(query: String) {
        // Needs `sports`, `markets` and `countries`. A search that arrives before they load loads
        // them first; an event whose sport or country is not loaded is left out of the results.
        val dataReady = if (::sports.isInitialized && ::markets.isInitialized && ::countries.isInitialized) {
            Completable.complete()
        } else {
            additionalDataLoad()
        }
        // The search starts only after dataReady completes, so a failed data load means no search
        // runs and nothing is shown.
        disposables += dataReady.andThen(searchEventsByTeamTitles.execute(query))
            .subscribeOn(Schedulers.io())
            .map { list ->
                list.sortedBy { it.startDate }
                    .mapNotNull { event ->
                        val sportEvent = sports[event.sportId] ?: return@mapNotNull null
                        val country = countries[event.countryId] ?: return@mapNotNull null
                        // Search results are always built without line types or video, not marked
                        // as favorites, and with the full markets map.
                        SportEvent.create(
                            event = event,
                            sport = sportEvent,
                            country = country,
                            markets = markets,
                            lineTypeIds = null,
                            hasVideo = false,
                            hasBayesVideo = false,
                            hasGridVideo = false,
                            isInFavorite = false,
                            champTitle = event.champTitle,
                            championshipSort = event.championshipSort
                        )
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showSearchedEvents(it) }, {})
    }

    /***
     * Добавить поисковый запрос
     */
    private fun addSearchRequest(request: String) {
        disposables += searchRepository.addRequest(request)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Both callbacks are invoked on the Android main thread.
     */
    interface View {
        fun showSearchedEvents(events: List<SportEvent>)
        fun showSearchedHint(recentRequests: List<String>)
    }
}
