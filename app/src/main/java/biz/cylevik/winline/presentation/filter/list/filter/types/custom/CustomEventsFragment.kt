/*
 * Base screen for a custom event collection. It shows a header, a market-type selector and an
 * event list, and turns presenter callbacks into adapter updates and navigation. The presenter
 * sends screen settings to setupScreen. That method registers the adapter's row delegates once,
 * picks cyber or default styling, the status bar tone and the text colour, and then gives the
 * header to the subclass. Event lists arrive through updateEvents. Row, banner, fact and toolbar
 * clicks come back through the callback interfaces and go to the router, the host MainActivity or
 * the presenter; most of them close the market-type popup first. The popup, the stored status bar
 * tone and the toolbar balance binder are fields shared across these methods, and the binder and
 * popup are released when the view goes away.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.CustomSportAdapter
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.euro_2024.popup.ChangeNationalTeamPopupActivity
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered.CustomFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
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
import biz.cylevik.winline.presentation.rpl.FactPopupActivity
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.ChampInfoDelegate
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

/**
 * Subclasses supply every abstract view, the presenter and the header hooks. setupView reads those
 * views from onViewCreated, so they must be usable by then.
 */
abstract class CustomEventsFragment : BaseFragment(),
    MainEventsCallback,
    CustomSportAdapter.Callback,
    CustomEventsPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener,
    HidePopupWindow,
    MainAdapter.Callback,
    CyberStyleEnabled {

    companion object {
        const val TAG = "CustomEventsFragment"
        const val EXTRA_SELECTED_SOURCE = "CustomEventsFragment.extras.EXTRA_SELECTED_SOURCE"
        /**
         * Argument key that customId reads the custom id from.
         */
        const val EXTRA_SELECTED_CUSTOM_ID = "CustomEventsFragment.extras.EXTRA_SELECTED_CUSTOM_ID"

        const val OLYMPIC_CUSTOM_ID = 8
        const val RPL_CUSTOM_ID = 40

        /**
         * Starts the OPEN_CUSTOM timer before the fragment exists. updateEvents stops it and
         * onDestroyView clears it. isCustomVideo picks the video subclass, otherwise the filtered
         * one; both get the same id and source.
         */
        fun navigate(id: Int, isCustomVideo: Boolean, source: String): Fragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_CUSTOM)
            return if (isCustomVideo) {
                VideoCustomFilteredEventsFragment.newInstance(id, source)
            } else {
                CustomFilteredEventsFragment.newInstance(id, source)
            }
        }
    }

    /**
     * Exposes mRvItems through the base-class property, and changeMarketType scrolls the list
     * through it.
     */
    override val rvContentItems: RecyclerView?
        get() = mRvItems

    /**
     * Holds the analytics source until an event list is reported. sendAnalyticsCustomOpen empties
     * it afterwards, so one value produces one open event.
     */
    protected var customSource: String = ""

    protected var isHeaderImageSetup: Boolean = false

    /**
     * Read from the arguments on first access. requireArguments throws if the fragment has none,
     * and Bundle.getInt gives 0 when the key is absent.
     */
    val customId: Int by lazy { requireArguments().getInt(EXTRA_SELECTED_CUSTOM_ID) }


    var count = 0

    /**
     * Last Customs passed to setupScreen, used by the open analytics for its video settings. While
     * it is null the video flag counts as false.
     */
    private var analyticsScreenData: Customs? = null

    /**
     * Created in setupToolbar and set to null in onDestroyView. After that, balance, freebet and
     * auth updates are dropped.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Tone chosen by updateStatusBar, kept so that bindStatusBar can apply it again.
     */
    private var isLightStatus = false

    /**
     * Makes initDelegates run only on the first setupScreen call. Later calls keep the delegates
     * built with the first cyber flag.
     */
    private var isDelegatesIsInitialize = false

    /**
     * Views bound by the subclass. setupView, the progress methods and the popup code all reach
     * the layout through these.
     */
    abstract val mProgressBarItems: ProgressBar
    abstract val mRvItems: RecyclerView

    abstract val tvComingMatches: TextView
    abstract val mTvMarketType: TextView
    abstract val mIvMarketTypeArrow: ImageView
    abstract val mVgHeader: ViewGroup
    abstract val mVgMarketTypeAndTitle: ViewGroup
    abstract val mVgMarketType: ViewGroup
    abstract val incToolbar: ContentEventDetailedFakeToolbarBinding

    abstract var isFirstReload: Boolean

    /**
     * Assigned by initOutlineProvider before setupView runs, so subclass setup that reads it finds
     * a non-null provider.
     */
    protected var outlineProvider: ViewOutlineProvider? = null

    abstract val presenter: CustomEventsPresenter

    private var bottomSheetFactsFragment: BottomSheetFactsFragment? = null

    /**
     * Loaded from resources on first use. requireContext throws unless the fragment is attached at
     * that moment.
     */
    protected val headerRounding: Float by lazy {
        requireContext().resources.getDimension(R.dimen.custom_event_filtered_header_rounding)
    }

    /**
     * Built with this fragment as its callback. Row types are added later by initDelegates, and
     * onDestroyView calls stop on it.
     */
    val adapter: MainAdapter = MainAdapter(this)

    override val isNeedOnResumeAction: Boolean
        get() = true

    /**
     * Set when the dropdown is shown and reset to null by hideMarketTypePopup. showMarketTypePopup
     * treats null as closed.
     */
    internal var marketTypePopup: PopupWindow? = null

    override val enableBackNavigation: Boolean = true

    /**
     * Drawables swapped on mIvMarketTypeArrow: the up arrow while the popup is open, the down
     * arrow after hideMarketTypePopup.
     */
    private val arrowUp: Int = R.drawable.ic_market_type_arrow_up
    private val arrowDown: Int = R.drawable.ic_market_type_arrow_down

    /**
     * Mark drawn beside the market type currently active in the popup.
     */
    private val icChecked: Int = R.drawable.ic_checked

    override val needHideRolledUpPopupCoupon: Boolean = false


    /**
     * Copied from the custom settings in setupScreen. It drives the popup colours, the source
     * string in onEventClick, setupCyberStyleIfNeed and the value isCyberStyle returns.
     */
    var cyberStyleEnabled: Boolean = false
        private set

    /**
     * Registered as a field initializer, because AndroidX requires result launchers to be
     * registered before the fragment is created. On RESULT_OK it reads an event id; null or -1
     * means there is nothing to open. Otherwise it opens the SportEvent with that id from the
     * adapter's current items with the fact source. If the list no longer has that id, nothing
     * happens.
     */
    private val factPopupLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val eventId = FactPopupActivity.unpackOpenEventDetailed(result.data)
                if (eventId != null && eventId != -1) {
                    val event =
                        adapter.getItems().find { it is SportEvent && it.id == eventId } as? SportEvent
                    event?.let { sportEvent ->
                        router?.openEventScreen(
                            sportEvent,
                            EventDetailedFragment.NavigateFrom.CUSTOM,
                            LineOpentSource.FACT_CUSTOM.source
                        )
                    }
                }
            }
        }

    /**
     * Uses the same registration rule. When the popup result asks for the national team choice,
     * that screen opens with the CUSTOM source.
     */
    protected val changeNationalTeamPopupActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val isNeedOpenChoiceNationalTeamScreen =
                    ChangeNationalTeamPopupActivity.openChoiceNationalTeam(result.data)
                if (isNeedOpenChoiceNationalTeamScreen) {
                    router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.CUSTOM)
                }
            }
        }

    /**
     * Locks the host drawer while this screen is shown; onDestroyView unlocks it. The outline
     * provider is built before setupView so subclass setup can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setDrawerLockMode(true)
        initOutlineProvider()
        setupView()
    }

    /**
     * Closes the dropdown so the PopupWindow does not stay up after the screen stops.
     */
    override fun onStop() {
        super.onStop()
        hideMarketTypePopup()
    }

    private fun initOutlineProvider() {
        // The rounded rect is headerRounding taller than the view and is then shifted up by the
        // same amount. Its top corners fall above the view, so only the bottom corners are rounded
        // inside the bounds. Example: a 300x120 view with rounding 16 gives the rect 0,0 to
        // 300,136, which after the offset spans y from -16 to 120.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    outline?.setRoundRect(
                        0,
                        0,
                        view.width,
                        (view.height + this@CustomEventsFragment.headerRounding).toInt(),
                        this@CustomEventsFragment.headerRounding
                    )
                    outline?.offset(0, -this@CustomEventsFragment.headerRounding.toInt())
                }
            }
        }
    }

    /**
     * Left empty: this screen takes no action when the adapter reports an update.
     */
    override fun onItemsUpdated(countItemsScrollDown: Int) {}

    /**
     * Called last in setupScreen, after the cyber style, status bar and text colour are set.
     */
    abstract fun setupHeader(screenData: Customs)

    /**
     * Overrides must call super. This method attaches the header click listeners, builds the
     * toolbar and prepares the list.
     */
    protected open fun setupView() {
        mTvMarketType.text = getString(R.string.market_type_main)
        // Each of the three header areas gets a listener object built with
        // ViewCompatUtils.DEFAULT_DELAY_MS and this fragment.
        mVgMarketType.setOnClickListener(
            CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        mVgHeader.setOnClickListener(
            CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        mVgMarketTypeAndTitle.setOnClickListener(
            CustomEventsFragmentSetupViewInlinedOnClickDebounceDefaultClosure3(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        setupToolbar()
        setupEventsRv()
    }

    private fun setupEventsRv() {
        // A vertical linear list backed by the shared adapter. Item animations are switched off by
        // setting the animator to null.
        mRvItems.layoutManager = LinearLayoutManager(context)
        mRvItems.adapter = adapter
        mRvItems.isNestedScrollingEnabled = true
        mRvItems.itemAnimator = null
        // Only the start of a user drag hides the keyboard and the dropdown. Settling and idle
        // states change nothing.
        mRvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let {
                        DisplayUtils.hideKeyboard(it)
                    }
                    hideMarketTypePopup()
                }
            }
        })
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks. The listener only closes the dropdown.
        mRvItems.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
    }

    /**
     * Applies the stored tone after the base binding, so the value from updateStatusBar is the one
     * left in effect.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = isLightStatus
    }

    /**
     * Gets the settings text colour, or #000000 when that setting is null or empty.
     */
    abstract fun setupTextColor(colorText: String)

    /**
     * Invoked from setupCyberStyleIfNeed, only when cyber style is on and the router allows it.
     */
    abstract fun setupCyberStyle()

    private fun setupToolbar() {
        // The back arrow and the toolbar title each get a listener object built with the default
        // delay and this fragment.
        incToolbar.ivBack.setOnClickListener(
            CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        incToolbar.tvToolbarTitle.setOnClickListener(
            CustomEventsFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure13x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )

        incToolbar.tvToolbarTitle.text = getString(R.string.menu_main)

        // Balance text, icon and freebet counter are tinted white before they are handed to the
        // binder.
        incToolbar.incMenuProfileNavigation.apply {
            tvToolbarBalance.setTextColor(Color.WHITE)
            ivToolbarBalanceIcon.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            freebetCounter.setImageColor(Color.WHITE)
            // The callback reads login state and freebets from the fragment on every call, so the
            // binder always sees current values.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = tvToolbarBalance,
                ivIcon = ivToolbarBalanceIcon,
                freebetCounterView = freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@CustomEventsFragment.isNowLoggedIn

                    override val freebets: List<FreeBet> get() = this@CustomEventsFragment.freebets

                    // Closes the dropdown, then opens payments with the CUSTOM source when logged
                    // in, or the auth screen otherwise.
                    override fun onBalanceClick() {
                        hideMarketTypePopup()
                        if (this@CustomEventsFragment.isNowLoggedIn) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.CUSTOM
                            )
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        val customAct = act
                        val activity = (customAct as? MainActivity)
                        activity?.showFreeBetsCounterPopup(
                            view,
                            this@CustomEventsFragment.freebets,
                            isCyberStyleEnabled()
                        )
                    }
                }
            )

            // Pushes the current freebets, balance and profile icon at once. Later changes arrive
            // through updateFreebets, balanceChanged and authStatusChanged.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    /**
     * Delegates to the base onBackPressed. Internal visibility lets other classes in the module
     * trigger it.
     */
    internal fun closeScreen() {
        onBackPressed()
    }

    private fun sendAnalyticsCustomOpen(events: List<Any>) {
        // Works as a one-shot: only the first list after customSource is set gets reported,
        // because the source is emptied at the end.
        if (customSource != "") {
            // daymatch is true when any SportEvent in the list is a match-day event.
            val isHaveLive = events.any { it is SportEvent && it.isMatchDay }
            val isCustomVideo = analyticsScreenData?.video?.hasVideo ?: false
            // && binds tighter than ||. So video is true when the custom has video and either a
            // url is set, or isEvent is true and some live SportEvent has video. Example: hasVideo
            // true, url null, isEvent true and one live event with video gives true; without that
            // live event it gives false.
            val haveVideo = isCustomVideo && (analyticsScreenData?.video?.url != null
                    || (analyticsScreenData?.video?.isEvent ?: false)
                    && events.any { it is SportEvent && it.isLive && it.hasVideo })
            // fact is true when the list holds a ChampInfoDelegate row.
            val isFactCustom = events.any { it is ChampInfoDelegate.Item }
            val customId = customId
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "Custom open",
                mapOf(
                    "custom_source" to customSource,
                    "video" to haveVideo.toString(),
                    "daymatch" to isHaveLive.toString(),
                    "fact" to isFactCustom.toString(),
                    "\u0441ustomID" to customId.toString()
                )
            )
            customSource = ""
        }
    }

    /**
     * Reports the open before the list changes, so the analytics see the same items the user will.
     * TimerHelper.stop runs on every update, not only the first.
     */
    override fun updateEvents(events: List<Any>, needScroll: Boolean) {
        sendAnalyticsCustomOpen(events)
        // needScroll passes 1 as updateItems' second argument; otherwise null is passed.
        if (needScroll) {
            adapter.updateItems(events, 1)
        } else {
            adapter.updateItems(events, null)
        }
        TimerHelper.stop(TimerHelper.Tag.OPEN_CUSTOM)
    }

    /**
     * A null nationalTeam is sent as an empty string, and favoriteNationalTeamId is narrowed with
     * toInt. The result returns to changeNationalTeamPopupActivity.
     */
    override fun showChangeNationalTeamPopup(profile: Profile) {
        val intent = ChangeNationalTeamPopupActivity.createIntent(
            requireContext(),
            profile.nationalTeam ?: "",
            profile.nationalTeamInGame,
            profile.favoriteNationalTeamId.toInt(),
            NationalTeamSourceScreen.CUSTOM
        )
        changeNationalTeamPopupActivity.launch(intent)
    }

    override fun setupScreen(screenData: Customs, profile: Profile?) {
        analyticsScreenData = screenData
        val customSettings = screenData.customSettings
        // A present events title shows the label with that text. Null settings or a null title
        // hide it.
        customSettings?.eventsTit?.let {
            tvComingMatches.isVisible = true
            tvComingMatches.text = it
        } ?: run {
            tvComingMatches.isVisible = false
        }
        // parseLocalColor gets Color.BLACK as its fallback. Null settings or a null colour leave
        // the current text colour unchanged.
        customSettings?.eventsTitColor?.parseLocalColor(Color.BLACK)?.let {
            tvComingMatches.setTextColor(it)
        }


        // Only an explicit true adds the playoff button. Null or false do nothing, and a later
        // call never removes a button already added.
        customSettings?.hasTable?.let { hasTable ->
            if (hasTable) {
                setupPlayoffButton()
            }
        }

        // Null settings or a null isCyber count as not cyber.
        val isCyberStyleToggle = customSettings?.isCyber == true

        if (!isDelegatesIsInitialize) {
            initDelegates(isCyberStyleToggle)
            isDelegatesIsInitialize = true
        }

        // Stored after delegate setup, so setupCyberStyleIfNeed and later click handling read the
        // new value.
        cyberStyleEnabled = isCyberStyleToggle

        setupCyberStyleIfNeed()

        // stbTheme 2 selects a non-light status bar. Null, which becomes 1, or any other value
        // selects a light one.
        val tbTheme = customSettings?.stbTheme ?: 1
        when (tbTheme) {
            2 -> {
                updateStatusBar(false)
            }
            else -> {
                updateStatusBar(true)
            }
        }

        // A null or empty textColor falls back to black.
        setupTextColor(
            customSettings?.textColor.takeIf { !it.isNullOrEmpty() } ?: "#000000"
        )

        setupHeader(screenData)
    }

    /**
     * Called from setupScreen each time the settings report a table.
     */
    abstract fun setupPlayoffButton()

    override fun showDefaultError(e: DefaultError) {

    }

    abstract fun showDataForFilter(filterId: Int?)

    /**
     * Cyber style needs both the settings flag and router permission. A null router counts as no
     * permission, and the bottom bar returns to the default style.
     */
    fun setupCyberStyleIfNeed() {
        if (cyberStyleEnabled && router?.isEnableToSetCyberStyle() == true) {
            val systemAct = act
            (systemAct as? MainActivity)?.changeBottomToCyberStyle()
            setupCyberStyle()
        } else {
            val systemAct = activity
            (systemAct as? MainActivity)?.changeBottomToDefaultStyle()
        }
    }

    /**
     * Registers one delegate per row type the presenter may send, and FallbackDelegate takes any
     * item no delegate claims. drawableHelper is dereferenced with !!, so it must be set before
     * the first setupScreen, or this throws NullPointerException.
     */
    private fun initDelegates(isCyberStyle: Boolean) {
        val ctx = requireContext()
        adapter.delegatesManager
            .addDelegate(
                MainLiveEventDelegate(
                    drawableHelper!!,
                    ctx, adapter,
                    this,
                    isCyberStyle
                )
            )
            .addDelegate(MainTennisEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(
                MainPrematchEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this, isCyberStyle
                )
            )
            .addDelegate(
                OutrightFilteredEventDelegate(
                    drawableHelper!!, ctx, adapter,
                    isCustom = true,
                    isMain = false,
                    isCyberStyle = isCyberStyle,
                    onItemClicked = ::onOutrightFilteredItemClick
                )
            )
            .addDelegate(MainPrematchOutrightDelegate(drawableHelper!!, ctx, adapter, this, isCyberStyle))
            .addDelegate(MainOutrightDelegate(drawableHelper!!, ctx, adapter, ::onOutrightEventClick, { position, numberOutcome, specialLine ->
                specialLine?.let { onOutrightItemClick(position, numberOutcome, it) }
            }, isCyberStyle))
            .addDelegate(MainYesNoOutrightDelegate(drawableHelper!!, adapter, ::onOutrightEventClick, ::onOutrightItemClick, isCyberStyle))
            .addDelegate(
                MainLiveOutrightEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this, isCyberStyle
                )
            )
            .addDelegate(MainMatchDayLiveEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(
                MainMatchDayExtendedLiveCsEventDelegate(
                    drawableHelper!!,
                    ctx, adapter,
                    this,
                    isCyberStyle
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveDotaEventDelegate(
                    drawableHelper!!,
                    ctx, adapter,
                    this, isCyberStyle
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveEventDelegate(
                    drawableHelper!!,
                    ctx, adapter,
                    this, true
                )
            )
            .addDelegate(MainMatchDayPrematchEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(MainMatchDayTennisDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(
                MainMatchDayExtendedCsEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this, isCyberStyle
                )
            )
            .addDelegate(
                MainMatchDayExtendedDotaEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this, isCyberStyle
                )
            )
            .addDelegate(
                MainMatchDayExtendedEventDelegate(
                    drawableHelper!!,
                    ctx,
                    adapter,
                    this,
                    true
                )
            )
            .addDelegate(MainMatchDayExtendedTennisEventDelegate(drawableHelper!!, ctx, adapter, this))
            .addDelegate(ChampInfoDelegate(ctx, {
                // Tapping a fact row opens the facts sheet through the presenter and sends
                // fact_tap with the presenter's last fact event id and the custom place.
                presenter.openFactsBottomSheet()
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "fact_tap",
                    mutableMapOf(
                        "fact_id" to presenter.getLastEventIdForFact().toString(),
                        "fact_place" to "custom"
                    )
                )
            }, {
                // The second lambda asks the presenter to hide the facts.
                presenter.hideFacts()
            }))
            .addDelegate(MainSmallBannerDelegate(ctx) { position ->
                onRatRaceBannerClick(position)
            })
            .addDelegate(MainBigBannerDelegate(ctx) { position ->
                onRatRaceBannerClick(position)
            })
            .addDelegate(CustomEmptyStateDelegate(ctx))
            .addDelegate(EuroBannerDelegate(ctx, onClick = { position ->
                val item = adapter.getItem(position)
                when (item) {
                    is EuroBannerDelegate.Item -> {
                        // Euro banner rows open the tournaments screen for the row's tournament
                        // id, with no tab. Other item types at that position are ignored.
                        openTournamentsMain(
                            item.nationalTeamUserStatus.tournamentId,
                            null
                        )
                    }
                }
            }))
            .setFallbackDelegate(FallbackDelegate(ctx))
    }

    /**
     * Closes the dropdown, then acts only on BannerResponse rows that have a deeplink.
     */
    private fun onRatRaceBannerClick(position: Int) {
        hideMarketTypePopup()
        val item = adapter.getItem(position)
        (item as? BannerResponse)?.let {
            val deeplink = it.deeplink
            deeplink?.let { link ->
                if (link.contains("http://") || link.contains("https://")) {
                    requireContext().browse(deeplink)
                } else if (link.contains('/')) {
                    presenter.navigateById(deeplink, true)
                } else {
                    navigateByDeepLink(deeplink)
                }
            }
        }
    }

    private fun navigateByDeepLink(deepLink: String) {
        // Arguments are positional, so their order must match
        // NavigationByDeeplinkHelper.navigateByDeepLink's parameters; moving one entry would wire
        // a link to the wrong action. Entries that go through MainActivity or the router do
        // nothing when the host is another activity or the router is null.
        NavigationByDeeplinkHelper.navigateByDeepLink(
            router,
            deepLink,
            isNowLoggedIn,
            { (activity as? MainActivity)?.selectLiveBottomTab() },
            { (activity as? MainActivity)?.showCoupon(false) },
            { (activity as? MainActivity)?.selectFavBottomTab() },
            { (activity as? MainActivity)?.selectProfileBottomTab() },
            { presenter.showX5TourByCondition() },
            { (activity as? MainActivity)?.openFavoriteTeam(RatRacingTournament.CUSTOM_BANNER.source) },
            { router?.openCyberMainFragment(RatRacingTournament.CUSTOM_BANNER.source, false, null) },
            { router?.openFastGamesList() },
            { (act as? MainActivity)?.openVipBonusClubWithCheckLanding(RatRacingTournament.CUSTOM_BANNER.source) },
            CustomEventsFragmentNavigateByDeepLinkClosure10,
            { (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(source = BattlePassSourceScreen.CUSTOM_BANNER.source) },
            { router?.openBattlePassProfileFragment(source = BattlePassProfileSourceScreen.CUSTOM_BANNER.source) },
            {
                (act as? MainActivity)?.openLootBox(
                    source = BattlePassSourceScreen.CUSTOM_BANNER.source)
            },
            { (act as? MainActivity)?.openBattlePassFaq() },
            {
                (act as? MainActivity)?.openTaskOfBattlePassMainFragment(source = BattlePassSourceScreen.CUSTOM_BANNER.source)

            },
            { (act as? MainActivity)?.showMainScreen() },
            { id ->
                router?.openTournamentsMain(
                    CustomTournamentSourceScreen.CUSTOM_BANNER,
                    null,
                    null,
                    id
                )
            },
            { item ->
                item?.let {
                    (act as? MainActivity)?.openSdkStory(
                        storyId = it.id,
                        isGameType = it.isGameType,
                        isFreeBetReactivation = false,
                        isOnboarding = false,
                        isOnce = false,
                        placeHolders = it.placeHolders
                    )
                }
            },
            {
                // These entries call this fragment's own overrides, so banner deep links and the
                // callback interfaces share one implementation.
                showIdentificationFromDeeplink()
            },
            {
                processWpRegistration()
            },
            {
                openCyberDota2()
            },
            {
                openCyberCS()
            },
            {
                openCyberLive()
            },
            {
                (activity as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage()
            },
            { tab ->
                (activity as? MainActivity)?.openMainPromotion(tab = tab)

            },
            { (activity as? MainActivity)?.checkDailyFreeBetAvailable(DailyFreeBetSourceScreen.BANNER.source) },
            { (activity as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(NationalTeamSourceScreen.CUSTOM_BANNER) }
        )
    }

    /**
     * Each of these methods wraps the request as a DeeplinkProcessor.Deeplink with a banner source
     * and hands it to MainActivity. With any other host nothing happens.
     */
    override fun processWpRegistration() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.WinPassRegistration(BattlePassSourceScreen.CUSTOM_BANNER)
        )
    }

    /**
     * The cyber variants pass the plain text custom banner as their source, not an enum source.
     */
    override fun openCyberCS() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.CyberCS("custom banner")
        )
    }

    override fun openCyberDota2() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.CyberDota2("custom banner")
        )
    }

    override fun openCyberLive() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.CyberLive("custom banner")
        )
    }

    override fun openPromotions(tab: Int) {
        (activity as? MainActivity)?.openMainPromotion(tab = tab)
    }

    /**
     * Uses the same login split as the toolbar balance tap, but with the NONE source and without
     * closing the dropdown.
     */
    override fun openBalance() {
        if (isNowLoggedIn) {
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        } else {
            router?.openAuthScreen()
        }
    }

    override fun showX50Tour(tour: X5Tour) {
        router?.openX5Tour(tour.id, tour.state)
    }

    /**
     * Opens that come from a banner carry the BANNER source; others pass an empty source.
     */
    override fun openEventScreen(event: SportEvent, navigateFrom: EventDetailedFragment.NavigateFrom, fromBanner: Boolean) {
        val source = if (fromBanner) LineOpentSource.BANNER.source else ""
        router?.openEventScreen(event, navigateFrom, source)
    }

    /**
     * The router gets the custom-banner source, the video flag and true for its final argument.
     */
    override fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean) {
        router?.openCustomScreen(id, isCustomVideo, RatRacingTournament.CUSTOM_BANNER.source, true)
    }

    /**
     * Only clients the presenter marks as VIP reach rat racing at the given page. Everyone else is
     * sent to the main fragment.
     */
    override fun openRatRacing(page: Int) {
        if (presenter.isVipClient()) {
            (act as? MainActivity)?.openRatRacingWithCheckLanding(RatRacingTournament.CUSTOM_BANNER.source, page)
        } else {
            router?.openMainFragment()
        }
    }

    override fun openSportGames(deepLink: String) {
        router?.openSportGames(deepLink, true)
    }

    override fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String) {
        router?.openFavouriteTeamScreen(tabSource, source)
    }

    override fun openVipBonusClub() {
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding(VipBonusClubSource.TOPBAR.source)
    }

    override fun showIdentificationFromDeeplink() {
        (act as? MainActivity)?.showIdentificationFromDeeplink()
    }

    /**
     * No sport argument is passed. The championship id and the optional country come from the
     * caller.
     */
    override fun openChampionshipEvents(champId: Int, countryId: Int?) {
        router?.showChampionshipEvents(
            null,
            champId,
            true,
            false,
            countryId
        )
    }

    override fun openLendingScreen(id: Int) {
        router?.openLendingScreen(id, LendingFragment.Source.BANNER_CUSTOM)
    }

    /**
     * Clears the open timer, unlocks the drawer, stops the adapter and drops the binder before the
     * base class tears the view down.
     */
    override fun onDestroyView() {
        TimerHelper.clear(TimerHelper.Tag.OPEN_CUSTOM)
        (activity as? MainActivity)?.setDrawerLockMode(false)
        adapter.stop()
        customToolbarBalanceBinder = null

        super.onDestroyView()
    }

    /**
     * Hides the panel only while MainActivity reports its success state. Other states stay
     * visible.
     */
    protected fun hideMakeOrdinarBet() {
        (activity as? MainActivity)?.let {
            if (it.isMakeOrdinarBetSuccessState()) {
                it.hideMakeOrdinarBetPanel()
            }
        }
    }

    /**
     * Stores the tone for bindStatusBar and applies it now. It is open, so subclasses can extend
     * it.
     */
    protected open fun updateStatusBar(isLight: Boolean) {
        isLightStatus = isLight
        isLightStatusBar = isLightStatus
    }


    /**
     * Choosing the type already shown does nothing. Otherwise the adapter gets the new type with
     * the current first and last visible positions.
     */
    private fun onMarketsTabClick(item: LineTypeAdapter.Item) {
        val curItem = adapter.curSelectedLineTypeForShowing
        if (curItem.type == item.type) return
        adapter.updateShowingLineTypes(
            item,
            mRvItems.getFirstVisibleItemPosition(),
            mRvItems.getLastVisibleItemPosition()
        )
    }

    override fun onEventClick(adapterPosition: Int, isAllButtonsBlocked: Boolean, moreParameter: String, removeCallback: (SportEvent) -> Unit) {
        hideMarketTypePopup()
        // The row may be a SportEvent or a prematch outright item that wraps one. Anything else
        // ends the click.
        val sportEvent = adapter.getItem(adapterPosition) as? SportEvent ?: run {
            (adapter.getItem(adapterPosition) as? MainPrematchOutrightDelegate.Item)?.event
                ?: return
        }
        // A row with no bound view holder, for example one no longer laid out, drops the click.
        val holder = mRvItems.findViewHolderForAdapterPosition(adapterPosition) ?: return
        val swipeLayout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
        // A negative SwipeLayout offset means the row is swiped open. The click then closes it and
        // calls removeCallback instead of navigating. A row with no SwipeLayout counts as offset
        // 0.
        val offset = swipeLayout?.offset ?: 0
        when {
            offset < 0 -> {
                swipeLayout?.animateReset()
                removeCallback(sportEvent)
            }
            // Head-to-head and live outright events open the special championship list, not the
            // event screen.
            sportEvent.isHeadToHead || sportEvent.outrightData.isLiveOutright -> {
                router?.showSpecialChampionshipEvents(sportEvent.sport.id, sportEvent.championshipId, false, true, sportEvent.country.id)
            }
            else -> {
                // The source comes from a 2x2 choice. Cyber with a match-day id gives
                // CYBER_DAYMATCH, cyber otherwise gives CYBER_MAIN. Non-cyber gives
                // CUSTOM_MATCH_DAY or CUSTOM in the same way.
                val navigationFrom = if (cyberStyleEnabled) {
                    if (UiSettingsRepository.isMatchDay(sportEvent.id)) {
                        BetsInCouponPresenter.NavigationFrom.CYBER_DAYMATCH.screen
                    } else {
                        BetsInCouponPresenter.NavigationFrom.CYBER_MAIN.screen
                    }
                } else {
                    if (UiSettingsRepository.isMatchDay(sportEvent.id)) {
                        BetsInCouponPresenter.NavigationFrom.CUSTOM_MATCH_DAY.screen
                    } else {
                        BetsInCouponPresenter.NavigationFrom.CUSTOM.screen
                    }
                }

                router?.openEventScreen(
                    event = sportEvent,
                    navigateFrom = EventDetailedFragment.NavigateFrom.CUSTOM,
                    source = navigationFrom
                )
            }
        }

    }

    /**
     * Only SportEvent rows that carry a fact launch the popup. The result returns to
     * factPopupLauncer, which looks the event up again by id.
     */
    override fun openFact(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)
        (item as? SportEvent)?.let { sportEvent ->
            sportEvent.fact?.let {
                factPopupLauncer.launch(
                    FactPopupActivity.createIntent(
                        context = requireContext(),
                        fromEvent = false,
                        fact = it,
                        eventId = sportEvent.id,
                        isEuroChamp = sportEvent.isEuro2024
                    )
                )
            }
        }
    }

    /**
     * Invoked by the outright delegates. The MainOutrightDelegate path skips it when the special
     * line is null.
     */
    abstract fun onOutrightItemClick(
        adapterPosition: Int,
        numberOutcome: Int,
        specialLine: SpecialMainData.Line
    )

    override fun toggleSelectedLineOutrightPrematch(
        item: MainPrematchOutrightDelegate.Item,
        line: SpecialMainData.Line,
        adapterPosition: Int
    ) {
        adapter.replaceSelectedLinePrematch(item, line, adapterPosition)
    }

    /**
     * Closes the dropdown first. A null sportId is sent as 0, and positions that hold other item
     * types are ignored.
     */
    private fun onOutrightEventClick(adapterPosition: Int) {
        hideMarketTypePopup()
        val item = (adapter.getItem(adapterPosition) as? MainOutrightDelegate.Item)
        if (item != null) {
            router?.showSpecialChampionshipEvents(
                item.sportId ?: 0,
                item.specialLine.champId,
                false,
                true,
                item.country.id
            )
        }
    }

    /**
     * Only OutrightFilteredEventDelegate.OutrightItem rows navigate, using the ids stored on the
     * row.
     */
    private fun onOutrightFilteredItemClick(adapterPosition: Int) {
        hideMarketTypePopup()

        val item = adapter.getItem(adapterPosition) as? OutrightFilteredEventDelegate.OutrightItem

        item?.let { item ->
            router?.showSpecialChampionshipEvents(
                item.sportId,
                item.champId,
                false,
                true,
                item.countryId
            )
        }
    }

    override fun removeSelectionFromOutright(champId: Int) {
        adapter.removeSelectionFromOutright(champId)
    }

    override fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun toggleSelectedLineOutright(item: MainOutrightDelegate.Item, adapterPosition: Int, isNeedSelected: Boolean) {
        adapter.replaceSelectedLineOutright(item, isNeedSelected)
    }

    /**
     * Returns when there is no view, because the abstract views belong to it. Otherwise it swaps
     * the list for the progress bar.
     */
    override fun showEventsFilterProgress() {
        if (view == null) return
        mRvItems.isVisible = false
        mProgressBarItems.isVisible = true
    }

    /**
     * Reverses showEventsFilterProgress, with the same view check.
     */
    override fun hideEventsFilterProgress() {
        if (view == null) return
        mRvItems.isVisible = true
        mProgressBarItems.isVisible = false
    }

    /**
     * The showing flag stops repeated limit hits from stacking dialogs, and dismissing the dialog
     * clears it. The coupon collapses first, and the dialog is kept in dialogs.
     */
    override fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon(false)
            dialogs.add(AlertDialog.Builder(requireContext())
                    .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                    .show())
        }
    }

    /**
     * Closes the dropdown, then passes the opened position and removeCallback to the list's
     * closeSwipeLayouts extension.
     */
    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) {
        hideMarketTypePopup()
        mRvItems.closeSwipeLayouts(pos, removeCallback)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * These three forward to the binder. After onDestroyView the binder is null and the update is
     * dropped.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    /**
     * Works as a toggle: with no popup it builds and shows one, otherwise it hides the current
     * one.
     */
    internal fun showMarketTypePopup() {
        if (marketTypePopup == null) {
            // The arrow points up while the popup is open; hideMarketTypePopup turns it back down.
            drawableHelper?.setImageDrawable(arrowUp, mIvMarketTypeArrow)
            val popupView =
                LayoutMarketTypesBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            with(popupView) {
                // The root and the four type rows each get a listener object built with the
                // default delay and this fragment.
                vgRoot.setOnClickListener(
                    CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@CustomEventsFragment
                    )
                )
                vgMainType.setOnClickListener(
                    CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x2(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@CustomEventsFragment
                    )
                )
                vgResultType.setOnClickListener(
                    CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x3(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@CustomEventsFragment
                    )
                )
                vgHandicapType.setOnClickListener(
                    CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x4(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@CustomEventsFragment
                    )
                )
                vgTotalType.setOnClickListener(
                    CustomEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure30x5(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@CustomEventsFragment
                    )
                )
                // The order of this list fixes the indices used below: main 0, result 1, handicap
                // 2, total 3.
                val listIvSelected = listOf(
                    ivMainSelected,
                    ivResultSelected,
                    ivHandicapSelected,
                    ivTotalSelected
                )

                // Marks the adapter's current type. For example, HANDICAP puts the check on index
                // 2 and clears the other three.
                when (adapter.curSelectedLineTypeForShowing.type) {
                    LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(listIvSelected, 0)
                    LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(listIvSelected, 1)
                    LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(listIvSelected, 2)
                    LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(listIvSelected, 3)
                }

                // The popup wraps its content and drops below mVgMarketType, shifted 8dp
                // horizontally with bottom gravity.
                marketTypePopup = PopupWindow(popupView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                marketTypePopup?.apply {
                    showAsDropDown(mVgMarketType, DimensionUtils.getDp(8f), 0, Gravity.BOTTOM)
                }
                // Cyber style recolours the popup after it is shown: the arrow, type labels and
                // check marks turn white, and the card takes the cyber popup colour.
                if (cyberStyleEnabled) {
                    val listTvType = setOf(
                        popupView.tvMarketTypeMain,
                        popupView.tvMarketTypeHandicap,
                        popupView.tvMarketTypeTotal,
                        popupView.tvMarketTypeResult
                    )
                    val listIvChecked = setOf(
                        popupView.ivMainSelected,
                        popupView.ivHandicapSelected,
                        popupView.ivTotalSelected,
                        popupView.ivResultSelected
                    )
                    mIvMarketTypeArrow.setColorFilter(
                        DrawableUtils.getColor(
                            R.color.white,
                            requireContext())
                    )
                    popupView.cardView.setCardBackgroundColor(
                        DrawableUtils.getColor(
                            R.color.cyber_popup_color,
                            requireContext()
                        )
                    )

                    listTvType.forEach {
                        it.setTextColor(
                            DrawableUtils.getColor(
                                R.color.white,
                                requireContext()
                            )
                        )
                    }
                    listIvChecked.forEach {
                        it.setColorFilter(
                            DrawableUtils.getColor(
                                R.color.white,
                                requireContext()
                            )
                        )
                    }
                }
            }
        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Updates the label, switches the adapter's line type, scrolls the list to the top and closes
     * the popup. Any exception on the way still closes the popup.
     */
    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item) {
        try {
            mTvMarketType.text = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            onMarketsTabClick(lineTypeAdapter)
            rvContentItems?.scrollToPosition(0)
            hideMarketTypePopup()
        } catch (ex: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * Reached from many paths, including onStop. The view check keeps it from touching
     * mIvMarketTypeArrow when there is no view.
     */
    override fun hideMarketTypePopup() {
        if (view == null) return
        drawableHelper?.setImageDrawable(arrowDown, mIvMarketTypeArrow)
        marketTypePopup?.dismiss()
        // Clearing the field lets the next showMarketTypePopup build a new popup instead of
        // toggling it closed.
        marketTypePopup = null
    }

    /**
     * Only the view at viewIndex gets the checked icon, and every other view is cleared. An index
     * outside the list clears them all.
     */
    private fun setCurrentCheckedItem (views: List<ImageView>, viewIndex: Int) {
        views.forEachIndexed { index, view ->
            when (index) {
                viewIndex -> {
                    drawableHelper?.setImageDrawable(
                        icChecked,
                        view
                    )
                }
                else -> {
                    view.setImageDrawable(null)
                }
            }
        }
    }

    override fun isCyberStyle(): Boolean {
        return cyberStyleEnabled
    }

    /**
     * Closes the dropdown, then shows a facts sheet whose item action dismisses the sheet and asks
     * the presenter for the related event. That event arrives in openEventFromFact.
     */
    override fun openFactsBottomSheet(nationalEventFacts: List<FactResponse>) {
        hideMarketTypePopup()
        bottomSheetFactsFragment =
            BottomSheetFactsFragment.newInstance(nationalEventFacts, false) {
                bottomSheetFactsFragment?.dismiss()
                presenter.openEventFromFact()
            }
        bottomSheetFactsFragment?.show(childFragmentManager, "tag")
    }

    /**
     * A null event is ignored. Otherwise the event opens with the fact source.
     */
    override fun openEventFromFact(event: SportEvent?) {
        event ?: return
        router?.openEventScreen(event, EventDetailedFragment.NavigateFrom.CUSTOM, LineOpentSource.FACT_CUSTOM.source)
    }

    /**
     * Both the banner path and the callback path open tournaments with the custom-banner source
     * and no history flag.
     */
    override fun openTournamentsMain(tournamentId: Int?, tabId: Int?) {
        router?.openTournamentsMain(
            source = CustomTournamentSourceScreen.CUSTOM_BANNER,
            isHistory = null,
            tournamentId = tournamentId,
            tabId = tabId
        )
    }

    override fun setVisibleMarketTypePopup(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden selector takes no layout space.
        mVgMarketType.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
