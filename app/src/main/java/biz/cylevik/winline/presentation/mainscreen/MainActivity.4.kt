package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.main.banner.BannerFragment
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback,
    ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen,
    FatalErrorHandler, KeyboardCallback, BottomNavigationContainer,
    SubscribeToCourseOfEventHelper.Callback, WinBottomNavigationView.Callback,
    ShowingMainScreen, TimerHelper.Callback, SdkStoriesHelper.Callback {

    private val presenter: MainPresenter = MainPresenter(this)

    private val afterAuthNavigator = AfterAuthNavigator()

    /**
     * Routes a parsed deeplink to a screen or presenter action. Most branches fall through to the
     * end of the method; the early returns in the Web and X5TourOpenCompleted branches only matter
     * if code is added after the when.
     */
    override fun showScreenForDeeplink(deeplink: Deeplink) {
        when (deeplink) {
            is Deeplink.ActivatePushTest -> {
                presenter.activatePushTest(deeplink.url)
            }
            is Deeplink.X5tour -> {
                presenter.showX5TourScreen(deeplinkId = deeplink.id)
            }
            is Deeplink.X50History -> {
                // Tab 4 is selected first so that the history opens inside that tab's stack rather
                // than over the current one. Profile, CashBack and CashBackUp use the same index.
                binding.winBottom.onTabClick(4)
                mainRouter.openX50History(isFromPush = true)

            }
            is Deeplink.X50HistoryTour -> {
                binding.winBottom.onTabClick(4)
                mainRouter.openX50History(isFromPush = true, historyId = deeplink.tourId)
            }
            Deeplink.CashBackToday -> {
                presenter.openCashBack(isHistory = false)
            }
            Deeplink.CashBackHistory -> {
                presenter.openCashBack(isHistory = true)
            }
            is Deeplink.Web -> {
                if (deeplink.isExternalLink) {
                    browse(deeplink.link)
                    return
                }
                mainRouter.openWebView(deeplink.link)
            }
            is Deeplink.X5TourOpenCompleted -> {
                presenter.showX5TourScreen(deeplink.tourType, deeplink.state)
                return
            }
            Deeplink.Live -> {
                // The tab index passed to onTabClick decides which bottom tab opens, so these
                // indices must stay aligned with the order of the tabs in WinBottomNavigationView.
                binding.winBottom.onTabClick(1)
            }
            is Deeplink.EventDetailed -> {
                presenter.openEventIfAvailable(deeplink)
            }
            is Deeplink.Championship -> {
                presenter.openChampScreenIfHasChamps(deeplink.id)
            }
            Deeplink.Favourite -> {
                binding.winBottom.onTabClick(3)
            }
            // When the user is not logged in, the target is stored on afterAuthNavigator before
            // the auth screen opens. The same value is also passed along, so the flow can resume
            // at the balance screen after login.
            Deeplink.Charge -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BALANCE
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            // Withdraw goes through the same path as Charge: the same payment screen, the same
            // source, and BALANCE as the after-auth target.
            Deeplink.Withdraw -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openPaymentScreen(
                        balanceSourceScreen = BalanceSourceScreen.NONE
                    )
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BALANCE
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.UserInfo -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openProfileInfoScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.PROFILE_INFO
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.BetsHistory -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openBetsHistoryScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BETS_HISTORY
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.OperationHistory -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openOperationHistoryScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.OPERATIONS_HISTORY
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.Help -> {
                mainRouter.openSupportScreen()
            }
            Deeplink.Documents -> {
                mainRouter.openDocuments()
            }
            Deeplink.Clubs -> {
                mainRouter.navigateDeeper(ClubsFragment.newInstance(isFromAuth = false))
            }
            is Deeplink.Identification -> {
                presenter.showIdentification(AnalyticsUtils.isFromPush)
                // AnalyticsUtils.isFromPush is a shared flag that outlives this call. It is
                // cleared after being read so that a later deeplink from another source is not
                // also tagged as coming from a push.
                AnalyticsUtils.isFromPush = false
            }
            is Deeplink.Registration -> {
                // Registration and Auth are ignored when a user is already logged in.
                if (!presenter.isNowLoggedIn) {
                    mainRouter.openRegistration()
                }
            }
            is Deeplink.Auth -> {
                if (!presenter.isNowLoggedIn) {
                    mainRouter.openAuthScreen()
                }
            }
            is Deeplink.Landing -> {
                mainRouter.navigateDeeper(BannerFragment.newInstance(hotTipId = deeplink.id))
            }
            Deeplink.Loyalty -> {
                mainRouter.openNewLoyaltyScreen()
            }
            Deeplink.Payment -> {
                mainRouter.openPaymentScreen(null, null, false, balanceSourceScreen = BalanceSourceScreen.NONE)
            }
            Deeplink.X50 -> {
                presenter.showX5TourScreen()
            }
            is Deeplink.ExpressOfDay -> {
                mainRouter.openExpressOfDay(deeplink.link)
            }
            Deeplink.RestorePassword ->
                mainRouter.openRestorePass()
            is Deeplink.NavigateById -> {
                // The third argument is passed as false here. The push origin comes from the
                // deeplink itself, not from the shared flag, but the flag is still cleared
                // afterwards.
                presenter.deepLinkNavigateById(
                    deeplink.link,
                    deeplink.id,
                    false,
                    deeplink.isFromPush
                )
                AnalyticsUtils.isFromPush = false
            }
            Deeplink.CouponHistory -> {
                // The argument to openMyPari selects a tab: 1 for history and 0 for in-game.
                mainRouter.openMyPari(1)
            }
            Deeplink.CouponInGame -> {
                mainRouter.openMyPari(0)
            }
            is Deeplink.Cashback -> {
                openCashBack()
            }
            is Deeplink.Profile -> {
                binding.winBottom.onTabClick(4)
            }
            is Deeplink.FavTeam -> {
                // FavTeam and FavTeamVote both open the same screen, tagged with the source
                // "Push".
                openFavoriteTeam("Push")
            }
            is Deeplink.FavTeamVote -> {
                openFavoriteTeam("Push")
            }
            is Deeplink.FavTeamEvent -> {
                presenter.openFavoriteTeamEvent()
            }
            is Deeplink.FavTeamShop -> {
                presenter.openFavoriteTeamShop()
            }
            is Deeplink.Chat -> {
                mainRouter.openChatWebim()
            }
            is Deeplink.CyberMain -> {
                // Clicks are re-enabled before the cyber screen is pushed.
                mainRouter.enableClicks()
                mainRouter.openCyberMainFragment("push", false, null)
            }
            is Deeplink.FastGame -> {
                mainRouter.openSportGames(deeplink = deeplink.deeplink, true)
            }
            is Deeplink.FastGameLobby -> {
                mainRouter.openFastGamesList()
            }
            is Deeplink.VipBonusClubDailyTournament -> {
                // The source is chosen from the shared push flag, which this branch does not
                // clear. The same applies to the other VipBonusClub, WinPass, TournamentsMain and
                // FtEuro branches.
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 0
                )
            }
            is Deeplink.VipBonusClubWeeklyTournament -> {
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 1
                )
            }
            is Deeplink.VipBonusClubMonthlyTournament -> {
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 2
                )
            }
            is Deeplink.CustomRatRace -> {
                // The source is captured before the flag is cleared, because the call below needs
                // the value as it was on arrival. Reordering these two lines would always report
                // SMS.
                val ratRacingSource =
                    if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source
                AnalyticsUtils.isFromPush = false
                openRatRacingWithCheckLanding(
                    source = ratRacingSource,
                    page = 0
                )
            }
            is Deeplink.VipBonusClub -> {
                openVipBonusClubWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) VipBonusClubSource.PUSH.source else VipBonusClubSource.SMS.source
                )
            }
            is Deeplink.Main -> {
            }
            Deeplink.RPLTable -> {
                openRplTableOrCustomWithCheck()
            }
            is Deeplink.Coupon -> {
            }
            is Deeplink.ExternalPartnerLink -> {
                presenter.processExternalPartnerDeeplink(deeplink)
            }
            is Deeplink.FavoriteState -> {
            }
            is Deeplink.FavoriteStateEvent -> {
            }
            is Deeplink.WinPassMain -> {
                openBattlePassMainFragmentWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassProfile -> {
                presenter.openBattlePassProfile(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassOpenLoot -> {
                presenter.openLootBox(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassSupport -> {
                presenter.openBattlePassFaq(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassQuests -> {
                presenter.openTaskOfBattlePassMain(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassArea -> {
                // Passing -1 as the last argument means no specific area is requested.
                presenter.openAreaBattlePass(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source,
                    -1
                )
            }
            is Deeplink.Tournament -> {
                // Single tournaments from a deeplink are always attributed to SMS, whatever the
                // push flag says. A tournamentId of -1 together with isList = true means no
                // particular tournament.
                presenter.checkOpenBetRace(
                    isList = false,
                    tournamentId = deeplink.tournamentId,
                    screen = CustomTournamentSourceScreen.SMS,
                    null
                )
            }
            is Deeplink.TournamentsMain -> {
                presenter.checkOpenBetRace(
                    isList = true,
                    tournamentId = -1,
                    screen = if (AnalyticsUtils.isFromPush) CustomTournamentSourceScreen.PUSH else CustomTournamentSourceScreen.SMS,
                    deeplink.tabId
                )
            }
            is Deeplink.Unknown -> {
            }
            Deeplink.None -> {
            }
            is Deeplink.WinPassRegistration -> {
                openBattlePassMainFragmentWithCheckLanding(source = deeplink.sourceScreen.source)
            }
            is Deeplink.CyberDota2 -> {
                // Each cyber deeplink opens the same screen, filtered by a fixed subChampId. The
                // Dota 2 and CS branches use different ids, and -2 is used for the live branch.
                mainRouter.openCyberMainFragment(
                    sourceScreenTag = deeplink.sourceScreen,
                    isNeedRequest = false,
                    subChampId = 20086
                )
            }
            is Deeplink.CyberCS -> {
                mainRouter.openCyberMainFragment(
                    sourceScreenTag = deeplink.sourceScreen,
                    isNeedRequest = false,
                    subChampId = 20087
                )
            }
            is Deeplink.CyberLive -> {
                mainRouter.openCyberMainFragment(
                    sourceScreenTag = deeplink.sourceScreen,
                    isNeedRequest = false,
                    subChampId = -2
                )
            }
            is Deeplink.Vault -> {
                checkAuthorizationAndRedirectToMoneyStorage()
            }
            is Deeplink.Promotions -> {
                openMainPromotion(deeplink.tab)
            }
            is Deeplink.FreeBetEveryday -> {
                checkDailyFreeBetAvailable(DailyFreeBetSourceScreen.DEEPLINK.source)
            }
            is Deeplink.FtEuro -> {
                openChoiceNationalTeamScreenIfNeed(
                    if (AnalyticsUtils.isFromPush) NationalTeamSourceScreen.PUSH else NationalTeamSourceScreen.SMS
                )
            }

            is Deeplink.Story -> {
                // The three false flags are passed positionally to openSdkStory. Their meaning is
                // defined by openSdkStory, so check it before changing the order.
                openSdkStory(
                    deeplink.storyItem.id,
                    deeplink.storyItem.isGameType,
                    false,
                    false,
                    false,
                    deeplink.storyItem.placeHolders
                )
            }
        }
    }

    /**
     * The presenter decides whether promotions can be shown. If they can, it calls back into
     * openPromotionsMain with the same tab.
     */
    fun openMainPromotion(tab: Int) {
        presenter.checkAndOpenMainPromotion(tab)
    }

    override fun openPromotionsMain(tab: Int) {
        mainRouter.openPromotionsMain(tab)
    }

    /**
     * Called from the presenter. It always passes false for the push flag, unlike the
     * Identification deeplink branch, which reads the shared flag.
     */
    override fun showIdentificationFromDeeplink() {
        presenter.showIdentification(false)
    }

    override fun openTournament(tournamentId: Int) {
        mainRouter.openTournament(tournamentId, false, false)
    }

    /**
     * Opens the tournaments list with no preselected tournament. tabId may be null.
     */
    override fun openTournamentsMain(
        source: CustomTournamentSourceScreen,
        tabId: Int?
    ) {
        mainRouter.openTournamentsMain(
            screen = source,
            tournamentId = null,
            isNeedRequestToDetailed = null,
            tabId = tabId
        )
    }

    /**
     * Opens the list focused on a given tournament and attributes it to the MENU source.
     */
    override fun openTournamentsMain(tournamentId: Int) {
        mainRouter.openTournamentsMain(
            screen = CustomTournamentSourceScreen.MENU,
            tournamentId = tournamentId,
            isNeedRequestToDetailed = false,
            tabId = null
        )
    }

    /**
     * Switches to tab 4 before routing, so the cashback screen is pushed into that tab.
     */
    override fun openCashBack(openHistory: Boolean) {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBack(openHistory)
    }

    override fun openCashBackUp(openHistory: Boolean) {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBackUp(openHistory)
    }

}
