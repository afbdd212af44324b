/*
 * Shows a landing screen whose content comes from a LendingPresenter, built from an integer id and
 * a Source read from the fragment arguments. onViewCreated first tints the toolbar and creates the
 * balance binder, then starts the presenter, which calls back through the View interface with a
 * LandingResponse or with navigation requests. setupScreen recolours the toolbar and status bar
 * from the response theme, configures the action button and an optional whole-screen tap area, and
 * loads the image bitmap with Glide. Deeplink strings go one of three ways: to a browser, to the
 * presenter, or to NavigationByDeeplinkHelper. Auth, balance and freebet changes from the host are
 * forwarded to the toolbar binder, which exists only while the view does.
 */
package biz.cylevik.winline.presentation.lending

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.ui_settings.LandingResponse
import biz.cylevik.winline.databinding.FragmentLendingBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.getKoin

/**
 * Implements the presenter's View contract plus three listener interfaces, so the hosting screen
 * can push login, balance and freebet changes into this fragment's toolbar.
 */
class LendingFragment : BaseFragment(), LendingPresenter.View, AuthStatusListener, BalanceListener, FreebetsListener {

    /**
     * Non-null only between onCreateView and onDestroyView. Code that may run after the view is
     * gone, such as setupScreen and the Glide callback, reads _binding with a safe call rather
     * than the throwing binding getter.
     */
    private var _binding: FragmentLendingBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in setupToolbar and cleared in onDestroyView. The listener callbacks call it with ?.
     * so updates that arrive while there is no view are simply dropped.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Assigned in onViewCreated. authStatusChanged checks isInitialized because it can be called
     * before then, while onDestroyView and openRatRacing assume it is already set.
     */
    private lateinit var presenter: LendingPresenter
    /**
     * Read once, lazily, and defaults to 0 when the key is absent. requireArguments throws if the
     * fragment has no Bundle, so instances should come from newInstance.
     */
    val lendingId by lazy { requireArguments().getInt(ID_KEY, 0) }
    /**
     * The !! throws if SOURCE_KEY is missing. newInstance always stores it.
     */
    private val source by lazy { requireArguments().getParcelable<Source>(SOURCE_KEY)!! }
    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean = true
    /**
     * Remembers the status-bar lightness chosen from the landing theme so that bindStatusBar and
     * onDrawerClosed can restore it. It starts true, which matches the black toolbar tint applied
     * in setupToolbar.
     */
    private var isLastLightStatusBar = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before the presenter starts, so the default black tint is already
        // in place when a theme from setupScreen repaints it.
        setupToolbar()
        // A new presenter is built for each view, with its dependencies taken from the Koin
        // container, and it is stopped again in onDestroyView.
        presenter = LendingPresenter(component = getKoin(), id = lendingId, view = this)
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent(
            rawEvent = "LP open",
            params = mapOf(
                "LI ID" to lendingId.toString(),
                "lp_source " to source.from
            )
        )
    }

    /**
     * If the base class allows recolouring, the last theme-derived value is restored. Otherwise
     * the status-bar view gets a fixed dark background and isLightStatusBar is forced to false.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        val resultStatusBar = if (canChangeStatusBarColor) {
            isLastLightStatusBar
        } else {
            binding.statusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
            false
        }
        isLightStatusBar = resultStatusBar
    }

    /**
     * Forces a dark status bar while the drawer is open. Both drawer hooks do nothing when
     * canChangeStatusBarColor is false, which leaves the value set by bindStatusBar in place.
     */
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    /**
     * Restores the lightness saved by setupToolbarAndStatusBar, or the initial true if no landing
     * theme has arrived yet.
     */
    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = isLastLightStatusBar
        }
    }

    /**
     * Releases everything tied to this view. The next onViewCreated rebuilds the presenter, the
     * binder and the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        customToolbarBalanceBinder = null
        _binding = null
    }

    private fun setupToolbar() {
        binding.incToolbarFake.ivBack.setOnClickListener(
            LendingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        // For landing id 212 the title is hidden and gets no click listener. Every other id shows
        // the menu_main string in black with a debounced click handler.
        if (lendingId == 212) {
            binding.incToolbarFake.tvToolbarTitle.visibility = View.GONE
        } else {
            binding.incToolbarFake.tvToolbarTitle.text = getString(R.string.menu_main)
            binding.incToolbarFake.tvToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.incToolbarFake.tvToolbarTitle.setOnClickListener(
                LendingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
        }
        // Balance text, balance icon, freebet counter and back arrow all start out black.
        // setupToolbarAndStatusBar repaints the same views later from the landing theme.
        binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black
                )
            )
        binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        )

        binding.incToolbarFake.incMenuProfileNavigation.freebetCounter.setImageColor(
            DrawableUtils.getColor(R.color.black, requireContext())
        )

        binding.incToolbarFake.ivBack.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        )
        binding.incToolbarFake.incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)
        // The binder is given the three toolbar views and a callback that reads this fragment's
        // current login state and freebet list each time it asks, rather than a copy taken now.
        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
            binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon,
            binding.incToolbarFake.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                override fun isNowLoggedIn(): Boolean = this@LendingFragment.isNowLoggedIn
                override val freebets: List<FreeBet> get() = this@LendingFragment.freebets

                // Same rule as openBalance: a logged-in user goes to the payment screen, anyone
                // else to the auth screen.
                override fun onBalanceClick() {
                    if (isNowLoggedIn()) {
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    } else {
                        router?.openAuthScreen()
                    }
                }

                // The safe cast yields null for any host that is not a MainActivity, and in that
                // case no popup is shown.
                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(
                        view = view,
                        freeBets = freebets,
                        isCyberStyle = false
                    )
                }
            }
        )
        // Pushes the values already known before this view existed. Later changes arrive through
        // updateFreebets, balanceChanged and authStatusChanged.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    /**
     * Called by the presenter once landing data is available. The theme is applied first, then the
     * button, the tap area and the image. Every view access goes through _binding?, so a call that
     * arrives after onDestroyView touches no views.
     */
    override fun setupScreen(landingResponse: LandingResponse) {
        setupToolbarAndStatusBar(landingResponse.stbTheme)
        _binding?.let {
            // The button is shown only when btnVisible is exactly true. Both false and null hide
            // it, but its text, colours and click listener are still set.
            it.btnAction.visibility = if (landingResponse.btnVisible == true) View.VISIBLE else View.GONE
            it.btnAction.text = landingResponse.btnText
            // The default passed to parseLocalColor is green for the button background, and white
            // is passed the same way for the text colour below.
            val colorBackground = landingResponse.btnColor.parseLocalColor(
                DrawableUtils.getColor(R.color.green_44ca17, requireContext())
            )
            val textColorButton = landingResponse.btnTxtColor.parseLocalColor(
                DrawableUtils.getColor(R.color.white, requireContext())
            )
            it.btnAction.setTextColor(textColorButton)
            it.btnBackground.setCardBackgroundColor(colorBackground)
            // With hasArea true, a tap anywhere on the root runs a debounced handler that carries
            // the response. In every other case the listener is cleared, so a handler from an
            // earlier setupScreen call does not stay attached.
            if (landingResponse.hasArea == true) {
                it.root.setOnClickListener(null)
                it.root.setOnClickListener(
                    LendingFragmentSetupScreenLambdaInlinedOnClickDebounceDefaultClosure5x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this,
                        landingResponse
                    )
                )
            } else it.root.setOnClickListener(null)
            it.btnAction.setOnClickListener(
                LendingFragmentSetupScreenLambdaInlinedOnClickDebounceDefaultClosure5x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this,
                    landingResponse
                )
            )
        }
        // preload() attaches no view target, so the bitmap reaches the screen only through
        // onResourceReady. That callback sets it on ivImage only while the fragment still has a
        // view, and returns true to mark the result as handled. On failure it returns false and
        // ivImage keeps its current content. requireContext throws if this runs while the fragment
        // is detached.
        Glide.with(requireContext())
            .asBitmap()
            .load(landingResponse.imageUrl)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null && view != null) _binding?.ivImage?.setImageBitmap(resource)
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .preload()

    }

    fun openDeeplink(deepLink: String) {
        when {
            deepLink.contains("http://") || deepLink.contains("https://") -> {
                requireContext().browse(deepLink)
            }

            deepLink.contains('/') -> {
                presenter.navigateById(deepLink)
            }

            else -> navigateByDeepLink(deepLink)
        }
    }

    /**
     * A customTheme of 2 gives white tints and a dark status bar. Any other value, null included,
     * gives black tints and a light status bar. The result is saved in isLastLightStatusBar so the
     * drawer hooks can restore it.
     */
    private fun setupToolbarAndStatusBar(customTheme: Int?) {
        _binding?.let {
            val color = if (customTheme == 2) {
                isLightStatusBar = false
                R.color.white
            } else {
                isLightStatusBar = true
                R.color.black
            }

            isLastLightStatusBar = isLightStatusBar
            it.incToolbarFake.tvToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
            it.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(), color
                    )
                )
            it.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        color
                    ), PorterDuff.Mode.SRC_IN
                )
            )
            it.incToolbarFake.incMenuProfileNavigation.freebetCounter.setImageColor(
                DrawableUtils.getColor(color, requireContext())
            )
            it.incToolbarFake.ivBack.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), color),
                    PorterDuff.Mode.SRC_IN
                )
            )
        }

    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * The binder is updated first. The presenter is told only once onViewCreated has created it,
     * so an early auth change reaches the toolbar alone.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        if (::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }

    /**
     * Opens the championship's event list, then logs a tracker event tagged with the source
     * "landing" and the championship id.
     */
    override fun openChampionshipEvents(id: Int, countryId: Int?) {
        router?.showChampionshipEvents(null, id, true, false, countryId)
        AnalyticsUtils.sendMyTrackerEvent(
            rawEvent = "Champ open",
            params = mapOf(
                "Champ source" to "landing",
                "Champ ID" to "$id"
            )
        )
    }

    override fun openEventScreen(
        event: Event,
        sport: SportResponse?,
        country: CountryResponse?,
        navigateFrom: EventDetailedFragment.NavigateFrom
    ) {
        // Forwards the event's own fields in order, then fixed flags and the LP line-open source.
        router?.openEventScreen(
            event.id,
            event.sourceType.toInt(),
            event.sportId,
            event.props,
            event.isLive,
            event.championshipId,
            event.countryId,
            navigateFrom,
            false,
            true,
            true,
            LineOpentSource.LP.source
        )
    }

    /**
     * Clears the back stack and hands over a closure that carries the router, the id and the video
     * flag. If router is null, nothing happens.
     */
    override fun openCustomScreen(id: Int, isCustomVideo: Boolean) {
        router?.let { router ->
            router.clearBackStack(LendingFragmentOpenCustomScreenClosure1x1(router, id, isCustomVideo))
        }
    }

    /**
     * Passes on this fragment's own source, so a landing opened from a landing is tracked with the
     * original entry point.
     */
    override fun openLendingScreen(id: Int) {
        router?.openLendingScreen(id, source)
    }

    override fun showX50Tour(tour: X5Tour) {
        router?.openX5Tour(
            tourId = tour.id,
            state = tour.state
        )
    }

    /**
     * VIP clients reach rat racing through MainActivity with the LP source and the requested page.
     * Everyone else is sent to the main fragment.
     */
    override fun openRatRacing(page: Int) {
        if (presenter.isVipClient()) (act as? MainActivity)?.
        openRatRacingWithCheckLanding(RatRacingTournament.LP.source, page)
        else router?.openMainFragment()
    }

    /**
     * Passes the router, the deeplink and the current login state to the helper, followed by one
     * handler per destination in the order the helper expects. Most handlers act only when the
     * host is a MainActivity. The tabId handlers receive a tab from the helper, and the story
     * handler does nothing when given null.
     */
    private fun navigateByDeepLink(deepLink: String) {
        NavigationByDeeplinkHelper.navigateByDeepLink(
            router,
            deepLink,
            isNowLoggedIn,
            { (activity as? MainActivity)?.selectLiveBottomTab() },
            { (activity as? MainActivity)?.showCoupon(false) },
            { (activity as? MainActivity)?.selectFavBottomTab() },
            { (activity as? MainActivity)?.selectProfileBottomTab() },
            { presenter.showX5TourByCondition() },
            { (activity as? MainActivity)?.showFavouriteTeamScreen("LP") },
            { (activity as? MainActivity)?.mainRouter?.openCyberMainFragment("lp", false, null) },
            { router?.openFastGamesList() },
            { (act as? MainActivity)?.openVipBonusClubWithCheckLanding(VipBonusClubSource.LP.source) },
            LendingFragmentNavigateByDeepLinkClosure10,
            {
                (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(
                    source = BattlePassSourceScreen.LP.source
                )
            },
            { router?.openBattlePassProfileFragment(BattlePassProfileSourceScreen.LP.source) },
            { (act as? MainActivity)?.openLootBox(BattlePassSourceScreen.LP.source) },
            { (act as? MainActivity)?.openBattlePassFaq() },
            { (act as? MainActivity)?.openTaskOfBattlePassMainFragment(BattlePassSourceScreen.LP.source) },
            { (act as? MainActivity)?.showMainScreen() },
            { tabId ->
                router?.openTournamentsMain(CustomTournamentSourceScreen.LP, null, null, tabId)
            },
            { story ->
                story?.let {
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
            { (act as? MainActivity)?.showIdentificationFromDeeplink() },
            { processWpRegistration() },
            { openCyberDota2() },
            { openCyberCS() },
            { openCyberLive() },
            { (activity as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage() },
            { tabId -> (activity as? MainActivity)?.openMainPromotion(tabId) },
            { (activity as? MainActivity)?.checkDailyFreeBetAvailable("") },
            { (activity as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(NationalTeamSourceScreen.LP) },
        )
    }

    /**
     * Each of these four methods wraps an LP-tagged destination in a DeeplinkProcessor.Deeplink
     * and sends it through the MainActivity deeplink path, so the host applies its usual handling.
     */
    override fun processWpRegistration() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.WinPassRegistration(BattlePassSourceScreen.LP)
        )
    }

    override fun openCyberCS() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberCS("lp"))
    }

    override fun openCyberDota2() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberDota2("lp"))
    }

    override fun openCyberLive() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberLive("lp"))
    }

    override fun openPromotions(tab: Int) {
        (activity as? MainActivity)?.openMainPromotion(tab)
    }

    /**
     * A guest is sent to authorisation instead of the payment screen.
     */
    override fun openBalance() {
        if (isNowLoggedIn) router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        else router?.openAuthScreen()
    }

    /**
     * Opens the tournaments screen with the LP source, an optional tournament and an optional tab.
     */
    override fun openTournamentsMain(tournamentId: Int?, tabId: Int?) {
        router?.openTournamentsMain(CustomTournamentSourceScreen.LP, tournamentId, false, tabId)
    }


    /**
     * Parcelable so it can be stored in the argument Bundle. Its from string is the value sent as
     * the source in the "LP open" tracker event.
     */
    @Parcelize
    enum class Source(val from: String) : Parcelable {
        TOOLBAR("toolbar"),
        SMS("sms"),
        PUSH("push"),
        BANNER_MAIN("banner_main"),
        BANNER_CUSTOM("banner_custom"),
        BANNER_CYBER("banner_cyber"),
        MENU("menu"),
        FREEBETS("tvoi_freebet"),
        DRUM_ROLL("freebet_react"),
        BR_MAIN_FAQ("br_main_faq"),
        UNKNOWN(""),
        ;
    }

    companion object {
        const val TAG = "LendingFragmentTag"
        private const val ID_KEY = "ID_KEY"
        private const val SOURCE_KEY = "SOURCE_KEY"

        /**
         * Stores both the id and the source, which the lazy properties read back with
         * requireArguments.
         */
        fun newInstance(id: Int, source: Source) = LendingFragment().apply {
            arguments = Bundle().apply {
                putInt(ID_KEY, id)
                putParcelable(SOURCE_KEY, source)
            }
        }
    }

}
