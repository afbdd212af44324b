package biz.cylevik.winline.presentation.lending

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.LandingResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * A landing page set up in the UI settings: its picture, button and theme, and where its links
 * lead (championships, events, custom screens, other landings, X5 tours, tournaments...).
 */
class LendingPresenter(
    component: Koin,
    private val id: Int,
    private val view: View,
    private val uiSettingsRepository: UiSettingsRepository = component.get(),
    private val profileRepository: ProfileRepository = component.get(),
    private val freeBetRepository: FreeBetRepository = component.get(),
    private val menuRepository: MenuRepository = component.get(),
    private val x5Repository: X5Repository = component.get(),
    private val loadEventById: LoadEventById = component.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = component.get()
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setupScreen(landingResponse: LandingResponse)
        fun updateFreebets()
        fun openChampionshipEvents(id: Int, countryId: Int?)
        fun openEventScreen(event: Event, sport: SportResponse?, country: CountryResponse?, navigateFrom: EventDetailedFragment.NavigateFrom)
        fun openCustomScreen(id: Int, isCustomVideo: Boolean)
        fun openLendingScreen(id: Int)
        fun showX50Tour(tour: X5Tour)
        fun openRatRacing(page: Int)
        fun processWpRegistration()
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun openPromotions(tab: Int)
        fun openBalance()
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
    }

    private var profile: Profile? = null

    override fun start() {
        super.start()
        disposables += uiSettingsRepository.getLendingScreenDataById(id)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.data?.let { landing -> view.setupScreen(landing) } }, { Timber.e(it) })

        disposables += freeBetRepository.listeningFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateFreebets() }, { Timber.e(it) })

        processAuthStatusChanged(true)
    }

    /** The profile is read again on each sign-in or sign-out, for [isVipClient]. */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile = it.data }, { Timber.e(it) })
    }

    /** Without a profile (not loaded or signed out) the client counts as VIP. */
    fun isVipClient(): Boolean = profile?.isVipClient() ?: true

    /**
     * A link "KIND/id": the id is the text after the first '/'; links without a numeric id are
     * matched by their name only.
     */
    fun navigateById(deepLink: String) {
        val id = deepLink.substringAfter('/').toIntOrNull()
        if (id == null) {
            when {
                deepLink.contains("wp_registration", true) -> view.processWpRegistration()
                deepLink.contains("cyber_cs", true) -> view.openCyberCS()
                deepLink.contains("cyber_dota2", true) -> view.openCyberDota2()
                deepLink.contains("cyber_live", true) -> view.openCyberLive()
                deepLink.contains("bonus_page", true) -> view.openPromotions(0)
                deepLink.contains("auth/payment", true) -> view.openBalance()
            }
            return
        }
        when {
            deepLink.contains("CHAMPIONSHIP", true) -> navigateToChampionshipEvents(id)
            deepLink.contains("br_main", true) -> view.openTournamentsMain(null, deepLink.substringAfterLast('/').toIntOrNull())
            deepLink.contains("MATCH", true) || deepLink.contains("BROADCAST", true) -> loadEvent(id)
            deepLink.contains("LP", true) -> view.openLendingScreen(id)
            deepLink.contains("CUSTOM", true) ->
                view.openCustomScreen(id, uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo ?: false)
            // Pages 1..3 of the race, zero-based for the view.
            deepLink.contains("Ratrace", true) -> if (id in 1..3) view.openRatRacing(id - 1)
            deepLink.contains("br_tournament", true) -> view.openTournamentsMain(id, null)
        }
    }

    private fun navigateToChampionshipEvents(champId: Int) {
        disposables += getChampionshipByChampId.execute(champId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.openChampionshipEvents(champId, it.data?.countryId) }, { Timber.e(it) })
    }

    private fun loadEvent(eventId: Int) {
        disposables += Single.zip(
            menuRepository.loadSports(),
            menuRepository.loadCountries(),
            loadEventById.execute(eventId)
        ) { sports, countries, event -> Triple(sports[event.sportId], countries[event.countryId], event) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (sport, country, event) ->
                if (!event.isFake) view.openEventScreen(event, sport, country, EventDetailedFragment.NavigateFrom.UNKNOWN)
            }, { Timber.e(it) })
    }

    /** An open sport tour first (lowest id), else one in game, else the last completed one. */
    fun showX5TourByCondition() {
        disposables += x5Repository.getX5ToursList()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tours ->
                val sportTours = tours.filter { it.tourType == X5Tour.Type.SPORT }
                val tour = sportTours.filter { it.state == X5Tour.State.OPEN }.minByOrNull { it.id }
                    ?: sportTours.firstOrNull { it.state == X5Tour.State.IN_GAME }
                    ?: sportTours.filter { it.state == X5Tour.State.COMPLETED }.maxByOrNull { it.id }
                tour?.let { view.showX50Tour(it) }
            }, { Timber.e(it) })
    }
}
