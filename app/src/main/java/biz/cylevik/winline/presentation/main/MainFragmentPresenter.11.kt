package biz.cylevik.winline.presentation.main

import android.content.res.Resources
import android.util.SparseArray
import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3

class MainFragmentPresenter(
    private val getExtendedProfile: GetExtendedProfile,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val view: View,
    private val dataMapperStore: DataMapperStore
) : DisposablesPresenter() {

    /**
     * needSkipData defaults to false, so callers opt in to skipping an update.
     */
    private class ReceivedUpdateData(
        val items: List<SportEvent>,
        val needSkipData: Boolean = false
    )

    /**
     * Aggregated content for the main screen. nationalTeamUserStatus is nullable, while app
     * settings are always present.
     */
    class Result(
        val banners: List<BannerResponse>,
        val outrightsPrematch: List<MainPrematchOutrightDelegate.Item>,
        val outrightsItems: List<MainOutrightItem>,
        val allButtonsOutright: List<OutrightFilteredEventDelegate.OutrightItem>,
        val appSettingsResponse: AppSettingsResponse,
        val nationalTeamUserStatus: NationalTeamUserStatusResponse?,
        val isDailyFreeBetAvailable: Boolean
    )

    private class IdentifyVisibilityResult(
        val profile: ExtendedProfile
    )

    private class CashBackBannerData(
        val isNeedShow: Boolean,
        val percent : Int,
    )

    interface View : DisposablesPresenter.BaseView {
        fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner : Boolean)

        /**
         * mposition is the adapter position of the updated event. needAnimation controls whether
         * the change animates.
         */
        fun setUpdatedFavouriteData(
            updatedEvent: SportEvent,
            mposition: Int,
            needAnimation: Boolean
        )

        fun hideIdentifyBanner()
        fun reload()

        fun updateNoEventsFound(event: Boolean)
        fun canShowTournamentPopup(): Boolean
        fun showTournamentPopup(data: TournamentPopupData)
        fun hideEventsFilterProgress()
        fun showEventsFilterProgress()
        fun updateEvents(events: List<Any?>)
        fun openLendingScreen(tourId: Int, from: LendingFragment.Source)
        fun showReloadDailyBonus()
        fun updateTopLevelChampionships(events: List<MainButton>)
        fun openChampionshipEvents(championshipId: Int, countryId: Int?)
        fun setCallbackForStories(storyButtons: List<MainButton>)
        fun isNeedSetupStory(storyButton: StoryButton): Boolean
        fun openCustomScreen(customId: Int, isNeedFromBanner: Boolean, isCustomVideo: Boolean)
        /**
         * Returns the formatted resource string, so the presenter can build text without holding a
         * Context.
         */
        fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
        fun removeSelectionFromOutright(outrightId: Int)
        fun clearEvents()
        fun selectedLineOddChanged(
            coupon: BetInCoupon?,
            needUsePromoFreebet: Boolean
        )

        /**
         * mposition is the adapter position of the event whose line was toggled.
         */
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, mposition: Int)
        fun openAuthScreenByAuthError(event: SportEvent, position: Int, addToFavorite: Boolean)
        fun showRegistrationBanner()
        fun hideRegistrationBanner()
        fun maxBetsInCouponExceed()
        fun openRatRacing(page: Int)
        fun showX50Tour(tour: X5Tour)
        fun showIdentification(identificationType: Int, needSendIdentifySignal: Boolean)
        fun showIdentifyBanner()
        fun processWpRegistration(isFomBanner: Boolean)
        fun toggleSelectedLineOutright(
            outright: MainOutrightDelegate.Item,
            position: Int,
            isInCoupon: Boolean
        )

        /**
         * The line is passed separately because a prematch outright can hold several selectable
         * lines.
         */
        fun toggleSelectedLineOutrightPrematch(
            outright: MainPrematchOutrightDelegate.Item,
            line: SpecialMainData.Line,
            mposition: Int
        )

        fun openCyberCS(isFromBanner: Boolean)
        fun openCyberDota2(isFromBanner: Boolean)
        fun openCyberLive(isFromBanner: Boolean)
        fun showCashBackBanner(percent: Int)
        fun openPromotions(tabId : Int)
        fun getResources(): Resources
        fun openVipBonusClub()
        fun showFillFioBanner()
        fun hideFillFioBanner()
        fun openSportGames(deeplink: String)
        fun showFreebetsTutorialBanner(minSumUsedFreeBets: Double)
        fun hideFreebetsTutorialBanner()
        fun openFavouriteTeamScreen(fromTabSource: FavouriteTeamFragment.TabSource, source: String)
        fun showFirstChoiceNationalTeamPopup()
        fun openFavouriteTeamOnBoarding()
        fun openFavoritesOnBoarding()
        fun showFavoritesOnBoardingIfNeed()
        fun openTournamentsMain(tournamentId: Int?, from: CustomTournamentSourceScreen, topLevelId: Int?)
        fun showCashBackUpToast(title: String, text: String)
        fun showIdentificationFromDeeplink()
        fun openBalance()
    }

    /**
     * favoritedData is the only mutable field, so favourite state can be replaced without
     * rebuilding the maps.
     */
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams
    )

    companion object

    private var profile: Profile? = null

    /**
     * The popup is shown at most once. The flag is stored only after the popup is actually shown.
     * If settings are inactive, a profile is missing, or conditions fail, nothing is stored and a
     * later call checks again.
     */
    private fun showFirstChoiceNationalTeamPopupIfNeeded(){
        if (!myNationalTeamRepository.getFirstChoiceNationalTeamPopupIsShown()){
            // zip emits only after all three requests succeed. If any one fails, processError
            // receives the error and no popup logic runs.
            disposables.plusAssign(Single.zip(profileRepository.getShortProfile(),
                profileRepository.getExtendedProfile(),
                appRepository.getAppSettings(),
                Function3<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse, Triple<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse>>{ profile, extendedProfile, settings ->
                    Triple(profile, extendedProfile, settings)
                }).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ triple: Triple<Optional<Profile>, Optional<ExtendedProfile>, AppSettingsResponse> ->
                    val profile = triple.first
                    val profileExtendedProfile = triple.second
                    val settings = triple.third
                    if (settings.che2024Settings?.isActive == true){
                        // No short or extended profile, for example a guest, ends the check
                        // silently without marking the popup as shown.
                        val profile1 = profile.data ?: return@subscribe
                        val profileExtendedProfile1 = profileExtendedProfile.data ?: return@subscribe
                        if (isIdentified(profile1, profileExtendedProfile1)){
                            // Both conditions are needed: changing the team must be available, and
                            // no team may be chosen yet.
                            val hasAvailableEvents = profile1.nationalTeamChangeAvailable
                            val teamIsNotSelected = !profile1.nationalTeamIsChoose
                            if (hasAvailableEvents && teamIsNotSelected){
                                view.showFirstChoiceNationalTeamPopup()
                                // The flag is set after the view call, so it is persisted only
                                // once the popup has been requested on the main thread.
                                myNationalTeamRepository.setFirstChoiceNationalTeamPopupShown()
                            }
                        }
                    }
                }, this::processError))
        }
    }

    /**
     * Identification is judged differently by registration type. OLD registrations use the
     * extended profile's isIdentified flag. All others count as identified when real money is
     * available for bets.
     */
    private fun isIdentified(shortProfile: Profile, profile: ExtendedProfile): Boolean {
        return if (shortProfile.registrationType == RegistrationType.OLD){
            profile.isIdentified
        } else {
            profile.isRealMoneyForBetsAvailable
        }
    }

    fun navigateById(deepLink: String, fromBanner: Boolean) {
        // Branches below are tested in order with case-insensitive substring matches, and the
        // first hit wins. A link containing several keys, such as "BROADCAST" together with
        // "MATCH", opens whichever branch comes first, so reordering changes routing.
        // substringAfter returns the whole link when it has no '/'.
        if (deepLink.indexOf('/') + 1 != -1) {
            val idString = deepLink.substringAfter('/')
            val id = idString.toIntOrNull()

            // A null id means the text after the first '/' is not a whole integer. Such links fall
            // through to the name-only routes in the else branch. A link like "MATCH/abc"
            // therefore opens nothing.
            if (id != null) {
                when {
                    deepLink.contains("CHAMPIONSHIP", true)  -> navigateToChampionshipEvents(id)
                    deepLink.contains("br_main", true)  -> {
                        // The id after the first '/' must still parse for this branch to be
                        // reached. The top-level id is read from after the last '/'. For
                        // "br_main/5/12" that gives 12, and a non-numeric tail gives null. With a
                        // single segment, such as "br_main/7", both reads yield 7.
                        val topLevelId = deepLink.substringAfterLast('/').toIntOrNull()
                        view.openTournamentsMain(null, CustomTournamentSourceScreen.TOP_BAR, topLevelId)
                    }
                    deepLink.contains("MATCH", true)  -> {
                        // An unknown event id yields null, and then nothing is opened, without any
                        // error shown.
                        val event = dataMapperStore.findEventById(id)
                        event?.let {
                            view.openEventScreen(it, EventDetailedFragment.NavigateFrom.MAIN, fromBanner)
                        }
                    }
                    deepLink.contains("BROADCAST", true)  -> {
                        val event = dataMapperStore.findEventById(id)
                        event?.let {
                            view.openEventScreen(it,
                                EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST,
                                fromBanner)
                        }
                    }
                    deepLink.contains("LP", true)  -> {
                        // Banner links and toolbar links are reported to the landing screen as
                        // different sources.
                        val source =
                            if (fromBanner) LendingFragment.Source.BANNER_MAIN else LendingFragment.Source.TOOLBAR
                        view.openLendingScreen(id, source)
                    }
                    deepLink.contains("CUSTOM", true)  -> {
                        // A missing custom screen, or one without video data, counts as no video.
                        val isVideoNeeded = uiSettingsRepository.getCustomScreenById(id)?.video?.hasVideo == true
                        view.openCustomScreen(id, fromBanner, isVideoNeeded)
                    }
                    deepLink.contains("Ratrace", true)  -> {
                        // Link ids are 1-based, pages are 0-based
                        if ((1..3).contains(id)) {
                            view.openRatRacing(id - 1)
                        }
                    }
                    deepLink.contains("br_tournament", true)  -> {

                        view.openTournamentsMain(id, CustomTournamentSourceScreen.TOP_BAR, null)
                    }
                    deepLink.contains("wp_registration", true) -> {
                        view.processWpRegistration(fromBanner)
                    }
                    deepLink.contains("cyber_cs", true) -> {
                        view.openCyberCS(fromBanner)
                    }
                    deepLink.contains("cyber_dota2", true) -> {
                        view.openCyberDota2(fromBanner)
                    }
                    deepLink.contains("cyber_live", true) -> {
                        view.openCyberLive(fromBanner)
                    }
                }
            } else {
                when {
                    deepLink.contains("GAMES", true)  -> {
                        view.openSportGames(deepLink)
                    }
                    deepLink.contains("FavoriteTeam/vote", true)  -> {
                        // These source labels go to the favourite-team screen as the entry point.
                        val source = if (fromBanner) "Popup" else "Topbar"
                        view.openFavouriteTeamScreen(FavouriteTeamFragment.TabSource.FOND, source)
                    }
                    deepLink.contains("VIP_club", true)  -> {
                        view.openVipBonusClub()
                    }
                    (deepLink.contains("identification", true)) -> {
                        view.showIdentificationFromDeeplink()
                    }
                    deepLink.contains("bonus_page", true) -> {
                        view.openPromotions(0)
                    }
                    deepLink.contains("auth/payment", true) -> {
                        view.openBalance()
                    }
                }
            }
        }
    }
}
