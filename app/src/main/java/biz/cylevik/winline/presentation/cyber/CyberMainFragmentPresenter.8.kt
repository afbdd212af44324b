package biz.cylevik.winline.presentation.cyber

import android.content.res.Resources
import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CyberMainFragmentPresenter(
    private val view: View,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val x5Repository: X5Repository,
    private val uiSettingsRepository: UiSettingsRepository,
    internal val dataMapperStore: DataMapperStore,
) : DisposablesPresenter() {

    internal lateinit var profile: Profile
    private lateinit var additionalData: AdditionalData

    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams,
        val cyberFilters: MutableList<CyberFilter>
    )

    /**
     * This reads additionalData, which is lateinit. Calling it before the data has been assigned
     * throws UninitializedPropertyAccessException.
     */
    fun getIsInFavorite(eventId: Int): Boolean =
        additionalData.favoritedData.favEventIds.any { it.eventId == eventId }


    fun navigateById(deepLink: String, fromBanner: Boolean) {
        if (deepLink.indexOf('/') + 1 != -1) {
            // substringAfter returns the whole string when there is no '/', so a bare numeric link
            // such as "42" also yields an id. A non-numeric tail falls through to the keyword-only
            // branches below.
            val id = deepLink.substringAfter('/').toIntOrNull()
            if (id != null) {
                when {
                    // Branches are tested top to bottom and the first match wins. Reordering
                    // changes which screen opens for a link that contains several keys, for
                    // example both "MATCH" and "BROADCAST".
                    deepLink.contains("CHAMPIONSHIP", ignoreCase = true) -> {
                        navigateToChampionshipEvents(id)
                    }
                    deepLink.contains("br_main", true) -> {
                        // The tab comes from the last path segment, not from id. For "br_main/5"
                        // both are 5, and a non-numeric last segment gives a null tab.
                        view.openTournamentsMain(tournamentId = null, tabId = deepLink.substringAfterLast('/').toIntOrNull())
                    }
                    deepLink.contains("MATCH", ignoreCase = true) -> {
                        // The event is looked up only among events already loaded in
                        // dataMapperStore. If it is not there, the link does nothing.
                        val event = dataMapperStore.findEventById(id)
                        if (event != null) {
                            view.openEventScreen(
                                event = event,
                                navigateFrom = EventDetailedFragment.NavigateFrom.CYBER_MAIN,
                                fromBanner = fromBanner,
                            )
                        }
                    }
                    deepLink.contains("BROADCAST", ignoreCase = true) -> {
                        val event = dataMapperStore.findEventById(id)
                        if (event != null) {
                            view.openEventScreen(
                                event = event,
                                navigateFrom = EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST,
                                fromBanner = fromBanner,
                            )
                        }
                    }
                    deepLink.contains("LP", ignoreCase = true) -> {
                        view.openLendingScreen(id)
                    }
                    deepLink.contains("CUSTOM", ignoreCase = true) -> {
                        // let runs even when the screen, its video or hasVideo is null. Comparing
                        // with true turns any null into false, so openCustomScreen is always
                        // called for a CUSTOM link.
                        uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo.let {
                            view.openCustomScreen(id, fromBanner, it == true)
                        }
                    }
                    deepLink.contains("Ratrace", ignoreCase = true) -> {
                        //раскрыть тобу рат рейсинга
                        if(id in 1..3) {
                            view.openRatRacing(id - 1)
                        }
                    }
                    deepLink.contains("br_tournament", ignoreCase = true) -> {
                        view.openTournamentsMain(tournamentId = id, tabId = null)
                    }
                }
            } else {
                when {
                    deepLink.contains("GAMES", ignoreCase = true) -> {
                        view.openSportGames(deepLink)
                    }
                    // A banner tap is reported with source "Popup", and any other origin with the
                    // cyber banner source.
                    deepLink.contains("FavoriteTeam/vote", ignoreCase = true) -> {
                        view.openFavouriteTeamScreen(
                            FavouriteTeamFragment.TabSource.FOND,
                            if (fromBanner) "Popup" else RatRacingTournament.CYBER_BANNER.source
                        )
                    }
                    deepLink.contains("VIP_club", ignoreCase = true) -> {
                        view.openVipBonusClub()
                    }
                    deepLink.contains("identification", ignoreCase = true) -> {
                        view.showIdentificationFromDeeplink()
                    }
                    deepLink.contains("wp_registration", ignoreCase = true) -> {
                        view.processWpRegistration()
                    }
                    deepLink.contains("cyber_cs", ignoreCase = true) -> {
                        view.openCyberCS()
                    }
                    deepLink.contains("cyber_dota2", ignoreCase = true) -> {
                        view.openCyberDota2()
                    }
                    deepLink.contains("cyber_live", ignoreCase = true) -> {
                        view.openCyberLive()
                    }
                    deepLink.contains("bonus_page", ignoreCase = true) -> {
                        view.openPromotions(tab = 0)
                    }
                    deepLink.contains("auth/payment", ignoreCase = true) -> {
                        view.openBalance()
                    }
                }
            }
        }
    }

    fun showX5TourByCondition() {
        // The subscription is added to disposables so that it is released together with the
        // presenter.
        disposables.plusAssign(
            x5Repository.getX5Tours_2()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showX5TourByCondition(it) },
                    { Timber.e(it) }
                )
        )
    }

    private fun showX5TourByCondition(x5Tours: List<X5Tour>) {
        // The priority is open, then in-game, then completed, and only sport tours count. When
        // none match, nothing is shown.
        when {
            // открытые
            x5Tours.any { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT} -> {
                // The whole list is sorted before filtering. The first open sport tour found is
                // the one with the earliest endAt, so it is the soonest to close.
                x5Tours.sortedBy { it.endAt } // самые ранние окончания
                    .firstOrNull { it.state == X5Tour.State.OPEN && it.tourType == X5Tour.Type.SPORT}
                    ?.let { view.showX50Tour(tour = it) }
            }

            // имеет в игре
            x5Tours.any { it.state == X5Tour.State.IN_GAME  && it.tourType == X5Tour.Type.SPORT} -> {
                // Unlike the open and completed branches, in-game tours are not sorted. The first
                // match in repository order is shown.
                x5Tours.firstOrNull { it.state == X5Tour.State.IN_GAME  && it.tourType == X5Tour.Type.SPORT}
                    ?.also {
                        Timber.d("User has not open tours. Show in game tour with category player")
                    }
                    ?.let { view.showX50Tour(tour = it) }
            }

            // завершенные
            x5Tours.any { it.state == X5Tour.State.COMPLETED  && it.tourType == X5Tour.Type.SPORT} -> {
                // The any check above guarantees this filtered list is non-empty, so last() cannot
                // throw here. After sorting by endAt, last() picks the tour that ended most
                // recently.
                x5Tours.filter { it.state == X5Tour.State.COMPLETED  && it.tourType == X5Tour.Type.SPORT}
                    .sortedBy { it.endAt } // самые последние окончания
                    .also {
                        Timber.d("User has not open or inGame tours. Show completed tour with category player")
                    }
                    .last()
                    .also { view.showX50Tour(tour = it) }
            }

            else -> Unit
        }
    }

    /**
     * The championship is fetched off the main thread to learn its country. The screen opens with
     * a null countryId when the result carries no data, and errors are only logged.
     */
    private fun navigateToChampionshipEvents(id: Int) {
        disposables.plusAssign(
            getChampionshipByChampId.execute(id)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { optional ->
                        view.openChampionshipEvents(id, optional.data?.countryId)
                    },
                    { Timber.e(it) }
                )
        )
    }

    class Result(
        val banners: List<BannerResponse>,
        val outrightsPrematch: List<MainPrematchOutrightDelegate.Item>,
        val outrightsItems: List<MainOutrightItem>,
        val allButtonsOutright: List<OutrightFilteredEventDelegate.OutrightItem>,
        val appSettingsResponse: AppSettingsResponse,
        val nationalTeamUserStatus: NationalTeamUserStatusResponse?,
        val isDailyFreeBetAvailable: Boolean
    )

    private class ReceivedUpdateData(
        val items: List<SportEvent>,
        val needSkipData: Boolean = false,
    )

    class Filter(
        val country: CountryResponse?,
        val name: String,
        val position: Int,
        var isSelected: Boolean,
        val isLive: Boolean,
        val isHasTop: Boolean,
        var needAnimate: Boolean,
    ) {
        companion object {
            /**
             * A placeholder filter with an empty name and position -1, which matches no real list
             * position.
             */
            fun getMock() = Filter(null, "", -1, false, false, false, false)
        }
    }

    interface View : DisposablesPresenter.BaseView {
        fun updateEvents(events: List<Any>, needScroll: Boolean)
        fun updateTopLevelFilters(
            items: List<Filter>,
            isLocalTopSelected: Boolean,
            marketTypesIsVisible: Boolean
        )

        fun getResources(): Resources
        fun openEventScreen(
            event: SportEvent,
            navigateFrom: EventDetailedFragment.NavigateFrom,
            fromBanner: Boolean
        )

        fun openChampionshipEvents(champId: Int, countryId: Int?)
        fun removeSelectionFromOutright(champId: Int)
        fun openSportGames(deepLink: String)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun openAuthScreenByAuthError(
            event: SportEvent,
            adapterPosition: Int,
            isInFavorite: Boolean
        )

        fun getSelectedItemName(): String
        fun setUpdatedFavouriteData(
            event: SportEvent,
            adapterPosition: Int,
            isInFavorite: Boolean
        )

        fun hasNetworkConnection(): Boolean
        fun openCyberCS()
        fun openCyberDota2()
        fun openCyberLive()
        fun showX50Tour(tour: X5Tour)
        fun maxBetsInCouponExceed()
        fun openBalance()
        fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean)
        fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String)
        fun openLendingScreen(id: Int)
        fun openPromotions(tab: Int)
        fun openRatRacing(page: Int)
        fun openTournamentsMain(tournamentId: Int?, tabId: Int?)
        fun openVipBonusClub()
        fun processWpRegistration()
        fun reload()
        fun showIdentificationFromDeeplink()
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun toggleSelectedLineOutright(
            item: MainOutrightDelegate.Item,
            adapterPosition: Int,
            isNeedSelected: Boolean
        )

        fun toggleSelectedLineOutrightPrematch(
            item: MainPrematchOutrightDelegate.Item,
            line: SpecialMainData.Line,
            adapterPosition: Int
        )
    }
}
