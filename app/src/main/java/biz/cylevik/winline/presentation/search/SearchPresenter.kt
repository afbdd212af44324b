package biz.cylevik.winline.presentation.search

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.search.AddRequest
import biz.cylevik.winline.domain.search.LoadRecentRequests
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

class SearchPresenter(
    di: Koin,
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles = di.get(),
    private val loadSports: LoadSports = di.get(),
    private val loadMarkets: LoadMarkets = di.get(),
    private val loadRecentRequests: LoadRecentRequests = di.get(),
    private val addRequest: AddRequest = di.get(),
    private val view: View
) :
    DisposablesPresenter() {
    /**
     * Assigned on an io thread and read on another io thread.
     */
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var markets: Map<Int, MarketResponse>
    private var searchBus: RxBus<in String> = RxBus()

    override fun start() {
        super.start()
        searchEventsByTeamTitlesBehaviour()
        loadAdditionalData()
    }

    /***
     * Получаем виды спорта и рынки, нужные для сборки событий
     */
    private fun loadAdditionalData() {
        // Both loads must succeed for `sports` and `markets` to be set. If either fails, the error
        // is swallowed and both stay uninitialized for the rest of the presenter's life.
        disposables += Single.zip(
            loadSports.execute(null),
            loadMarkets.execute(null)
        ) { t1, t2 -> Pair(t1, t2) }
            .subscribeOn(Schedulers.io())
            .subscribe({ (t1, t2) ->
                sports = t1
                markets = t2
            }, {})
    }

    fun showSearchHint() {
        loadRecentSearchRequests()
    }

    fun searchEventsByTeamTitles(query: String) {
        // A blank or whitespace-only query shows recent requests instead of searching. It is never
        // sent to the bus, so it is not saved to history.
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
        disposables += loadRecentRequests.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showSearchedHint(it) }, {})
    }

    /***
     * Обеспечиваем задержку в 400мс
     */
    private fun searchEventsByTeamTitlesBehaviour() {
        // Only the last query in a burst is processed: typing "a", "ab", "abc" within 400 ms each
        // searches and saves only "abc". The empty error handler ends the stream on any error, so
        // later queries are ignored.
        disposables += searchBus.observeEvents(String::class.java)
            .subscribeOn(Schedulers.io())
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribe({
                // Saves the request to history and searches in parallel, with no ordering between
                // the two calls.
                addSearchRequest(it)
                makeSearchEventsByTeamTitles(it)
            }, {})
    }

    /***
     * Поиск по запросу пользователя
     */
    private fun makeSearchEventsByTeamTitles(query: String) {
        // Needs `sports` and `markets` from loadAdditionalData. A search that arrives before they
        // load makes `sports[...]` throw. That error goes to the empty error handler, so no
        // results are shown.
        disposables += searchEventsByTeamTitles.execute(query)
            .subscribeOn(Schedulers.io())
            .map { list ->
                list.sortedBy { it.startDate }
                    .map { event ->
                        val sportEvent = sports[event.sportId]!!
                        SportEvent.create(
                            event,
                            sportEvent,
                            markets,
                            null,
                            false,
                            false,
                            event.champTitle,
                            event.championshipSort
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
        disposables += addRequest.execute(request)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Both callbacks run on the main thread.
     */
    interface View {
        fun showSearchedEvents(events: List<SportEvent>)
        fun showSearchedHint(recentRequests: List<String>)
    }
}
