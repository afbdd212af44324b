/*
 * Shows one promotion's details: its image, title, description, a list of conditions and an action
 * button. It also shows a toolbar with the balance and free-bet counter, tinted with the
 * promotion's text color. onViewCreated builds the views from the Promotion in the arguments, then
 * creates and starts the presenter, which calls back through the View interface methods to open
 * other screens. The action button, the info icon and the deep-link helper route directly through
 * router and MainActivity. The auth, balance and free-bet listener callbacks keep the toolbar and
 * the login block current, and an auth change can close the screen.
 */
package biz.cylevik.winline.presentation.promotions.detailed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.data.network.responses.promotions.PromotionAvailability
import biz.cylevik.winline.databinding.FragmentPromotionDetailsBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.promotions.detailed.delegates.ConditionDelegate
import biz.cylevik.winline.presentation.sdk_story.StoryItem
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily

/**
 * Acts as the presenter's View and as the listener for auth, balance and free-bet changes, so all
 * of these callbacks arrive here.
 */
class PromotionDetailsFragment : BaseFragment(),
    PromotionDetailsPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding use goes through
     * binding?.apply and does nothing once the view is gone.
     */
    private var binding: FragmentPromotionDetailsBinding? = null

    /**
     * Created in setupToolbar; balanceChanged, authStatusChanged and updateFreebets push updates
     * through it and skip them while it is null.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Created after the views are set up in onViewCreated, then stopped and set to null in
     * onDestroyView.
     */
    private var presenter: PromotionDetailsPresenter? = null

    /**
     * Kept as a field across view recreation; onDestroyView clears its items and setupRecyclerView
     * refills them from the promotion.
     */
    private var conditionAdapter = DelegationAdapter()

    /**
     * Read once from the arguments written by newInstance and then cached by lazy, so the
     * arguments must already be set on first access. It is null when there are no arguments or the
     * stored value is not a Promotion.
     */
    private val promotion: Promotion? by lazy {
        // From API 33 on, the class-typed getParcelable overload is used; older levels use the
        // untyped call with a safe cast.
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(EXTRA_PROMOTION, Promotion::class.java)
        } else {
            (arguments?.getParcelable(EXTRA_PROMOTION) as? Promotion)
        }
    }

    /**
     * A copy of promotion.storyId that showStory reads when the info icon is tapped.
     */
    private var storyId: String? = null

    override val isNeedOnResumeAction = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPromotionDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The views are filled from the promotion first, so the presenter only starts once every view
     * it may touch through the View callbacks exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        setupRecyclerView()
        setupToolbar()

        presenter = PromotionDetailsPresenter(MetricHelper.getKoin(), this)
        // Sets the first visibility of the action button and the login block from the current auth
        // state, before any authStatusChanged callback arrives.
        showAuthState(isNowLoggedIn)
        presenter?.start()
    }

    private fun setupView() {
        binding?.apply {
            // Rounds only the two bottom corners of the header image, by 16 dp each; the top
            // corners keep the existing shape.
            ivPromotionImage.shapeAppearanceModel =
                ivPromotionImage.shapeAppearanceModel
                    .toBuilder()
                    .setBottomLeftCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
                    .setBottomRightCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
                    .build()

            storyId = promotion?.storyId

            // The info icon is shown only for a non-blank storyId; null, empty or whitespace-only
            // values hide it, so showStory cannot be reached without a story.
            ivInfo?.visibility =
                if (promotion?.storyId.isNullOrBlank().not()) View.VISIBLE else View.GONE


            tvTitle?.text = promotion?.title.orEmpty()
            tvDescription?.text = promotion?.detailedDescription.orEmpty()
            btnToGame?.text = promotion?.btnText.orEmpty()

            // Glide loads the image only for a non-blank URL; otherwise the image view keeps
            // whatever the layout sets.
            if (promotion?.bigImgUrl.isNullOrBlank().not()) {
                Glide.with(requireContext())
                    .load(promotion?.bigImgUrl)
                    .into(ivPromotionImage)
            }
        }
    }

    private fun setupListeners() {
        binding?.apply {
            // Every click handler here goes through onClickDebounce, so rapid repeated taps do not
            // open the same screen twice.
            ivInfo.onClickDebounce { showStory() }
            btnToGame.onClickDebounce { onClickButton() }
            tvRegistration.onClickDebounce {
                router?.openRegistration()
            }
            tvAuth.onClickDebounce {
                router?.openAuthScreen()
            }
        }
    }

    /**
     * Does nothing when the promotion or its deeplink is null; otherwise the branches below are
     * tried in order.
     */
    fun onClickButton() {
        promotion?.deeplink?.let { link ->
            val containHttp = link.contains("http://") || link.contains("https://")
            // Order matters: an http link also contains '/', so the http checks must come before
            // the '/' branch, or web links would go to navigateById. A link with http(s) and "://"
            // followed by the m-host string goes to the external browser, and any other http(s)
            // link opens in the in-app web view.
            when {
                containHttp && (link.contains("://" + getString(R.string.deep_link_m_host))
                        || link.contains("://" + getString(R.string.deep_link_m_host))
                        || link.contains("://" + getString(R.string.deep_link_m_host))) -> {
                    // ссылка на m-хост открывается во внешнем браузере
                    requireContext().browse(link)
                }
                containHttp -> {
                    router?.openWebView(link)
                }
                // For example, a value such as "a/b" without an http scheme reaches this branch.
                link.contains('/') -> {
                    // ссылка с '/' — переход по id
                    presenter?.navigateById(link, fromBanner = true)
                }
                else -> {
                    // A value with no scheme and no '/' is handed to the shared deep-link helper.
                    navigateByDeepLink(link)
                }
            }
        }
    }

    private fun navigateByDeepLink(deepLink: String) {
        // The helper picks the target from the link, and each lambda below supplies the
        // screen-opening action for one kind of target. These lambdas use this fragment's router,
        // presenter or MainActivity, and those MainActivity calls do nothing when the host
        // activity is not a MainActivity.
        NavigationByDeeplinkHelper.navigateByDeepLink(
            router,
            deepLink,
            isNowLoggedIn,
            selectLiveBottomTab = { (activity as? MainActivity)?.selectLiveBottomTab() },
            showCoupon = { (activity as? MainActivity)?.showCoupon() },
            selectFavBottomTab = { (activity as? MainActivity)?.selectFavBottomTab() },
            selectProfileBottomTab = { (activity as? MainActivity)?.selectProfileBottomTab() },
            showX5TourByCondition = { presenter?.showX5TourByCondition() },
            favoriteTeam = {
                (activity as? MainActivity)?.openFavoriteTeam(
                    tag = ""
                )
            },
            cyberMain = { router?.openCyberMainFragment("", false, null) },
            openFastGamesList = { router?.openFastGamesList() },
            openVipBonusClub = { (act as? MainActivity)?.openVipBonusClubWithCheckLanding("") },
            openFreeBetForDeposit = PromotionDetailsFragmentNavigateByDeepLinkClosure10,
            openBattlePassMain = {
                (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(source = "")
            },
            openBattlePassProfile = {
                router?.openBattlePassProfileFragment("")
            },
            openLootBox = { (act as? MainActivity)?.openLootBox(source = "") },
            openBattlePassFaq = {
                (act as? MainActivity)?.openBattlePassFaq()
            },
            openTaskOfBattlePass = {
                (act as? MainActivity)?.openTaskOfBattlePassMainFragment(
                    source = ""
                )
            },
            openMain = { (act as? MainActivity)?.showMainScreen() },
            openBetRace = { tabId: Int? ->
                router?.openTournamentsMain(
                    source = CustomTournamentSourceScreen.UNKNOWN,
                    tournamentId = null,
                    isHistory = null,
                    tabId = tabId
                )
            },
            openStories = { story: StoryItem? ->
                story?.let {
                    (act as? MainActivity)?.openSdkStory(
                        storyId = it.id,
                        isGameType = it.isGameType,
                        isFreeBetReactivation = false,
                        isOnboarding = false,
                        isOnce = false,
                        placeHolders = it.placeHolders,
                    )
                }
            },
            openIdentification = { showIdentificationFromDeeplink() },
            wpRegister = { processWpRegistration() },
            openCyberDota2 = { openCyberDota2() },
            openCyberCS = { openCyberCS() },
            openCyberLive = { openCyberLive() },
            openMoneyStorage = {
                (activity as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage()
            },
            openPromotions = { tabId: Int ->
                (activity as? MainActivity)?.openMainPromotion(tabId)
            },
            openFreeBetEveryday = {
                (activity as? MainActivity)?.checkDailyFreeBetAvailable("")
            },
            openChoiceNationalTeam = {
                (activity as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(
                    NationalTeamSourceScreen.UNKNOWN
                )
            }
        )
    }

    /**
     * Does nothing when storyId is null. It opens an SDK story, or routes through
     * navigateByDeepLink when the value looks like a query string.
     */
    fun showStory() {
        storyId?.let { story ->
            if (story.contains("&") && story.contains("=")) {
                navigateByDeepLink(story)
            } else {
                (act as? MainActivity)?.openSdkStory(
                    storyId = story,
                    isGameType = false,
                    isFreeBetReactivation = false,
                    isOnboarding = false,
                    isOnce = false,
                    placeHolders = emptyMap(),
                )
            }
        }
    }

    /**
     * Sets up the conditions list and fills it once from promotion.conditionals.
     */
    private fun setupRecyclerView() {
        binding?.apply {
            // Called on each onViewCreated against the adapter field, which outlives the view.
            conditionAdapter.delegatesManager.addDelegate(ConditionDelegate())
            rvConditions.layoutManager = LinearLayoutManager(context)
            rvConditions.adapter = conditionAdapter
            // Removing the item animator turns off change and insert animations for this list.
            rvConditions.itemAnimator = null
            // Blank condition strings are dropped and a null list becomes empty. For example,
            // ["A", " ", "B"] gives two rows.
            val items = promotion?.conditionals
                ?.filter { it.isNotBlank() }
                ?.map { ConditionDelegate.Item(it) }
                .orEmpty()
            // onDestroyView clears these items, so a recreated view is filled again from an empty
            // adapter.
            conditionAdapter.addAll(items)
        }
    }

    /**
     * Runs the base status-bar setup first, then overrides the light flag from the promotion.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        // Any stbTheme other than 2, including a null promotion or null theme, gives a light
        // status bar.
        isLightStatusBar = promotion?.stbTheme != 2
    }

    /**
     * Builds the fake toolbar: a back action, the colors taken from the promotion, and the balance
     * binder.
     */
    private fun setupToolbar() {
        binding?.apply {
            incToolbarFake?.apply {
                tvToolbarTitle.text = requireContext().getString(R.string.coupon_back)

                // Both the arrow and the title act as back buttons.
                ivBack.onClickDebounce { onBackPressed() }
                tvToolbarTitle.onClickDebounce { onBackPressed() }

                // The color is parsed from promotion.textColor with Color.WHITE passed in, and is
                // reused for every toolbar element below.
                val textColor = promotion?.textColor.parseLocalColor(Color.WHITE)
                // SRC_IN replaces the icon's color with textColor while keeping the icon's alpha
                // shape.
                ivBack.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                incToolbarFake.tvToolbarTitle.setTextColor(textColor)

                incMenuProfileNavigation.freebetCounter.setImageColor(textColor)
                incMenuProfileNavigation.tvToolbarBalance.setTextColor(textColor)
                incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                    PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)

                // The binder gets the toolbar views and a callback that reads the fragment's live
                // state. So later isNowLoggedIn and freebets values are seen without rebuilding
                // the binder.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                    ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                    freebetCounterView = incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        // Reads the fragment's flag each time it is asked, rather than a value
                        // captured when the binder was built.
                        override fun isNowLoggedIn(): Boolean {
                            return this@PromotionDetailsFragment.isNowLoggedIn
                        }

                        // A signed-in user goes to payments and a guest goes to the auth screen;
                        // openBalance makes the same choice.
                        override fun onBalanceClick() {
                            if (this@PromotionDetailsFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view = view,
                                freeBets = freebets,
                                isCyberStyle = false
                            )
                        }

                        // The getter passes the request to the fragment's freebets on every read,
                        // so the popup and counter see the current list.
                        override val freebets: List<FreeBet>
                            get() = this@PromotionDetailsFragment.freebets
                    }
                )
                // The binder starts empty, so these calls fill it with the free bets, balance and
                // profile icon known at creation.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    /**
     * Passes the new balance to the toolbar, or does nothing before setupToolbar has run or after
     * the binder is gone.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(curBalance = balance)
    }

    /**
     * Closes the screen when the new auth state no longer matches who the promotion is for. The
     * visibility and toolbar updates below still run after closeScreen.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        // For example, signing in on a promotion marked ONLY_NOT_AUTH closes it, and signing out
        // on one marked ONLY_AUTH closes it too.
        if (isAuth && promotion?.promotionAvailability == PromotionAvailability.ONLY_NOT_AUTH) {
            closeScreen()
        }
        if (isAuth.not() && promotion?.promotionAvailability == PromotionAvailability.ONLY_AUTH) {
            closeScreen()
        }
        showAuthState(isAuth)
        customToolbarBalanceBinder?.updateLoggedInStatus(isNowLoggedIn = isAuth)
    }

    /**
     * Closes any open story in MainActivity before going back, so the back press leaves this
     * screen and not a story on top of it.
     */
    private fun closeScreen() {
        (act as? MainActivity)?.closeStory()
        onBackPressed()
    }

    /**
     * Signed-in users see the action button; guests see the registration and login block in its
     * place, so exactly one of the two is visible.
     */
    private fun showAuthState(isAuth: Boolean) {
        binding?.apply {
            btnToGame.visibility = if (isAuth) View.VISIBLE else View.GONE
            vgAuth.visibility = if (isAuth) View.GONE else View.VISIBLE
        }
    }

    override fun openEventScreen(
        event: Event,
        sport: SportResponse?,
        country: CountryResponse?,
        navigateFrom: EventDetailedFragment.NavigateFrom
    ) {
        // Unpacks the Event into the router's positional arguments; sourceType is converted with
        // toInt before it is passed.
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
            ""
        )
    }

    /**
     * fromBanner is accepted here but not forwarded; the router gets the event, the origin and an
     * empty string.
     */
    override fun openEventScreen(
        event: SportEvent,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        fromBanner: Boolean
    ) {
        router?.openEventScreen(event, navigateFrom, "")
    }

    /**
     * Opens the landing screen for the given id, with the source marked as UNKNOWN.
     */
    override fun openLendingScreen(id: Int) {
        router?.openLendingScreen(id, source = LendingFragment.Source.UNKNOWN)
    }

    /**
     * Only the tour's id and state are passed on to the router.
     */
    override fun showX50Tour(tour: X5Tour) {
        router?.openX5Tour(
            tourId = tour.id,
            state = tour.state
        )
    }

    /**
     * fromBanner is not forwarded; needReplace = true is passed so the router opens the custom
     * screen in replace mode.
     */
    override fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean) {
        router?.openCustomScreen(
            id = id,
            isCustomVideo = isCustomVideo,
            source = "",
            needReplace = true,
        )
    }

    /**
     * Sends the user to the main screen only when the presenter reports a non-VIP client.
     */
    override fun openRatRacing(page: Int) {
        // When presenter is null the comparison with false fails, so the else branch opens rat
        // racing.
        if (presenter?.isVipClient() == false) {
            router?.openMainFragment()
        } else {
            (act as? MainActivity)?.openRatRacingWithCheckLanding(
                source = "",
                page = page
            )
        }
    }

    /**
     * Forwards the deep link to the sports games screen with needReplace = true.
     */
    override fun openSportGames(deepLink: String) {
        router?.openSportGames(deepLink = deepLink, needReplace = true)
    }

    /**
     * Passes the tab and source through to the router unchanged.
     */
    override fun openFavouriteTeamScreen(tabSource: FavouriteTeamFragment.TabSource, source: String) {
        router?.openFavouriteTeamScreen(
            tab = tabSource,
            source = source,
        )
    }

    /**
     * Hands the request to MainActivity, which checks the landing before opening the VIP bonus
     * club.
     */
    override fun openVipBonusClub() {
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding(source = "")
    }

    /**
     * Also used as the openIdentification action in navigateByDeepLink.
     */
    override fun showIdentificationFromDeeplink() {
        (act as? MainActivity)?.showIdentificationFromDeeplink()
    }

    /**
     * Opens the championship's events and then records a tracker event whose ID field is the
     * championship id as a string.
     */
    override fun openChampionshipEvents(id: Int, countryId: Int?) {
        router?.showChampionshipEvents(
            sportId = null,
            championshipId = id,
            fromMainCurtain = true,
            enableBackNavigation = false,
            countryId = countryId
        )
        // The event is sent even if router is null and no screen was opened.
        AnalyticsUtils.sendMyTrackerEvent(
            "Champ open",
            mapOf(
                "Champ source" to "",
                "Champ ID" to id.toString()
            )
        )
    }

    /**
     * Same destination as the openBetRace lambda in navigateByDeepLink, except that isHistory is
     * false here instead of null.
     */
    override fun openTournamentsMain(tournamentId: Int?, tabId: Int?) {
        router?.openTournamentsMain(
            source = CustomTournamentSourceScreen.UNKNOWN,
            tournamentId = tournamentId,
            isHistory = false,
            tabId = tabId
        )
    }

    /**
     * Reached through the wpRegister action of navigateByDeepLink as well as through the
     * presenter.
     */
    override fun processWpRegistration() {
        (activity as? MainActivity)
            ?.processDeeplink(
                deeplink = DeeplinkProcessor.Deeplink.WinPassRegistration(
                    sourceScreen = BattlePassSourceScreen.UNKNOWN
                )
            )
    }

    /**
     * This and the two cyber methods below wrap a DeeplinkProcessor deep link and pass it to
     * MainActivity; they do nothing without a MainActivity host.
     */
    override fun openCyberCS() {
        (activity as? MainActivity)?.processDeeplink(deeplink = DeeplinkProcessor.Deeplink.CyberCS(sourceScreen = ""))
    }

    override fun openCyberDota2() {
        (activity as? MainActivity)?.processDeeplink(deeplink = DeeplinkProcessor.Deeplink.CyberDota2(sourceScreen = ""))
    }

    override fun openCyberLive() {
        (activity as? MainActivity)?.processDeeplink(deeplink = DeeplinkProcessor.Deeplink.CyberLive(sourceScreen = ""))
    }

    override fun openPromotions(tab: Int) {
        (activity as? MainActivity)?.openMainPromotion(tab)
    }

    /**
     * Signed-in users go to payments and guests to the auth screen, matching the toolbar balance
     * click.
     */
    override fun openBalance() {
        if (isNowLoggedIn) {
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        } else {
            router?.openAuthScreen()
        }
    }

    /**
     * Creation should go through newInstance, so the Promotion is stored under the same key the
     * lazy promotion property reads.
     */
    companion object {
        const val TAG = "PromotionDetailsFragment"
        private const val EXTRA_PROMOTION = "biz.cylevik.winline.extras.PROMOTION"

        /**
         * Puts the promotion into the arguments bundle; the fragment reads it back through the
         * lazy promotion property.
         */
        fun newInstance(promotion: Promotion) = PromotionDetailsFragment().apply {
            arguments = bundleOf(
                EXTRA_PROMOTION to promotion
            )
        }
    }

    /**
     * Tears down in step with onViewCreated: rows cleared, binding dropped, presenter stopped and
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so its rows are cleared here and added again by
        // setupRecyclerView on the next view.
        conditionAdapter.clear()
        binding = null
        // The presenter is stopped before the reference is dropped; a new one is created on the
        // next onViewCreated.
        presenter?.stop()
        presenter = null
    }

    /**
     * Pushes the fragment's current free-bet list to the toolbar counter when the free bets
     * change.
     */
    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }
}
