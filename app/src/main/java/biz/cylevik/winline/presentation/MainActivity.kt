/*
 * Hosts the main screen: a drawer menu, a five-tab bottom bar and a fragment container, with every
 * screen change going through MenuRouter. MainPresenter and BetsInCouponPresenter call back
 * through their View interfaces to push sport menu items, coupon badge counts, balance and login
 * state, and the activity redraws the toolbar profile item, the badge and the drawer in response.
 * Both presenters are started in onStart, with the coupon presenter handed to MainPresenter first,
 * and stopped in onStop along with a connectivity receiver. The coupon tab acts as a modal layer:
 * it opens CouponFragment into couponRootView instead of switching the main container, and leaving
 * it restores the last other tab.
 */
package biz.cylevik.winline.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.registration.one.RegistrationStepOneFragment
import biz.cylevik.winline.presentation.auth.registration.two.RegistrationStepTwoFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.data.TypeEventsOfChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.TypeTodayEvents
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteEventsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.navigationview.ChampItem
import biz.cylevik.winline.presentation.navigationview.NavigationMenuAdapter
import biz.cylevik.winline.presentation.navigationview.SportItem
import biz.cylevik.winline.presentation.navigationview.SportSubcategory
import biz.cylevik.winline.presentation.navigationview.SportSubcategoryType
import biz.cylevik.winline.presentation.navigationview.delegates.NavBaseCallback
import biz.cylevik.winline.presentation.navigationview.delegates.NavChampionshipDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavCountryDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavHeaderDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavMainDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavSpecialBetDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavSportDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavSportSubcategoryDelegate
import biz.cylevik.winline.presentation.profile.ProfileFragment
import biz.cylevik.winline.presentation.promo.PromoFragment
import biz.cylevik.winline.presentation.special.SpecialBetFragment
import biz.cylevik.winline.presentation.utils.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import timber.log.Timber

/**
 * Implements the router, presenter and drawer-delegate callback interfaces, so the drawer rows,
 * the router and both presenters all report back to this one object.
 */
class MainActivity : BaseActivity(),
        MenuRouter.Callback,
        MainPresenter.View,
        NavBaseCallback,
        NavChampionshipDelegate.Callback,
        HasSupportFragmentInjector,
        BetsInCouponPresenter.View {

    /**
     * Returned by supportFragmentInjector, so fragments hosted here can be injected from the same
     * Dagger graph.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<android.support.v4.app.Fragment>

    /**
     * Filled by AndroidInjection in onCreate; it receives betsInCouponPresenter only in onStart,
     * just before start() is called.
     */
    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var betsInCouponPresenter: BetsInCouponPresenter

    /**
     * Assigned in onCreate before any tab or drawer action can run; every fragment transaction in
     * this class goes through it.
     */
    lateinit var mainRouter: MenuRouter

    /**
     * The setter calls invalidateOptionsMenu, so onPrepareOptionsMenu reruns
     * updateNavigationToProfile; while false, both profile texts are hidden whatever the login
     * state.
     */
    var needShowProfileMenuItems = true
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    /**
     * Falls back to 0, the main tab, when the bottom bar view is not available.
     */
    val curSelectedBottomNavItemPosition: Int
        get() = bottomNavigation?.currentSelectedPosition ?: 0

    private lateinit var networkReceiver: BroadcastReceiver
    /**
     * Lazy, so the vector is loaded once, on the first menu preparation, and the same drawable is
     * reused for both profile text views.
     */
    private val profileMenuIcon : Drawable by lazy { DrawableUtils.loadVector(R.drawable.ic_menu_profile, this) }
    private lateinit var navMenuAdapter: NavigationMenuAdapter
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * One field per tab holds the fragment last shown for it, so onDeeperFragmentBackPressed can
     * rebind that fragment's toolbar; mainFragment may also hold a FilteredEventsFragment after
     * drawer navigation.
     */
    private var mainFragment: android.support.v4.app.Fragment? = null
    private var liveFragment: android.support.v4.app.Fragment? = null
    private var promoFragment: android.support.v4.app.Fragment? = null
    private var favFragment : android.support.v4.app.Fragment? = null
    /**
     * While non-null, showBonusPopup returns at once without building a second dialog.
     */
    internal var bonusPopup : AlertDialog? = null
    /**
     * Attached to the coupon tab in initBottomNavigation and shown or hidden only by
     * updateCouponBadge.
     */
    private val couponBadge = TextBadgeItem().apply {
        setBackgroundColorResource(R.color.orange_700)
        setTextColorResource(R.color.white)
        setBorderColorResource(R.color.grey_bottom_bar)
        setBorderWidth(DimensionUtils.getDp(1f))
        setCornerRadius(DimensionUtils.getDp(3f))
    }
    /**
     * Total from the previous badge update; 0 means the badge is currently hidden, which decides
     * whether the next show is animated.
     */
    private var lastCouponSum = 0
    // last selected bottom tab other than the modal coupon tab
    private var lastSelectedNonModalMenuPosition = 0

    /**
     * Both getters read presenter state, so they are usable only after injection in onCreate.
     */
    val isLoggedIn: Boolean
        get() = presenter.isNowLoggedIn
    val curBalance : Balance?
        get() = presenter.curBalance

    companion object {

        /**
         * Tab indices must match the order in which initBottomNavigation adds the items.
         */
        private const val MAIN_ITEM_INDEX = 0
        private const val LIVE_ITEM_INDEX = 1
        public const val COUPON_ITEM_INDEX = 2
        private const val FAV_ITEM_INDEX = 3
        private const val PROMO_ITEM_INDEX = 4
        private const val DEFAULT_SELECTED_MENU_POSITION = 0

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    /**
     * The steps run in order: inject, inflate, build the drawer adapter, create the router, place
     * MainFragment, then attach the adapter and build the bottom bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as Dagger's Android injection requires, so
        // injected fields are set before any restored fragment can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // An empty title keeps the toolbar from showing the activity label.
        title = ""

        // Created once here, but registered only between onStart and onStop.
        networkReceiver = NetworkStateChangeReceiver()

        navMenuAdapter = NavigationMenuAdapter()
        // The main and special-bet delegates send clicks through the lambda to onItemClick; the
        // others get this activity as their callback, and the sport delegate also gets the adapter
        // itself.
        navMenuAdapter.delegatesManager
                .addDelegate(NavHeaderDelegate(this))
                .addDelegate(NavMainDelegate(this) {
                    onItemClick(it) })
                .addDelegate(NavSportDelegate(this, this, navMenuAdapter))
                .addDelegate(NavSportSubcategoryDelegate(this, this))
                .addDelegate(NavCountryDelegate(this, this))
                .addDelegate(NavChampionshipDelegate(this, this))
                .addDelegate(NavSpecialBetDelegate(this) {
                    onItemClick(it) })

        mainRouter = MenuRouter(supportFragmentManager, R.id.fragment_container, this)

        mainFragment = MainFragment.newInstance()
        // The first screen is placed in R.id.fragment_container under the tag "MainFragment", the
        // same tag openMainScreen uses.
        mainRouter.replaceFragment(mainFragment!!, "MainFragment")

        setupNavigationMenu()
        initBottomNavigation()
    }

    /**
     * Adds the five tabs in index order; only the coupon tab carries a badge.
     */
    private fun initBottomNavigation() {
        bottomNavigation
                .addItem(BottomNavigationItem(DrawableUtils.loadVector(R.drawable.ic_menu_main, this), R.string.menu_main))
                .addItem(BottomNavigationItem(R.drawable.ic_main_menu_live, R.string.menu_live))
                .addItem(BottomNavigationItem(DrawableUtils.loadVector(R.drawable.ic_menu_coupon, this), R.string.menu_coupon)
                        .setBadgeItem(couponBadge))
                .addItem(BottomNavigationItem(DrawableUtils.loadVector(R.drawable.ic_menu_fav, this), R.string.menu_upcoming))
                .addItem(BottomNavigationItem(DrawableUtils.loadVector(R.drawable.ic_menu_promo, this), R.string.menu_promo))
                .setActiveColor(R.color.orange_700)
                .setInActiveColor(R.color.items_bottom_bar)
                .setMode(3)
                .setBackgroundStyle(1)
                .setBarBackgroundColor(R.color.grey_bottom_bar)
                .initialise()

        // Auto-hide is off and the animation duration is zero, so the bar stays fixed and tab
        // switches are instant.
        bottomNavigation.setAutoHideEnabled(false)
        bottomNavigation.setAnimationDuration(0)

        bottomNavigation.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {

            // Reselecting the main tab reopens the main screen; reselecting any other tab does
            // nothing.
            override fun onTabReselected(position: Int) {
                when (position) {
                    MAIN_ITEM_INDEX -> {
                        openMainScreen()
                    }
                }
            }

            override fun onTabUnselected(position: Int) {

            }

            override fun onTabSelected(position: Int) {
                // Position 2 is COUPON_ITEM_INDEX; it opens the coupon overlay and deliberately
                // does not update lastSelectedNonModalMenuPosition, so closing the coupon can
                // return to the previous tab.
                if (position == 2) {
                    showCoupon()
                } else {
                    lastSelectedNonModalMenuPosition = position
                    when (position) {
                        MAIN_ITEM_INDEX -> {
                            openMainScreen()
                        }
                        LIVE_ITEM_INDEX -> {
                            // Unlike the main tab, the live tab builds a new fragment every time
                            // it is selected.
                            liveFragment = LiveEventsFragment.newInstance(LiveEventsFragment.NavigationSource.MAIN_TABBAR)
                            mainRouter.replaceFragment(liveFragment!!, "LiveEventsFragment")
                        }
                        FAV_ITEM_INDEX -> {
                            AnalyticsUtils.reportEvent("Favorites Open", null)
                            favFragment = FavoriteEventsFragment.newInstance()
                            mainRouter.replaceFragment(favFragment!!, "FavoriteEventsFragment")
                        }
                        PROMO_ITEM_INDEX -> {
                            // openPromoScreen reuses an existing promo fragment, so the null url
                            // only matters the first time.
                            openPromoScreen(null)
                        }
                    }
                }
            }
        })
    }

    /**
     * Reuses the stored instance only when mainFragment is still a MainFragment; after drawer
     * navigation stored a FilteredEventsFragment, a fresh MainFragment is created instead.
     */
    private fun openMainScreen() {
        mainFragment = if (mainFragment is MainFragment) {
            (mainFragment as MainFragment)
        } else MainFragment.newInstance()
        mainRouter.replaceFragment(mainFragment!!, "MainFragment")
    }

    /**
     * Example: countInCoupon 2 and countInGame 1 give a sum of 3 and the text "2 | 1"; show
     * animates only when the previous sum was 0, that is, when the badge was hidden.
     */
    override fun updateCouponBadge(badge: Badge) {
        val sum = badge.countInCoupon + badge.countInGame
        if (sum == 0) {
            couponBadge.hide(false)
        } else {
            couponBadge.show(lastCouponSum == 0)
            couponBadge.setText("${badge.countInCoupon} | ${badge.countInGame}")
        }
        // Stores the same total as sum, for the next call's animation check.
        lastCouponSum = badge.countInCoupon + badge.countInGame
        // Passes the two counts to the open coupon fragment, if any, with countInGame first and
        // countInCoupon second.
        findCouponFragment()?.updateBadges(badge.countInGame, badge.countInCoupon)
    }

    /**
     * Looks the coupon fragment up by the tag showCoupon gives it; null means the coupon layer is
     * not open.
     */
    private fun findCouponFragment() : CouponFragment? {
        return supportFragmentManager.findFragmentByTag("CouponFragment") as? CouponFragment
    }

    /**
     * With no toggle yet, one is built; when back navigation is turned off, the old toggle is
     * detached and a fresh one built, while turning it on keeps the current toggle. Either way the
     * drawer indicator shows only when back navigation is off, and syncState redraws it.
     */
    public fun invalidateDrawerToggle(enableBackNavigation: Boolean) {
        Timber.v("invalidateDrawerToggle:: toolbar = $toolbar  enableBackNavigation = $enableBackNavigation")
        if (drawerToggle == null) {
            initDrawerToggle()
        } else {
            if (!enableBackNavigation) {
                drawerLayout.removeDrawerListener(drawerToggle!!)
                initDrawerToggle()
            }
        }
        drawerToggle?.isDrawerIndicatorEnabled = !enableBackNavigation
        drawerToggle?.syncState()
    }

    /**
     * Builds a toggle tied to the drawer and toolbar that also reports an analytics event each
     * time the drawer opens.
     */
    private fun initDrawerToggle() {
        drawerToggle = object : ActionBarDrawerToggle(
                this@MainActivity,
                drawerLayout, toolbar,
                R.string.drawer_open,
                R.string.drawer_close) {

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                AnalyticsUtils.reportEvent("Menu Open", null)
            }
        }
        drawerLayout.addDrawerListener(drawerToggle!!)
    }

    /**
     * The coupon presenter must be set on MainPresenter before start(), and the receiver is
     * registered here to match its removal in onStop.
     */
    override fun onStart() {
        super.onStart()
        presenter.betsInCouponPresenter = betsInCouponPresenter
        presenter.start()
        betsInCouponPresenter.start(this)
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Stops everything started in onStart, before super.onStop.
     */
    override fun onStop() {
        presenter.stop()
        betsInCouponPresenter.stop()
        unregisterReceiver(networkReceiver)
        super.onStop()
    }

    private fun setupNavigationMenu() {
        rvNavigationItems.layoutManager = LinearLayoutManager(this)
        rvNavigationItems.adapter = navMenuAdapter
    }

    /**
     * Default errors from the presenter produce no visible output.
     */
    override fun showDefaultError() {
    }

    override fun updateNavMenuItems(sportItems: List<SportItem>) {
        navMenuAdapter.updateItems(sportItems)
    }

    /**
     * Refreshes both the toolbar's profile item and the one inside an open coupon layer.
     */
    override fun updateLoggedInStatus() {
        invalidateOptionsMenu()
        findCouponFragment()?.invalidateProfileMenuItem()
    }

    /**
     * Only a menu that contains navigation_profile is updated; other menus pass through unchanged.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.navigation_profile)?.let {
            updateNavigationToProfile(it)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The item's action view must contain vgProfileMenu and both profile text views. Logged in
     * shows the balance text and logged out shows the sign-in text, and both are hidden while
     * needShowProfileMenuItems is false.
     */
    fun updateNavigationToProfile(menuItem: MenuItem) {
        val vgRoot = menuItem.actionView.findViewById<ViewGroup>(R.id.vgProfileMenu)
        val tvMenuLoggedIn = menuItem.actionView.findViewById<TextView>(R.id.tvMenuToProfileLoggedIn)
        val tvMenuUnLoggedIn = menuItem.actionView.findViewById<TextView>(R.id.tvMenuToProfileUnLoggedIn)

        tvMenuLoggedIn.setCompoundDrawablesWithIntrinsicBounds(null, null, profileMenuIcon, null)
        tvMenuUnLoggedIn.setCompoundDrawablesWithIntrinsicBounds(null, null, profileMenuIcon, null)

        if (presenter.isNowLoggedIn) {
            if (needShowProfileMenuItems) {
                tvMenuLoggedIn.visibility = View.VISIBLE
                tvMenuUnLoggedIn.visibility = View.GONE
            } else {
                tvMenuLoggedIn.visibility = View.GONE
                tvMenuUnLoggedIn.visibility = View.GONE
            }
            // The balance text is set even when it is hidden; a missing balance is formatted as
            // 0.0.
            tvMenuLoggedIn.text = getString(R.string.menu_navigation_to_profile_logged,
                    SumValueFormatter.format(presenter.curBalance?.totalValue ?: 0.0),
                    getString(R.string.finance_ruble_symbol))
        } else {
            if (needShowProfileMenuItems) {
                tvMenuLoggedIn.visibility = View.GONE
                tvMenuUnLoggedIn.visibility = View.VISIBLE
            } else {
                tvMenuLoggedIn.visibility = View.GONE
                tvMenuUnLoggedIn.visibility = View.GONE
            }
            tvMenuUnLoggedIn.text = getString(R.string.menu_navigation_to_profile_unlogged)
        }
    }

    /**
     * Dispatches on the clicked item's type; other row types take no action here, but the drawer
     * is still closed afterwards.
     */
    override fun onItemClick(adapterPosition: Int) {
        when (val item = navMenuAdapter.getItem(adapterPosition)) {
            is SportSubcategory -> {
                AnalyticsUtils.reportEvent("Sport Open", null)
                showSportSubcategoryEvents(item, adapterPosition)
            }
            is ChampItem -> {
                AnalyticsUtils.reportEvent("Championship Open", mapOf("Source" to "Left Menu"))
                // Selects the main tab with the listener on, which opens the main screen before
                // the championship list is pushed on top.
                bottomNavigation.selectTab(0, true)
                showChampionshipEvents(item.sportId, item.id)
            }
            is NavMainDelegate.Item -> {
                AnalyticsUtils.reportEvent("Home Screen Open", mapOf("Source" to "Left Menu"))
                bottomNavigation.selectTab(0, true)
                // Replaces with a new MainFragment and no tag, unlike openMainScreen, which reuses
                // one under "MainFragment".
                mainFragment = MainFragment.newInstance()
                mainRouter.replaceFragment(mainFragment!!)
            }
            is NavSpecialBetDelegate.Item -> {
                // Special bets are opened through the replacing variant of navigateDeeper, with
                // the bet's championship, sport and title.
                mainRouter.navigateDeeperWithReplacing(
                        SpecialBetFragment.newInstance(item.champId, item.sportId, item.champTitle))
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * LIVE selects the live tab, whose listener shows the main-tabbar live list, then pushes a
     * second live list for this sport on top. TODAY needs a non-null sportId, because the !!
     * throws otherwise.
     */
    private fun showSportSubcategoryEvents(item: SportSubcategory, position: Int) {
        val sportId = item.sport.id
        when(item.type) {
            SportSubcategoryType.LIVE -> {
                bottomNavigation.selectTab(LIVE_ITEM_INDEX, true)
                liveFragment = LiveEventsFragment.newInstance(LiveEventsFragment.NavigationSource.LEFT_MENU_SHORTCUT,
                        sportId)
                mainRouter.navigateDeeper(liveFragment!!, tag = "LiveEventsFragment")
            }
            SportSubcategoryType.TODAY -> {
                AnalyticsUtils.reportEvent("Today Filter Used", mapOf("Source" to "Left Menu"))
                bottomNavigation.selectTab(0, true)
                mainFragment = FilteredEventsFragment.today(TypeTodayEvents(sportId!!))
                mainRouter.navigateDeeper(mainFragment!!)
            }
        }
    }

    /**
     * Stored in mainFragment so a later back press on the main tab rebinds this fragment's
     * toolbar.
     */
    fun showChampionshipEvents(sportId: Int, championshipId: Int) {
        mainFragment = FilteredEventsFragment.forChamp(TypeEventsOfChampionship(sportId, championshipId))
        mainRouter.navigateDeeper(mainFragment!!, tag = "FilteredEventsFragment")
    }

    /**
     * Builds the detail screen from the event's ids, sport, props and live flag, and passes false
     * to navigateDeeper.
     */
    fun openEventScreen(event: SportEvent) {
        mainRouter.navigateDeeper(EventDetailedFragment.navigate(
                eventId = event.id,
                heliosEventId = event.sourceId,
                sportId = event.sport.id,
                eventType = event.props,
                isLive = event.isLive), false)
    }

    /**
     * If the coupon layer is open, the profile goes into couponRootView. Otherwise it is pushed
     * normally, or, when removedFragment is given, the top back-stack entry is popped first and
     * that fragment handed to the router.
     */
    fun openProfileScreen(removedFragment: android.support.v4.app.Fragment? = null) {
        if (findCouponFragment() != null) {
            mainRouter.navigateDeeper(ProfileFragment.newInstance(true),
                    R.id.couponRootView, tag = "ProfileFragment")
        } else {
            if (removedFragment == null) {
                mainRouter.navigateDeeper(ProfileFragment.newInstance(), false, tag = "ProfileFragment")
            } else {
                supportFragmentManager.popBackStackImmediate()
                mainRouter.navigateDeeper(ProfileFragment.newInstance(), true, removedFragment, tag = "ProfileFragment")
            }
        }
    }

    /**
     * Decides by the selected tab rather than by whether the coupon fragment exists, so auth opens
     * inside couponRootView whenever the coupon tab is active.
     */
    fun openAuthScreen() {
        if (bottomNavigation.currentSelectedPosition == COUPON_ITEM_INDEX) {
            mainRouter.navigateDeeper(AuthFragment.newInstance(true), R.id.couponRootView, null, "AuthFragment")
        } else {
            mainRouter.navigateDeeper(AuthFragment.newInstance(), false, null, true, "AuthFragment")
        }
    }

    /**
     * isLastPosition is computed before the post, against the current item count; the post defers
     * the expand or collapse, and expanding the last row then scrolls to the end so its children
     * come into view.
     */
    override fun onItemExpandedStateChanged(adapterPosition: Int, isExpanded: Boolean) {
        val isLastPosition = adapterPosition == navMenuAdapter.itemCount - 1
        rvNavigationItems.post {
            navMenuAdapter.changeExpandedItemState(adapterPosition, isExpanded)
            if (isExpanded && isLastPosition) {
                rvNavigationItems.smoothScrollToPosition(navMenuAdapter.itemCount - 1)
            }
        }
    }

    /**
     * The url is used only when the promo fragment is first created; later calls reuse it and
     * ignore the url. Selecting the tab with false keeps the tab listener from calling back into
     * this method.
     */
    fun openPromoScreen(url: String? = null) {
        promoFragment = promoFragment ?: PromoFragment.newInstance(url)
        mainRouter.replaceFragment(promoFragment!!)
        bottomNavigation.selectTab(PROMO_ITEM_INDEX, false)
    }

    /**
     * Syncs the toggle after the activity's state is restored; no toggle exists until
     * invalidateDrawerToggle is first called.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Timber.v("onPostCreate")
        drawerToggle?.syncState()
    }

    /**
     * Forwards configuration changes to the drawer toggle when one exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
        Timber.v("onConfigurationChanged")
    }

    /**
     * Assumes the given position holds a ChampItem; the cast throws for any other row type.
     */
    override fun changeChampionshipFavouritedStatus(adapterPosition: Int) {
        val championship = navMenuAdapter.getItem(adapterPosition) as ChampItem
        presenter.changeChampFavouritedStatus(championship)
    }

    /**
     * If the coupon tab is still selected but no coupon fragment remains, the coupon was just
     * closed. The last non-coupon tab is reselected, profile items come back, and the auth
     * presenter stopped by showCoupon is restarted. Then the selected tab's stored fragment
     * rebinds the toolbar.
     */
    override fun onDeeperFragmentBackPressed() {
        if (bottomNavigation.currentSelectedPosition == COUPON_ITEM_INDEX
                && findCouponFragment() == null) {
            bottomNavigation.selectTab(lastSelectedNonModalMenuPosition, false)
            needShowProfileMenuItems = true
            invalidateOptionsMenu()
            (supportFragmentManager.findFragmentByTag("AuthFragment") as? AuthFragment)?.startPresenter()
        }
        when(bottomNavigation.currentSelectedPosition) {
            MAIN_ITEM_INDEX -> {
                (mainFragment as? BaseFragment)?.bindToolbar()
            }
            LIVE_ITEM_INDEX -> {
                (liveFragment as? BaseFragment)?.bindToolbar()
            }
            PROMO_ITEM_INDEX -> {
                (promoFragment as? BaseFragment)?.bindToolbar()
            }
            FAV_ITEM_INDEX -> {
                (favFragment as? BaseFragment)?.bindToolbar()
            }
        }
    }

    /**
     * Stops any auth presenter while the coupon covers it; onDeeperFragmentBackPressed starts it
     * again. The keyboard is hidden so it does not stay over the coupon.
     */
    private fun showCoupon(removedFragment: android.support.v4.app.Fragment? = null) {
        (supportFragmentManager.findFragmentByTag("AuthFragment") as? AuthFragment)?.stopPresenter()
        mainRouter.navigateDeeper(CouponFragment.newInstance(), R.id.couponRootView, removedFragment, "CouponFragment")
        DisplayUtils.hideKeyboard(this)
    }

    override fun supportFragmentInjector(): AndroidInjector<android.support.v4.app.Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Updates the favourite flag of the championship row with the given id.
     */
    override fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean) {
        navMenuAdapter.updateChampionship(champId, isInFavorite)
    }

    /**
     * The balance argument is not read; the menu takes presenter.curBalance and an open profile
     * screen refreshes its own subtitle.
     */
    override fun updateBalance(balance: Balance) {
        Timber.d("updateBalance")
        invalidateOptionsMenu()
        (supportFragmentManager.findFragmentByTag("ProfileFragment") as? ProfileFragment)?.invalidateSubtitleBalance()
    }

    /**
     * Deauthorisation closes logged-in screens on both the presenter and the router.
     */
    override fun needDeAuth() {
        closeLoggedInFragments()
    }

    /**
     * The presenter is told first, then the router removes its logged-in fragments.
     */
    fun closeLoggedInFragments() {
        presenter.closeLoggedInFragments()
        mainRouter.closeLoggedInFragments()
    }

    /**
     * Only the router side is closed here, without notifying the presenter.
     */
    override fun needCloseLoggedInFragments() {
        mainRouter.closeLoggedInFragments()
    }

    /**
     * Gives the presenter its own mutable copy of the updated bets.
     */
    override fun onBetsInCouponUpdated(betsInCoupon: List<BetInCoupon>) {
        presenter.betsInCoupon = betsInCoupon.toMutableList()
    }

    /**
     * Rebuilds the presenter's list from the coupon presenter's currently loaded bets, as a new
     * list.
     */
    override fun needReloadBadgeInCoupon() {
        presenter.betsInCoupon = mutableListOf<BetInCoupon>().also { list ->
            list.addAll(betsInCouponPresenter.loadedBets)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Flushes queued analytics events when the activity is destroyed.
        AnalyticsUtils.mixPanel.flush()
    }

    /**
     * Registration is pushed onto the main container; the extra arguments passed to navigateDeeper
     * are false, null and true.
     */
    fun openRegistration(){
        mainRouter.navigateDeeper(RegistrationStepOneFragment.newInstance(), false, null, true)
    }

    /**
     * The steps run in order: reload login state, go back, then remove any AuthFragments still
     * attached in one transaction, and finally refresh the coupon's profile item.
     */
    fun onLoginSuccess(){
        presenter.loadLoggedInStatus()
        onBackPressed()
        val authFragments = mutableListOf<android.support.v4.app.Fragment>()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is AuthFragment) {
                authFragments.add(fragment)
            }
        }
        supportFragmentManager.beginTransaction().run {
            authFragments.forEach {
                remove(it)
            }
            commit()
        }
        findCouponFragment()?.invalidateProfileMenuItem()
    }

    /**
     * Opens registration step two inside couponRootView when the coupon layer is open, otherwise
     * onto the main container.
     */
    fun openRequestCallScreen(needReloadProfile: Boolean = false) {
        if (findCouponFragment() != null) {
            mainRouter.navigateDeeper(RegistrationStepTwoFragment.newInstance(needReloadProfile),
                    R.id.couponRootView)
        } else {
            mainRouter.navigateDeeper(RegistrationStepTwoFragment.newInstance(needReloadProfile), false, null, true)
        }
    }

    /**
     * Only one popup at a time: while bonusPopup is set, a second call returns at once.
     */
    override fun showBonusPopup(bonusValue: Double) {
        if (bonusPopup != null) {
            return
        }
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.popup_bonus, null)
        view.findViewById<TextView>(R.id.tvBonusSum).text =
                SumValueFormatter.format(bonusValue)
        // Both buttons get listeners built from the default click delay, this activity and the
        // bonus value.
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(
                MainActivityShowBonusPopupInlinedApplyLambda1(ViewCompatUtils.DEFAULT_DELAY_MS, this, bonusValue))
        view.findViewById<View>(R.id.btnConfirm).setOnClickListener(
                MainActivityShowBonusPopupInlinedApplyLambda2(ViewCompatUtils.DEFAULT_DELAY_MS, this, bonusValue))
        builder.setView(view)
        // Not cancelable, so back presses and outside taps do not close it; only the buttons can.
        builder.setCancelable(false)
        bonusPopup = builder.show()
    }
}
