/*
 * Runs a three-column drawer menu: the sports list, then a second column that shows countries, X5
 * tours or fast-game entries, then a championships column. Each column is a RecyclerView whose
 * width is changed and animated with one shared ChangeBounds transition. A click on one level
 * fills the next level's adapter and widens its list, and a right swipe collapses a level. The
 * open path (first-level item and position, second-level item and position, last championship) is
 * stored in fields, replayed without animation when the drawer starts settling from closed, and
 * rebuilt by showItems after fresh data arrives. Search goes through CustomSearchView and
 * LeftMenuSearchHelper, and every navigation or search request that leaves the menu goes to
 * Callback.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.core.view.postDelayed
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.extension.updateMarginTop
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.left_menu.view.CustomSearchView
import biz.cylevik.winline.presentation.navigationview.ChampItem
import biz.cylevik.winline.presentation.navigationview.CountryItem
import biz.cylevik.winline.presentation.navigationview.NavChampsAdapter
import biz.cylevik.winline.presentation.navigationview.NavCountriesAdapter
import biz.cylevik.winline.presentation.navigationview.NavSportAdapter
import biz.cylevik.winline.presentation.navigationview.SportItem
import biz.cylevik.winline.presentation.navigationview.SportSubcategory
import biz.cylevik.winline.presentation.navigationview.delegates.NavButtonMenuDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavChampionshipDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavChampionshipFirstPositionDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavChampionshipSpecialDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavCountryDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavFastGamesMasterDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavFastGamesSlaveDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavMainScreenDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavSportDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavSportSubcategoryDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.RecyclerViewSwipeDetector
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The init block configures every view right away, so the menu is live as soon as the controller
 * is built; the host supplies the views and a Callback for everything that leaves the menu.
 */
class LeftMenuController(
        internal val drawerLayout: DrawerLayout,
        private val vgNavHeader: ViewGroup,
        private val vgSearch: ViewGroup,
        internal val rootContainer: ViewGroup,
        private val rvSports: RecyclerView,
        private val rvCountries: RecyclerView,
        private val rvChamps: RecyclerView,
        private val drawableHelper: DrawableHelper?,
        private val customSearchView: CustomSearchView,
        private val callback: Callback
) {

    private val context = drawerLayout.context
    /**
     * Created in initNavigation and set to null in clear(), so every search call goes through ?.
     * and does nothing once the controller is cleared.
     */
    private var searchHelper: LeftMenuSearchHelper? = null
    private val sportsAdapter = NavSportAdapter()
    private val countriesAdapter = NavCountriesAdapter()
    private val champsAdapter = NavChampsAdapter()
    /**
     * Width the sports column keeps once countries open; rvCountries is set to screenWidth minus
     * this, e.g. a 1080 px screen where this is 157 px gives the countries list 923 px.
     */
    private val sportListCollapsedWidth = DimensionUtils.getDp(57f)
    /**
     * Width the countries column keeps once championships open; rvChamps gets the current screen
     * width minus this.
     */
    private val countriesListCollapsedWidth = DimensionUtils.getDp(110f)
    /**
     * The default and selected margins below are swapped by the open and hide methods, so each
     * list moves down slightly while its next level is open.
     */
    private val sportsDefaultMarginTop = DimensionUtils.getDp(4f)
    private val sportsSelectedStateMarginTop = DimensionUtils.getDp(10f)
    private val countriesDefaultMarginTop = DimensionUtils.getDp(4f)
    private val countriesSelectedMarginTop = DimensionUtils.getDp(6f)
    /**
     * One instance goes to the clickable delegates of all three lists; NavMainScreenDelegate is
     * the only delegate that does not receive it.
     */
    private val clickDebounceHelper = ClickDebounceHelper(400)
    /**
     * Typed Any because the first level may be a SportItem, NavX5Delegate.Item or
     * NavFastGamesMasterDelegate.Item; the position is an index into sportsAdapter, where index 0
     * is the main-screen row.
     */
    private var lastOpenFirstLevelItem: Any? = null
    private var lastOpenFirstLevelPosition: Int? = null
    /**
     * Position is an index into countriesAdapter, so for a sport it counts the subcategory buttons
     * placed ahead of the countries.
     */
    private var lastOpenSecondLevelItem: Any? = null
    private var lastOpenSecondLevelPosition: Int? = null
    /**
     * Used to set isCurrentSelection when championships are reopened; the flag says whether the id
     * came from the special-bets list, because the same id may appear in both lists.
     */
    private var lastChampId: Int? = null
    private var lastChampIdIsSpecial: Boolean = false
    /**
     * Read once at construction, while openChampsForCountry asks DisplayUtils for the width on
     * each call.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(context)
    /**
     * Children of the three lists are excluded, so the transition animates only the lists' own
     * bounds over 350 ms and not every row inside them.
     */
    private val changeBoundsTransition = ChangeBounds().apply {
        excludeChildren(rvSports, true)
        excludeChildren(rvCountries, true)
        excludeChildren(rvChamps, true)
        duration = 350
    }

    init {
        initNavigation()
        initSports()
        initCountries()
        initChamps()
    }

    /**
     * Runs 250 ms after being called, not at once, and gives all three lists back their -1 height.
     */
    fun invalidateViewsAfterClosingKeyboard() {
        drawerLayout.postDelayed(250) {
            rvSports.updateSize(height = -1)
            rvCountries.updateSize(height = -1)
            rvChamps.updateSize(height = -1)
            // return back default height
        }
    }

    /**
     * Wires the search view, the search helper, the header close button and the drawer listener
     * that replays the stored path.
     */
    private fun initNavigation() {
        customSearchView.init(object : CustomSearchView.Callback {
            override fun getAdapterResultsCount(): Int {
                // Reports 0 results when there is no search helper.
                return searchHelper?.adapterResultsCount ?: 0
            }

            override fun switchToSearchMode(isSearchMode: Boolean) {
                if (isSearchMode) {
                    searchHelper?.showSearchContentView()
                    // INVISIBLE hides the menu columns but keeps their layout space; the
                    // non-search branch and reset() set it back to VISIBLE.
                    rootContainer.visibility = View.INVISIBLE
                    AnalyticsUtils.sendFirebaseEvent("FIND_SCREEN_VIEW")
                    GestureBusinessStatisticsHelper.updateProperty("search")
                } else {
                    searchHelper?.removeSearchContentView()
                    rootContainer.visibility = View.VISIBLE
                }
            }

            override fun addSearchRequest(request: String) {
                callback.addSearchRequest(request)
            }

            override fun searchEventsByTeamTitles(query: String) {
                callback.searchEventsByTeamTitles(query)
            }

        }, drawableHelper)
        // The helper shows its content inside vgSearch and reports back through this callback,
        // which forwards to the host.
        searchHelper = LeftMenuSearchHelper(object : LeftMenuSearchHelper.Callback {
            override fun loadRecentSearchRequests() {
                callback.loadRecentSearchRequests()
            }

            override fun setTextWithSelection(text: String) {
                customSearchView.setTextWithSelection(text)
            }

            override fun openEvent(event: SportEvent) {
                GestureBusinessStatisticsHelper.updateProperty("selectSearch")
                drawerLayout.closeDrawer(GravityCompat.START)
                // The host callback runs 250 ms after closeDrawer is requested, so the drawer is
                // already closing when navigation starts.
                drawerLayout.postDelayed(250) {
                    callback.openEvent(event, event.sport)
                }
                AnalyticsUtils.sendFirebaseEvent("FIND_EVENT_DETAIL_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Menu_search_go")
            }

            override fun cancelSearchRequest() {
                callback.cancelSearchRequest()
            }
        }, vgSearch)

        // If the header has no ivClose view, no click listener is attached.
        vgNavHeader.findViewById<View>(R.id.ivClose)?.let { ivClose ->
            ivClose.setOnClickListener(LeftMenuControllerInitNavigationInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this))
        }

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // Limits keyboard hiding during a slide to once per 500 ms; the flag is set back by a
            // delayed post on the drawer view.
            private var allowHide = true

            override fun onDrawerStateChanged(newState: Int) {
                // STATE_SETTLING while the start drawer is not yet open replays the stored path;
                // each ?: return stops at the deepest level recorded, so with only a first level
                // stored, just the second column is reopened.
                if (newState == DrawerLayout.STATE_SETTLING && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    val lastFirstLevelItem = this@LeftMenuController.lastOpenFirstLevelItem ?: return
                    val lastFirstLevelPosition = this@LeftMenuController.lastOpenFirstLevelPosition ?: return
                    // isFromUserClick = false gets past the same-position guard in
                    // openCountriesForSport, so the column is rebuilt even though its position
                    // matches the stored one.
                    openCountriesForSport(lastFirstLevelItem, lastFirstLevelPosition, animated = false, isFromUserClick = false)
                    val lastSecondLevelItem = this@LeftMenuController.lastOpenSecondLevelItem ?: return
                    val lastSecondLevelPosition = this@LeftMenuController.lastOpenSecondLevelPosition ?: return
                    // Passes the stored championship id and its special flag so the reopened list
                    // highlights the row the user last picked.
                    openChampsForCountry(lastSecondLevelItem, lastSecondLevelPosition, animated = false, selectedItemId = lastChampId, lastChampIdIsSpecial = lastChampIdIsSpecial)
                }
                if (newState == DrawerLayout.STATE_IDLE) {
                    // Hides the keyboard each time the drawer comes to rest, whether open or
                    // closed.
                    DisplayUtils.hideKeyboard(rootContainer, clearFocus = true)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (allowHide) {
                    allowHide = false
                    DisplayUtils.hideKeyboard(rootContainer, clearFocus = true)
                    drawerView.postDelayed({ allowHide = true }, 500)
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                // Each drawer open is reported to the statistics helper and to Firebase.
                GestureBusinessStatisticsHelper.updateProperty("menu")
                AnalyticsUtils.sendFirebaseEvent("MENU_SCREEN_VIEW")
            }

            override fun onDrawerClosed(drawerView: View) {
            }
        })
    }

    /**
     * Registers one delegate per first-level row type; each click handler casts the adapter item
     * and ignores the click if the type does not match.
     */
    private fun initSports() {
        sportsAdapter.delegatesManager
                .addDelegate(NavMainScreenDelegate {
                    // The main-screen row closes everything and forgets the stored path, so the
                    // next drawer open shows only the sports column.
                    DisplayUtils.hideKeyboard(rootContainer, clearFocus = true)
                    drawerLayout.closeDrawer(GravityCompat.START)
                    callback.openMainScreen()
                    clearLastNavPositions()
                })
                .addDelegate(NavX5Delegate(context, sportsAdapter, clickDebounceHelper) { position ->
                    val item = sportsAdapter.getItem(position) as? NavX5Delegate.Item
                            ?: return@NavX5Delegate
                    // A user click; if this X5 row is already the open first level, nothing
                    // happens.
                    openCountriesForSport(item, position, isFromUserClick = true)
                    AnalyticsUtils.sendFirebaseEvent("MENU_X50_TAP")
                    AnalyticsUtils.sendMyTrackerEvent("Menu_X5")
                })
                .addDelegate(NavFastGamesMasterDelegate(context, sportsAdapter, clickDebounceHelper) { position ->
                    val item = sportsAdapter.getItem(position) as? NavFastGamesMasterDelegate.Item
                            ?: return@NavFastGamesMasterDelegate
                    // Fast-games rows open their slave entries in the second column through the
                    // same path as sports.
                    openCountriesForSport(item, position, isFromUserClick = true)
                })
                .addDelegate(NavSportDelegate(context, sportsAdapter, clickDebounceHelper) { position ->
                    val item = sportsAdapter.getItem(position) as? SportItem
                            ?: return@NavSportDelegate
                    // The tracker event below is sent only for analytics.
                    openCountriesForSport(item, position, isFromUserClick = true)
                    //только для аналитики
                    AnalyticsUtils.sendMyTrackerEvent("Menu_sport_category")
                })
                .addDelegate(NavButtonMenuDelegate(context, sportsAdapter, clickDebounceHelper) { position ->
                    val item = sportsAdapter.getItem(position) as? LeftMenuResponse ?: return@NavButtonMenuDelegate
                    // A null deeplink is passed on as an empty string, not skipped.
                    val deeplink = item.deeplink ?: ""


                    // Columns are collapsed, adapters reset and the stored path cleared before
                    // navigating, so the drawer opens fresh next time.
                    reset()
                    clearLastNavPositions()
                    sportsAdapter.reset()

                    callback.navigateByDeeplink(deeplink)

                    drawerLayout.closeDrawer(GravityCompat.START)
                })
                .setFallbackDelegate(FallbackDelegate(context))

        rvSports.apply {
            layoutManager = LinearLayoutManager(this@LeftMenuController.context)
            adapter = sportsAdapter
        }
    }

    /**
     * Forgets the whole stored path, so the next drawer settle replays nothing; also called from
     * the main-screen and deeplink rows.
     */
    fun clearLastNavPositions() {
        lastOpenFirstLevelItem = null
        lastOpenFirstLevelPosition = null
        lastOpenSecondLevelItem = null
        lastOpenSecondLevelPosition = null
        lastChampId = null
        lastChampIdIsSpecial = false
    }

    /**
     * Second-column delegates: sport subcategories, countries, X5 tours and fast-game slaves.
     */
    private fun initCountries() {
        countriesAdapter.delegatesManager
                .addDelegate(NavSportSubcategoryDelegate(context, clickDebounceHelper) { position ->
                    val item = countriesAdapter.getItem(position) as? SportSubcategory
                            ?: return@NavSportSubcategoryDelegate

                    // Opening a subcategory forgets the second level and championship but keeps
                    // the first level, so the sport's countries reopen next time.
                    drawerLayout.closeDrawer(GravityCompat.START)
                    callback.openSportSubcategory(item)
                    lastOpenSecondLevelItem = null
                    lastOpenSecondLevelPosition = null
                    lastChampId = null
                    lastChampIdIsSpecial = false
                })
                .addDelegate(NavCountryDelegate(context, countriesAdapter, clickDebounceHelper) { position ->
                    val item = countriesAdapter.getItem(position) as? CountryItem
                            ?: return@NavCountryDelegate
                    // The tracker event below is sent only for analytics.
                    openChampsForCountry(item, position)
                    //только для аналитики
                    AnalyticsUtils.sendMyTrackerEvent("Menu_state")
                })
                .addDelegate(NavX5TourDelegate(context, countriesAdapter, clickDebounceHelper) { position ->
                    val item = countriesAdapter.getItem(position) as? NavX5TourDelegate.Item
                            ?: return@NavX5TourDelegate
                    // Same 250 ms delay as opening a searched event; only the second-level fields
                    // are cleared, lastChampId stays as it was.
                    drawerLayout.closeDrawer(GravityCompat.START)
                    drawerLayout.postDelayed(250) {
                        callback.openX5Tour(item.tour.id, item.tour.state)
                    }
                    lastOpenSecondLevelItem = null
                    lastOpenSecondLevelPosition = null
                    X5TourAnalyticsHelper.sendOpenFromMenuTap(item.tour)
                })
                .addDelegate(NavFastGamesSlaveDelegate(context, clickDebounceHelper) { item ->
                    if (item.slaveItem.deeplink.isNullOrBlank()) return@NavFastGamesSlaveDelegate

                    // Same full reset as a menu button deeplink before navigating.
                    reset()
                    clearLastNavPositions()
                    sportsAdapter.reset()

                    callback.navigateByDeeplink(item.slaveItem.deeplink)

                    drawerLayout.closeDrawer(GravityCompat.START)
                })
        rvCountries.apply {
            layoutManager = LinearLayoutManager(this@LeftMenuController.context)
            adapter = countriesAdapter
            addOnItemTouchListener(RecyclerViewSwipeDetector(object : RecyclerViewSwipeDetector.Callback {
                override fun onSwiped(type: RecyclerViewSwipeDetector.SwipeType) {
                    // Collapses countries only while the championships column has zero width; with
                    // championships open, a right swipe here does nothing.
                    if (type == RecyclerViewSwipeDetector.SwipeType.RIGHT && rvChamps.width == 0) {
                        hideCountries()
                        // The first level is forgotten, so the drawer listener will not reopen
                        // this column.
                        lastOpenFirstLevelPosition = null
                        lastOpenFirstLevelItem = null
                    }
                }
            }))
            // A null item animator turns off row change animations in the countries list.
            itemAnimator = null
        }
    }

    /**
     * Championship delegates; each click closes the drawer, opens the championship and records its
     * id for the next highlight.
     */
    private fun initChamps() {
        champsAdapter.delegatesManager
                .addDelegate(NavChampionshipFirstPositionDelegate(context, clickDebounceHelper) { position ->
                    val item = champsAdapter.getItem(position) as? ChampItem
                            ?: return@NavChampionshipFirstPositionDelegate
                    // The first-position row and the regular row act the same way; both store the
                    // id with the special flag false.
                    drawerLayout.closeDrawer(GravityCompat.START)
                    callback.openChampionship(item.sportId, item.id)
                    lastChampId = item.id
                    lastChampIdIsSpecial = false
                    //только для аналитики
                    AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                })
                .addDelegate(NavChampionshipDelegate(context, clickDebounceHelper) { position ->
                    val item = champsAdapter.getItem(position) as? ChampItem ?: return@NavChampionshipDelegate
                    drawerLayout.closeDrawer(GravityCompat.START)
                    callback.openChampionship(item.sportId, item.id)
                    lastChampId = item.id
                    lastChampIdIsSpecial = false
                    //только для аналитики
                    AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                })
                .addDelegate(NavChampionshipSpecialDelegate(context, clickDebounceHelper) { position ->
                    val item = champsAdapter.getItem(position) as? NavChampionshipSpecialDelegate.Item
                            ?: return@NavChampionshipSpecialDelegate
                    // Special-bets rows also pass countryId and set the special flag, so only the
                    // special copy is highlighted on reopen.
                    drawerLayout.closeDrawer(GravityCompat.START)
                    callback.openChampionshipSpecial(item.item.sportId, item.item.id, item.item.countryId)
                    lastChampId = item.item.id
                    lastChampIdIsSpecial = true
                    //только для аналитики
                    AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                })
        rvChamps.apply {
            layoutManager = LinearLayoutManager(this@LeftMenuController.context)
            adapter = champsAdapter
            addOnItemTouchListener(RecyclerViewSwipeDetector(object : RecyclerViewSwipeDetector.Callback {
                override fun onSwiped(type: RecyclerViewSwipeDetector.SwipeType) {
                    // A right swipe collapses the championships and forgets the second level while
                    // the countries column stays open.
                    if (type == RecyclerViewSwipeDetector.SwipeType.RIGHT) {
                        hideChamps()
                        lastOpenSecondLevelItem = null
                        lastOpenSecondLevelPosition = null
                    }
                }
            }))
        }
    }

    /**
     * Guard example: tapping position 3 while position 3 is already open returns at once, while
     * replays pass isFromUserClick = false and always rebuild.
     */
    private fun openCountriesForSport(item: Any, position: Int, animated: Boolean = true, isFromUserClick: Boolean) {
        if (lastOpenFirstLevelPosition == position && isFromUserClick) return

        sportsAdapter.apply {
            // The adapter receives the tapped position and the range of rows now visible in
            // rvSports.
            openCountriesForSport(position, rvSports.getFirstVisibleItemPosition(), rvSports.getLastVisibleItemPosition())
        }
        // Selection in the second column is cleared because its contents are about to change.
        countriesAdapter.resetSelectedPosition()
        this@LeftMenuController.lastOpenFirstLevelItem = item
        this@LeftMenuController.lastOpenFirstLevelPosition = position

        when (item) {
            is SportItem -> {
                countriesAdapter.items.apply {
                    clear()
                    // Subcategory buttons go first, so a country's adapter position equals its
                    // index in countries plus the number of buttons.
                    addAll(item.sportSubcategoryButtons)
                    addAll(item.countries)
                }
                countriesAdapter.notifyDataSetChanged()
            }
            is NavX5Delegate.Item -> {
                // X5 tours are filtered and ordered by processTours before they fill the column.
                val tours = processTours(item)
                countriesAdapter.clear()
                countriesAdapter.addAll(tours)
            }
            is NavFastGamesMasterDelegate.Item -> {
                countriesAdapter.items.apply {
                    clear()
                    // Each slave entry is wrapped so NavFastGamesSlaveDelegate renders it.
                    addAll(item.listSlaves.map { NavFastGamesSlaveDelegate.Item(it) })
                }
                countriesAdapter.notifyDataSetChanged()
            }
            else -> {
            }
        }

        rvSports.updateMarginTop(sportsSelectedStateMarginTop)
        // If the championships column is open, it is emptied and collapsed to zero width, because
        // it belongs to the previous first-level item.
        if (rvChamps.width > 0) {
            champsAdapter.clear()
            rvChamps.updateSize(0)
        }
        rvCountries.updateSize(screenWidth - sportListCollapsedWidth)
        // Without animation no transition starts, so the new widths apply at once; only animated
        // opens are reported to the statistics helper.
        if (animated) {
            GestureBusinessStatisticsHelper.updateProperty("selectFromMenu")
            TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
        }
    }

    /**
     * Puts OPEN and IN_GAME tours first and then at most maxCompletedToursCount COMPLETED tours,
     * ordered by the given comparator before take; take throws on a negative count.
     */
    private fun processTours(item: NavX5Delegate.Item): List<NavX5TourDelegate.Item> {
        val result = ArrayList<NavX5TourDelegate.Item>()

        val openToursList = item.tours
                .filter { it.state == X5Tour.State.OPEN }
                .map { NavX5TourDelegate.Item(it) }

        val inGameToursList = item.tours
                .filter { it.state == X5Tour.State.IN_GAME }
                .map { NavX5TourDelegate.Item(it) }

        result.addAll(openToursList)
        result.addAll(inGameToursList)

        val completedToursList = item.tours
                .filter { it.state == X5Tour.State.COMPLETED }
                .map { NavX5TourDelegate.Item(it) }

        result.addAll(completedToursList
                .sortedWith(LeftMenuControllerProcessToursInlinedSortedByDescendingClosure())
                .take(item.maxCompletedToursCount)
        )

        // The final sort covers the whole result. Its second key is the negated start time in
        // epoch ms, so later starts come first: starts at 2000 and 1000 give keys -2000 and -1000.
        // A missing date gives 0 and sorts after any date after 1970. sortedWith is stable, so the
        // earlier order holds where all keys tie.
        return result.sortedWith(
                compareBy<NavX5TourDelegate.Item>(
                        LeftMenuControllerProcessToursClosure,
                        { (it.tour.rawStartDate?.toEpochMilli() ?: 0L) * -1 },
                        LeftMenuControllerProcessToursClosure3))
    }

    private fun LocalDateTime.toEpochMilli(): Long {
        // Uses the device's default time zone, so the sort key for the same start date changes
        // with the zone.
        return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * Unlike openCountriesForSport there is no same-position guard, so tapping the open country
     * rebuilds its list; the lastChampIdIsSpecial parameter shadows the field with the same name.
     */
    private fun openChampsForCountry(item: Any, position: Int, animated: Boolean = true, selectedItemId: Int? = null, lastChampIdIsSpecial: Boolean = false) {
        countriesAdapter.openChampsForCountry(position, rvCountries.getFirstVisibleItemPosition(), rvCountries.getLastVisibleItemPosition())
        // The statistics property is set only when the column was empty, so switching between
        // countries does not report it again.
        if (champsAdapter.itemCount == 0)
            GestureBusinessStatisticsHelper.updateProperty("selectFromMenu")
        champsAdapter.clear()
        lastOpenSecondLevelItem = item
        lastOpenSecondLevelPosition = position

        // Example: selectedItemId 12 with the special flag true marks only the special-bets item
        // 12 and leaves a regular item 12 unmarked; a null id marks nothing.
        val champsList = mutableListOf<Any>()
        (item as? CountryItem)?.let { countryItem ->
            champsList.addAll(countryItem.champs.map { it.copy(isCurrentSelection = selectedItemId?.let { id -> it.id == id && !lastChampIdIsSpecial }
                    ?: false) })
            champsList.addAll(countryItem.specialBetsChamps.map {
                NavChampionshipSpecialDelegate.Item(it.copy(isCurrentSelection = selectedItemId?.let { id -> it.id == id && lastChampIdIsSpecial }
                        ?: false))
            })
        }
        // An item that is not a CountryItem adds no championships, but the column is still
        // widened.
        champsAdapter.addAll(champsList)
        rvCountries.updateMarginTop(countriesSelectedMarginTop)
        rvChamps.updateSize(DisplayUtils.getScreenWidth(context) - countriesListCollapsedWidth)
        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
        // For a replay the transition is started and then ended at once, so the views jump to
        // their final bounds.
        if (!animated) TransitionManager.endTransitions(rootContainer)
    }

    /**
     * Collapses both columns, empties their adapters, scrolls sports to the top and resets search;
     * the stored path is untouched, so callers that want it gone also call clearLastNavPositions.
     */
    internal fun reset() {
        hideChamps()
        hideCountries()
        champsAdapter.clear()
        countriesAdapter.clear()
        rvSports.scrollToPosition(0)
        rootContainer.visibility = View.VISIBLE
        searchHelper?.reset()
        customSearchView.reset()
    }

    private fun hideChamps() {
        // Moves countries back to the default margin and clears their selection before collapsing
        // championships.
        rvCountries.updateMarginTop(countriesDefaultMarginTop)
        countriesAdapter.resetSelectedPosition()
        rvChamps.updateSize(0)
        champsAdapter.clear()
        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
    }

    private fun hideCountries() {
        rvSports.updateMarginTop(sportsDefaultMarginTop)
        rvCountries.updateSize(0)
        // Sports get their -1 width back while countries collapse to zero.
        rvSports.updateSize(-1)
        countriesAdapter.reset()
        sportsAdapter.reset()
        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
    }

    fun updateChampFavStatus(champId: Int, isInFav: Boolean) {
        // The same championship can appear in several lists, so each adapter is told about the
        // favourite change.
        champsAdapter.updateChampFavStatus(champId, isInFav)
        countriesAdapter.updateChampFavStatus(champId, isInFav)
        sportsAdapter.updateChampFavStatus(champId, isInFav)
    }

    //region update items

    fun showItems(items: List<Any>) {
        // The main-screen row is put at index 0, so each item's position in sportsAdapter is its
        // index in items plus one.
        val sportsList = mutableListOf<Any>()
        sportsList.add(NavMainScreenDelegate.Item)
        sportsList.addAll(items)

        sportsAdapter.update(sportsList)
        // Position of the X5 row, or -1 when the new data has none.
        val selectedSportPosition = sportsList.indexOfFirst { it is NavX5Delegate.Item }
        when {
            // X5 tours already shown: they are rebuilt from the fresh X5 item so the column
            // reflects new tour states.
            countriesAdapter.itemCount != 0 && lastOpenFirstLevelPosition == selectedSportPosition -> {
                val x5Item = sportsList.firstOrNull { it is NavX5Delegate.Item }
                if (x5Item is NavX5Delegate.Item) {
                    val tours = processTours(x5Item)
                    this.lastOpenFirstLevelItem = x5Item
                    countriesAdapter.clear()
                    countriesAdapter.addAll(tours)
                }
            }
            // X5 stored as open but the column is empty: the fresh item is stored, and the
            // second-level position is kept only if it is still below the new tour count.
            lastOpenFirstLevelPosition == selectedSportPosition -> {
                val x5Item = sportsList.firstOrNull { it is NavX5Delegate.Item }
                if (x5Item is NavX5Delegate.Item) {
                    this.lastOpenFirstLevelItem = x5Item
                    val tours = processTours(x5Item)
                    if (lastOpenSecondLevelPosition != null && lastOpenSecondLevelPosition!! < tours.size) {
                        lastOpenSecondLevelItem = tours[lastOpenSecondLevelPosition!!]
                    } else {
                        lastOpenSecondLevelPosition = null
                        lastOpenSecondLevelItem = null
                    }
                }
            }
            else -> {
            }
        }

        val firstOpenPos = lastOpenFirstLevelPosition
        val firstOpenItem = lastOpenFirstLevelItem

        // Only a SportItem path with a non-empty second column is rebuilt below.
        if (firstOpenPos == null || countriesAdapter.itemCount == 0 || (firstOpenItem is SportItem).not())
            return
        val SportItem = sportsList.getOrNull(firstOpenPos) as? SportItem
        // If the row at the stored position is now a different sport, or is missing, the old path
        // is left as it was.
        if (SportItem == null || SportItem.sport != (firstOpenItem as SportItem).sport) return

        lastOpenFirstLevelItem = SportItem
        // The open country is read before openCountriesForSport refills the adapter, because after
        // the refill that position may hold a different row.
        val countryFromAdapter = lastOpenSecondLevelPosition?.let { countriesAdapter.getItem(it) }
        openCountriesForSport(SportItem, firstOpenPos, animated = false, isFromUserClick = false)

        if (lastOpenSecondLevelPosition == null) return

        val openCountry = countryFromAdapter as? CountryItem ?: return

        // The country is looked up by id, so the championships reopen with fresh data even if the
        // country list changed.
        val updatedCountryPosition = SportItem.countries
                .indexOfFirst { it.country.id == openCountry.country.id }
        // If the country is gone, the rebuilt countries column stays open and the championships
        // column stays collapsed.
        if (updatedCountryPosition < 0) return

        val openCountryItem = SportItem.countries[updatedCountryPosition]
        lastOpenSecondLevelItem = openCountryItem
        // Championships reopen at the stored adapter position with the refreshed CountryItem and
        // without animation.
        openChampsForCountry(openCountryItem, lastOpenSecondLevelPosition!!, animated = false)
    }

    fun selectX5TourItem(selectedX5TourId: Int, x5Item: NavX5Delegate.Item) {
        // Only records the path and changes no views; the X5 row must be in sportsAdapter and the
        // tour id must survive processTours, and the index is checked only to see whether the tour
        // is there.
        val firstLevelSportsN5Position = sportsAdapter.items.indexOfFirst { it is NavX5Delegate.Item }
        if (firstLevelSportsN5Position < 0) return
        val x5TourItems = processTours(x5Item)
        val index = x5TourItems.indexOfFirst { it.tour.id == selectedX5TourId }
        if (index < 0) return

        // The next drawer settle replays this, opening the X5 tours column.
        lastOpenFirstLevelItem = x5Item
        lastOpenFirstLevelPosition = firstLevelSportsN5Position
    }
    //endregion

    fun clear() {
        // After clear the search helper is gone, so the search view reports 0 results and all
        // search methods below do nothing.
        reset()
        searchHelper = null
    }

    fun showSearchedHint(recentRequests: List<String>) {
        // Each of these search methods forwards to the helper when it exists.
        searchHelper?.showSearchedHint(recentRequests)
    }

    fun showSearchedEvents(events: List<SportEvent>) {
        searchHelper?.showSearchedEvents(events)
    }

    fun clearResults() {
        searchHelper?.clearResults()
    }

    fun dismissSearchLoading() {
        searchHelper?.dismissLoading()
    }

    fun showSearchLoading() {
        searchHelper?.showLoading()
    }

    fun updateSearchEvents(data: LiveEvent.EndData) {
        searchHelper?.updateSearchItems(data)
    }

    /**
     * Implemented by the host; each method gets one request from the menu or search.
     */
    interface Callback {
        fun navigateByDeeplink(deepLink: String)
        fun openChampionship(sportId: Int, champId: Int)
        /**
         * The controller passes the event's own sport as the second argument.
         */
        fun openEvent(event: SportEvent, sport: SportResponse)
        fun openChampionshipSpecial(sportId: Int, champId: Int, countryId: Int)
        fun openX5Tour(tourId: Int, state: X5Tour.State)
        fun openMainScreen()
        fun openSportSubcategory(sportSubcategory: SportSubcategory)
        fun openFastGame(deepLink: String)
        fun cancelSearchRequest()
        fun addSearchRequest(request: String)
        fun loadRecentSearchRequests()
        fun searchEventsByTeamTitles(query: String)
    }
}
