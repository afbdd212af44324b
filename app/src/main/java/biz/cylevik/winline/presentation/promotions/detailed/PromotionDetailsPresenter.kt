package biz.cylevik.winline.presentation.promotions.detailed

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Promotion details: follows the promotion's links (deeplink ids, as on the my-bonuses tab) and
 * picks the X5 tour for the "choose command" button.
 */
class PromotionDetailsPresenter(
    di: Koin,
    private val view: View,
    private val profileRepository: ProfileRepository = di.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.get(),
    private val x5Repository: X5Repository = di.get(),
    private val loadEventById: LoadEventById = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun openEventScreen(
            event: Event,
            sport: SportResponse?,
            country: CountryResponse?,
            navigateFrom: EventDetailedFragment.NavigateFrom
        )
        fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner: Boolean)
        fun openLendingScreen(id: Int)
        fun showX50Tour(tour: X5Tour)
        fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean)
        fun openRatRacing(page: Int)
        fun openSportGames(deepLink: String)
        fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String)
        fun openVipBonusClub()
        fun showIdentificationFromDeeplink()
        fun openChampionshipEvents(id: Int, countryId: Int?)
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
        fun processWpRegistration()
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun openPromotions(tab: Int)
        fun openBalance()
    }

    private var profile: Profile? = null

    override fun start() {
        super.start()
        loadShortProfile()
    }

    private fun loadShortProfile() {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile = it.data }, { it.printStackTrace() })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        loadShortProfile()
    }

    /**
     * With no profile loaded yet, or if loading failed, the client counts as VIP.
     */
    fun isVipClient(): Boolean = profile?.isVipClient() ?: true

    fun navigateById(deepLink: String, fromBanner: Boolean) {
        // The ID is the text after the first '/' and must parse as a whole Int. For example,
        // "CHAMPIONSHIP/15" gives 15, while "CHAMPIONSHIP/15/2" or "GAMES/x" give null and fall
        // into the name-only branch.
        val firstSlashIdx = deepLink.indexOf('/').inc()

        if (firstSlashIdx == -1) return

        val id = deepLink.substringAfter('/').toIntOrNull()

        if (id == null) {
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
            // Checks run in this order and only the first match wins. A link containing several of
            // these keywords is routed by the earliest one listed, so reordering changes where
            // such links go.
            if (deepLink.contains("CHAMPIONSHIP", true)) {
                navigateToChampionshipEvents(id)
            } else if (deepLink.contains("br_main", true)) {
                // The tournament ID is taken from the last path segment rather than the first. For
                // example, "br_main/4/7" passes 7 as the tab argument and null as the tournament.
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
                // Only IDs 1 to 3 open a page, shifted to a zero-based index (for example, 2 opens
                // page 1). Any other ID does nothing.
                if (id in 1..3) {
                    val idx = id.dec()
                    view.openRatRacing(idx)
                }

            } else if (deepLink.contains("br_tournament", true)) {
                view.openTournamentsMain(id, null)
            }
        }
    }

    /**
     * The event screen opens only when sports, countries and the event all load. A failure in any
     * of them is only printed, and fake events are skipped.
     */
    private fun loadEventById(id: Int, navigateFrom: EventDetailedFragment.NavigateFrom) {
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
     * Sport tours are picked by state priority: open, then in game, then completed. The first
     * matching state stops the search. If there are no sport tours in these states, nothing is
     * shown.
     */
    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        val sportTourType = X5Tour.Type.SPORT
        val hasOpenSportTour = x5Tours.any {
            it.state == X5Tour.State.OPEN && it.tourType == sportTourType
        }
        if (hasOpenSportTour) {
            // Among open tours, the one with the lowest ID is shown.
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
            // An in-game tour is taken in list order, not sorted by ID.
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
            // Among completed tours, the one with the highest ID is shown. last() is safe here
            // because the any() check above guarantees at least one match.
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
}
