package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.data.network.responses.app.settings.Message
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import java.time.LocalDateTime
import java.util.LinkedList

/**
 * Presenter for the main screen. It depends only on GetExtendedProfile and the View contract, so
 * every screen effect it causes goes through a method declared in View below.
 */
class MainPresenter(
    private val getExtendedProfile: GetExtendedProfile,
    val view: View
) : DisposablesPresenter() {
    /**
     * Null until a profile has been stored, so every read has to handle the missing case rather
     * than assume a logged-in user.
     */
    private var profile: Profile? = null
    /**
     * Kept separately from profile and also nullable, so one can be set while the other is still
     * null. Code that needs both must check each.
     */
    private var extendedProfile: ExtendedProfile? = null

    /**
     * Contract the hosting screen implements. The presenter calls only these methods, so adding a
     * screen action means declaring it here and implementing it in every View.
     */
    interface View : DisposablesPresenter.BaseView {
        fun showNetworkToast()
        fun hideNetworkToast()
        fun needShowIdentificationView()
        fun showProfileBadge()
        fun removeProfileBadge()
        fun navigateToAuth()
        fun openFailedToConnect(errorCode: Int)
        fun hideFreeBetDepositToast()
        fun loadVideosForBattlePass(listUrl: List<String>)
        fun loadImagesPreload(listUrl: List<String>)
        fun showBetRejectedPopup(betId: UInt)
        fun showBetAcceptedPopup(betId: UInt)
        /**
         * This overload takes only a tournament id. The overload below takes a source screen and
         * an optional tab, and a null tabId is a legal argument there.
         */
        fun openTournamentsMain(tournamentId: Int)
        fun openTournamentsMain(source: CustomTournamentSourceScreen, tabId: Int?)
        fun showLiveStepLogs(eventId: Int, eventLines: List<LineResponse>, time: LocalDateTime)
        fun errorSubscribeToCourseOfEvent(isSubscribed: Boolean)
        fun localSubscribeToCourseOfEvent(eventId: Int, champId: Int?, sportId: Int, startDate: Int?)
        fun localUnsubscribeFromCourseOfEvent(eventId: Int)
        fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean)
        /**
         * Synchronous query. It returns null when no event id is available, so callers must not
         * treat null as a valid event.
         */
        fun getEventIdOfDetailedScreen(): Int?
        fun showSearchLoading()
        fun dismissSearchLoading()
        fun showSearchedHint(recentRequests: List<String>)
        fun showSearchedEvents(events: List<SportEvent>)
        fun clearSearchResults()
        /**
         * Query methods like this one return screen state to the presenter right away. They are
         * meant to be asked before deciding to show something, not after.
         */
        fun canShowDailyBonusToastForTopFragment(): Boolean
        fun hideDailyBonusToast()
        fun isVerificationBottomSheetShowing(): Boolean
        fun hideDataVerificationBottomSheet()
        fun hideAccountExistBottomSheet()
        fun openVipBonusClub()
        fun showMakeOrdinarBetPanel(betInCoupon: BetInCoupon, isAfterAuth: Boolean, needUpdate: Boolean)
        fun showVipDailyBonusToast()
        fun showFreeBetForDepositToast()
        fun showIdentificationCompleteBottomSheet()
        fun restoreBetsInCoupon()
        fun onCloseStory()
        fun setEventSubscritionStatus(isSubscribed: Boolean)
        fun showExtendedProfileData(fullName: String)
        fun openCustomScreen(id: Int, isCustom: Boolean)
        fun closeBattlePassIfNeed()
        fun hideRolledUpPopupCoupon()
        /**
         * Defaults to null, so callers may omit the fragment. Kotlin default arguments are not
         * visible to Java callers without JvmOverloads.
         */
        fun showRolledUpPopupCoupon(baseFragment: BaseFragment? = null)
        fun isCouponOpened(): Boolean
        fun disableSwitch()
        fun hideMakeOrdinarBetPanel()
        fun initChatWebim(visitorFieldsJson: String)
        fun showAuthErrorPopup()
        fun needCloseLoggedInFragments()
        fun showLoyaltyLevelUp(isFirstShowing: Boolean)
        fun openCashBack(openHistory: Boolean)
        fun closeUnloggedInTopFragments(needOpenMainFragment: Boolean)
        fun addFavoriteStatusOnView(eventId: Int)
        fun restorePayment(data: PaymentScreenData)
        fun openPaymentScreen(screenData: PaymentWebViewFragment.ScreenData)
        fun showSubscribeOnBetToast()
        fun showUnsubscribeFromBetToast()
        fun showPromotionBadge()
        fun removeReloadDailyBonusBadge()
        fun showIdentification(extendedProfile: ExtendedProfile, isFromPush: Boolean)
        fun openBattlePassTournamentFragment()
        fun openPinCodeIntro()
        fun openStoragePin(mode: PinCodeInputMode)
        fun updateDataAfterTakingFreeBet3000(extendedProfile: ExtendedProfile)
        fun openFreeBetForDeposit(screen: PromoSourceScreen)
        fun showVipLevelUpPopup(vipLevelName: String, vipLevelId: Int)
        fun showCashbackNewPercentPopup(percent: Int, beforeDate: LocalDateTime)
        /**
         * The two flags are separate Booleans, so all four combinations can be passed. The view
         * decides how each combination is shown.
         */
        fun showCashBackNewAccrualsPopup(
            percent: Int,
            beforeDate: LocalDateTime,
            cashBackAccruals: List<CashbackAccrual>,
            isCashBackUp: Boolean,
            isNotAccrued: Boolean
        )

        fun showCashBackStartBanner()
        fun showCashBackUpStartBanner(isNowLoggedIn: Boolean)
        fun showRegistrationFreeBetDialog(sum: Int)
        fun openEventScreen(data: EventDetailsScreenData)
        /**
         * Resource lookup is delegated to the view, so the presenter can build text without
         * holding a Context. The args fill the format placeholders in order.
         */
        fun getString(resId: Int, vararg args: Any): String
        fun updatePromotionsMyBonuses()
        fun openRplFragment()
        /**
         * Returns current panel state. It reflects the moment of the call, not a stored value.
         */
        fun makeOrdinarPanelHasSuccessState(): Boolean
        fun hasNetworkConnection(): Boolean
        fun openChoiceNationalTeamScreen(source: NationalTeamSourceScreen)
        /**
         * koef is nullable, so the view must handle an absent coefficient as well as a number.
         */
        fun changeRolledUpCouponKoef(koef: Double?, isNeedUpdateKoefAnimation: Boolean)
        fun openBattlePassFaq(seasonId: Int?, currentLevel: String)
        fun openLendingScreen(id: Int, source: LendingFragment.Source?)
        fun openPromotionsMain(tab: Int)
        fun getDeeplink(): DeeplinkProcessor.Deeplink
        fun setSelectedX5TourInLeftNav(selectedX5TourId: Int, itemNavX5Delegate: NavX5Delegate.Item)
        fun showScreenForDeeplink(deeplink: DeeplinkProcessor.Deeplink)
        fun openSdkStory(
            storyId: String,
            isGameType: Boolean,
            isFreeBetReactivation: Boolean,
            isOnboarding: Boolean,
            isOnce: Boolean,
            placeHolders: Map<String, String>
        )

        fun showMainScreen()
        fun updateCouponBadge(badge: Badge?)
        fun blockScreen()
        fun unblockScreen()
        fun updateLoggedInStatus(isLoggedIn: Boolean)
        fun showWarningMessage(message: Message)
        /**
         * The popup data comes as a LinkedList, an ordered queue. needToShowNextPopup tells the
         * view whether to go on to the next entry after the current one.
         */
        fun updateBattlePassPopupData(
            popupList: LinkedList<BattlePassRepository.BattlePassPopupData>,
            needToShowNextPopup: Boolean
        )
        fun showDailyFreeBetBadge()
        fun removeDailyFreeBetBadge()
        fun openDailyFreeBet()
        /**
         * Overloads: one openDailyFreeBet takes no argument and one takes a source String.
         * openRatRacing and openVipBonusClub likewise have a short form and a form with more
         * arguments.
         */
        fun openDailyFreeBet(source: String)
        /**
         * The callback is for the case where the story was already shown. It lets the caller react
         * without the view returning a result.
         */
        fun openStoryOnce(storyId: String, storyAlreadyShown: () -> Unit)
        fun showStartVotingPopup()
        fun updateNavMenuItems(items: List<Any>)
        fun showScreenX5TourForId(id: Int, state: X5Tour.State)
        fun showIsGameAvailableWithoutFreeBetDialog()
        fun openCaptcha()
        fun openChampScreen(sportId: Int?, champId: Int, countryId: Int?)
        fun updateFreeBets()
        fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean)
        fun openFavouriteTeamScreen(
            needClearBackStack: Boolean,
            tab: FavouriteTeamFragment.TabSource,
            source: String
        )

        fun showMakeBetSubscribeOnMatchOnBoarding()
        fun internalShowMakeBetSubscribeOnMatchOnBoarding()
        fun openFreeBetScreen(isIdentify: Boolean, hasFreeBetScoring: Boolean, scoring: Int)
        fun openFavouriteTeamOnBoarding()
        fun showFreeBetPopup()
        fun showFreebetForVerificationOnBoarding()
        fun showFreebetSuccess()
        fun setFreeBetScreenData(isNeedOpenFreeBetScreen: Boolean, hasFreeBetScoring: Boolean, scoring: Int)
        fun showChatIndication(messageChatCount: Int)
        fun showFavoritesOnBoarding()
        fun openIdentificationScreen(state: Int, needRequestFio: Boolean)
        fun updateChatCountMessage(newMessageCount: Int)
        fun openRegistration(registrationSource: RegistrationSource)
        /**
         * Three openEventScreen overloads exist: one takes screen data, one an event with its
         * navigation origin, and one an event-detail deeplink. The Kotlin types decide which one
         * is called.
         */
        fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom, sport: SportResponse)
        fun openBattlePassProfileFragment(source: String)
        fun showReloadDailyBonusBadge()
        fun openEventScreen(deeplink: DeeplinkProcessor.Deeplink.EventDetailed, event: Event, sport: SportResponse)
        fun showStepError(errorCode: Int)
        fun openLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String)
        fun removePromotionBadge()
        fun openStorage()
        /**
         * freeBetBonus is nullable, so popup types without a bonus amount can pass null.
         */
        fun showMoneyStoragePopup(popupType: MoneyStoragePopupTypes, freeBetBonus: Int?)
        fun openCashBackUp(openHistory: Boolean)
        fun showAccountExistBottomSheet()
        fun openAccountAlreadyExistScreen(lastFourNumberPhone: String)

        fun showDataVerificationBottomSheet(verificationStyle: VerificationStyle)
        fun openRatRacing(needShowLanding: Boolean, source: String, page: Int)
        fun openRatRacing(page: Int)
        fun setupDataVerificationTimeOut(verificationStyle: VerificationStyle, timeOut: Int)
        fun openFailedCompleteIdentification()
        fun checkNeedLoadNextVideo()
        fun showIdentificationFromDeeplink()
        fun showReloadDailyBonus()
        /**
         * Takes non-null profile and extendedProfile. The presenter's nullable fields must be
         * checked before this call.
         */
        fun showStoryGame(
            storyId: String,
            isFreeBetReactivation: Boolean,
            storyGame: StoryGame,
            profile: Profile,
            extendedProfile: ExtendedProfile,
            placeHolders: Map<String, String>
        )

        /**
         * The flag chooses whether an alert is shown on de-authorization. The de-auth is requested
         * either way.
         */
        fun needDeAuth(showDeAuthAlert: Boolean)
        fun updateFavBadge(count: Int)
        fun showFreeBetRevokedPopup()
        fun showBattlePassRegistrationErrorAlert()
        fun showVerifyScreen()
        fun openTournament(tournamentId: Int)
        fun updateSearchEvents(data: LiveEvent.EndData)
        fun showTestPushActivateError(message: String)
        fun openBattlePassMainFragment(orderForTask: Int, source: String, needShowArea51NotAvailablePopup: Boolean)
        fun openStory(id: String)
        fun openVipBonusClub(needShowLanding: Boolean, source: String)
        fun openFreeBet3000Popup(
            isNeedToReplenishBalance: Boolean,
            minDepositAmount: Int,
            freeBetAmount: String
        )

        fun updateSdkStoriesFreeBetTag()
        fun updateSdkStoriesDailyFreeBetTag(isGameAvailable: Boolean)
        fun updateSdkStoriesVipTag(vipLevel: Int)
        fun updateSdkStoriesExtendedProfileTags(extendedProfile: ExtendedProfile)
        fun updateSdkStoriesProfileTags(profile: Profile)
        fun showBottomSheetUnauthorizedPlayer(
            source: String,
            newRegPromoInfo: NewRegPromoInfo
        )

        fun showExternalPartnerServiceError(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink)
        fun showExternalPartnerSuccess(title: String, description: String)
        fun showExternalPartnerError(title: String, description: String)
        fun showExternalPartnerNeedAuth(title: String, description: String)
        fun isTopScreenByTag(tag: String): Boolean
        fun checkNeedCloseSession()
        fun isBottomNavigationVisible(): Boolean
        fun showUserBlockPopup()
        fun showRatRacingBonusIsCredited(freeBet: Int, tournamentType: Int)

        fun updateBalance(balance: Balance)
        fun updateVipBonusIndication(hasVipBonusIndication: Boolean)
    }

    /**
     * Groups the unviewed accruals count with both profile objects so they travel as one value.
     * Unlike the presenter's fields, both profiles here are non-null.
     */
    private class ProfileIndicationResult(
        val unViewedAccrualsCount: Int,
        val profile: Profile,
        val extendedProfile: ExtendedProfile
    )

}
