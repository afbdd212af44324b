/*
 * Shows the user's bonuses, free bets and mechanics, in a RecyclerView, and turns the presenter's
 * requests into navigation. onViewCreated builds the views and the adapter before it creates and
 * starts MyBonusesPresenter. From then on the presenter pushes lists through updateMyBonuses,
 * switches load, content and error states, and calls the open* methods. Item taps go either to the
 * presenter or to showDeeplink, which chooses a route from the shape of the string. onDestroyView
 * stops and drops the presenter before it clears the binding, so late calls become no-ops through
 * the null-checked fields.
 */
package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.databinding.FragmentMyBonusesBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment.NavigateFrom
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment.TabSource
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.promotions.PromotionsMainFragment
import biz.cylevik.winline.presentation.sdk_story.StoryItem
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import com.bumptech.glide.Glide
import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's view, as a ScreenState host for the loading and error overlays, and as a
 * listener for auth changes.
 */
class MyBonusesFragment : BaseFragment(),
    MyBonusesPresenter.View,
    ScreenState,
    AuthStatusListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use outside that window must
     * go through a safe call.
     */
    private var binding: FragmentMyBonusesBinding? = null
    /**
     * Created in onViewCreated and nulled in onDestroyView, so each presenter?. call in a click or
     * scroll callback does nothing once the view is gone.
     */
    private var presenter: MyBonusesPresenter? = null
    override var tvErrorMessage: TextView? = null
    /**
     * Uses !!, so reading it while binding is null throws; ScreenState must only read it while the
     * view exists.
     */
    override val mainView: View get() = binding!!.rvItems
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Held per fragment instance rather than per view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = DelegationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyBonusesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.orange_FF9500, R.color.orange_FF9500)

        setupRecyclerView()
        setupListeners()

        // The presenter starts only after the adapter and click listeners are wired, so the first
        // updateMyBonuses lands in a fully configured list.
        presenter = MyBonusesPresenter(getKoin(), this).apply { start() }
        setupEmptyState()
    }

    private fun setupListeners() {
        // The info text appears only in the empty state, where it sends the user to the parent's
        // promotions tab.
        binding?.tvInfo?.onClickDebounce {
            switchToPromotionsTab()
        }
    }

    private fun setupRecyclerView() {
        with(adapter.delegatesManager) {
            // Each of the three lambdas receives an adapter position and casts the item there. At
            // most one of the two casts in a lambda can match, because an item is either a Freebet
            // or a Mechanic.
            addDelegate(MyBonusesDelegate(requireContext(), drawableHelper,
                { position ->
                    (adapter.getItem(position) as? MyBonusesDelegate.Item.Freebet)?.run {
                        presenter?.onFreeBetItemClick(promotionsFreeBet)
                    }
                    (adapter.getItem(position) as? MyBonusesDelegate.Item.Mechanic)?.run {
                        showDeeplink(btnDeeplink)
                    }
                },
                {
                    (adapter.getItem(it) as? MyBonusesDelegate.Item.Mechanic)?.run {
                        // A mechanic with a blank info deep link shows the parent's bottom sheet
                        // instead. This only works when the parent is a PromotionsMainFragment;
                        // otherwise nothing happens.
                        if (infoDeeplink.isBlank()) {
                            (parentFragment as? PromotionsMainFragment)?.showMyBonusesMechanicBottomSheet(this)
                        } else {
                            showDeeplink(infoDeeplink)
                        }
                    }
                    (adapter.getItem(it) as? MyBonusesDelegate.Item.Freebet)?.run {
                        showDeeplink(infoDeeplink)
                    }
                },
                {
                    (adapter.getItem(it) as? MyBonusesDelegate.Item)?.run {
                        // Flips the flag on the same item object, then replaces it at its own
                        // position so the adapter rebinds that row in its new expanded or
                        // collapsed state.
                        isExpanded = !isExpanded
                        adapter.replace(this, it)
                    }
                })
            )
            addDelegate(FallbackDelegate(requireContext()))
        }

        binding?.let { bnd ->
            bnd.rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            bnd.rvItems.adapter = adapter
            bnd.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    binding?.let {
                        val layoutManager = bnd.rvItems.layoutManager as? LinearLayoutManager
                        layoutManager?.let {
                            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                            // Either position is NO_POSITION when no row is completely visible,
                            // for example with an empty list or a row taller than the screen. In
                            // that case nothing is reported.
                            if (firstPos != RecyclerView.NO_POSITION && lastPos != RecyclerView.NO_POSITION) {
                                // Ids of free bets that are fully visible on screen
                                val set = mutableSetOf<Int>().apply {
                                    (firstPos..lastPos).forEach { position ->
                                        (adapter.getItem(position) as? MyBonusesDelegate.Item.Freebet)?.run {
                                            this@apply.add(promotionsFreeBet.freeBet.id)
                                        }
                                    }
                                }
                                // Sent on every onScrolled call, even when the set has not
                                // changed, so the presenter receives the same ids many times while
                                // the user scrolls.
                                presenter?.setShowedFreeBets(set)
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    override fun updateMyBonuses(elements: List<Any>) {
        // The list is never null here, so this is an emptiness check. An empty list shows the
        // empty-state group and the info text and hides the list; a non-empty list does the
        // opposite. The adapter is replaced in both cases, so old rows never linger behind the
        // empty state.
        binding?.vgEmptyState?.visibility = if (elements.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.tvInfo?.visibility = if (elements.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.rvItems?.visibility = if (elements.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.replaceAll(elements)
    }

    override fun openMain() {
        (act as? MainActivity)?.showMainScreen()
    }

    override fun openTodayForSport(sportId: Int) {
        // This fragment's TAG is passed as the navigation source.
        router?.openFilteredEventsFragment(sportId, MyBonusesFragment.TAG)
    }

    override fun openChampionship(championshipId: Int) {
        router?.showChampionshipEvents(null, championshipId, false, true, null)
    }

    override fun openEventScreen(event: Event) {
        // Always uses NavigateFrom.MAIN with this fragment's TAG. The four-argument overload below
        // takes navigateFrom from the caller and passes an empty source.
        router?.openEventScreen(
            event.id,
            event.sourceType.toInt(),
            event.sportId,
            event.props,
            event.isLive,
            event.championshipId,
            event.countryId,
            NavigateFrom.MAIN,
            false,
            false,
            true,
            MyBonusesFragment.TAG
        )
    }

    private fun setupEmptyState() {
        // The image comes from the parent; when the parent is not a PromotionsMainFragment, Glide
        // is handed null.
        with((parentFragment as? PromotionsMainFragment)?.getImgEmpty()) {
            binding?.let {
                Glide.with(it.ivEmptyState).load(this).into(it.ivEmptyState)
            }
        }
    }

    fun showDeeplink(deepLink: String) {
        if (deepLink.contains("http://") || deepLink.contains("https://")) {
            requireContext().browse(deepLink)
        } else if (deepLink.contains("/")) {
            presenter?.navigateById(deepLink, true)
        } else {
            navigateByDeepLink(deepLink)
        }
    }

    private fun navigateByDeepLink(deepLink: String) {
        // The helper picks a destination from the string and calls the matching lambda. Most
        // lambdas act through MainActivity or the router and pass empty or UNKNOWN sources,
        // because this screen has no specific source to report.
        NavigationByDeeplinkHelper.navigateByDeepLink(
            router,
            deepLink,
            isNowLoggedIn,
            selectLiveBottomTab = { (activity as? MainActivity)?.selectLiveBottomTab() },
            showCoupon = { (activity as? MainActivity)?.showCoupon() },
            selectFavBottomTab = { (activity as? MainActivity)?.selectFavBottomTab() },
            selectProfileBottomTab = { (activity as? MainActivity)?.selectProfileBottomTab() },
            showX5TourByCondition = { presenter?.showX5TourByCondition() },
            favoriteTeam = { (activity as? MainActivity)?.openFavoriteTeam("") },
            cyberMain = { router?.openCyberMainFragment("", false, null) },
            openFastGamesList = { router?.openFastGamesList() },
            openVipBonusClub = { (act as? MainActivity)?.openVipBonusClubWithCheckLanding("") },
            openFreeBetForDeposit = {},
            openBattlePassMain = { (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(source = "") },
            openBattlePassProfile = { router?.openBattlePassProfileFragment("") },
            openLootBox = { (act as? MainActivity)?.openLootBox("") },
            openBattlePassFaq = { (act as? MainActivity)?.openBattlePassFaq() },
            openTaskOfBattlePass = { (act as? MainActivity)?.openTaskOfBattlePassMainFragment("") },
            openMain = { (act as? MainActivity)?.showMainScreen() },
            openBetRace = { id: Int? ->
                router?.openTournamentsMain(CustomTournamentSourceScreen.UNKNOWN, null, null, id)
            },
            openStories = { story: StoryItem? ->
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
            openIdentification = { showIdentificationFromDeeplink() },
            wpRegister = { processWpRegistration() },
            openCyberDota2 = { openCyberDota2() },
            openCyberCS = { openCyberCS() },
            openCyberLive = { openCyberLive() },
            openMoneyStorage = { (activity as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage() },
            openPromotions = { tab: Int -> (activity as? MainActivity)?.openMainPromotion(tab) },
            openFreeBetEveryday = { (activity as? MainActivity)?.checkDailyFreeBetAvailable("") },
            openChoiceNationalTeam = {
                (activity as? MainActivity)?.openChoiceNationalTeamScreenIfNeed(
                    NationalTeamSourceScreen.UNKNOWN
                )
            }
        )
    }

    override fun openEventScreen(
        event: Event,
        sport: SportResponse?,
        country: CountryResponse?,
        navigateFrom: NavigateFrom
    ) {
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

    override fun openEventScreen(event: SportEvent, navigateFrom: NavigateFrom, fromBanner: Boolean) {
        router?.openEventScreen(event, navigateFrom, "")
    }

    override fun openLendingScreen(id: Int) {
        router?.openLendingScreen(id, LendingFragment.Source.UNKNOWN)
    }

    override fun showX50Tour(tour: X5Tour) {
        router?.openX5Tour(tour.id, tour.state)
    }

    override fun openCustomScreen(id: Int, fromBanner: Boolean, isCustomVideo: Boolean) {
        router?.openCustomScreen(id, isCustomVideo, "", true)
    }

    override fun openRatRacing(page: Int) {
        // Only an explicit false sends the user to the main fragment. With a null presenter the
        // comparison is false, so the rat racing screen still opens.
        if (presenter?.isVipClient() == false) {
            router?.openMainFragment()
            return
        }
        (act as? MainActivity)?.openRatRacingWithCheckLanding("", page)
    }

    override fun openSportGames(deepLink: String) {
        router?.openSportGames(deepLink, true)
    }

    override fun openFavouriteTeamScreen(tabSource: TabSource, source: String) {
        router?.openFavouriteTeamScreen(tabSource, source)
    }

    override fun openVipBonusClub() {
        (act as? MainActivity)?.openVipBonusClubWithCheckLanding("")
    }

    override fun showIdentificationFromDeeplink() {
        (act as? MainActivity)?.showIdentificationFromDeeplink()
    }

    override fun openChampionshipEvents(id: Int, countryId: Int?) {
        router?.showChampionshipEvents(null, id, true, false, countryId)
        // The analytics event is sent after navigation, with an empty champ source and the id as a
        // string.
        AnalyticsUtils.sendMyTrackerEvent(
            "Champ open",
            mapOf(
                "Champ source" to "",
                "Champ ID" to id.toString()
            )
        )
    }

    override fun openTournamentsMain(tournamentId: Int?, tabId: Int?) {
        router?.openTournamentsMain(CustomTournamentSourceScreen.UNKNOWN, tournamentId, false, tabId)
    }

    override fun processWpRegistration() {
        (activity as? MainActivity)?.processDeeplink(
            DeeplinkProcessor.Deeplink.WinPassRegistration(
                BattlePassSourceScreen.UNKNOWN
            )
        )
    }

    override fun openCyberCS() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberCS(""))
    }

    override fun openCyberDota2() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberDota2(""))
    }

    override fun openCyberLive() {
        (activity as? MainActivity)?.processDeeplink(DeeplinkProcessor.Deeplink.CyberLive(""))
    }

    override fun openPromotions(tab: Int) {
        (activity as? MainActivity)?.openMainPromotion(tab)
    }

    override fun openBalance() {
        // Guests are sent to authorization instead of the payment screen.
        if (isNowLoggedIn) {
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        } else {
            router?.openAuthScreen()
        }
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    /**
     * Stopping before starting keeps two runs of the presenter from overlapping when the error
     * view asks for a reload.
     */
    override fun reloadAction() {
        presenter?.stop()
        presenter?.start()
    }

    override fun showLoadError() {
        // The text is set before switching to the error state, so the error view appears with its
        // message already in place.
        tvErrorMessage?.text = requireContext().getString(R.string.promotions_load_error)
        switchToError(false)
    }

    override fun switchToPromotionsTab() {
        (parentFragment as? PromotionsMainFragment)?.openActionAndPromoTab()
    }

    fun updateMyBonusesScreen() {
        // Can be called from outside the fragment to make the presenter load mechanics and free
        // bets again; it does nothing before onViewCreated or after onDestroyView.
        presenter?.sendLoadMechanicsAndFreeBetsEvent()
    }

    override fun onDestroyView() {
        // The presenter is stopped and dropped before the binding is cleared, so none of its
        // callbacks can reach views that are being torn down. Detaching the adapter keeps the
        // long-lived adapter and the old RecyclerView from holding each other.
        super.onDestroyView()
        presenter?.stop()
        presenter = null
        binding?.rvItems?.adapter = null
        binding = null
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Only logout reacts, by closing any open story through the activity; login does nothing
        // here.
        if (!isAuth) {
            (act as? MainActivity)?.closeStory()
        }
    }

    companion object {

        /**
         * Passed as the source when this screen opens filtered events or event screens.
         */
        const val TAG = "MyBonusesFragment"

        /**
         * Takes no arguments, so the fragment needs no Bundle to restore.
         */
        fun newInstance(): MyBonusesFragment = MyBonusesFragment()
    }
}
