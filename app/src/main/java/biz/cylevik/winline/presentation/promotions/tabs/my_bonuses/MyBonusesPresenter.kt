/*
 * Shows the user's bonuses as a list of delegate items, built from promotion mechanics and free
 * bets, and sends taps and deep links to screens. On start it loads the mechanics and free bets
 * together with the events and championships those free bets mention. It caches their titles in
 * maps, then builds each item's text lines from those caches on the main thread. Later reloads go
 * through a private bus with a debounce and reuse the same load chain. It also fetches the short
 * profile, X5 tours and championships on demand, and adds each subscription to the inherited
 * disposables.
 */
package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.promotions.PromotionsFreeBet
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.promotions.GetPromotionsMyBonuses
import biz.cylevik.winline.domain.promotions.MyBonusesMechanic
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

/**
 * Dependencies default to instances resolved from the given Koin container, so callers only pass
 * the container and the view unless they override one.
 */
class MyBonusesPresenter constructor(
    di: Koin,
    private val view: View,
    private val loadAllChampionships: LoadAllChampionships = di.get(),
    private val loadEventsById: LoadEventsByIds = di.get(),
    private val getPromotionsMyBonuses: GetPromotionsMyBonuses = di.get(),
    private val promotionsRepository: PromotionsRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.get(),
    private val x5Repository: X5Repository = di.get(),
    private val loadEventById: LoadEventById = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get()
): DisposablesPresenter() {

    /**
     * Filled asynchronously by the short-profile requests; stays null until one succeeds, which
     * affects isVipClient.
     */
    private var profile: Profile? = null

    /**
     * Caches filled by loadMechanicsAndFreeBets and read when free bet descriptions are built;
     * entries are added or overwritten but never removed here.
     */
    private val championshipIdToTitleMap: HashMap<Int, String> = hashMapOf()
    private val idToEventMap: HashMap<Int, Event> = hashMapOf()

    /**
     * Replaced as a whole on each successful load and read by showItems; written on the io
     * scheduler, read on the main thread after the chain completes.
     */
    private var promotionsFreeBets: List<PromotionsFreeBet> = emptyList()
    private var mechanics: List<MyBonusesMechanic> = emptyList()

    override fun start() {
        super.start()

        // The initial load drives the loading/content/error states, while later reloads come only
        // through the bus listener subscribed next.
        loadStartData()

        listeningLoadMechanicsAndFreeBets()

        loadShortProfile()
    }

    fun onFreeBetItemClick(
        promotionsFreeBet: PromotionsFreeBet
    ) = with(promotionsFreeBet.freeBet) {
        // The first matching branch wins, so a free bet with more than one target in any list
        // opens the main screen. Example: sports=[1] and champs=[5] has no list over one, so the
        // sport branch opens today's events for sport 1. Champs=[7] alone opens championship 7.
        when {
            availableSports.size > 1 || availableEvents.size > 1 || availableChamps.size > 1 || availableCountries.size > 1 ->  {
                view.openMain()
            }
            availableSports.isNotEmpty() -> {
                val sportId = availableSports.first()
                view.openTodayForSport(sportId)
            }
            // A single country has no dedicated screen here and falls back to the main screen.
            availableCountries.isNotEmpty() -> {
                view.openMain()
            }
            availableChamps.isNotEmpty() -> {
                val champId = availableChamps.first()
                view.openChampionship(champId)
            }
            availableEvents.isNotEmpty() -> {
                val eventId = availableEvents.first()
                // Only opens an event already cached from the last load; an unknown id does
                // nothing.
                getEventAndOpenEventDetailedScreen(eventId)
            }
            else -> view.openMain()
        }
    }

    private fun loadStartData() {
        // The loading state is replaced by either content or the error state, depending on how the
        // load chain ends.
        view.showLoading()

        disposables +=
            loadMechanicsAndFreeBets()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showContent()
                    showItems()
                }, {
                    view.showLoadError()
                    Timber.e("loadStartData error: $it")
                })
    }
    
    private fun loadMechanicsAndFreeBets(): Completable {
        // Stores the fresh mechanics and free bets first, then fetches whatever the free bets need
        // for their descriptions. The chain completes only after both caches are filled, so
        // showItems sees the titles.
        val single = getPromotionsMyBonuses.execute()
            .flatMap {(mechs, freeBets) ->
                mechanics = mechs
                promotionsFreeBets = freeBets

                val eventIds = mutableListOf<Int>()

                freeBets.forEach {
                    eventIds += it.freeBet.availableEvents
                }

                // Duplicate event ids across free bets are requested once; with no ids, the
                // network call is skipped and an empty list is used.
                val events = eventIds.toSet().let {
                    if (it.isNotEmpty()) {
                        loadEventsById.execute(it)
                    } else {
                        Single.just(listOf())
                    }
                }

                // Waits for both the event list and the first emission of the championships
                // stream; an error in either fails the whole load.
                Single.zip(
                    events,
                    loadAllChampionships.execute(LoadAllChampionships.Params()).firstOrError(),
                    { eventList: List<Event>, championships: List<Championship> ->
                        Pair(eventList, championships)
                    }
                )
            }
            .flatMapCompletable { (events, championships) ->
                events.forEach { event ->
                    idToEventMap[event.id] = event
                }

                // Keys on championship id so free bet champ ids can be turned into titles later.
                championships.forEach { championship ->
                    championshipIdToTitleMap[championship.id] = championship.title
                }

                Completable.complete()
            }

        return single
    }

    private fun listeningLoadMechanicsAndFreeBets() {
        // Reloads requested through sendLoadMechanicsAndFreeBetsEvent within 200 ms of each other
        // collapse into one load of mechanics and free bets.
        disposables +=
            localBus.observeEvents(LoadMechanicsAndFreeBetsEvent::class.java)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable {
                    loadMechanicsAndFreeBets()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showContent()
                    showItems()
                }, {
                    view.showLoadError()
                    Timber.e("listeningLoadMechanicsAndFreeBets error: $it")
                })
    }

    fun sendLoadMechanicsAndFreeBetsEvent() {
        // Posts to the private bus so the listener set up in start performs the reload and
        // refreshes the list.
        localBus.send(LoadMechanicsAndFreeBetsEvent)
    }

    private fun showItems() {
        val tempItems: MutableList<MyBonusesDelegate.Item> = mutableListOf()

        // Mechanics come before free bets in the list, each keeping the order it arrived in.
        mechanics.map {
            tempItems.add(myBonusesMechanicToDelegateItem(it))
        }
        
        promotionsFreeBets.map {
            tempItems.add(freeBetToDelegateItem(it))
        }

        // With nothing to show it moves the user to the promotions tab, but still pushes the empty
        // list so the adapter is cleared.
        if (tempItems.isEmpty()) {
            view.switchToPromotionsTab()
        }

        view.updateMyBonuses(tempItems)
    }
    
    private fun myBonusesMechanicToDelegateItem(
        mechanic: MyBonusesMechanic
    ) = with(mechanic) {
        // New items always start collapsed.
        MyBonusesDelegate.Item.Mechanic(
            isExpanded = false,
            id = id,
            texts = texts,
            timeLeft = timeLeft,
            infoDeeplink = infoDeeplink,
            title = title,
            description = description,
            btnText = btnText,
            btnDeeplink = btnDeeplink,
            imgUrl = imgUrl,
        )
    }

    private fun freeBetToDelegateItem(
        promotionsFreeBet: PromotionsFreeBet
    ): MyBonusesDelegate.Item {
        // Lines are collected in a fixed order: sports, championships, events, countries, max
        // coefficient, then the platform restriction. A category adds a line only when it yields
        // at least one non-blank name.
        val descList: MutableList<String> = mutableListOf()

        // Unknown sport ids map to an empty name, which getLimitText drops.
        val textForSport = promotionsFreeBet.freeBet.availableSports.map {
                getSportNameById(it)
            }.let {
                getLimitText(it, R.string.my_bonuses_freebet_available_for_sport)
            }
        if (textForSport.isNotEmpty()) {
            descList += textForSport
        }

        // Championships and events missing from the caches are skipped rather than shown with a
        // placeholder.
        val textForChampionship = promotionsFreeBet.freeBet.availableChamps.mapNotNull {
                championshipIdToTitleMap[it]
            }.let {
                getLimitText(it, R.string.my_bonuses_freebet_available_for_champ)
            }
        if (textForChampionship.isNotEmpty()) {
            descList += textForChampionship
        }

        val textForEvent = promotionsFreeBet.freeBet.availableEvents.mapNotNull {
                idToEventMap[it]?.title
            }.let {
                getLimitText(it, R.string.my_bonuses_freebet_available_for_event)
            }
        if (textForEvent.isNotEmpty()) {
            descList += textForEvent
        }

        val textForCountry = promotionsFreeBet.freeBet.availableCountries.map {
                getCountryNameById(it)
            }.let {
                getLimitText(it, R.string.my_bonuses_freebet_available_for_country)
            }
        if (textForCountry.isNotEmpty()) {
            descList += textForCountry
        }

        // A zero coefficient is treated as no limit, so no line is added.
        if (promotionsFreeBet.freeBet.maxCoef != 0.0) {
            descList += view.getString(R.string.my_bonuses_freebet_max_coef, promotionsFreeBet.freeBet.maxCoef)
        }

        // A non-empty product list means the bet is limited to one platform; the line tells
        // whether that platform is this app or the site.
        if (promotionsFreeBet.freeBet.availableProducts.isNotEmpty()) {
            if (promotionsFreeBet.freeBet.isFreeBetAvailableForThisApp()) {
                descList += view.getString(R.string.my_bonuses_freebet_available_only_for_mobile)
            } else {
                descList += view.getString(R.string.my_bonuses_freebet_available_only_for_site)
            }
        }

        // Without main promotion settings, the info link falls back to an empty string.
        val freeBetInfoDeeplink = promotionsRepository.getPromotionMainSettings()?.freeBetInfoDeeplink ?: ""

        return MyBonusesDelegate.Item.Freebet(
            isExpanded = false,
            id = promotionsFreeBet.freeBet.id,
            texts = descList.toList(),
            infoDeeplink = freeBetInfoDeeplink,
            promotionsFreeBet = promotionsFreeBet
        )
    }

    /**
     * Blank names are dropped first. One name uses the shared single-target string, and several
     * use the category string with the names joined by ", ". Example: ["Football", "", "Tennis"]
     * becomes "Football, Tennis" in the category string. No names yield an empty string, which
     * callers skip.
     */
    private fun getLimitText(
        namesList: List<String>,
        limitMultipleResId: Int
    ): String =
        namesList.filter { it.isNotBlank() }
            .let {
                when {
                    it.isEmpty() -> ""
                    it.size == 1 -> view.getString(R.string.my_bonuses_freebet_available_for, it.first())
                    else -> view.getString(limitMultipleResId, it.joinToString())
                }
            }

    /**
     * Reads from the static menu cache, so a sport not yet in that cache gives an empty name.
     */
    private fun getSportNameById(sportId: Int) =
        MenuDataStore.sports[sportId]?.title ?: ""

    private fun getCountryNameById(countryId: Int) =
        MenuDataStore.countries[countryId]?.name ?: ""
    
    /**
     * Implemented by the screen; besides list state it exposes string lookup for descriptions and
     * navigation targets for free bet taps and deep links.
     */
    interface View {
        fun showLoadError()
        fun showLoading()
        fun showContent()

        fun getString(resId: Int, vararg args: Any): String

        fun switchToPromotionsTab()

        fun updateMyBonuses(elements: List<Any>)

        fun openTodayForSport(sportId: Int)
        fun openChampionship(championshipId: Int)
        fun openEventScreen(event: Event)
        fun openMain()
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
        fun openRatRacing(page: Int)
        fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean)
        fun openLendingScreen(id: Int)

        fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String)

        fun showIdentificationFromDeeplink()
        fun processWpRegistration()

        fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner: Boolean)
        fun openSportGames(deepLink: String)
        fun openBalance()
        fun openVipBonusClub()
        fun openChampionshipEvents(champId: Int, countryId: Int?)

        fun openPromotions(tab: Int)
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun openEventScreen(
            event: Event,
            sport: SportResponse?,
            country: CountryResponse?,
            navigateFrom: EventDetailedFragment.NavigateFrom
        )
        fun showX50Tour(tour: X5Tour)
    }


    private fun getEventAndOpenEventDetailedScreen(eventId: Int) {
        // Fake events are never opened, and an event missing from the cache is ignored.
        val event = idToEventMap[eventId] ?: return

        if (!event.isFake) {
            view.openEventScreen(event)
        }
    }


    private fun loadShortProfile() {
        disposables +=
                profileRepository
                        .getShortProfile()
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { profile = it.data },
                                { it.printStackTrace() }
                        )
    }

    /**
     * The auth status change is not inspected; the profile is refetched either way so isVipClient
     * reflects the current session.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables +=
                profileRepository
                        .getShortProfile()
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { profile = it.data },
                                { it.printStackTrace() }
                        )
    }

    /**
     * While no profile has loaded, the user is treated as a VIP client.
     */
    fun isVipClient(): Boolean = profile?.isVipClient() ?: true

    fun navigateById(deepLink: String, fromBanner: Boolean) {
        val firstSlashIdx = deepLink.indexOf('/').inc()

        if (firstSlashIdx == -1) return

        // The id is whatever follows the first slash, parsed as a whole: "CHAMPIONSHIP/123" gives
        // 123, while "GAMES/abc" or "br_main/5/7" give null. A null id selects the named-screen
        // branch, and a number selects the id-based branch.
        val id = deepLink.substringAfter('/').toIntOrNull()

        if (id == null) {
            // Matching is case-insensitive substring search in the order written, so a link
            // containing two keywords goes to the first one tested. A link with no known keyword
            // does nothing.
            if (deepLink.contains("GAMES", true)) {
                view.openSportGames(deepLink)
            } else if (deepLink.contains("FavoriteTeam/vote", true)) {
                view.openFavouriteTeamScreen(FavouriteTeamFragment.TabSource.FOND, "")
            } else if (deepLink.contains("VIP_club", true)) {
                view.openVipBonusClub()
            } else if (deepLink.contains("identification", true)) {
                view.showIdentificationFromDeeplink()
            } else if (deepLink.contains("wp_registration", true)) {
                view.processWpRegistration()
            } else if (deepLink.contains("cyber_cs", true)) {
                view.openCyberCS()
            } else if (deepLink.contains("cyber_dota2", true)) {
                view.openCyberDota2()
            } else if (deepLink.contains("cyber_live", true)) {
                view.openCyberLive()
            } else if (deepLink.contains("bonus_page", true)) {
                view.openPromotions(0)
            } else if (deepLink.contains("auth/payment", true)) {
                view.openBalance()
            }
        } else {
            if (deepLink.contains("CHAMPIONSHIP", true)) {
                navigateToChampionshipEvents(id)
            } else if (deepLink.contains("br_main", true)) {
                // The tournament id comes from the last path segment, so "br_main/5" passes 5 as
                // the tab argument and null as the tournament.
                val tournamentId = deepLink.substringAfterLast('/').toIntOrNull()
                view.openTournamentsMain(null, tournamentId)
            } else if (deepLink.contains("MATCH", true)) {
                loadEventById(id, EventDetailedFragment.NavigateFrom.UNKNOWN)
            } else if (deepLink.contains("BROADCAST", true)) {
                loadEventById(id, EventDetailedFragment.NavigateFrom.UNKNOWN)
            } else if (deepLink.contains("LP", true)) {
                view.openLendingScreen(id)
            } else if (deepLink.contains("CUSTOM", true)) {
                val customScreen = uiSettingsRepository.getCustomScreenById(id)
                val hasVideo = customScreen?.video?.hasVideo ?: false
                view.openCustomScreen(id, fromBanner, hasVideo)
            } else if (deepLink.contains("Ratrace", true)) {
                // Only ids 1 to 3 are handled; they map to pages 0 to 2, and any other id is
                // ignored.
                if (id in 1..3) {
                    val idx = id.dec()
                    view.openRatRacing(idx)
                }

            } else if (deepLink.contains("br_tournament", true)) {
                view.openTournamentsMain(id, null)
            }
        }
    }

    private fun loadEventById(id: Int, navigateFrom: EventDetailedFragment.NavigateFrom) {
        // Sports, countries and the event load in parallel; the event's sport and country are
        // passed along and may be null if missing from the lists. Fake events are not opened, and
        // errors are only printed.
        disposables +=
            Single.zip(
                menuRepository.loadSports(),
                menuRepository.loadCountries(),
                loadEventById.execute(id),
                { sports: Map<Int, SportResponse>, countries: Map<Int, CountryResponse>, event: Event ->
                    // The event's own sport and country, looked up in the loaded lists.
                    Triple(sports[event.sportId], countries[event.countryId], event)
                }
            ).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (sport, country, event) ->
                        if (!event.isFake)
                            view.openEventScreen(
                                event,
                                sport,
                                country,
                                navigateFrom
                            )
                    },
                    { it.printStackTrace() }
                )
    }

    fun showX5TourByCondition() {
        disposables +=
                x5Repository
                        .getX5ToursList()
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ tours -> showX5TourByCondition(tours) }, { it.printStackTrace() })
    }

    /**
     * Only sport-type tours count, with priority given to an open tour, then in-game, then
     * completed. Among open tours the lowest id wins and among completed the highest. Among
     * in-game tours the first in list order wins. If none match, nothing is shown.
     */
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        val sportTourType = X5Tour.Type.SPORT
        val hasOpenSportTour = x5Tours.any {
            it.state == X5Tour.State.OPEN && it.tourType == sportTourType
        }
        if (hasOpenSportTour) {
            val openTour = x5Tours
                    .sortedBy { it.id }
                    .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == sportTourType }
            openTour?.let { view.showX50Tour(it) }
            return
        }

        val hasInGameSportTour = x5Tours.any {
            it.state == X5Tour.State.IN_GAME && it.tourType == sportTourType
        }

        if (hasInGameSportTour) {
            val inGameTour = x5Tours.firstOrNull {
                        it.state == X5Tour.State.IN_GAME && it.tourType == sportTourType
            }
            inGameTour?.let {
                Timber.d("User has not open tours. Show in game tour with category player")
                view.showX50Tour(it)
            }
            return
        }

        val hasCompletedSportTour = x5Tours.any {
            it.state == X5Tour.State.COMPLETED && it.tourType == sportTourType
        }

        if (hasCompletedSportTour) {
            val completedTour = x5Tours
                    .filter { it.state == X5Tour.State.COMPLETED && it.tourType == sportTourType }
                    .sortedBy { it.id }
                    .last()
            Timber.d("User has not open or inGame tours. Show completed tour with category player")

            view.showX50Tour(completedTour)
            return
        }
    }

    private fun navigateToChampionshipEvents(champId: Int) {
        disposables +=
            getChampionshipByChampId.execute(champId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it: Optional<Championship> ->
                        val countryId = (it.data)?.countryId

                        view.openChampionshipEvents(champId, countryId)
                    },
                    { it.printStackTrace() }
                )
    }

    /**
     * Persists which free bet notifications have already been shown; success needs no UI reaction
     * and errors are only printed.
     */
    fun setShowedFreeBets(ids: Set<Int>) {
        disposables +=
            freeBetRepository.saveAlreadyShowedNotificationFreeBetIds(ids)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { it.printStackTrace() })
    }

    /**
     * Initialized during construction, so it already exists when start subscribes to it and when
     * sendLoadMechanicsAndFreeBetsEvent posts.
     */
    private val localBus = RxBus<Any>()
}
