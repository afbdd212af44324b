/*
 * Drives the cyber-sport screen: a horizontal strip of top-level filters sits above a vertical
 * event list, with a toolbar showing balance and freebets and a popup for choosing the market
 * type. onViewCreated registers the list delegates, builds CyberMainFragmentPresenter with this
 * fragment as its view and starts it. The presenter then pushes filters through
 * updateTopLevelFilters and events through updateEvents, and user taps flow back as presenter
 * calls (setupFilter, onBetClick, saveBet, changeEventFavoriteStatus) or as router navigation.
 * Banner deeplinks are split in initBanner and otherwise resolved by NavigationByDeeplinkHelper
 * against a table of navigation lambdas. The state shared across methods is _binding (null after
 * onDestroyView), marketTypePopup (null means closed) and isFirstOpen, and the arguments set by
 * newInstance must be present before the view is created.
 */
package biz.cylevik.winline.presentation.cyber

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.databinding.FragmentCyberMainBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.cyber.delegates.CyberTopLevelFiltersDelegate
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.main.delegates.MainAdapter
import biz.cylevik.winline.presentation.main.delegates.events.EuroBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainBigBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainEventsCallback
import biz.cylevik.winline.presentation.main.delegates.events.MainLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainLiveOutrightEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedTennisEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayPrematchEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayTennisDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainSmallBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainTennisEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.sdk_story.StoryItem
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's view, as the callback for the event rows and for MainAdapter, and as the
 * listener for auth, balance and freebet changes. It always reports the cyber style as enabled.
 */
class CyberMainFragment : BaseFragment(), CyberMainFragmentPresenter.View,
    MainEventsCallback, ScreenState, HidePopupWindow,
    ChangeFavoriteStatusOnView, AuthStatusListener, BalanceListener,
    FreebetsListener, MainAdapter.Callback, CyberStyleEnabled {

    /**
     * Gates the one-time work in updateTopLevelFilters: the open analytics event and opening the
     * tab passed in COUNTRY_ID. It is cleared on the first call.
     */
    private var isFirstOpen = true

    /**
     * Nullable, so it yields null once the view is destroyed instead of throwing like binding
     * does.
     */
    override val rvContentItems: RecyclerView?
        get() = _binding?.rvItems

    /**
     * Throws NullPointerException outside the onCreateView..onDestroyView window. Code that can
     * run late (popup hiding, posted scrolls) checks _binding first.
     */
    private val binding: FragmentCyberMainBinding
        get() = _binding!!

    override val mainView: View
        get() = binding.vgMainContainer

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * Created in onViewCreated. authStatusChanged can arrive earlier, which is why it checks
     * isInitialized.
     */
    private lateinit var presenter: CyberMainFragmentPresenter

    override val needHideRolledUpPopupCoupon: Boolean = false

    /**
     * Stays null until setupToolbar runs, so balance and freebet updates that arrive earlier are
     * dropped through the safe calls.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Both adapters live as long as the fragment rather than the view. onDestroyView empties them
     * and detaches them from their RecyclerViews.
     */
    private val adapter = MainAdapter(this)
    private val cyberTopLevelFiltersAdapter = CyberTopLevelFiltersAdapter()

    private var _binding: FragmentCyberMainBinding? = null

    /**
     * This colour tints the toolbar title, the back or menu icon, the balance text, the balance
     * icon and the freebet counter in setupToolbar.
     */
    override val navigationColorResId: Int = R.color.white
    override val backgroundProfileResId: Int = R.color.white

    /**
     * Copied from the market tabs title at the end of every updateTopLevelFilters call, so it
     * always matches what the header currently displays.
     */
    override var selectedItemName = ""
        private set

    /**
     * Registers the view-type delegates for both adapters. Each delegate dereferences
     * drawableHelper with !!, so this must run only after the base fragment has provided it, which
     * is why onViewCreated calls it first.
     */
    private fun initDelegates() {
        val ctx = requireContext()
        // A tap on a filter chip hands its adapter position to onTopLevelFilterClick.
        cyberTopLevelFiltersAdapter.delegatesManager
            .addDelegate(CyberTopLevelFiltersDelegate(drawableHelper!!) {
                onTopLevelFilterClick(it)
            })


        // Event-row delegates receive this fragment as their callback, so bet, event, long-press
        // and swipe actions come back into onBetClick, onEventClick and the favourite methods. The
        // outright delegates instead get lambdas that map to the private click handlers below.
        adapter.delegatesManager
            .addDelegate(
                MainLiveEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this,
                    true)
            )
            .addDelegate(
                MainTennisEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this)
            )
            .addDelegate(
                MainPrematchEventDelegate(drawableHelper!!, ctx, adapter, this, true)
            )
            .addDelegate(MainMatchDayLiveEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(MainMatchDayExtendedLiveCsEventDelegate(drawableHelper!!, ctx, adapter, this, true))
            .addDelegate(MainMatchDayExtendedLiveDotaEventDelegate(drawableHelper!!, ctx, adapter, this, true))
            .addDelegate(MainMatchDayExtendedLiveEventDelegate(drawableHelper!!, ctx, adapter, this, false))
            .addDelegate(MainMatchDayPrematchEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(MainMatchDayTennisDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(MainMatchDayExtendedCsEventDelegate(drawableHelper!!, ctx, adapter, this, true))
            .addDelegate(MainMatchDayExtendedDotaEventDelegate(drawableHelper!!, ctx, adapter, this, true))
            .addDelegate(MainMatchDayExtendedEventDelegate(drawableHelper!!, ctx, adapter, this, false))
            .addDelegate(MainMatchDayExtendedTennisEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(MainPrematchOutrightDelegate(drawableHelper!!, ctx, adapter, this, false))
            .addDelegate(
                MainOutrightDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    { onOutrightEventClick(it) },
                    { outrightItemPosition, optionPos, line -> onOutrightItemClick(outrightItemPosition,  optionPos, line) }, false)
            )
            .addDelegate(
                MainYesNoOutrightDelegate(
                    drawableHelper!!,
                    adapter,
                    { onOutrightEventClick(it) },
                    { outrightItemPosition, checked, line -> onOutrightItemClick(outrightItemPosition, checked, line) },
                    false)
            )
            .addDelegate(
                OutrightFilteredEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    false,
                    true,
                    false
                )
                { onOutrightFilteredItemClick(it) } )
            .addDelegate(MainLiveOutrightEventDelegate(drawableHelper!!, ctx, adapter, this, false))
            .addDelegate(MainSmallBannerDelegate(ctx) {
                // Small and big banners share one handler, which resolves the item at the position
                // as a BannerResponse.
                onRatRaceBannerClick(it)
            })
            .addDelegate(MainBigBannerDelegate(ctx) {
                onRatRaceBannerClick(it)
            })
            .addDelegate(EuroBannerDelegate(requireContext()) { position ->
                (adapter.getItem(position) as? EuroBannerDelegate.Item)?.let {
                    openTournamentsMain(it.nationalTeamUserStatus.tournamentId, null)
                }
            })
            .setFallbackDelegate(FallbackDelegate(requireContext()))
    }

    /**
     * Opens the outright's championship with the same two false flags (needReplace, needHide) used
     * in onEventClick. The popup is closed even when the position holds some other item type.
     */
    private fun onOutrightFilteredItemClick(position: Int) {
        (adapter.getItem(position) as? OutrightFilteredEventDelegate.OutrightItem)?.let {
            router?.showSpecialChampionshipEvents(
                it.sportId,
                it.champId,
                false,
                false,
                it.countryId
            )
        }
        hideMarketTypePopup()
    }

    /**
     * Any item that is not a BannerResponse is ignored.
     */
    private fun onRatRaceBannerClick(position: Int) {
        (adapter.getItem(position) as? BannerResponse)?.let {
            initBanner(it)
        }
    }

    // Web links go to the browser, paths with '/' go through the presenter, the rest are app deeplinks
    private fun initBanner(banner: BannerResponse){
        val deeplink = banner.deeplink ?: return
        if (deeplink.contains("http://") || deeplink.contains("https://")){
            requireContext().browse(deeplink)
        } else if (deeplink.contains('/')) {
            presenter.navigateById(deeplink, true)
        } else {
            navigateByDeepLink(deeplink)
        }
    }

    /**
     * The fields below are the targets NavigationByDeeplinkHelper chooses from. Those that cast
     * the activity to MainActivity do nothing when the fragment is hosted by another activity.
     */
    private val navigateByDeepLinkToProfile: () -> Unit = { (activity as? MainActivity)?.selectProfileBottomTab() }
    private val navigateByDeepLinkToLive: () -> Unit = { (activity as? MainActivity)?.selectLiveBottomTab() }
    private val navigateByDeepLinkToCoupon: () -> Unit = { (activity as? MainActivity)?.showCoupon() }
    private val navigateByDeepLinkToFavorite: () -> Unit = { (activity as? MainActivity)?.selectFavBottomTab() }
    private val navigateByDeepLinkToX5: () -> Unit = { presenter.showX5TourByCondition() }
    private val navigateByDeepLinkToRatRace: () -> Unit = {
        (activity as? MainActivity)?.openFavoriteTeam(RatRacingTournament.CYBER_BANNER.source)
    }

    /**
     * Reopens this screen through the router with the banner source, marked as not coming from the
     * left menu and with no preselected country.
     */
    private val navigateByDeepLinkToTournament: () -> Unit = {
        router?.openCyberMainFragment(
            from = RatRacingTournament.CYBER_BANNER.source,
            fromLeftMenu = false,
            countryId = null
        )
    }
    private val navigateByDeepLinkToGames: () -> Unit = {
        router?.openFastGamesList()
    }

    private val navigateByDeepLinkToVipClub: () -> Unit = {
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding(RatRacingTournament.CYBER_BANNER.source)
    }
    private val navigateByDeepLinkToBranchRecruitment: () -> Unit = {}

    private val navigateByDeepLinkToBattlePass: () -> Unit = {
        (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(
            source = BattlePassSourceScreen.CYBER_BANNER.source
        )
    }

    private val navigateByDeepLinkToWinPass: () -> Unit = {
        router?.openBattlePassProfileFragment(BattlePassProfileSourceScreen.CYBER_BANNER.source)
    }

    private val navigateByDeepLinkToLootBox: () -> Unit = {
        (act as? MainActivity)?.openLootBox(BattlePassSourceScreen.CYBER_BANNER.source)
    }

    private val navigateByDeepLinkToWPFaq: () -> Unit = {
        (act as? MainActivity)?.openBattlePassFaq()
    }

    private val navigateByDeepLinkToWPMission: () -> Unit = {
        (act as? MainActivity)?.openTaskOfBattlePassMainFragment(BattlePassSourceScreen.CYBER_BANNER.source)
    }

    private val navigateByDeepLinkToMainScreen: () -> Unit = {
        (act as? MainActivity)?.showMainScreen()
    }

    /**
     * The helper's optional Int is placed in the same slot that openTournamentsMain below uses for
     * the tab id, with null tournament id and flag.
     */
    private val navigateByDeepLinkToCustomTournament: (Int?) -> Unit = {
        router?.openTournamentsMain(CustomTournamentSourceScreen.CYBER_BANNER, null, null, it)
    }

    /**
     * Forwards the story's id, game-type flag and placeholders, with the three remaining flags
     * fixed to false.
     */
    private val navigateByDeepLinkToSdkAction: (StoryItem) -> Unit = {
        (act as? MainActivity)?.openSdkStory(it.id, it.isGameType, false, false, false, it.placeHolders)
    }

    private val navigateByDeepLinkToIdentification: () -> Unit = { showIdentificationFromDeeplink() }
    private val navigateByDeepLinkToWpRegistration: () -> Unit = { processWpRegistration() }
    private val navigateByDeepLinkToCyberDota2: () -> Unit = { openCyberDota2() }
    private val navigateByDeepLinkToCyberCs: () -> Unit = { openCyberCS() }
    private val navigateByDeepLinkToCyberLive: () -> Unit = { openCyberLive() }
    private val navigateByDeepLinkToWallet: () -> Unit = {
        (activity as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage()
    }
    private val navigateByDeepLinkToPromotion: (Int) -> Unit = { openPromotions(it) }
    private val navigateByDeepLinkToDailyFreeBet: () -> Unit = {
        (activity as? MainActivity)?.checkDailyFreeBetAvailable(
            DailyFreeBetSourceScreen.BANNER.source
        )
    }
    private val navigateByDeepLinkToNationalTeam: () -> Unit = {
        (activity as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(NationalTeamSourceScreen.BANNER)
    }

    /**
     * Resolving the deeplink string is left to the helper. This fragment supplies only the router,
     * the current login state and the lambda table, and the openStories adapter drops a null story
     * instead of calling the target.
     */
    private fun navigateByDeepLink(deepLink: String) {
        NavigationByDeeplinkHelper
            .navigateByDeepLink(
                menuRouter = router,
                deepLink = deepLink,
                isNowLoggedIn = isNowLoggedIn,
                selectLiveBottomTab = navigateByDeepLinkToLive,
                showCoupon = navigateByDeepLinkToCoupon,
                selectFavBottomTab = navigateByDeepLinkToFavorite,
                selectProfileBottomTab = navigateByDeepLinkToProfile,
                showX5TourByCondition = navigateByDeepLinkToX5,
                favoriteTeam = navigateByDeepLinkToRatRace,
                cyberMain = navigateByDeepLinkToTournament,
                openFastGamesList = navigateByDeepLinkToGames,
                openVipBonusClub = navigateByDeepLinkToVipClub,
                openFreeBetForDeposit = navigateByDeepLinkToBranchRecruitment,
                openBattlePassMain = navigateByDeepLinkToBattlePass,
                openBattlePassProfile = navigateByDeepLinkToWinPass,
                openLootBox = navigateByDeepLinkToLootBox,
                openBattlePassFaq = navigateByDeepLinkToWPFaq,
                openTaskOfBattlePass = navigateByDeepLinkToWPMission,
                openMain = navigateByDeepLinkToMainScreen,
                openBetRace = navigateByDeepLinkToCustomTournament,
                openStories = { story -> story?.let { navigateByDeepLinkToSdkAction(it) } },
                openIdentification = navigateByDeepLinkToIdentification,
                wpRegister = navigateByDeepLinkToWpRegistration,
                openCyberDota2 = navigateByDeepLinkToCyberDota2,
                openCyberCS = navigateByDeepLinkToCyberCs,
                openCyberLive = navigateByDeepLinkToCyberLive,
                openMoneyStorage = navigateByDeepLinkToWallet,
                openPromotions = navigateByDeepLinkToPromotion,
                openFreeBetEveryday = navigateByDeepLinkToDailyFreeBet,
                openChoiceNationalTeam = navigateByDeepLinkToNationalTeam
            )
    }

    /**
     * Uses the menu source rather than the banner source used by the other battle-pass targets.
     */
    override fun processWpRegistration() {
        (activity as? MainActivity)
            ?.processDeeplink(DeeplinkProcessor.Deeplink.WinPassRegistration(BattlePassSourceScreen.MENU))
    }

    /**
     * openTab does nothing when no filter matches the id, so these calls are ignored until the
     * presenter has delivered the filters.
     */
    override fun openCyberCS() = openTab(20087)
    override fun openCyberDota2() = openTab(20086)
    /**
     * -2 is the same value onTopLevelFilterClick sends for the countryless filter at position -2,
     * which updateTopLevelFilters titles as live.
     */
    override fun openCyberLive() = openTab(-2)
    /**
     * The trailing ?: Unit makes the expression-bodied override return Unit when the activity is
     * not a MainActivity.
     */
    override fun openPromotions(tab: Int) = (activity as? MainActivity)?.openMainPromotion(tab)?: Unit
    /**
     * Logged-in users go to the payment screen with no specific balance source. Everyone else is
     * sent to authentication.
     */
    override fun openBalance() {
        if (isNowLoggedIn) {
            router?.openPaymentScreen(
                balanceSourceScreen = BalanceSourceScreen.NONE,
            )
        } else {
            router?.openAuthScreen()
        }
    }

    override fun showX50Tour(tour: X5Tour) {
        router?.openX5Tour(tour.id, tour.state)
    }

    override fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean) {
        router?.openCustomScreen(
            id,
            isCustomVideo,
            RatRacingTournament.CYBER_BANNER.source,
            true
        )
    }

    /**
     * Only VIP clients, as the presenter reports them, reach rat racing with the requested page.
     * Others are sent to the main fragment.
     */
    override fun openRatRacing(page: Int) {
        if (presenter.isVipClient()) {
            (act as? MainActivity)?.openRatRacingWithCheckLanding(RatRacingTournament.CYBER_BANNER.source, page)
        } else {
            router?.openMainFragment()
        }
    }

    /**
     * As with openPromotions, ?: Unit covers a null router in an expression-bodied override.
     */
    override fun openSportGames(deepLink: String) = router?.openSportGames(deepLink, true) ?: Unit
    override fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String) {router?.openFavouriteTeamScreen(tabSource, source)}
    override fun openVipBonusClub() =
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding(VipBonusClubSource.TOPBAR.source)?:Unit

    override fun showIdentificationFromDeeplink() = (act as? MainActivity)?.showIdentificationFromDeeplink() ?: Unit

    override fun openChampionshipEvents(champId: Int, countryId: Int?) {
        router?.showChampionshipEvents(null, champId, true, false, countryId)
    }

    /**
     * Re-selecting the type already shown is a no-op, so it neither refreshes the list nor sends
     * analytics. The adapter receives the currently visible position range together with the new
     * type.
     */
    private fun onMarketsTabClick(lineTypeAdapterItem: LineTypeAdapter.Item) {
        if (adapter.curSelectedLineTypeForShowing.type == lineTypeAdapterItem.type) return
        adapter.updateShowingLineTypes(
            lineTypeAdapterItem,
            binding.rvItems.getFirstVisibleItemPosition(),
            binding.rvItems.getLastVisibleItemPosition()
        )
        // The when covers all four Type values, so adding a new Type makes this stop compiling
        // until an analytics label is chosen for it.
        val type = when (lineTypeAdapterItem.type) {
            LineTypeAdapter.Type.MAIN -> "main"
            LineTypeAdapter.Type.RESULT -> "ishod"
            LineTypeAdapter.Type.HANDICAP -> "fora"
            LineTypeAdapter.Type.TOTAL -> "total"
        }
        val params = mapOf("type" to type)
        AnalyticsUtils.sendGlobalMyTrackerEvent("Tap_foratotal_cyber", params)
    }

    /**
     * True unless newInstance was called with fromLeftMenu set. requireArguments throws if the
     * fragment was built without arguments.
     */
    private val hasBackNavigation
        get() = requireArguments().getBoolean(FROM_LEFT_MENU).not()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching. The fragment manager attaches the returned root.
        _binding = FragmentCyberMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: delegates must exist before the presenter starts pushing items, and the
     * load and error views must exist before switchToLoad. The loader is shown before start so
     * that updateEvents can later switch back to the main content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDelegates()

        // A new presenter is built each time the view is created, sharing the base fragment's
        // coupon presenter and the Koin container.
        presenter = CyberMainFragmentPresenter(
            koin = getKoin(),
            betsInCouponPresenter = betsInCouponPresenter,
            view = this)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.white)

        setupEventsRv()
        setupChampionshipsRV()
        setupLineTypeHeader()
        setupListeners()
        switchToLoad(false)
        presenter.start()
        setupToolbar()
        // SRC_IN keeps each drawable's shape but paints it entirely white, so the market-type chip
        // and the top button match the cyber theme.
        binding.incMarketsTabs.vgMarketType.background.colorFilter =
            PorterDuffColorFilter(getColor(R.color.white, requireContext()), PorterDuff.Mode.SRC_IN)
        binding.incMarketsTabs.ivTop.background.colorFilter =
            PorterDuffColorFilter(getColor(R.color.white, requireContext()), PorterDuff.Mode.SRC_IN)
        drawableHelper?.setImageDrawable(icCyberTopDisabled, binding.incMarketsTabs.ivTop)
        binding.incMarketsTabs.tvMarketType.setTextColor(getColor(R.color.white, requireContext()))
        binding.incMarketsTabs.tvMarketsTabsTitle.setTextColor(getColor(R.color.white, requireContext()))
    }

    /**
     * Sets up one of two modes. In back mode the title shows the back label, both title and arrow
     * pop the back stack and true goes to setDrawerLockMode. In menu mode the title is hidden, the
     * icon opens the drawer and false goes to setDrawerLockMode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupToolbar() {
        binding
            .incToolbarFake
            .apply {
                if (hasBackNavigation) {
                    tvToolbarTitle.visibility = View.VISIBLE
                    tvToolbarTitle.text = requireContext().getString(R.string.coupon_back)
                    tvToolbarTitle.onClickDebounce { router?.popBackStack() }
                    ivBack.onClickDebounce {
                        router?.popBackStack()
                    }
                    tvToolbarTitle.setTextColor(getColor(navigationColorResId, requireContext()))
                    drawableHelper?.setImageDrawable(icArrowBackWhite, ivBack, navigationColorResId)
                    tvToolbarTitle.updateMargin(40f.dp)

                    (act as? MainActivity)?.setDrawerLockMode(true)
                } else {
                    tvToolbarTitle.visibility = View.GONE
                    drawableHelper?.setImageDrawable(icMenuWhite, ivBack, navigationColorResId)

                    (act as? MainActivity)?.setDrawerLockMode(false)

                    ivBack.onClickDebounce {
                        (activity as? MainActivity)?.openDrawer()
                    }
                }
            }
            .incMenuProfileNavigation
            .apply {
                tvToolbarBalance.setTextColor(getColor(navigationColorResId, requireContext()))
                freebetCounter.setImageColor(getColor(navigationColorResId, requireContext()))
                ivToolbarBalanceIcon.colorFilter =
                    PorterDuffColorFilter(getColor(navigationColorResId, requireContext()), PorterDuff.Mode.SRC_IN)
                binding
                    .incToolbarFake
                    .ivBack
                    .colorFilter =
                    PorterDuffColorFilter(getColor(navigationColorResId, requireContext()), PorterDuff.Mode.SRC_IN)
                // The callback reads isNowLoggedIn and freebets from the fragment on every call,
                // so the binder sees later auth and freebet changes without being rebuilt.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvToolbarBalance,
                    ivToolbarBalanceIcon,
                    freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean =
                            this@CyberMainFragment.isNowLoggedIn

                        // Mirrors openBalance but also closes the market popup and the keyboard
                        // before navigating.
                        override fun onBalanceClick() {
                            hideMarketTypePopup()

                            act?.hideKeyboard()
                            if (isNowLoggedIn()) {
                                router?.openPaymentScreen(
                                    balanceSourceScreen = BalanceSourceScreen.NONE,
                                )
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view = view,
                                freeBets = freebets,
                                isCyberStyle = isCyberStyleEnabled()
                            )
                        }

                        override val freebets: List<FreeBet> get() = this@CyberMainFragment.freebets
                    }
                )
                // Seeds the binder with the current freebets, balance and profile icon, because
                // listener callbacks that fired before the binder existed were dropped.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Can be called before onViewCreated, so the presenter is only notified once it exists. The
     * toolbar binder is updated either way through its safe call.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    /**
     * The root and toolbar listeners return true and so consume the touch after hiding the
     * keyboard, the bet panel and the popup. The list scroll listeners close the popup on every
     * scroll delta, and the top button closes it before jumping to the first row.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() = binding
        .apply {
            rootMain.setOnTouchListener { v, _ ->
                v.hideKeyboard()
                hideMakeOrdinarBet()
                hideMarketTypePopup()
                true
            }

            incToolbarFake
                .root
                .setOnTouchListener { v, _ ->
                    v.hideKeyboard()
                    hideMakeOrdinarBet()
                    hideMarketTypePopup()
                    true
                }

            rvTopLevelFilters.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    hideMarketTypePopup()
                }
            })

            rvItems.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    hideMarketTypePopup()
                }
            })

            incMarketsTabs.ivTop.onClickDebounce {
                hideMarketTypePopup()
                rvItems.scrollToPosition(0)
            }
        }

    /**
     * The panel is hidden only while the activity reports it in its success state; in any other
     * state it stays.
     */
    private fun hideMakeOrdinarBet() {
        if ((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true) {
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        }
    }

    /**
     * Tapping the title clears the selected country through the router. The market-type chip
     * starts with the main label and toggles the popup based on whether marketTypePopup is null.
     */
    private fun setupLineTypeHeader() = binding
        .incMarketsTabs
        .apply {
            tvMarketsTabsTitle.onClickDebounce {
                hideMarketTypePopup()
                router?.setCyberMainCountry(null)
            }
            ivEventsFilterInActive.visibility = View.GONE
            tvMarketType.text = getString(R.string.market_type_main)
            vgMarketType.onClickDebounce {
                if (marketTypePopup != null) {
                    hideMarketTypePopup()
                } else {
                    showMarketTypePopup()
                }
            }
        }

    /**
     * Guarded by _binding because it runs from onStop, scroll callbacks and click handlers that
     * can fire after the view is gone. Nulling the field is what lets the chip toggle reopen the
     * popup.
     */
    override fun hideMarketTypePopup() {
        if (_binding == null) { return }
        drawableHelper?.setImageDrawable(icMarketTypeArrowDown, binding.incMarketsTabs.ivMarketTypeArrow)
        marketTypePopup?.dismiss()
        marketTypePopup = null
    }

    /**
     * Horizontal and not reversed. Starting a drag hides the keyboard and the popup; settling and
     * idle states are ignored.
     */
    private fun setupChampionshipsRV() {
        binding.rvTopLevelFilters.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTopLevelFilters.adapter = cyberTopLevelFiltersAdapter
        binding.rvTopLevelFilters.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.hideKeyboard(true)
                    hideMarketTypePopup()
                }
            }
        })
    }

    /**
     * With itemAnimator set to null, payload replacements such as favourite or selection changes
     * rebind in place without change animations. The touch listener returns false, so the list
     * still scrolls and dispatches taps after the popup is closed.
     */
    private fun setupEventsRv() {
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
        binding.rvItems.isNestedScrollingEnabled = false
        binding.rvItems.itemAnimator = null
        binding.rvItems.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.hideKeyboard(true)
                    hideMarketTypePopup()
                }
            }
        })
    }

    /**
     * Every delivery switches from the loader to content. The adapter receives 1 as its second
     * argument when needScroll is set, otherwise null.
     */
    override fun updateEvents(events: List<Any>, needScroll: Boolean) {
        switchToMain(false)
        if (needScroll) {
            adapter.updateItems(events, 1)
        }
        else {
            adapter.updateItems(events, null)
        }

        // Pairs with TimerHelper.start in newInstance and TimerHelper.clear in onDestroyView.
        TimerHelper.stop(TimerHelper.Tag.OPEN_ALL_ESPORTS)
    }

    /**
     * When the keyboard is open, the first tap only closes it and navigation needs a second tap.
     * Only plain events and prematch outright wrappers are handled; other rows are ignored.
     */
    override fun onEventClick(adapterPosition: Int, isAllButtonsBlocked: Boolean, moreParameter: String, removeCallback: (SportEvent) -> Unit) {
        hideMarketTypePopup()
        if ((activity as? MainActivity)?.isKeyboardOpen == true)  {
            view?.hideKeyboard()
        }
        else {
            val item = adapter.getItem(adapterPosition)
            val sportEvent = when (item) {
                is SportEvent -> {
                    item
                }
                is MainPrematchOutrightDelegate.Item -> {
                    item.event
                }
                else -> {
                    return
                }
            }

            // Nothing happens if the row is not laid out, because findViewHolderForAdapterPosition
            // then returns null. A negative swipe offset means the row is swiped open: the tap
            // closes it and runs removeCallback instead of navigating.
            binding
                .rvItems
                .findViewHolderForAdapterPosition(adapterPosition)
                ?.let { viewHolder ->
                    val offset = viewHolder
                        .itemView
                        .findViewById<SwipeLayout>(R.id.swipeLayout)
                        ?.offset
                    if ((offset ?: 0) < 0) {
                        (viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout))?.run {
                            animateReset()
                            removeCallback.invoke(sportEvent)
                        }
                    } else {
                        // Head-to-head events and live outrights open their championship list.
                        // Every other event opens its detail screen.
                        if (sportEvent.isHeadToHead || sportEvent.outrightData.isLiveOutright) {
                            router?.showSpecialChampionshipEvents(
                                sportId = sportEvent.sport.id,
                                championshipId = sportEvent.championshipId,
                                needReplace = false,
                                needHide = false,
                                countryId = sportEvent.country.id
                            )
                        } else {
                            // The source passed to the event screen tells match-day events apart
                            // from ordinary ones, using the UI settings.
                            val from = if (UiSettingsRepository.isMatchDay(sportEvent.id)) {
                                BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH.screen
                            } else {
                                BetsInCouponPresenter.NavigationFrom.CYBER_MAIN.screen
                            }

                            router?.openEventScreen(
                                event = sportEvent,
                                navigateFrom = EventDetailedFragment.NavigateFrom.CYBER_MAIN,
                                source = from
                            )
                        }
                    }
                }
        }
    }

    /**
     * The sheet shows the event's current favourite flag and players. Confirming reuses
     * onChangeEventFavoritedStatus with the same adapter position.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)
        val event = when (item) {
            is SportEvent -> {
                item
            }
            is MainPrematchOutrightDelegate.Item -> {
                item.event
            }
            else -> {
                return
            }
        }

        BottomSheetAddFavourite(
            requireContext(),
            event.isInFavorite,
            event.firstPlayer,
            event.secondPlayer
        ) {
            onChangeEventFavoritedStatus(adapterPosition)
        }.show()
    }

    /**
     * Parameters are the adapter position, the option index and the chosen line. A non-outright
     * item, or a null line through ?: return inside the argument list, returns from the whole
     * function, so neither saveBet nor hideMarketTypePopup runs.
     */
    private fun onOutrightItemClick(furtherOrdinarItem: Int, furtherOption: Int, furtherOutcomeSpecialLine: SpecialMainData.Line?) {
        val outrightItem = adapter.getItem(furtherOrdinarItem)
            .run {
                this as? MainOutrightItem
            }
            ?: return

        presenter.saveBet(
            item = outrightItem,
            adapterPosition = furtherOrdinarItem,
            specialLine = furtherOutcomeSpecialLine ?: return,
            numberOutcome = furtherOption
        )

        hideMarketTypePopup()
    }

    /**
     * A missing sport id is sent as 0. Non-outright positions only close the popup.
     */
    private fun onOutrightEventClick(furtherOrdinarItem: Int) {
        (adapter.getItem(furtherOrdinarItem) as? MainOutrightItem)?.let { outrightItem ->
            router?.showSpecialChampionshipEvents(
                sportId = outrightItem.sportId ?: 0,
                championshipId = outrightItem.champId,
                needReplace = false,
                needHide = false,
                countryId = outrightItem.country.id
            )
        }
        hideMarketTypePopup()
    }

    /**
     * Assigned after super so the base class's own status-bar choice is overridden, both here and
     * when the drawer closes.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        super.onDrawerClosed()
        isLightStatusBar = false
    }

    /**
     * Resolves the event and checks the swipe state exactly as onEventClick does. For an unswiped
     * row, the presenter receives the original adapter item, not the unwrapped event.
     */
    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: (SportEvent) -> Unit) {
        hideMarketTypePopup()
        val item = adapter.getItem(adapterPosition)
        val event = when (item) {
            is SportEvent -> {
                item
            }
            is MainPrematchOutrightDelegate.Item -> {
                item.event
            }
            else -> {
                return
            }
        }


        binding
            .rvItems
            .findViewHolderForAdapterPosition(adapterPosition)
            ?.let { viewHolder ->
                val offset: Int = viewHolder
                    .itemView
                    .findViewById<SwipeLayout>(R.id.swipeLayout)
                    ?.offset
                    ?: 0

                if (offset < 0) {
                    (viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout))
                        ?.run {
                            animateReset()
                            removeCallback.invoke(event)
                        }
                } else {
                    presenter.onBetClick(item, adapterPosition, line, numberOutcome)
                }
            }
    }

    /**
     * These presenter-to-view calls only forward selection changes to the adapter, which updates
     * the matching rows.
     */
    override fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun toggleSelectedLineOutrightPrematch(item: MainPrematchOutrightDelegate.Item, line: SpecialMainData.Line, adapterPosition: Int) {
        adapter.replaceSelectedLinePrematch(item, line, adapterPosition)
    }

    override fun toggleSelectedLineOutright(item: MainOutrightDelegate.Item, adapterPosition: Int, isNeedSelected: Boolean) {
        adapter.replaceSelectedLineOutright(item, isNeedSelected)
    }

    override fun removeSelectionFromOutright(champId: Int) {
        adapter.removeSelectionFromOutright(champId)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * The flag prevents stacking dialogs while one is showing and is reset when the dialog is
     * dismissed. The coupon is opened before the dialog appears.
     */
    override fun maxBetsInCouponExceed() {
        if (isMaxBetsInCouponDialogShowing.not()) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon()
            dialogs.add(
                AlertDialog
                    .Builder(requireContext())
                    .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                    .show()
            )
        }
    }

    /**
     * The new state is the inverse of the presenter's record for the event id, not of the item's
     * own isInFavorite field.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        val event: SportEvent = when (val item = adapter.getItem(adapterPosition)) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        presenter.changeEventFavoriteStatus(
            event,
            !presenter.getIsInFavorite(event.id),
            adapterPosition
        )
    }

    /**
     * Rebuilds the item with its original wrapper type and replaces it with the FAV_STATUS
     * payload, so only the favourite part rebinds. On adding, it subscribes the activity to the
     * event with toInt-truncated flag coordinates and no forced popup, and records the
     * swipe-to-favourite gesture.
     */
    override fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        val item = adapter.getItem(adapterPosition)
        adapter.replace(
            if (item is MainPrematchOutrightDelegate.Item) item.copy(event = event.copy(isInFavorite = isInFavorite))
            else event.copy(isInFavorite = isInFavorite),
            adapterPosition,
            BaseEventDelegate.Payload.FAV_STATUS
        )
        if (isInFavorite) {
            (activity as? MainActivity)
                ?.subscribeToEvent(
                    event.id,
                    event.championshipId,
                    event.sport.id,
                    event.startDate,
                    event.country.flagX.toInt(),
                    event.country.flagY.toInt(),
                    event.radarId,
                    event.firstPlayer,
                    event.secondPlayer,
                    sureToShowPopup = false
                )
            GestureBusinessStatisticsHelper.updateProperty("swipeToFavorite")
        }
    }

    /**
     * Authentication always opens. Only when the failed action was adding a favourite are the
     * event's ids and start date passed to the activity first.
     */
    override fun openAuthScreenByAuthError(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        router?.openAuthScreen()
        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                event.id,
                event.championshipId,
                event.sport.id,
                event.startDate,
                false)
        }
    }

    /**
     * Closes the other open swipe rows around pos before the popup is hidden.
     */
    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) {
        binding.rvItems.closeSwipeLayouts(pos, removeCallback)
        hideMarketTypePopup()
    }

    /**
     * Only a positive count scrolls, for example 3 scrolls and 0 does nothing. The scroll is
     * posted so it runs after the list has laid out the update, and the _binding check stops it
     * from running after onDestroyView.
     */
    override fun onItemsUpdated(countItemsScrollDown: Int) {
        if (countItemsScrollDown > 0) {
            val binding = binding
            this.binding.rvItems.post {
                if (_binding == null) return@post
                binding.rvItems.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Null means the popup is closed. showMarketTypePopup, hideMarketTypePopup and the chip toggle
     * all rely on this.
     */
    internal var marketTypePopup: PopupWindow? = null

    /**
     * Builds a fresh popup on every open. The check icons list runs main, result, handicap, total,
     * so the current type maps to indices 0 to 3, for example HANDICAP checks index 2. The popup
     * is anchored under the chip with an 8dp x offset, and calling this while it is open closes
     * it.
     */
    internal fun showMarketTypePopup() {
        if (marketTypePopup == null) {
            drawableHelper?.setImageDrawable(icMarketTypeArrowUp, binding.incMarketsTabs.ivMarketTypeArrow)
            val vBinding = LayoutMarketTypesBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            vBinding.vgRoot.onClickDebounce { hideMarketTypePopup() }
            vBinding.vgMainType.onClickDebounce { changeMarketType(LineTypeAdapter.MAIN_ITEM) }
            vBinding.vgResultType.onClickDebounce { changeMarketType(LineTypeAdapter.RESULT_ITEM) }
            vBinding.vgHandicapType.onClickDebounce { changeMarketType(LineTypeAdapter.HANDICAP_ITEM) }
            vBinding.vgTotalType.onClickDebounce { changeMarketType(LineTypeAdapter.TOTAL_ITEM) }
            val checkIcons = listOf(vBinding.ivMainSelected, vBinding.ivResultSelected, vBinding.ivHandicapSelected, vBinding.ivTotalSelected)
            when (adapter.curSelectedLineTypeForShowing.type) {
                LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(checkIcons, 0)
                LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(checkIcons, 1)
                LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(checkIcons, 2)
                LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(checkIcons, 3)
            }
            marketTypePopup = PopupWindow(vBinding.root, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            marketTypePopup!!.showAsDropDown(binding.incMarketsTabs.vgMarketType, 8f.dp, 0, Gravity.BOTTOM)

            val tvsToChangeColor = setOf(vBinding.tvMarketTypeMain, vBinding.tvMarketTypeHandicap, vBinding.tvMarketTypeTotal, vBinding.tvMarketTypeResult)
            val arrowsToChangeColorFilter = setOf(vBinding.ivMainSelected, vBinding.ivHandicapSelected, vBinding.ivTotalSelected, vBinding.ivResultSelected)
            // Recoloured after showing: the card takes the cyber popup colour and every label and
            // check icon turns white.
            vBinding.cardView.setCardBackgroundColor(getColor(R.color.cyber_popup_color, requireContext()))
            tvsToChangeColor.forEach { textView ->
                textView.setTextColor(getColor(R.color.white, requireContext()))
            }
            arrowsToChangeColorFilter.forEach { arrow ->
                arrow.setColorFilter(getColor(R.color.white, requireContext()))
            }

        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Updates the chip label, applies the type and closes the popup. Any exception, such as
     * requireContext failing once detached or binding being null, still leads to the popup being
     * closed.
     */
    internal fun changeMarketType(lineTypeAdapterItem: LineTypeAdapter.Item) {
        try {
            binding.incMarketsTabs.tvMarketType.text = when (lineTypeAdapterItem.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            onMarketsTabClick(lineTypeAdapterItem)
            hideMarketTypePopup()
        }
        catch (e: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * For example, viewIndex 1 gives the second icon the check drawable and clears the other
     * three. An index outside the list clears them all.
     */
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        views
            .forEachIndexed { i, imageView ->
                if (i == viewIndex) {
                    drawableHelper?.setImageDrawable(icChecked, imageView)
                } else {
                    imageView.setImageDrawable(null)
                }
            }
    }

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Reads the shared network flag at call time rather than caching it.
     */
    override fun hasNetworkConnection(): Boolean = NetworkStateHelper.hasNetwork

    /**
     * Banner taps are tagged with the banner source; every other call passes an empty source
     * string.
     */
    override fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner: Boolean) {
        val from = if (fromBanner) LineOpentSource.BANNER.source else ""
        router?.openEventScreen(event, navigateFrom, from)
    }

    override fun openLendingScreen(id: Int) {
        router?.openLendingScreen(id, LendingFragment.Source.BANNER_CYBER)
    }

    /**
     * Public hook that asks a MainActivity host to switch its bottom bar to the cyber style; under
     * any other host nothing happens.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    /**
     * Stops at the first plain SportEvent with the id, whether or not it changes anything.
     * Prematch outright wrappers are not searched, and an event that is already a favourite is
     * left as it is.
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent) {
                if (item.id == eventId) {
                    if (!item.isInFavorite) {
                        val sportEvent = item.copy(isInFavorite = true).also { it.multiplier = item.multiplier }
                        adapter.replace(sportEvent, index, BaseEventDelegate.Payload.FAV_STATUS)
                        presenter.updateEventFavStatusInDataMapperStore(item, true)
                    }
                    return
                }
            }
        }
    }

    /**
     * false fills the third argument, which the deeplink variant passes as null.
     */
    override fun openTournamentsMain(tournamentId: Int?, tabId: Int?) {
        router?.openTournamentsMain(CustomTournamentSourceScreen.CYBER_BANNER, tournamentId, false, tabId)
    }

    override fun openFact(adapterPosition: Int) {}

    override fun reloadAction() {}

    /**
     * Shows the loader, then restarts the presenter from scratch with stop followed by start.
     */
    override fun reload() {
        switchToLoad(false)
        presenter.stop()
        presenter.start()
    }

    override fun showDefaultError(e: DefaultError) {}

    /**
     * A PopupWindow is attached to the window rather than to this view tree, so it is dismissed
     * when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        hideMarketTypePopup()
    }

    /**
     * Work is stopped and the shared swipe and timer state cleared first. The adapters, which
     * outlive the view, are then emptied and detached from the RecyclerViews. _binding is nulled
     * last because every earlier line that touches binding needs it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        adapter.stop()
        cyberTopLevelFiltersAdapter.stop()
        SwipeLayoutManager.clearExpendedItems()
        TimerHelper.clear(TimerHelper.Tag.OPEN_ALL_ESPORTS)
        adapter.items.clear()
        binding.rvItems.adapter = null
        cyberTopLevelFiltersAdapter.items.clear()
        binding.rvTopLevelFilters.adapter = null
        _binding = null
    }

    /**
     * Any position outside 0..itemCount-1, for example 5 when only 5 chips exist, is ignored. This
     * is why the openCyber methods are safe to call before filters arrive.
     */
    private fun openTab(countryId: Int) {
        val position = cyberTopLevelFiltersAdapter.findItemPositionByCountryId(countryId)
        if (position !in 0 until cyberTopLevelFiltersAdapter.itemCount) return
        onTopLevelFilterClick(position)
    }

    /**
     * A longer list scrolls the strip back to the start, for example going from 3 to 5 chips. The
     * selected filter sets the chip's visibility, the top icon and the title. A countryless filter
     * at -3 or -2 gets the top or live label; any other position leaves the title unchanged.
     */
    override fun updateTopLevelFilters(items: List<CyberMainFragmentPresenter.Filter>, isLocalTopSelected: Boolean, marketTypesIsVisible: Boolean) {
        val isUpTop = items.size > cyberTopLevelFiltersAdapter.itemCount
        cyberTopLevelFiltersAdapter.updateItems(items)
        if (isUpTop) binding.rvTopLevelFilters.scrollToPosition(0)
        val selectedFilter = items.firstOrNull { it.isSelected }
        selectedFilter?.let { filter ->
            binding.incMarketsTabs.run {
                vgMarketType.visibility = if (marketTypesIsVisible) View.VISIBLE else View.GONE
                if (isLocalTopSelected) {
                    drawableHelper?.setImageDrawable(icCyberTop, ivTop)
                } else {
                    drawableHelper?.setImageDrawable(icCyberTopDisabled, ivTop)
                }

                ivTop.visibility = if (filter.isHasTop) View.VISIBLE else View.GONE
                if (filter.country != null) {
                    tvMarketsTabsTitle.text = filter.country.name
                } else {
                    when (filter.position) {
                        -3 -> tvMarketsTabsTitle.text = requireContext().getString(R.string.cyber_top)
                        -2 -> tvMarketsTabsTitle.text = requireContext().getString(R.string.cyber_live)
                        else -> {}
                    }
                }
            }
        }
        selectedItemName = binding.incMarketsTabs.tvMarketsTabsTitle.text.toString()
        // First call only. The open event records the source from the arguments and the title
        // chosen automatically. isFirstOpen is cleared before openTab, so later calls skip this
        // block. A null COUNTRY_ID, stored when newInstance got no country, opens nothing.
        if (isFirstOpen) {
                // newInstance always stores a non-null String here, so the !! holds for fragments
                // built through it.
                val openSource = requireArguments().getString(FROM_KEY)!!
                val filterTitle = binding.incMarketsTabs.tvMarketsTabsTitle.text.toString()
                isFirstOpen = false
                val map = mapOf("cyber_main_source" to openSource,
                    "filt_auto" to filterTitle)

                AnalyticsUtils.sendGlobalMyTrackerEvent("Cyber_main_open", map)

            (arguments?.getSerializable(COUNTRY_ID) as? Int)?.let {
                openTab(it)
            }
        }
    }

    /**
     * Closes the popup and both bet panels before switching. A filter without a country is
     * identified by its position, so the countryless -3 filter sends listOf(-3). Its analytics
     * name is the country name, the top or live label, or an empty string.
     */
    private fun onTopLevelFilterClick(adapterPosition: Int) {
        hideMarketTypePopup()
        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        (activity as? MainActivity)?.hideMakeBetSuccessPanel()
        // The cast throws if the position holds no Filter; openTab skips positions that hold no
        // Filter.
        val filter = cyberTopLevelFiltersAdapter.getItem(adapterPosition) as CyberMainFragmentPresenter.Filter
        presenter.setupFilter(listOf(filter.country?.id ?: filter.position))
        val filter_name = filter.country?.name
            ?: when(filter.position) {
                -3 -> requireContext().getString(R.string.cyber_top)
                -2 -> requireContext().getString(R.string.cyber_live)
                else -> ""
            }

        AnalyticsUtils.sendGlobalMyTrackerEvent("Tap_filter", mapOf("filter_name" to filter_name))
    }

    /**
     * Does nothing when there is no view. On hide, stopping is delayed and the adapter and swipe
     * state are stopped. On show, a presenter that has fully stopped restarts behind the loader;
     * otherwise the pending stop is cancelled and only favourites reload, so a brief hide keeps
     * the loaded list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view == null) return
        if (hidden) {
            presenter.stopWithDelay()
            adapter.stop()
            SwipeLayoutManager.clearExpendedItems()
        } else {
            if (presenter.isStopped) {
                switchToLoad(false)
                presenter.start()
            } else {
                presenter.preventStop()
                presenter.reloadFavorites()
            }
        }
    }

    companion object {
        const val TAG = "CyberMainFragment"
        private const val FROM_LEFT_MENU = "CyberMain.FROM_LEFT_MENU"
        private const val FROM_KEY = "FROM_KEY"
        const val COUNTRY_ID = "CYBER_MAIN_COUNTRY_ID"
        fun newInstance(
            from: String,
            fromLeftMenu: Boolean,
            countryId: Int?,
        ) = CyberMainFragment().apply {
            // Starting the timer here means the measured span begins when the fragment is created,
            // before it is shown.
            TimerHelper.start(TimerHelper.Tag.OPEN_ALL_ESPORTS)
            arguments = Bundle().apply {
                putString(FROM_KEY, from)
                putBoolean(FROM_LEFT_MENU, fromLeftMenu)
                // Stored with putSerializable so a null country id survives. updateTopLevelFilters
                // reads it back with a safe Int cast.
                putSerializable(COUNTRY_ID, countryId)
            }
        }
    }

        /**
         * Drawable ids passed to drawableHelper when arrows, icons and checks are swapped at
         * runtime.
         */
        private val icMarketTypeArrowUp = R.drawable.ic_market_type_arrow_up_white
        private val icMarketTypeArrowDown = R.drawable.ic_market_type_arrow_down_white
        private val icArrowBackWhite = R.drawable.ic_arrow_back_white
        private val icMenuWhite = R.drawable.ic_menu_white
        private val icChecked = R.drawable.ic_checked
        private val icCyberTop = R.drawable.ic_cyber_top
        private val icCyberTopDisabled = R.drawable.ic_cyber_top_disabled

    /**
     * Always true. setupToolbar passes it as isCyberStyle when it shows the freebets popup.
     */
    override fun isCyberStyleEnabled(): Boolean {
        return true
    }
}
