/*
 * Drives the main screen: a vertical list of events, outrights and banners in rvItems, a
 * horizontal row of top-level buttons, a time filter and a market-type selector in the header, and
 * several popups and onboarding overlays. It is the View of MainFragmentPresenter. onViewCreated
 * registers the item delegates, creates the presenter, wires both lists, the header and the touch
 * listeners, then calls presenter.start(). The presenter pushes data back through the update, show
 * and hide callbacks, while taps in the delegates come back through the MainEventsCallback methods
 * and either navigate via router or MainActivity or go to the presenter. Bindings live only
 * between onCreateView and onDestroyView, so callbacks that can arrive later check view or
 * _binding first. Activity-result launchers, registered as fields, handle what the favourites
 * onboarding, tournament, national-team and fact popups return.
 */
package biz.cylevik.winline.presentation.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.LockableLayoutManager
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.CheckEventIsMatchDay
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.databinding.FragmentMainBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchAddFavOnboardingBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.screenLocation
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.euro_2024.popup.FirstChoiceNationalTeamPopupActivity
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.favorites.onboarding.FavoritesOnboardingActivity
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.main.delegates.MainAdapter
import biz.cylevik.winline.presentation.main.delegates.NewTopLevelChampionshipDelegate
import biz.cylevik.winline.presentation.main.delegates.NewTopLevelDoubleSizeChampionshipDelegate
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
import biz.cylevik.winline.presentation.main.delegates.events.MainOlympicExtendedBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainSmallBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainTennisEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.CashBackToastCallback
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.helpers.CashbackBannerHelper
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.rpl.FactPopupActivity
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupType
import biz.cylevik.winline.presentation.tournaments.popup.TournamentsPopupActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.galvevo.sdk.stories.stackfeed.IStackStoryData
import org.koin.android.ext.android.getKoin

/**
 * Besides the presenter View, the interfaces let the base screen-state machinery, MainActivity and
 * the list delegates call into this fragment, so many overrides below are entry points used by
 * those callers rather than by this class.
 */
class MainFragment :
    BaseFragment(),
    MainFragmentPresenter.View,
    MainEventsCallback,
    ScreenState,
    HidePopupWindow,
    ChangeFavoriteStatusOnView,
    CheckEventIsMatchDay,
    AuthStatusListener {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView; the non-null getter below
     * throws if used outside that window.
     */
    private var _binding: FragmentMainBinding? = null
    /**
     * Any path that can run after onDestroyView must check view or _binding before reading this,
     * as the show and hide banner methods do.
     */
    private val binding get() = _binding!!
    /**
     * Inflated lazily from a ViewStub the first time swipeFirstEvent runs, and cleared in
     * onDestroyView.
     */
    private var _bindingSubscribeOnMatchAddFavOnboarding: LayoutSubscribeOnMatchAddFavOnboardingBinding? =
        null
    /**
     * Reading this before swipeFirstEvent has inflated the stub throws, so only
     * internalSwipeFirstEvent, which runs after that inflation, uses it.
     */
    private val bindingSubscribeOnMatchAddFavOnboarding get() = _bindingSubscribeOnMatchAddFavOnboarding!!

    /**
     * Holds the helper from the latest showCashBackBanner call; each call replaces the previous
     * reference.
     */
    private var cashBackBannerHelper: CashbackBannerHelper? = null
    /**
     * The cash back up toast now on screen, if any; cleanCashBackUpToast unregisters it from
     * MainActivity and nulls this, and opening the time filter hides it.
     */
    private var toast: ToastNotification? = null

    /**
     * Set when the time filter opens while the make-ordinar panel was open; the filter-hide
     * callback consumes it and reopens the panel with the first loaded bet.
     */
    private var isNeedOpenMakeOrdinarBetPanel = false

    /**
     * Non-null exactly while the market-type dropdown is shown; showMarketTypePopup uses that to
     * toggle and hideMarketTypePopup resets it.
     */
    var marketTypePopup: PopupWindow? = null

    /**
     * Created once per fragment instance, so it outlives the view; onDestroyView clears its items
     * and detaches it from the RecyclerView.
     */
    private val adapter = MainAdapter(null)

    /**
     * Created in setupLineTypeHeader and nulled in onDestroyView; every use goes through ?. so
     * calls made without a view do nothing.
     */
    private var timeFilterController: TimeFilterController? = null

    /**
     * Adapter for the horizontal top-level button row; like the main adapter it is detached and
     * cleared in onDestroyView.
     */
    private val topChampionshipsAdapter = TopLevelChampionshipsAdapter()

    /**
     * Row holder and helper for the swipe-to-favourite onboarding; resetEventSwipeOnBoarding uses
     * the holder to close the row it swiped open.
     */
    private var onBoardingEventHolder: RecyclerView.ViewHolder? = null
    private var subscribeOnMatchAddFavOnBoardingHelper: TargetOnBoardingHelper? = null

    /**
     * Set when a tournament popup is launched and cleared only when that popup returns RESULT_OK;
     * while true, canShowTournamentPopup answers false.
     */
    private var tournamentPopupAlreadyShown = false

    /**
     * True from the moment the time filter is opened until its hide callback runs.
     */
    override var needHideRolledUpPopupCoupon = false

    /**
     * The item whose row the onboarding swiped open; SwipeLayoutManager is queried with it when
     * the onboarding ends.
     */
    private var onBoardingEvent: Any = Any()

    /**
     * The next members implement ScreenState; mainView is the content that the loading and error
     * views cross-fade with.
     */
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val mainView: View get() = binding.vgMainContainer
    override var tvErrorMessage: TextView? = null

    /**
     * Null-safe getter, unlike mainView, so callers see null once the view is gone.
     */
    override val rvContentItems: RecyclerView? get() = _binding?.rvItems
    override val navigationColorResId: Int? = R.color.gray_454647
    override val backgroundProfileResId: Int? = R.color.gray_454647
    override val isRootFragment = true
    /**
     * Opts this fragment into onResumeAction, which refreshes the deposit toast and the daily
     * bonus.
     */
    override val isNeedOnResumeAction: Boolean = true

    /**
     * Created in onViewCreated, so anything that can run before that, such as authStatusChanged,
     * must check isInitialized.
     */
    lateinit var presenter: MainFragmentPresenter

    /**
     * Runs the onboarding's delayed and posted steps on the main thread; onDestroyView removes all
     * its callbacks before the binding is cleared.
     */
    private val onboardingHandler =
        Handler(Looper.getMainLooper())

    /**
     * Drawable ids for the market-type arrow, which points up while the dropdown is open and down
     * otherwise, and for the check mark and toast image.
     */
    private val arrowUp = R.drawable.ic_market_type_arrow_up
    private val arrowDown = R.drawable.ic_market_type_arrow_down
    private val icChecked = R.drawable.ic_checked
    private val icCashBackUp10Percent = R.drawable.cash_back_up_10_percent

    /**
     * The launchers are registered as field initializers because the activity-result API needs
     * registration before the fragment is started.
     */
    private val favoritesOnboardingActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code: once the favourites onboarding activity closes, the
            // swipe-to-favourite tutorial starts on the event list.
            swipeFirstEvent()
        }

    /**
     * Handles the tournaments popup. Only RESULT_OK is acted on, and only when the result carries
     * popup data, which supplies the tournament type and id used below.
     */
    private val tournamentsPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val (action, popupData) = TournamentsPopupActivity.unpackAction(it.data)
                popupData?.run {
                    when (action) {
                        TournamentsPopupActivity.Action.OPEN_TOURNAMENT -> {
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "br_popup_open",
                                mapOf("popup_type" to tournamentPopupType.typeForAnalytics)
                            )
                            // Completed tournaments are opened with isCompleted set; the
                            // tournament screen is opened only when idTournament is present.
                            val isCompleted = tournamentPopupType == TournamentPopupType.COMPLETED
                            idTournament?.let { tournamentId ->
                                router?.openTournamentsMain(
                                    CustomTournamentSourceScreen.POPUP,
                                    tournamentId,
                                    isCompleted,
                                    null
                                )
                            }
                        }

                        // Opens the tournaments list with no tournament, completion flag or tab.
                        TournamentsPopupActivity.Action.OPEN_TOURNAMENTS_MAIN -> {
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "br_popup_all",
                                mapOf("popup_type" to tournamentPopupType.typeForAnalytics)
                            )
                            router?.openTournamentsMain(CustomTournamentSourceScreen.POPUP, null, null, null)
                        }

                        else -> Unit
                    }
                }
                // Reset after any OK result, so a later popup may be shown again; a cancelled
                // popup leaves the flag set.
                tournamentPopupAlreadyShown = false
            }
        }

    /**
     * On RESULT_OK, opens the national team choice screen only when the popup's result says an
     * answer is still needed.
     */
    private val firstChoiceNationalTeamPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val needAnswer = FirstChoiceNationalTeamPopupActivity.needOpenChoiceNationalTeam(
                    it.data
                )
                when {
                    needAnswer -> router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.POPUP)
                }
            }
        }

    /**
     * Result of the fact popup: an event id to open in the detailed screen.
     */
    private val factPopupLauncer =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val eventId = FactPopupActivity.unpackOpenEventDetailed(result.data)
                eventId?.let {
                    // An id of -1 is ignored without looking up any item.
                    if (eventId == -1)
                        return@registerForActivityResult

                    // The event is looked up in the current list by id; if the list has changed
                    // and it is gone, nothing opens.
                    val item =
                        adapter.items.firstOrNull { (it as? SportEvent)?.id == eventId } as? SportEvent
                    item ?: return@registerForActivityResult

                    // The shadowing local makes the non-null router available to the call below.
                    val router = router ?: return@registerForActivityResult

                    router.openEventScreen(
                        item,
                        EventDetailedFragment.NavigateFrom.MAIN,
                        LineOpentSource.FACT_MAIN.source
                    )
                }
            }
        }

    /**
     * When the base class allows changing the status bar colour, only the light flag is set;
     * otherwise the statusBar view is painted dark and the light flag is turned off to match it.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        } else {
            binding.statusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
            isLightStatusBar = false
        }
    }

    /**
     * setHasOptionsMenu makes onCreateOptionsMenu run; the open analytics event fires once per
     * fragment creation, not per view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        AnalyticsUtils.sendMyTrackerEvent("Main_open")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: delegates are registered before the adapter is attached in setupEventsRv, and
     * the presenter and all views are ready before presenter.start() can push data. switchToLoad
     * shows the loading state until updateEvents switches to content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDelegates()
        presenter = MainFragmentPresenter(getKoin(), betsInCouponPresenter = betsInCouponPresenter, view = this)
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )

        setupEventsRv()
        setupChampionshipsRV()
        setupLineTypeHeader()

        setupListeners()

        switchToLoad(false)

        presenter.start()
        // Reopens the coupon once if MainActivity flagged it as repeated.
        checkRepeatedCoupon()
    }

    /**
     * Registers one delegate per item kind in both adapters; the main adapter falls back to
     * FallbackDelegate for items no delegate claims. The !! on drawableHelper throws if the base
     * class has not set it.
     */
    private fun initDelegates() {
        val context = requireContext()

        topChampionshipsAdapter.delegatesManager
            .addDelegate(
                NewTopLevelChampionshipDelegate(
                    context,
                    { position ->
                        val button = topChampionshipsAdapter.getItem(position) as? MainButton
                        // A story button opens its story through MainActivity; any other button,
                        // or a position that is not a MainButton, goes to
                        // onTopLevelChampionshipClick.
                        if (button?.isStory == true) {
                            (act as? MainActivity)?.openStoryFromTopLevelButton(button)
                        } else {
                            onTopLevelChampionshipClick(position)
                        }
                    },
                    { (act as? MainActivity)?.getStackData(it as StoryButton) },
                    drawableHelper
                )
            ).addDelegate(NewTopLevelDoubleSizeChampionshipDelegate(context) {
                onTopLevelChampionshipClick(it)
            })

        // Event delegates receive this fragment as MainEventsCallback, so their taps, bets, swipes
        // and long presses arrive at onEventClick, onBetClick, onSwipeLayoutOpen and the other
        // callbacks below.
        adapter.delegatesManager
            .addDelegate(
                MainLiveEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainTennisEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this
                )
            )
            .addDelegate(
                MainPrematchEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayLiveEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveCsEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveDotaEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayPrematchEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this
                )
            )
            .addDelegate(
                MainMatchDayTennisDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this
                )
            )
            .addDelegate(
                MainMatchDayExtendedCsEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayExtendedDotaEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayExtendedEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainMatchDayExtendedTennisEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this
                )
            )
            .addDelegate(MainBigBannerDelegate(context) {
                // Big and small banners share onBannerClick, which reads the BannerResponse at the
                // tapped position.
                onBannerClick(it)
            })
            .addDelegate(MainSmallBannerDelegate(context) {
                onBannerClick(it)
            })
            .addDelegate(MainOlympicExtendedBannerDelegate(context) {
                (adapter.getItem(it) as? MainOlympicExtendedBannerDelegate.OlympicBannerItem)?.let {
                    // Analytics uses the Olympic item's own id and position; the click then always
                    // opens the custom screen with a fixed id as from a banner, even when the item
                    // cast fails.
                    sendTapBannerAnalytic(it.id, it.position)
                }

                hideMarketTypePopup()
                openCustomScreen(
                    id = 8,
                    fromBanner = true,
                    isCustomVideo = false
                )
            })
            .addDelegate(
                MainPrematchOutrightDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                MainOutrightDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    { onOutrightEventClick(it) },
                    { adapterPosition, numberOutcome, selectedLine ->
                        onOutrightItemClick(
                            adapterPosition,
                            numberOutcome,
                            selectedLine
                        )
                    },
                    false
                )
            )
            .addDelegate(
                MainYesNoOutrightDelegate(
                    drawableHelper!!,
                    adapter,
                    { onOutrightEventClick(it) },
                    { adapterPosition, numberOutcome, selectedLine ->
                        onOutrightItemClick(
                            adapterPosition,
                            numberOutcome,
                            selectedLine
                        )
                    },
                    false
                )
            )
            .addDelegate(
                OutrightFilteredEventDelegate(
                    drawableHelper!!,
                    requireContext(),
                    adapter,
                    false,
                    true,
                    false,
                    {
                        // Outright items from the filtered delegate open the special championship
                        // list via onOutrightFilteredItemClick.
                        onOutrightFilteredItemClick(
                            it
                        )
                    }
                )
            )
            .addDelegate(
                MainLiveOutrightEventDelegate(
                    drawableHelper!!,
                    context,
                    adapter,
                    this,
                    false
                )
            )
            .addDelegate(
                EuroBannerDelegate(
                    requireContext()
                ) {
                    (adapter.getItem(it) as? EuroBannerDelegate.Item)?.let {
                        // Opens the tournaments main screen for the tournament held in the item's
                        // nationalTeamUserStatus, marked as coming from a banner, with no tab.
                        openTournamentsMain(
                            it.nationalTeamUserStatus.tournamentId,
                            CustomTournamentSourceScreen.BANNER,
                            null
                        )
                    }
                }
            )
            .setFallbackDelegate(
                FallbackDelegate(requireContext())
            )
    }


    /**
     * Runs on resume because isNeedOnResumeAction is true.
     */
    override fun onResumeAction() {
        super.onResumeAction()
        showDepositToastIfNeed()
        presenter.showReloadDailyBonus()
    }

    private fun showDepositToastIfNeed() {
        (activity as? MainActivity)?.showDepositToastIfNeed()
    }

    /**
     * Full restart: the presenter is stopped before starting again so its running work is dropped
     * first, and the activity flag is set so a tournament popup may be offered again.
     */
    override fun reload() {
        switchToLoad(false)
        presenter.stop()
        presenter.start()
        activityCanShowTournamentPopup = true
    }


    override fun openFavouriteTeamOnBoarding() {
        (activity as? MainActivity)?.openFavouriteTeamOnBoarding()
    }

    /**
     * Hides the make-ordinar panel before the onboarding activity takes over.
     */
    override fun openFavoritesOnBoarding() {
        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        // Scrolling stays locked while the favourites onboarding runs. It is unlocked by the
        // onboarding finish callback or when no event can be swiped.
        // The onboarding activity is launched, and marked as shown, only while this fragment is on
        // top of the router stack.
        if (router?.topFragment is MainFragment) {
            setScrollEnabledItems(false)
            favoritesOnboardingActivity.launch(FavoritesOnboardingActivity.newIntent(requireContext()))
            presenter.setFavouriteOnboardingShown()
        }
    }

    /**
     * Closes the market-type dropdown whenever the fragment stops, so it does not linger above a
     * hidden screen.
     */
    override fun onStop() {
        super.onStop()
        hideMarketTypePopup()
    }

    /**
     * Teardown order: the presenter and adapters stop first so no more view callbacks arrive; the
     * APP_LAUNCH and RESUMPTION timers are cleared only when the activity is not finishing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        adapter.stop()
        topChampionshipsAdapter.stop()

        SwipeLayoutManager.clearExpendedItems()

        TimerHelper.clear(TimerHelper.Tag.OPEN_MAIN)
        (activity as? MainActivity)?.hideEventsFilterOverlay()
        (activity as? MainActivity)?.let {
            if (!it.isFinishing) {
                TimerHelper.clear(TimerHelper.Tag.APP_LAUNCH)
                TimerHelper.clear(TimerHelper.Tag.RESUMPTION)
            }
        }
        // The adapters are instance fields that outlive the view, so their items are cleared and
        // they are detached from the RecyclerViews being destroyed.
        adapter.items.clear()
        binding.rvItems.adapter = null
        topChampionshipsAdapter.items.clear()
        binding.rvTopLevelChampionships.adapter = null
        timeFilterController = null
        cleanCashBackUpToast()

        // Removing the pending onboarding steps here keeps the 500 ms delayed block from touching
        // the binding after it is nulled below.
        onboardingHandler.removeCallbacksAndMessages(null)

        subscribeOnMatchAddFavOnBoardingHelper = null
        _bindingSubscribeOnMatchAddFavOnboarding = null
        // Cleared last because every step above still reads the binding.
        _binding = null
    }

    /**
     * Opens the special championship list for the filtered outright item; the popup is hidden even
     * if the position no longer holds such an item.
     */
    private fun onOutrightFilteredItemClick(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? OutrightFilteredEventDelegate.OutrightItem)?.let {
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
     * A missing sportId is passed as 0; the popup is hidden regardless of whether the item cast
     * succeeds.
     */
    private fun onOutrightEventClick(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? MainOutrightItem)?.let {
            router?.showSpecialChampionshipEvents(
                it.sportId ?: 0,
                it.champId,
                false,
                false,
                it.country.id
            )
        }

        hideMarketTypePopup()
    }

    /**
     * Closes the dropdown and the bet panels, then routes the button's deeplink, resets the time
     * filter and sends analytics.
     */
    private fun onTopLevelChampionshipClick(position: Int) {
        hideMarketTypePopup()
        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        (activity as? MainActivity)?.hideMakeBetSuccessPanel()

        val topButton = topChampionshipsAdapter.getItem(position) as? MainButton
        // A position that is not a MainButton leaves an empty deeplink, which falls to the last
        // branch below.
        val deeplink = topButton?.deeplink ?: ""

        when {
            deeplink.contains("http://") || deeplink.contains("https://") ->
                requireContext().browse(deeplink)
            deeplink.contains('/') -> presenter.navigateById(deeplink, false)
            else -> navigateByDeepLink(deeplink, false)
        }

        // Runs after any of the three routes, so the main list goes back to its unfiltered state
        // when the user leaves through a top button.
        resetTimeFilter()

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap toolbar",
            mapOf(
                "Tool order" to "${topButton?.position}",
                "Deeplink" to deeplink,
                "SubType" to MainButton.MainButtonType.fromInt(topButton?.type ?: -1).name,
                "Top name" to "${topButton?.id}",
                "FT" to "${deeplink.contains("FavoriteTeam", true)}"
            )
        )
    }

    /**
     * Same routing as the top buttons but with isFromBanner true. A null deeplink skips navigation
     * but still sends analytics, with id and order defaulting to 0.
     */
    private fun onBannerClick(position: Int) {
        (adapter.getItem(position) as? BannerResponse)?.let { item ->
            val deeplink = item.deeplink

            if (deeplink != null) {
                when {
                    deeplink.contains("http://") || deeplink.contains("https://") ->
                        requireContext().browse(deeplink)

                    deeplink.contains('/') -> presenter.navigateById(deeplink, true)

                    else -> navigateByDeepLink(deeplink, true)
                }
            }

            sendTapBannerAnalytic(item.id ?: 0, item.mOrder ?: 0)
        }
        // Runs even when the position holds no BannerResponse.
        hideMarketTypePopup()
    }

    private fun sendTapBannerAnalytic(id: Int, position: Int) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap banner",
            mapOf(
                "Banner ID" to "$id",
                "Ban order" to "$position"
            )
        )
    }

    private fun resetTimeFilter() {
        timeFilterController?.resetFilter()
    }

    /**
     * Public so MainActivity can close the filter from outside.
     */
    fun closeEventsFilter() {
        timeFilterController?.closeEventsFilter()
    }

    /**
     * Back is consumed only to close an open time filter; returning false lets the caller handle
     * it.
     */
    override fun onBackClick(): Boolean {
        if (timeFilterController?.isShowing() == true) {
            timeFilterController?.closeEventsFilter()
            return true
        }
        return false
    }

    /**
     * Builds the list header: the title scrolls the list to the top, the time filter and its
     * callbacks are wired, and the market-type label and dropdown trigger are set.
     */
    private fun setupLineTypeHeader() {
        val header = binding

        header.incMarketsTabs.tvMarketsTabsTitle.setText(getString(R.string.markets_tabs_main_events))

        // 1. Клик по заголовку
        header.incMarketsTabs.tvMarketsTabsTitle.onClickDebounce {
            binding.rvItems.scrollToPosition(0)
        }

        // 2. Настройка TimeFilterController
        timeFilterController = TimeFilterController(
            header.vFilterOverlay,
            header.vToolbarFilterOverlay,
            header.vgTimeFilter,
            { hours, title ->
                header.incMarketsTabs.tvMarketsTabsTitle.text = title
                // The title shows the chosen filter and the presenter reloads with that hour
                // window.
                presenter.onFilterUpdate(hours)
            },
            {
                header.incMarketsTabs.tvMarketsTabsTitle.setText(R.string.markets_tabs_main_events)
                // Resetting restores the default title and passes null, which the presenter
                // receives as no time filter.
                presenter.onFilterUpdate(null)
            },
            {
                (activity as? MainActivity)?.onEventsFilterShow()
            },
            {
                (activity as? MainActivity)?.onEventsFilterHide()
                // The hide callback clears the coupon flag and, if the panel was open when the
                // filter opened, reopens it with the first loaded bet; with an empty coupon
                // nothing reopens.
                needHideRolledUpPopupCoupon = false
                if (isNeedOpenMakeOrdinarBetPanel) {
                    isNeedOpenMakeOrdinarBetPanel = false
                    val bet = betsInCouponPresenter.loadedBets.firstOrNull()
                    bet?.let {
                        (activity as MainActivity).showMakeOrdinarBetPanel(it, false, false)
                    }
                }
            }
        )

        // init runs after construction, once all callbacks are set.
        timeFilterController?.init()

        // 3. Клик по времени / "..."
        val onTimeOrDotsClick = View.OnClickListener {
            hideMarketTypePopup()
            toast?.hide()
            AnalyticsUtils.sendMyTrackerEvent("main_timefilter")
            AnalyticsUtils.sendFirebaseEvent("main_timefilter")
            timeFilterController?.onFilterClick()
            // Checked before hideMakeOrdinarBetPanel so the flag reflects the panel state at tap
            // time; the hide callback above then restores it.
            if ((getActivity() as MainActivity).isMakeOrdinarPanelOpened()) {
                isNeedOpenMakeOrdinarBetPanel = true
            }
            (getActivity() as MainActivity).hideMakeOrdinarBetPanel()
            (activity as? MainActivity)?.hideMakeBetSuccessPanel()
            (activity as? MainActivity)?.hideRolledUpPopupCoupon()
            needHideRolledUpPopupCoupon = true
        }

        // The filter group and the inactive filter icon share the same listener.
        header.incMarketsTabs.vgEventsFilter.setOnClickListener(onTimeOrDotsClick)
        header.incMarketsTabs.ivEventsFilterInActive.setOnClickListener(onTimeOrDotsClick)
        header.incMarketsTabs.ivEventsFilterInActive.visibility = View.VISIBLE

        // 5. Выбор типа рынка
        val text = when (adapter.curSelectedLineTypeForShowing.type) {
            LineTypeAdapter.Type.MAIN ->
                getString(R.string.market_type_main)
            LineTypeAdapter.Type.RESULT ->
                getString(R.string.market_type_result)
            LineTypeAdapter.Type.HANDICAP ->
                getString(R.string.market_type_handicap)
            LineTypeAdapter.Type.TOTAL ->
                getString(R.string.market_type_total)
        }

        header.incMarketsTabs.tvMarketType.text = text

        // 6. Лейаут для выбора типа рынка
        header
            .incMarketsTabs
            .vgMarketType
            .onClickDebounce { showMarketTypePopup() }
    }

    /**
     * Any active time filter is reset before the base balance handling runs.
     */
    override fun processToolbarBalanceClick(openAuthFrom: String) {
        resetTimeFilter()
        super.processToolbarBalanceClick(openAuthFrom)
    }

    /**
     * The status bar switches to dark while the drawer is open and back to light when it closes,
     * only if the base class allows colour changes; opening the drawer also closes the filter.
     */
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
        timeFilterController?.closeEventsFilter()
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    /**
     * Light only while the drawer is almost closed: an offset of 0.1 keeps it light, 0.5 makes it
     * dark.
     */
    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    override fun clearEvents() {
        adapter.clear()
    }

    /**
     * Shows or hides the empty-result text.
     */
    override fun updateNoEventsFound(isVisible: Boolean) {
        binding.tvNoEventsFound.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both progress methods return early once the view is gone, so late presenter calls are
     * ignored; the list and spinner swap visibility.
     */
    override fun showEventsFilterProgress() {
        view ?: return
        binding.rvItems.visibility = View.GONE
        binding.progressBarItems.visibility = View.VISIBLE
    }

    override fun hideEventsFilterProgress() {
        view ?: return
        binding.rvItems.visibility = View.VISIBLE
        binding.progressBarItems.visibility = View.GONE
    }

    /**
     * Sends the registration deeplink to MainActivity with a banner or toolbar source.
     */
    override fun processWpRegistration(isFromBanner: Boolean) {
        val screenSource = if (isFromBanner)
            BattlePassSourceScreen.BANNER else
            BattlePassSourceScreen.TOOLBAR
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.WinPassRegistration(screenSource)
        )
    }

    /**
     * The three cyber methods pass the "banner" or "toolbar" tag from getCyberSportNavigationTag
     * inside the deeplink.
     */
    override fun openCyberCS(isFromBanner: Boolean) {
        val screenSource = getCyberSportNavigationTag(isFromBanner)
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberCS(screenSource))
    }

    override fun openCyberDota2(isFromBanner: Boolean) {
        val screenSource = getCyberSportNavigationTag(isFromBanner)
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberDota2(screenSource))
    }

    override fun openCyberLive(isFromBanner: Boolean) {
        val screenSource = getCyberSportNavigationTag(isFromBanner)
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberLive(screenSource))
    }

    override fun showReloadDailyBonus() {
        (activity as? MainActivity)?.showReloadDailyBonusToast()
    }


    override fun openPromotions(tab: Int) {
        (activity as? MainActivity)?.openMainPromotion(tab)
    }

    /**
     * Logged-in users get the payment screen, others the auth screen.
     */
    override fun openBalance() {
        if (isNowLoggedIn)
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        else
            router?.openAuthScreen()
    }

    override fun showFirstChoiceNationalTeamPopup() {
        val intent = FirstChoiceNationalTeamPopupActivity.createIntent(requireContext())
        firstChoiceNationalTeamPopup.launch(intent)
    }

    /**
     * Selecting the type already shown does nothing. Otherwise the adapter gets the new type
     * together with the first and last visible positions, then analytics is sent.
     */
    private fun onMarketsTabClick(selectedItem: LineTypeAdapter.Item) {
        val showingType = adapter.curSelectedLineTypeForShowing

        if (showingType.type == selectedItem.type)
            return

        adapter.updateShowingLineTypes(
            selectedItem,
            binding.rvItems.getFirstVisibleItemPosition(),
            binding.rvItems.getLastVisibleItemPosition()
        )

        AnalyticsUtils.reportEvent("Change_Market_Done", null)
    }

    /**
     * Touching the root or toolbar hides the keyboard, a success-state bet panel and the dropdown;
     * returning true consumes the touch.
     */
    private fun setupListeners() {
        binding.incRegistrationBanner.btnRegister
            .onClickDebounce { router?.openAuthScreen() }

        binding.incIdentityBanner.btnIdentify
            .onClickDebounce { showIdentificationFromDeeplink() }
        binding.incIdentityBanner.btnFillFio
            .onClickDebounce { showIdentificationFromDeeplink() }
        binding.rootMain.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            hideMakeOrdinarBet()
            hideMarketTypePopup()
            true
        }
        binding.incToolbar.toolbar.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            hideMakeOrdinarBet()
            hideMarketTypePopup()
            true
        }
        binding.rvTopLevelChampionships.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * Hides the panel only when MainActivity reports it in its success state.
     */
    internal fun hideMakeOrdinarBet() {
        val act = activity as? MainActivity
        if (act != null && act.isMakeOrdinarBetSuccessState())
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
    }


    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun showX50Tour(
        tour: X5Tour
    ) {
        router?.openX5Tour(tour.id, tour.state)
    }

    /**
     * Shows the registration banner with its extra text line hidden.
     */
    override fun showRegistrationBanner() {
        view ?: return
        binding.incRegistrationBanner.root.visibility = View.VISIBLE
        binding.incRegistrationBanner.tvRegisterText.visibility = View.GONE
    }

    override fun hideRegistrationBanner() {
        view ?: return
        binding.incRegistrationBanner.root.visibility = View.GONE
    }


    /**
     * The four identity banner methods do nothing at all, showing or hiding, when MainActivity's
     * identificationType is NEW. Identify and fill-fio share the banner root, so hiding either
     * root hides both buttons' container.
     */
    override fun showIdentifyBanner() {
        view ?: return

        val isInternational = (act as? MainActivity)
            ?.identificationType == RegistrationType.NEW
        if (isInternational) return

        // Shows the root and the identify button and sets the banner background colour.
        binding.incIdentityBanner.root.visibility = View.VISIBLE
        binding.incIdentityBanner.btnIdentify.visibility = View.VISIBLE
        binding.incIdentityBanner.root.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        )
    }

    override fun hideIdentifyBanner() {
        view ?: return

        val isInternational = (act as? MainActivity)
            ?.identificationType == RegistrationType.NEW
        if (isInternational) return

        binding.incIdentityBanner.root.visibility = View.GONE
        binding.incIdentityBanner.btnIdentify.visibility = View.GONE
    }

    override fun showFillFioBanner() {
        view ?: return
        val isInternational = (act as? MainActivity)?.identificationType == RegistrationType.NEW
        if (isInternational) return
        binding.incIdentityBanner.root.visibility = View.VISIBLE
        binding.incIdentityBanner.btnFillFio.visibility = View.VISIBLE
        binding.incIdentityBanner.root.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        )

    }

    override fun hideFillFioBanner() {
        view ?: return
        val isInternational = (act as? MainActivity)?.identificationType == RegistrationType.NEW
        if (isInternational) return
        binding.incIdentityBanner.root.visibility = View.GONE
        binding.incIdentityBanner.btnFillFio.visibility = View.GONE
    }


    /**
     * Inflates the profile navigation menu after the base items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * LockableLayoutManager lets the onboarding lock and unlock scrolling through
     * setScrollEnabledItems. With itemAnimator null, item changes apply without animation.
     */
    private fun setupEventsRv() {
        binding.rvItems.layoutManager = LockableLayoutManager(context)
        binding.rvItems.adapter = adapter
        binding.rvItems.isNestedScrollingEnabled = false
        binding.rvItems.itemAnimator = null
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the user starts dragging the list, the keyboard and dropdown are closed.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { it.hideKeyboard(true) }
                    hideMarketTypePopup()
                }
            }
        })
    }

    /**
     * Horizontal top-button row; dragging it closes the keyboard and dropdown like the main list.
     */
    private fun setupChampionshipsRV() {
        binding.rvTopLevelChampionships.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTopLevelChampionships.adapter = topChampionshipsAdapter
        binding.rvTopLevelChampionships.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { it.hideKeyboard(true) }
                    hideMarketTypePopup()
                }
            }
        })
    }

    /**
     * Leaves the loading state and submits the items; the timers are stopped in a post, so they
     * stop on a later main-loop turn, after the update has been submitted.
     */
    override fun updateEvents(events: List<Any>) {
        switchToMain(false)
        adapter.updateItems(events, null)
        binding.rvItems.post {
            TimerHelper.stop(TimerHelper.Tag.OPEN_MAIN)
            TimerHelper.stop(TimerHelper.Tag.APP_LAUNCH)
            TimerHelper.stop(TimerHelper.Tag.RESUMPTION)
        }
    }

    /**
     * Closes the dropdown first. When the keyboard is open, the tap only hides the keyboard. Only
     * SportEvent and prematch outright items respond, and only if their row is bound on screen.
     */
    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: (SportEvent) -> Unit
    ) {
        hideMarketTypePopup()
        val isKeyboardOpen = (getActivity() as? MainActivity)?.isKeyboardOpen == true
        if (isKeyboardOpen) {
            view?.hideKeyboard()
            return
        }

        val item = adapter.getItem(adapterPosition)

        val event = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        val holder = binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)

        // Match day events send their own analytics and open with the "daymatch" source; this
        // happens before the swipe check, so it also fires when the tap only closes a swiped row.
        val lineOpenedFrom = if (event.isMatchDay) {
            presenter.sendMyTrackerDayMatch(event)
            "daymatch"
        } else {
            "main"
        }

        if (holder != null) {
            val layout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            val offset = layout?.getOffset() ?: 0
            // A negative offset means the row is swiped open: the tap closes it and calls
            // removeCallback instead of navigating.
            if (offset < 0) {
                layout?.animateReset()
                removeCallback.invoke(event)
            } else {
                when {
                    // Plain events open the detailed screen; head-to-head events and live
                    // outrights open their championship list.
                    !event.isHeadToHead && !event.outrightData.isLiveOutright ->
                        router?.openEventScreen(
                            event,
                            EventDetailedFragment.NavigateFrom.MAIN,
                            lineOpenedFrom
                        )
                    else ->
                        router?.showSpecialChampionshipEvents(
                            event.sport.id,
                            event.championshipId,
                            false,
                            false,
                            event.country.id
                        )
                }
                BetAnalyticsHelper.sendOpenEventDetailScreenEvent("MAIN")
            }
        }
    }

    /**
     * Long press shows a sheet with the presenter's current favourite state; confirming toggles it
     * through onChangeEventFavoritedStatus at the same position.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)
        val event = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        BottomSheetAddFavourite(
            requireContext(),
            presenter.getIsInFavorite(event.id),
            event.firstPlayer,
            event.secondPlayer,
            { onChangeEventFavoritedStatus(adapterPosition) }
        ).show()
    }

    /**
     * Launches the fact popup only for a SportEvent that has a fact; the result comes back in
     * factPopupLauncer.
     */
    override fun openFact(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)

        if (item is SportEvent) {
            item.fact?.let { fact ->
                factPopupLauncer.launch(
                    FactPopupActivity.createIntent(
                        requireContext(),
                        false,
                        fact,
                        item.id,
                        item.isEuro2024
                    )
                )
            }
        }
    }

    /**
     * Returns early, without hiding the dropdown, when the item is not a MainOutrightItem or no
     * line was selected.
     */
    private fun onOutrightItemClick(
        adapterPosition: Int,
        numberOutcome: Int,
        specialLine: SpecialMainData.Line?
    ) {
        val item = adapter.getItem(adapterPosition) as? MainOutrightItem ?: return
        presenter.saveBet(
            item,
            adapterPosition,
            specialLine ?: return,
            numberOutcome
        )
        hideMarketTypePopup()
    }

    /**
     * Same swipe rule as onEventClick: a swiped-open row is closed and removeCallback called.
     * Otherwise the raw item, SportEvent or prematch outright wrapper, goes to the presenter with
     * the tapped line and outcome.
     */
    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit
    ) {
        hideMarketTypePopup()

        val item = adapter.getItem(adapterPosition)

        val event = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        val holder = binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)
        if (holder != null) {
            val layout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            val offset = layout?.getOffset() ?: 0
            if (offset < 0) {
                layout?.animateReset()
                removeCallback.invoke(event)
            } else {
                presenter.onBetClick(
                    item,
                    adapterPosition,
                    line,
                    numberOutcome
                )
            }
        }
    }

    /**
     * The toggle methods let the presenter mark or unmark a selected odd; the adapter replaces the
     * row state.
     */
    override fun toggleSelectedLineOdd(
        event: SportEvent,
        line: LineWithMarket?,
        adapterPosition: Int,
    ) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun toggleSelectedLineOutrightPrematch(
        item: MainPrematchOutrightDelegate.Item,
        line: SpecialMainData.Line,
        adapterPosition: Int
    ) {
        adapter.replaceSelectedLinePrematch(item, line, adapterPosition)
    }

    override fun toggleSelectedLineOutright(
        item: MainOutrightDelegate.Item,
        adapterPosition: Int,
        isNeedSelected: Boolean
    ) {
        adapter.replaceSelectedLineOutright(item, isNeedSelected)
    }

    override fun removeSelectionFromOutright(champId: Int) {
        adapter.removeSelectionFromOutright(champId)
    }

    /**
     * Updates a selection from a coupon change rather than a tap.
     */
    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * The flag keeps repeated limit hits from stacking dialogs; it is cleared on dismiss. The
     * coupon opens and the dialog goes into dialogs.
     */
    override fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon()
            dialogs += AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                .show()
        }
    }

    /**
     * Ends the swipe onboarding if it allows hiding, then asks the presenter to set the opposite
     * of its stored favourite state; the presenter's record decides, not the row's isInFavorite
     * field.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        checkHideOnBoarding()
        val event: SportEvent = when (val item = adapter.getItem(adapterPosition)) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        val isInFavorite = !presenter.isFavorited(event.id, event.championshipId)
        presenter.changeEventFavoriteStatus(
            event,
            isInFavorite,
            adapterPosition
        )
    }

    /**
     * Replaces the row with a copy carrying the new flag, keeping the prematch outright wrapper
     * when present, and sends the FAV_STATUS payload to the delegate.
     */
    override fun setUpdatedFavouriteData(
        event: SportEvent,
        adapterPosition: Int,
        isInFavorite: Boolean
    ) {
        val item = adapter.getItem(adapterPosition)
        adapter.replace(
            if (item is MainPrematchOutrightDelegate.Item) item.copy(event = event.copy(isInFavorite = isInFavorite))
            else event.copy(isInFavorite = isInFavorite),
            adapterPosition,
            BaseEventDelegate.Payload.FAV_STATUS
        )
        // Only adding a favourite subscribes to the event and records the swipe-to-favourite
        // statistics; removing one changes the row only.
        if (isInFavorite) {
            (activity as? MainActivity)?.subscribeToEvent(
                event.id,
                event.championshipId,
                event.sport.id,
                event.startDate,
                event.country.flagX.toInt(),
                event.country.flagY.toInt(),
                event.radarId,
                event.firstPlayer,
                event.secondPlayer,
                false
            )
            GestureBusinessStatisticsHelper.updateProperty("swipeToFavorite")
            AnalyticsUtils.sendFirebaseEvent("ApplicationSwipe_favorits")
        }
    }

    /**
     * Closes the other open swipe rows, passing pos and the callback to closeSwipeLayouts, and
     * hides the dropdown.
     */
    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) {
        binding.rvItems.closeSwipeLayouts(pos, removeCallback)
        hideMarketTypePopup()
    }


    /**
     * Story buttons get their activity callbacks first. The size check runs before updateItems
     * changes itemCount: going from 5 to 7 buttons scrolls the row to the start, 7 to 7 does not.
     */
    override fun updateTopLevelChampionships(items: List<MainButton>) {
        setCallbackForStories(items.filter { it.isStory })
        val needUpdateCardSize = items.size > topChampionshipsAdapter.itemCount
        topChampionshipsAdapter.updateItems(items)

        if (needUpdateCardSize) {
            _binding?.rvTopLevelChampionships?.scrollToPosition(0)
        }
    }

    override fun setCallbackForStories(items: List<MainButton>) {
        (act as? MainActivity)?.setCallbackForStories(items)
    }

    override fun isNeedSetupStory(storyButton: StoryButton): Boolean {
        return (act as? MainActivity)?.isNeedSetupStory(storyButton) ?: false
    }

    /**
     * Finds the button by equality and notifies that position with stackData as the payload.
     */
    fun updateStoriesButton(mainButton: MainButton, stackData: IStackStoryData) {
        val index = topChampionshipsAdapter.items.indexOf(mainButton)
        topChampionshipsAdapter.notifyItemChanged(index, stackData)
    }

    /**
     * Shows the freebet tutorial banner with fixed colours, the formatted total sum and a button
     * that opens the tutorial.
     */
    override fun showFreebetsTutorialBanner(totalSum: Double) {
        binding.incFreebetTutorialBanner.root.visibility = View.VISIBLE
        binding.incFreebetTutorialBanner.root.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        )

        val textColor = ContextCompat.getColor(requireContext(), R.color.black)
        binding.incFreebetTutorialBanner.tvTitle.setTextColor(textColor)
        binding.incFreebetTutorialBanner.tvFreebetSum.setTextColor(textColor)

        binding.incFreebetTutorialBanner.tvFreebetSum.text = SumValueFormatter.format(totalSum)

        binding.incFreebetTutorialBanner.btnHowUsedFreeBet
            .onClickDebounce { router?.openFreeBetTutorial() }
    }

    /**
     * Unlike the show method, this returns early when the binding is gone.
     */
    override fun hideFreebetsTutorialBanner() {
        if (_binding == null) return
        binding.incFreebetTutorialBanner.root.visibility = View.GONE
    }

    /**
     * Handles show and hide within the router stack; nothing happens without a view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        view ?: return

        // On hide, the presenter stops with a delay and saves the auth status, the adapter stops
        // and expanded swipe rows are forgotten.
        if (hidden) {
            (getActivity() as? MainActivity)?.hideEventsFilterOverlay()
            presenter.stopWithDelay()
            presenter.saveCurrentAuthStatus()
            adapter.stop()
            SwipeLayoutManager.clearExpendedItems()
        } else {
            // On show, a stopped presenter gets a full restart with the loading state; a running
            // one only re-checks auth, reloads favourites and may offer the tournament popup.
            // preventStop runs after either branch.
            if (presenter.isStopped) {
                switchToLoad(false)
                presenter.start()
            } else {
                presenter.checkCurrentAuthStatusIsUpdated()
                presenter.reloadFavorites()
                presenter.showTournamentPopup()
            }
            presenter.preventStop()
            (activity as? MainActivity)?.showNextBattlePassPopupIfNeed(null)
        }

    }



    /**
     * The helper's close callback stops the banner from showing again and marks the toast shown;
     * showing it marks it to be shown again until closed.
     */
    override fun showCashBackBanner(percent: Int) {
        val helper = CashbackBannerHelper(object : CashbackBannerHelper.CallBack {
            override fun onMoreInfoClick() {
                (activity as? CashBackToastCallback)?.openCashBack()
            }

            override fun onClose() {
                presenter.setNeedShowCashBackBannerAgain(false)
                presenter.setCashBackToastIsShown()
            }
        })
        cashBackBannerHelper = helper
        helper.showCashBackPopup(binding.framePopupContainer, percent)
        presenter.setNeedShowCashBackBannerAgain(true)
    }

    /**
     * Registers the toast with MainActivity and keeps it in toast. Close, swipe and the action
     * button mark it shown; close only hides, leaving removal to the hide listener, while swipe
     * and the button clean up directly.
     */
    override fun showCashBackUpToast(title: String, description: String) {
        view ?: return
        AnalyticsUtils.sendMyTrackerEvent(
            "Main_toaster_cash_open",
            mapOf("toaster_type" to title)
        )
        val toast = ToastNotification(requireContext())
        toast.also { toast ->
            (activity as? MainActivity)?.addToastNotification(toast)
            this.toast = toast

            toast.setItemTouchHelper()

            toast.showWithOneImage(
                icCashBackUp10Percent,
                title,
                description
            )

            toast.addCloseBtn {
                AnalyticsUtils.sendMyTrackerEvent("Main_toaster_cash_close")
                presenter.setCashBackToastIsShown()
                toast.hide()
            }

            toast.setOnSwipeCloseListener {
                AnalyticsUtils.sendMyTrackerEvent("Main_toaster_cash_close_swipe")
                presenter.setCashBackToastIsShown()
                cleanCashBackUpToast()
            }

            toast.initBtn(getString(R.string.cash_back_up_toast_btn)) {
                AnalyticsUtils.sendMyTrackerEvent("Main_toaster_cash_enter")
                presenter.setCashBackToastIsShown()
                (activity as? CashBackToastCallback)?.openCashBackUp()
                cleanCashBackUpToast()
            }

            toast.setOnHideListener {
                cleanCashBackUpToast()
            }
        }
    }

    /**
     * Unregisters the current toast from MainActivity and drops the reference; safe to call
     * repeatedly since a null toast is skipped.
     */
    private fun cleanCashBackUpToast() {
        toast?.let { toast ->
            (activity as? MainActivity)?.removeToastNotification(toast)
        }
        toast = null
    }

    /**
     * Opens the championship with no sport id and the country if known, then sends analytics with
     * the toolbar source.
     */
    override fun openChampionshipEvents(champId: Int, countryId: Int?) {
        router?.showChampionshipEvents(
            null,
            champId,
            true,
            false,
            countryId
        )
        AnalyticsUtils.sendMyTrackerEvent(
            "Champ open",
            mapOf(
                "Champ source" to "Toolbar",
                "Champ ID" to "$champId"
            )
        )
    }

    /**
     * The source is banner or toolbar depending on fromBanner.
     */
    override fun openEventScreen(
        event: SportEvent,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        fromBanner: Boolean
    ) {
        val eventType =
            if (fromBanner) LineOpentSource.BANNER else LineOpentSource.TOOLBAR
        router?.openEventScreen(
            event,
            navigateFrom,
            eventType.source
        )
    }

    /**
     * Always passes "topbar" as the source.
     */
    override fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean) {
        router?.openCustomScreen(
            id,
            isCustomVideo,
            "topbar",
            true
        )
    }

    override fun openLendingScreen(id: Int, source: LendingFragment.Source) {
        router?.openLendingScreen(id, source)
    }

    override fun openSportGames(deepLink: String) {
        router?.openSportGames(deepLink, true)
    }

    override fun openRatRacing(page: Int) {
        (act as? MainActivity)?.openRatRacingWithCheckLanding(
            RatRacingTournament.TOPBAR.source,
            page
        )
    }

    override fun openVipBonusClub() {
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding(VipBonusClubSource.TOPBAR.source)
    }

    /**
     * The flag is set before launching, so canShowTournamentPopup turns false until the popup
     * returns OK.
     */
    override fun showTournamentPopup(tournamentPopupData: TournamentPopupData) {
        tournamentPopupAlreadyShown = true
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "br_popup_main",
            mapOf("popup_type" to tournamentPopupData.tournamentPopupType.typeForAnalytics)
        )
        tournamentsPopup.launch(
            TournamentsPopupActivity.createIntent(
                requireContext(),
                tournamentPopupData
            )
        )
    }

    override fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String) {
        router?.openFavouriteTeamScreen(tabSource, source)
    }

    /**
     * Always opens auth; event data is saved in MainActivity only when the failed action was
     * adding a favourite.
     */
    override fun openAuthScreenByAuthError(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        router?.openAuthScreen()
        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                event.id,
                event.championshipId,
                event.sport.id,
                event.startDate,
                false
            )
        }
    }

    /**
     * Hands the router, login state and a fixed sequence of action lambdas to the helper, which
     * picks the one matching the deeplink. The lambdas are positional, so inserting or reordering
     * one changes which action a deeplink triggers.
     */
    private fun navigateByDeepLink(deepLink: String, isFromBanner: Boolean) {
        NavigationByDeeplinkHelper.navigateByDeepLink(
            router,
            deepLink,
            isNowLoggedIn,
            { (activity as? MainActivity)?.selectLiveBottomTab() },
            { (activity as? MainActivity)?.showCoupon() },
            { (activity as? MainActivity)?.selectFavBottomTab() },
            { (activity as? MainActivity)?.selectProfileBottomTab() },
            {
                presenter.showX5TourByCondition()
            },
            {
                (activity as? MainActivity)?.openFavoriteTeam("Toolbar")
            },
            { router?.openCyberMainFragment("toolbar", false, null) },
            { router?.openFastGamesList() },
            {
                (act as? MainActivity)
                    ?.openVipBonusClubWithCheckLanding(
                        VipBonusClubSource.TOPBAR.source
                    )
            },
            {},
            {
                // Banner and toolbar taps pass a different tag to the cyber screen.
                router?.openCyberMainFragment(getCyberSportNavigationTag(isFromBanner), false, null)
            },
            {
                processWpRegistration(isFromBanner)
            },
            {
                (act as? MainActivity)?.openLootBox(BattlePassSourceScreen.BANNER.source)
            },
            {
                (act as? MainActivity)?.openBattlePassFaq()
            },
            {
                (act as? MainActivity)?.openTaskOfBattlePassMainFragment(BattlePassSourceScreen.BANNER.source)
            },
            {
                (act as? MainActivity)?.showMainScreen()
            },
            {
                // The lambda argument is passed as the tab id.
                router?.openTournamentsMain(CustomTournamentSourceScreen.BANNER, null, null, it)
            },
            { storyItem ->
                storyItem?.let {
                    (act as? MainActivity)?.openSdkStory(
                        it.id,
                        it.isGameType,
                        false,
                        false,
                        false,
                        it.placeHolders
                    )
                }
            },
            {
                showIdentificationFromDeeplink()
            },
            {
                processWpRegistration(isFromBanner)
            },
            {
                openCyberDota2(isFromBanner)
            },
            {
                openCyberCS(isFromBanner)
            },
            {
                openCyberLive(isFromBanner)
            },
            {
                (act as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage()
            },
            {
                (activity as? MainActivity)?.openMainPromotion(it)
            },
            {
                (getActivity() as? MainActivity)?.checkDailyFreeBetAvailable(
                    DailyFreeBetSourceScreen.BANNER.source
                )
            },
            {
                (getActivity() as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(
                    NationalTeamSourceScreen.BANNER
                )
            }
        )
    }

    override fun reloadAction() {}

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showIdentificationFromDeeplink() {
        (act as? MainActivity)?.showIdentificationFromDeeplink()
    }


    //------------------------------------------------------показ фильтра типов ----------------------------------

    internal fun showMarketTypePopup() {
        // Toggles the dropdown: when none is shown it builds a fresh one, otherwise it closes the
        // current one. The arrow is switched to up before the popup appears.
        if (marketTypePopup == null) {
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Main_filter_tap")
            drawableHelper?.setImageDrawable(
                arrowUp,
                binding.incMarketsTabs.ivMarketTypeArrow
            )

            val view = LayoutMarketTypesBinding.inflate(LayoutInflater.from(requireContext()), null, false)


            // Tapping the popup background closes it; each row applies its market type.
            view.vgRoot.onClickDebounce { hideMarketTypePopup() }

            view.vgMainType.onClickDebounce {
                changeMarketType(LineTypeAdapter.MAIN_ITEM)
            }

            view.vgResultType.onClickDebounce {
                changeMarketType(LineTypeAdapter.RESULT_ITEM)
            }

            view.vgHandicapType.onClickDebounce {
                changeMarketType(LineTypeAdapter.HANDICAP_ITEM)
            }

            view.vgTotalType.onClickDebounce {
                changeMarketType(LineTypeAdapter.TOTAL_ITEM)
            }

            val marketTypes = listOf(
                view.ivMainSelected,
                view.ivResultSelected,
                view.ivHandicapSelected,
                view.ivTotalSelected
            )

            // The indices follow the order of marketTypes above: MAIN 0, RESULT 1, HANDICAP 2,
            // TOTAL 3.
            when (adapter.curSelectedLineTypeForShowing.type) {
                LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(marketTypes, 0)
                LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(marketTypes, 1)
                LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(marketTypes, 2)
                LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(marketTypes, 3)
            }

            marketTypePopup = PopupWindow(
                view.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                // Anchored below vgMarketType, shifted 8 dp right.
                it.showAsDropDown(binding.incMarketsTabs.vgMarketType, 8f.dp, 0, Gravity.BOTTOM)
            }
        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Sets the label, applies the type to the list, closes the popup and sends analytics; any
     * exception only closes the popup and skips analytics.
     */
    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item) {
        try {
            binding.incMarketsTabs.tvMarketType.text = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            onMarketsTabClick(lineTypeAdapter)

            hideMarketTypePopup()

            sendSortMyTrackerEvent(lineTypeAdapter)
        } catch (e: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * One analytics event name per market type.
     */
    private fun sendSortMyTrackerEvent(lineTypeAdapter: LineTypeAdapter.Item) {
        val event = when (lineTypeAdapter.type) {
            LineTypeAdapter.Type.MAIN -> "Main_filter_all"
            LineTypeAdapter.Type.RESULT -> "Main_filter_ishod"
            LineTypeAdapter.Type.HANDICAP -> "Main_filter_fora"
            LineTypeAdapter.Type.TOTAL -> "Main_filter_total"
        }
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(event)
    }

    // -----------------------------------------------Helpers------------------------------------------------
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        views.forEachIndexed { index, view ->
            if (index == viewIndex) {
                drawableHelper?.setImageDrawable(icChecked, view)
            } else {
                view.setImageDrawable(null)
            }
        }
    }

    /**
     * Does nothing once the binding is gone; otherwise resets the arrow, dismisses the popup and
     * drops it so the next show builds a new one.
     */
    override fun hideMarketTypePopup() {
        if (_binding == null) return
        drawableHelper?.setImageDrawable(arrowDown, binding.incMarketsTabs.ivMarketTypeArrow)
        marketTypePopup?.dismiss()
        marketTypePopup = null
    }

    /**
     * Asks the presenter only when attached to MainActivity and its drawer is closed.
     */
    fun showFavoritesOnBoarding() {
        val act = act as? MainActivity
        if (act == null || act.isDrawerLayoutOpen) return
        presenter.showFavoritesOnBoarding()
    }

    override fun showFavoritesOnBoardingIfNeed() {
        (activity as? MainActivity)?.showFavoritesOnBoardingIfNeed()
    }

    /**
     * Swipe-to-favourite tutorial: it picks the first fully visible regular event, swipes its row
     * open and, 500 ms later, paints the onboarding around an overlay placed on the favourite
     * button.
     */
    private fun internalSwipeFirstEvent() {
        val viewOverlap = View(requireContext())
        val binding = binding

        // Created once per view; its finish callback closes the swiped row, lets MainActivity
        // continue the favourites onboarding and unlocks scrolling.
        if (subscribeOnMatchAddFavOnBoardingHelper == null) {
            subscribeOnMatchAddFavOnBoardingHelper = TargetOnBoardingHelper(
                binding.root,
                bindingSubscribeOnMatchAddFavOnboarding.vgTutor,
                bindingSubscribeOnMatchAddFavOnboarding.ivBaselineArrowDown
            ) {
                resetEventSwipeOnBoarding()
                (activity as? MainActivity)?.continueAddFavOnBoarding()
                setScrollEnabledItems(true)
            }
        }

        val positionFirstVisibleItem = findFirstCompletelyVisibleItemPosition()
        // With no suitable event on screen the tutorial is skipped and scrolling is unlocked.
        if (positionFirstVisibleItem == -1) {
            setScrollEnabledItems(true)
            return
        }

        binding.rvItems.scrollToPosition(positionFirstVisibleItem + 2)

        val viewHolder =
            binding.rvItems.findViewHolderForAdapterPosition(positionFirstVisibleItem)
        val event = adapter.getItem(positionFirstVisibleItem) ?: return
        onBoardingEvent = event
        onBoardingEventHolder = viewHolder

        if (viewHolder != null) {
            val layout = viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            val btnFav = viewHolder.itemView.findViewById<View>(R.id.swipeBtnFav)
            val vgContent = viewHolder.itemView.findViewById<View>(R.id.vgContent)
            // The row is marked expanded in SwipeLayoutManager so resetEventSwipeOnBoarding can
            // close it later.
            layout.animateSwipeLeft()
            layout.animateSwipeLeft()
            SwipeLayoutManager.addIsExpanded(event)

            // The delay gives the swipe animation time to run before screen positions are read.
            onboardingHandler.postDelayed({
                viewOverlap.layoutParams =
                    ConstraintLayout.LayoutParams(
                        70f.dp, vgContent.height
                    )
                // The overlay is 70 dp wide and as tall as the row content, placed at the
                // content's screen y and 15 dp right of the favourite button's screen x.
                viewOverlap.y = vgContent.screenLocation()[1].toFloat()
                viewOverlap.x =
                    btnFav.screenLocation()[0].toFloat() + 15f.dp
                viewOverlap.right = viewOverlap.left + 70f.dp

                // the overlay forwards taps to the real favourite button under it
                viewOverlap.onClickDebounce { btnFav.performClick() }

                this@MainFragment.binding.root.addView(viewOverlap)

                subscribeOnMatchAddFavOnBoardingHelper?.paintOnBoarding(
                    viewOverlap,
                    vgContent,
                    null,
                    null,
                    TargetOnBoardingHelper.Params(
                        false,
                        false,
                        12f,
                        12f,
                        0f,
                        false,
                        false,
                        -1,
                        true,
                        null,
                        null
                    ),
                    null,
                    false
                )
            }, 500L)
        }
    }

    /**
     * Posting the hide runs it after the current click has been handled.
     */
    private fun checkHideOnBoarding() {
        if (subscribeOnMatchAddFavOnBoardingHelper?.isAllowToHide == true) {
            onboardingHandler.post { subscribeOnMatchAddFavOnBoardingHelper?.onBoardingHide() }
        }
    }

    /**
     * Searches only the completely visible range for the first SportEvent that is not match day or
     * is a small match day, then converts the sublist index back to an adapter position.
     */
    private fun findFirstCompletelyVisibleItemPosition(): Int {
        return try {
            val positionFirstVisibleItem =
                (binding.rvItems.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
            val positionLastVisibleItem =
                (binding.rvItems.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()
            // Example: visible range 3..6 and a match at sublist index 1 returns 4; no match
            // returns -1.
            adapter.items.subList(positionFirstVisibleItem, positionLastVisibleItem + 1).indexOfFirst {
                when (it) {
                    is SportEvent -> !it.isMatchDay || it.isSmallMatchDay
                    else -> false
                }
            }
                .let { if (it == -1) -1 else it + positionFirstVisibleItem }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * A ViewStub can be inflated only once, so the binding is created only if missing before the
     * tutorial runs.
     */
    private fun swipeFirstEvent() {
        if (_bindingSubscribeOnMatchAddFavOnboarding == null)
            _bindingSubscribeOnMatchAddFavOnboarding =
                binding.viewStubSubscribeOnMatchAddFavOnBoarding
                    .inflate()
                    .let { LayoutSubscribeOnMatchAddFavOnboardingBinding.bind(it) }
        internalSwipeFirstEvent()
    }

    /**
     * Closes and forgets the onboarding row only if it is still marked expanded and its holder is
     * known.
     */
    private fun resetEventSwipeOnBoarding() {
        val event = onBoardingEvent
        val holder = onBoardingEventHolder
        if (SwipeLayoutManager.isExpanded(event) && holder != null) {
            holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout).animateReset()
            SwipeLayoutManager.remove(event)
        }
    }

    /**
     * Marks the first row with this id as favourite and updates the presenter's store; an already
     * favourite row is left unchanged. The loop returns after the first id match either way.
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        adapter.items.forEachIndexed { index, item ->
            (item as? SportEvent)?.let { event ->
                if (event.id == eventId) {
                    if (!event.isInFavorite) {
                        adapter.replace(
                            event.copy(isInFavorite = true),
                            index,
                            BaseEventDelegate.Payload.FAV_STATUS
                        )
                        presenter.updateEventFavStatusInDataMapperStore(
                            event,
                            true
                        )
                    }
                    return
                }
            }
        }
    }


    /**
     * True only when some SportEvent in the list has this id and is match day.
     */
    override fun eventIsMatchDay(eventId: Int): Boolean =
        adapter.items.any { (it as? SportEvent)?.id == eventId && (it as? SportEvent)?.isMatchDay == true }

    /**
     * Auth changes can arrive before onViewCreated builds the presenter; those are ignored.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }


    /**
     * The flag is cleared before showing the coupon, so it opens once per repeat.
     */
    private fun checkRepeatedCoupon() {
        (act as? MainActivity)?.let {
            if (it.isCouponRepeated) {
                it.setIsCouponRepeated(false)
                it.showCoupon()
            }
        }
    }

    /**
     * No-op without a binding; otherwise locks or unlocks list scrolling via
     * LockableLayoutManager.
     */
    private fun setScrollEnabledItems(isScrollEnabled: Boolean) {
        if (_binding == null) return
        (binding.rvItems.layoutManager as? LockableLayoutManager)?.setScrollEnabled(
            isScrollEnabled
        )
    }

    private fun getCyberSportNavigationTag(isFromBanner: Boolean) =
        if (isFromBanner) "banner" else "toolbar"

    /**
     * Opens tournaments with isCompleted false and the given tournament and tab.
     */
    override fun openTournamentsMain(
        tournamentId: Int?,
        source: CustomTournamentSourceScreen,
        tabId: Int?
    ) {
        router?.openTournamentsMain(
            source,
            tournamentId,
            false,
            tabId
        )
    }

    /**
     * All three must hold: the activity allows it, none is already shown here, and this fragment
     * is on top of the router stack.
     */
    override fun canShowTournamentPopup() =
        activityCanShowTournamentPopup &&
            !tournamentPopupAlreadyShown &&
            router?.topFragment is MainFragment

    /**
     * Reads and writes the flag stored in MainActivity, so it is shared with the activity rather
     * than kept in this fragment.
     */
    private var activityCanShowTournamentPopup: Boolean
        get() = (activity as MainActivity).canShowTournamentPopup
        set(value) {
            (activity as MainActivity).canShowTournamentPopup = value
        }

    companion object {
        const val TAG = "MainFragment"

        /**
         * Starts the OPEN_MAIN timer, which updateEvents stops once events are shown and
         * onDestroyView clears.
         */
        fun newInstance(): MainFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_MAIN)
            return MainFragment()
        }
    }
}
