package biz.cylevik.winline.presentation.favorites

import android.util.SparseArray
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.events.live.toModel
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesDelegate
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesHeadDelegate
import biz.cylevik.winline.presentation.favorites.delegates.FavouriteEmptyStateDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Favourites tab: favourited championships and events (live and prematch) grouped by sport, the
 * results of finished favourite matches, and betting on their lines. The screen state is kept in
 * [FavoriteDataStore]; live and prematch updates refresh it.
 */
class FavoritesPresenter(
    koin: Koin,
    private val loadFavouritedChampionships: LoadFavouritedChampionships = koin.get(),
    private val loadFavoritedData: LoadFavoritedData = koin.get(),
    private val menuRepository: MenuRepository = koin.get(),
    private val videoRepository: VideoRepository = koin.get(),
    private val favouriteRepository: FavouriteRepository = koin.get(),
    private val changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = koin.get(),
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    sportIdId: Int?,
    private val view: View
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun showLoading()
        fun setHasVideo(hasVideo: Boolean)
        fun updateEvents(events: List<Any>, hasVideo: Boolean, isEventsEmpty: Boolean, isNeedScroll: Boolean)
        fun updateTabs(tabs: List<Sport>, isNeedOpenAllSports: Boolean)
        fun setVisibleMarketTypePopup(isVisible: Boolean)
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket?, adapterPosition: Int)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun maxBetsInCouponExceed()
        fun showIdentification(state: Int, needRequestFio: Boolean)
        fun showIdentifyBanner()
        fun hideIdentifyBanner()
        fun showFillFioBanner()
        fun hideFillFioBanner()
        fun reload()
    }

    private class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val videoSources: SparseArray<VideoSource>,
        val favoritedData: FavoritedData
    )

    private val dataStore = FavoriteDataStore()
    private val collapsedChampionships = mutableSetOf<Int>()
    private var additionalData: AdditionalData? = null
    private var sportId: Int? = sportIdId
    private var isOnlyWithVideo = false
    private var shownTabs: List<Sport>? = null

    override fun start() {
        super.start()
        view.showLoading()
        listeningBetsInCoupon()
        updateIdentifyBanners()
        loadData()
    }

    override fun stop() {
        super.stop()
        dataStore.clear()
        shownTabs = null
    }

    private fun loadData() {
        disposables += Single.zip(
            menuRepository.loadCountries(),
            menuRepository.loadMarkets(),
            menuRepository.loadSports(),
            videoRepository.loadVideoSources(),
            loadFavoritedData.execute()
        ) { countries, markets, sports, videoSources, favoritedData ->
            AdditionalData(countries, markets, sports, videoSources, favoritedData)
        }
            .flatMap { data ->
                additionalData = data
                Single.zip(
                    loadFavouritedChampionships.execute(null),
                    favouriteRepository.getAllMatchResultsOfFavoritedEvents()
                ) { championships, results -> championships to results }
            }
            .map { (championships, results) ->
                val data = additionalData!!
                dataStore.init(toViewModels(championships, data), data.favoritedData)
                dataStore.addBetsInCoupon(betsInCouponPresenter.loadedBets.toList())
                results.forEach { result -> toResultItem(result)?.let { dataStore.addFavoritesResultsMatches(it) } }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listeningUpdates()
                showData(isNeedScroll = false)
            }, { Timber.e(it) })
    }

    /** Live and prematch packets refresh the favourites; a new favourite list is read again. */
    private fun listeningUpdates() {
        disposables += listeningNewLiveDataReceived.execute().map { Unit }
            .mergeWith(listeningNewPrematchDataReceived.execute().map { Unit })
            .flatMapSingle { loadFavouritedChampionships.execute(null) }
            .map { championships ->
                val data = additionalData!!
                dataStore.addChampionships(toViewModels(championships, data))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ changed -> if (changed) showData(isNeedScroll = false) }, { Timber.e(it) })
    }

    private fun listeningBetsInCoupon() {
        disposables += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                        dataStore.setSelected(it.bet, false)
                        view.selectedLineOddChanged(it.bet, false)
                    }
                    is BetsInCouponPresenter.Result.HasBeenAdded -> {
                        dataStore.setSelected(it.bet, true)
                        view.selectedLineOddChanged(it.bet, true)
                    }
                    else -> Unit
                }
            }, { Timber.e(it) })
    }

    private fun toViewModels(championships: List<Championship>, data: AdditionalData): List<ChampionshipsBySport> =
        championships
            .filter { data.sports.containsKey(it.sportId) && data.countries.containsKey(it.countryId) }
            .groupBy { it.sportId }
            .map { (sportId, champs) ->
                ChampionshipsBySport(
                    sport = data.sports.getValue(sportId),
                    championships = champs.map { champ ->
                        CountryChampionship.create(
                            championship = champ,
                            events = champ.events.mapNotNull { toViewModel(it, data) }.toSortedSet(),
                            sport = data.sports.getValue(champ.sportId),
                            country = data.countries.getValue(champ.countryId),
                            isInFavorite = data.favoritedData.favChampsIds.contains(champ.id)
                        )
                    }.toSortedSet()
                )
            }

    private fun toViewModel(event: Event, data: AdditionalData): SportEvent? {
        val sport = data.sports[event.sportId] ?: return null
        val country = data.countries[event.countryId] ?: return null
        return SportEvent.create(
            event = event,
            sport = sport,
            country = country,
            markets = data.markets,
            lineTypeIds = LineTypeAdapter.lineTypesSet,
            hasVideo = event.isHasVideo(data.videoSources),
            hasBayesVideo = event.isHasBayesVideo(data.videoSources),
            hasGridVideo = event.isHasGridVideo(data.videoSources),
            isInFavorite = EventFavouriteStatusChecker.isInFavourite(event.id, event.championshipId, data.favoritedData),
            champTitle = event.champTitle,
            championshipSort = event.championshipSort,
            extendedData = event.extendedData
        )
    }

    private fun toResultItem(result: MatchResultsOfFavoritedEventViewModel): FavoritesResultsMatchesDelegate.Item? {
        val date = parseDate(result.eventDate) ?: parseDate(result.pushDate) ?: return null
        return FavoritesResultsMatchesDelegate.Item(
            eventId = result.eventId,
            eventDate = date,
            score = result.score,
            firstPlayer = result.firstPlayer,
            secondPlayer = result.secondPlayer,
            sportId = result.sportId,
            countryFlagX = result.countryFlagX,
            countryFlagY = result.countryFlagY
        )
    }

    private fun parseDate(text: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(text) }.getOrNull()
            ?: runCatching { LocalDateTime.parse(text, DATE_FORMAT) }.getOrNull()

    fun showDataForSportId(sportId: Int?, isOnlyWithVideo: Boolean, isNeedScroll: Boolean) {
        this.sportId = sportId
        this.isOnlyWithVideo = isOnlyWithVideo
        showData(isNeedScroll)
    }

    private fun showData(isNeedScroll: Boolean) {
        if (additionalData == null) return
        val all = dataStore.toList()
        val tabs = all.map { it.sport.toModel() }.sorted()
        if (tabs != shownTabs) {
            val isFirst = shownTabs == null
            shownTabs = tabs
            view.updateTabs(tabs, isFirst || tabs.none { it.id == sportId })
        }
        val hasVideo = all.any { sport -> sport.championships.any { champ -> champ.events.any { it.hasVideo } } }
        view.setHasVideo(hasVideo)

        val items = ArrayList<Any>()
        var eventsCount = 0
        all.filter { sportId == null || it.sport.id == sportId }.forEach { sport ->
            val champs = sport.championships.mapNotNull { champ ->
                val events = if (isOnlyWithVideo) champ.events.filter { it.hasVideo } else champ.events.toList()
                if (events.isEmpty()) null else champ to events
            }
            if (champs.isEmpty()) return@forEach
            items += sport
            champs.forEach { (champ, events) ->
                items += champ
                eventsCount += events.size
                if (champ.id !in collapsedChampionships) items.addAll(events)
            }
        }
        if (eventsCount == 0) items += FavouriteEmptyStateDelegate.Item()
        val results = dataStore.getFavoritesResultsMatches()
        if (results.isNotEmpty() && sportId == null) {
            items += FavoritesResultsMatchesHeadDelegate.Item()
            items.addAll(results)
        }
        view.setVisibleMarketTypePopup(items.filterIsInstance<SportEvent>().any { event ->
            event.lines.any { LineTypeAdapter.setOfTotalPlusHandicap.contains(it.type) }
        })
        view.updateEvents(items, hasVideo, eventsCount == 0, isNeedScroll)
    }

    fun changeChampionshipExpandedState(champId: Int, isExpanded: Boolean) {
        if (isExpanded) collapsedChampionships.remove(champId) else collapsedChampionships.add(champId)
        showData(isNeedScroll = false)
    }

    fun changeChampFavoriteStatus(champId: Int, isInFavorite: Boolean) {
        disposables += changeChampionshipFavouritedStatus
            .execute(ChangeChampionshipFavouritedStatus.Params(champId, isInFavorite))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isInFavorite) {
                    additionalData?.let { dataStore.removeChampionship(champId, it.favoritedData) }
                    showData(isNeedScroll = false)
                }
            }, { Timber.e(it) })
    }

    fun removeEventFavoriteStatus(event: SportEvent) {
        disposables += favouriteRepository.getEventSubscriptionStatusById(event.id)
            .flatMapCompletable { isSubscribed ->
                changeEventFavouritedStatus.execute(
                    ChangeEventFavouritedStatus.Params(
                        eventId = event.id,
                        champId = event.championshipId,
                        sportId = event.sport.id,
                        isInFavorite = false,
                        isSubscribedToEvent = isSubscribed,
                        startDate = event.startDate,
                        radarId = event.radarId,
                        firstPlayer = event.firstPlayer,
                        secondPlayer = event.secondPlayer
                    )
                )
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                additionalData?.let { dataStore.removeEvent(event.id, event.championshipId, it.favoritedData.favChampsIds.toMutableSet()) }
                showData(isNeedScroll = false)
            }, { Timber.e(it) })
    }

    fun getIconPathByEventId(eventId: Int): String = favouriteRepository.getIconsPath(eventId)

    fun onBetClick(event: SportEvent, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        // A tap on the chosen outcome removes the bet; any other outcome adds it.
        val needAdd = line.selectedOddPosition != numberOutcome
        if (needAdd && betsInCouponPresenter.isExceedMaxBetsCount() &&
            betsInCouponPresenter.loadedBets.none { it.eventId == event.id }
        ) {
            view.maxBetsInCouponExceed()
            return
        }
        line.selectedOddPosition = if (needAdd) numberOutcome else null
        view.toggleSelectedLineOdd(event, line, adapterPosition)
        val bet = BetInCoupon.create(
            line.line, event, line.type.toShort(), numberOutcome.toByte(), event.sport, event.country, line.market
        )
        betsInCouponPresenter.saveOrRemoveBetWithDelay(
            BetsInCouponPresenter.SaveOrRemoveParams(bet, BetsInCouponPresenter.NavigationFrom.FAVORITES, needAdd)
        )
    }

    private fun updateIdentifyBanners() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                view.hideFillFioBanner()
                view.hideIdentifyBanner()
                if (profile.needRequestFio) view.showFillFioBanner()
                else if (!profile.isIdentified()) view.showIdentifyBanner()
            }, { Timber.e(it) })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.reload()
    }

    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showIdentification(it.state, it.needRequestFio) }, { Timber.e(it) })
    }

    companion object {
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
