package biz.cylevik.winline.presentation.mainscreen

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.ExpressOfDayFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.navigationview.SportSubcategory
import biz.cylevik.winline.presentation.navigationview.SportSubcategoryType
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(),MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback,BottomNavigationContainer,
    ShowingMainScreen, ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback, FatalErrorHandler, KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback, TimerHelper.Callback, SdkStoriesHelper.Callback {


    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null

    /**
     * Cleared on every resume.
     */
    private var isMoveTaskToBack: Boolean = false
    private var isNeedOpenLeftMenu: Boolean = false

    private var leftMenuController: LeftMenuController? = null
    lateinit var mainRouter: MenuRouter
    private var makeBetSuccessController: MakeBetSuccessController? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null

    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null
    private var isPushNotificationSettingsOpenForSubscribeOnBet: Boolean = false

    private lateinit var presenter: MainPresenter


    private var drawableHelper: DrawableHelper? = null

    /**
     * Deeplinked championships open with hasEventCurrency and the outright flag both false. A
     * "Champ open" tracker event is sent with source "deep" and the champ id as text.
     */
    override fun openChampScreen(sportId: Int?, champId: Int, countryId: Int?) {
        mainRouter.showChampionshipEvents(sportId, champId, false, false, countryId)
        AnalyticsUtils.sendMyTrackerEvent(
            "Champ open",
            mapOf("Champ source" to "deep", "Champ ID" to champId.toString())
        )
    }

    override fun openCustomScreen(id: Int, isCustom: Boolean) {
        mainRouter.openCustomScreen(id, isCustom, "menu", true)
    }

    override fun openLendingScreen(id: Int, source: LendingFragment.Source) {
        mainRouter.openLendingScreen(id, source)
    }

    override fun openRatRacing(page: Int) {
        openRatRacingWithCheckLanding(RatRacingTournament.MENU.source, page)
    }

    override fun openVipBonusClub() {
        openVipBonusClubWithCheckLanding(VipBonusClubSource.MENU.source)
    }

    /**
     * Returns false while the fast-bet controller does not exist yet.
     */
    override fun makeOrdinarPanelHasSuccessState(): Boolean {
        return makeOrdinarBetController?.isSuccessState ?: false
    }

    override fun openEventScreen(
        deeplink: DeeplinkProcessor.Deeplink.EventDetailed,
        event: Event,
        sport: SportResponse?
    ) {
        // The analytics source is PUSH when AnalyticsUtils reports the app came from a push.
        // Otherwise it is SMS, so a deeplink opened any other way is also reported as SMS.
        val source = if (AnalyticsUtils.isFromPush) LineOpentSource.PUSH.source
        else LineOpentSource.SMS.source
        // Positional flags: the first false comes from the deeplink's isNeedOpenXGStats, followed
        // by false and then true. This must stay in the same order as in the other openEventScreen
        // overloads.
        mainRouter.openEventScreen(
            deeplink.eventId,
            deeplink.sourceType,
            deeplink.sportId,
            deeplink.props,
            deeplink.isLive,
            deeplink.champId,
            deeplink.countryId,
            EventDetailedFragment.NavigateFrom.DEEPLINK,
            deeplink.isNeedOpenXGStats,
            false,
            true,
            source
        )
    }

    override fun openEventScreen(data: EventDetailsScreenData) {
        // Nothing opens when eventId is null. The analytics source is left as an empty string.
        data.eventId?.let { eventId ->
            mainRouter.openEventScreen(
                eventId,
                data.sourceType,
                data.sportId,
                data.props,
                data.isLive,
                data.champId,
                data.countryId,
                data.navigateFrom,
                false,
                false,
                true,
                ""
            )
        }
    }

    /**
     * Opening from an Event object always reports the MENU source, whatever navigateFrom is.
     */
    override fun openEventScreen(
        event: Event,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        sport: SportResponse?
    ) {
        mainRouter.openEventScreen(
            event.id,
            event.sourceType,
            event.sportId,
            event.props,
            event.isLive,
            event.championshipId,
            event.countryId,
            navigateFrom,
            false,
            false,
            true,
            LineOpentSource.MENU.source
        )
    }

    /**
     * Wires the drawer's sport, country and championship lists and the search view to the router
     * and presenter. Every navigation callback records the "selectFromMenu" gesture property
     * before it acts, while the search callbacks only delegate to the presenter.
     */
    private fun setupLeftMenuController() {
        val vgMenuDataContainer = binding.vgMenuDataContainer
        val vgNavHeader = binding.incNavHeader.vgNavHeader
        val vgSearch = binding.vgSearch


        leftMenuController = LeftMenuController(
            binding.drawerLayout,
            vgNavHeader,
            vgSearch,
            vgMenuDataContainer,
            binding.rvSportItems,
            binding.rvCountryItems,
            binding.rvChampionshipItems,
            drawableHelper,
            binding.searchView,
            object : LeftMenuController.Callback {
                override fun openChampionship(sportId: Int, champId: Int) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    AnalyticsUtils.reportEvent(
                        "Championship_Open",
                        mapOf("Source" to "Left_Menu")
                    )
                    // Championship opening goes through the presenter, while the special variant
                    // below goes straight to the router.
                    presenter.openChampScreen(sportId, champId)
                }

                override fun openChampionshipSpecial(sportId: Int, champId: Int, countryId: Int) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    AnalyticsUtils.reportEvent(
                        "Championship_Special_Open",
                        mapOf("Source" to "Left_Menu")
                    )
                    mainRouter.showSpecialChampionshipEvents(
                        sportId,
                        champId,
                        hasEventCurrency = false,
                        canSubscribeToOutright = false,
                        countryId
                    )
                }

                override fun openSportSubcategory(sportSubcategory: SportSubcategory) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // Every subcategory first records the "selectFromMenu" gesture property,
                    // including types that end up doing nothing.
                    when (sportSubcategory.type) {
                        SportSubcategoryType.LIVE -> {
                            // Switches the bottom navigation to tab index 1 before opening the
                            // live list, so the selected tab matches the screen shown.
                            binding.winBottom.onTabClick(1)
                            mainRouter.openLiveFragment(
                                sportSubcategory.sport.id,
                                LiveEventsFragment.NavigationSource.LEFT_MENU_SHORTCUT
                            )
                        }

                        SportSubcategoryType.TODAY -> {
                            AnalyticsUtils.reportEvent(
                                "Today_Filter_Used",
                                mapOf("Source" to "Left_Menu")
                            )
                            mainRouter.openFilteredEventsFragment(
                                sportId = sportSubcategory.sport.id,
                                backScreenTag = "MainFragment"
                            )
                        }
                        // Subcategory types not matched here fall through to the empty branch and
                        // do nothing.
                        SportSubcategoryType.ALL_CYBER -> mainRouter.openCyberMainFragment("menu", passToAnalytics = true, needOpenTodayFilter = null)
                        else -> {}
                    }
                }

                override fun openEvent(event: SportEvent, sport: SportResponse) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // Set before navigating, so the left menu can be reopened when the user comes
                    // back from the event or championship opened here.
                    isNeedOpenLeftMenu = true
                    // Head-to-head entries open a special championship list instead of event
                    // details. Both outright subscription and event currency are disabled.
                    if (event.isHeadToHead()) {
                        mainRouter.showSpecialChampionshipEvents(
                            sportId = event.sport.id,
                            champId = event.championshipId,
                            hasEventCurrency = false,
                            canSubscribeToOutright = false,
                            countryId = event.country.id
                        )
                    } else {
                        mainRouter.openEventScreen(
                            event,
                            EventDetailedFragment.NavigateFrom.LEFT_MENU,
                            LineOpentSource.MENU.source
                        )
                    }
                }

                override fun openMainScreen() {
                    showMainScreen()
                }

                override fun openX5Tour(tourId: Int, state: X5Tour.State) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    mainRouter.openX5Tour(tourId, state)
                }

                override fun navigateByDeeplink(deepLink: String) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // A deeplink containing '/' is resolved by the presenter through navigateById.
                    // Any other value goes to the activity's own navigateByDeepLink.
                    if (deepLink.contains('/')) presenter.navigateById(deepLink, true)
                    else navigateByDeepLink(deepLink)
                }

                override fun openFastGame(deepLink: String) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // "Quick_games" is matched ignoring case and opens the fast games list. Any
                    // other value is passed on as a sport-game deeplink.
                    if (deepLink.equals("Quick_games", true)) mainRouter.openFastGamesList()
                    else mainRouter.openSportGames(deepLink, true)
                }

                override fun addSearchRequest(request: String) {
                    presenter.addSearchRequest(request)
                }

                override fun searchEventsByTeamTitles(query: String) {
                    presenter.searchEventsByTeamTitles(query)
                }

                override fun loadRecentSearchRequests() {
                    presenter.loadRecentSearchRequests()
                }

                override fun cancelSearchRequest() {
                    presenter.cancelSearchRequest()
                }
            }
        )
        // Any drawer movement or state change dismisses floating UI: the free-bet popup, the
        // fast-bet panels, the coupon and popups owned by the top fragment. This keeps them from
        // showing over the menu.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                mainRouter.topFragment?.onDrawerSlide(slideOffset)
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            // Fires on every drag or settle transition, not only on open. The coupon and both bet
            // panels are closed as soon as the user starts to move the drawer.
            override fun onDrawerStateChanged(newState: Int) {
                (mainRouter.topFragment as? ExpressOfDayFragment)?.hideEventsCountPopup()
                (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
                makeOrdinarBetController?.hide()
                makeBetSuccessController?.hide()
                closeCoupon()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            // The rolled-up coupon style is refreshed only after a full close, because
            // onDrawerStateChanged has already closed the coupon.
            override fun onDrawerClosed(drawerView: View) {
                mainRouter.topFragment?.onDrawerClosed()
                updateRolledUpCouponStyle()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            override fun onDrawerOpened(drawerView: View) {
                mainRouter.topFragment?.onDrawerOpened()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }
        })
    }

    /**
     * The search result forwarders do nothing when the left menu controller has not been created
     * yet.
     */
    override fun updateSearchEvents(data: LiveEvent.EndData) {
        leftMenuController?.updateSearchEvents(data)
    }

    override fun showSearchedHint(recentRequests: List<String>) {
        leftMenuController?.showSearchedHint(recentRequests)
    }

    override fun showSearchedEvents(events: List<SportEvent>) {
        leftMenuController?.showSearchedEvents(events)
    }

    override fun clearSearchResults() {
        leftMenuController?.clearResults()
    }

    override fun dismissSearchLoading() {
        leftMenuController?.dismissSearchLoading()
    }

    override fun showSearchLoading() {
        leftMenuController?.showSearchLoading()
    }

    /**
     * Runs before super.onResume(). Resets the move-to-back flag, re-checks the socket against the
     * current network state, then finishes any push subscription the user left for system
     * notification settings to enable.
     */
    override fun onResume() {
        isMoveTaskToBack = false
        presenter.checkSocketConnected(hasNetworkConnection())

        // The helper's isPushNotificationSettingsOpen flag marks a return from notification
        // settings for a course-of-event subscription. The follow-up clears the flag, so a later
        // resume does not repeat the subscription.
        if (subscribeToCourseOfEventHelper?.isPushNotificationSettingsOpen == true) subscribeToCourseOfEventAfterSettings()
        if (isPushNotificationSettingsOpenForSubscribeOnBet) subscribeOnBetAfterSettings()
        super.onResume()
    }

    /**
     * Clears the settings-open flag first, so this runs once per trip to settings. If
     * notifications are now enabled, the stored event, champ, sport and start date are sent as a
     * subscription. If they are still off, the course is unsubscribed.
     */
    private fun subscribeToCourseOfEventAfterSettings() {
        subscribeToCourseOfEventHelper?.isPushNotificationSettingsOpen = false
        val notificationManager = NotificationManagerCompat.from(this)
        if (notificationManager.areNotificationsEnabled()) {
            // Each id is read through a nullable helper, so any of them can be null here. The
            // receiver has to accept null values.
            sendSubscribeFromCourseOfEvent(
                eventId = subscribeToCourseOfEventHelper?.getEventIdForSubscription(),
                champId = subscribeToCourseOfEventHelper?.getChampIdForSubscription(),
                sportId = subscribeToCourseOfEventHelper?.getSportIdForSubscription(),
                startDate = subscribeToCourseOfEventHelper?.getStartDateForSubscription()
            )
        } else onUnsubscribeCourse()
    }

}
