/*
 * Runs a three-column slide-out drawer menu. The first column lists sports, X5, fast games and
 * menu buttons. Clicking one fills and widens the second column, which holds countries,
 * subcategory buttons, X5 tours or fast-game entries; clicking a country fills the third column
 * with championships. A column is hidden by setting its width to 0 and shown by giving it the rest
 * of the screen width, and each change is animated by one shared ChangeBounds transition on
 * rootContainer. The last opened positions, items and championship are kept in fields, so the same
 * path can be reopened without animation when the drawer starts opening or when showItems brings
 * fresh data. Search runs through NavSearchDelegate, which hides the columns while search mode is
 * on.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.firstVisibleItemPosition
import biz.cylevik.base.extension.lastVisibleItemPosition
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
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
import biz.cylevik.winline.presentation.navigationview.delegates.search.NavSearchDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.search.NavSearchPresenter
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.RecyclerViewSwipeDetector
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * All setup runs from init, so the views, callback and presenter must be ready when the controller
 * is built; no separate start call is needed.
 */
class LeftMenuController(
    private val drawerLayout: DrawerLayout,
    private val vgNavHeader: ViewGroup,
    private val vgSearch: ViewGroup,
    private val rootContainer: ViewGroup,
    private val rvSports: RecyclerView,
    private val rvCountries: RecyclerView,
    private val rvChamps: RecyclerView,
    private val callback: Callback,
    private val navSearchPresenter: NavSearchPresenter
) {

    // ----- Properties

    private lateinit var navSearchDelegate: NavSearchDelegate

    /**
     * Taken from the drawer and passed to every delegate that needs a Context.
     */
    private val context = drawerLayout.context
    /**
     * One adapter per column. Their contents are replaced in place; the adapter objects themselves
     * are never swapped.
     */
    private val sportsAdapter = NavSportAdapter()
    private val countriesAdapter = NavCountriesAdapter()
    private val champsAdapter = NavChampsAdapter()

    /**
     * Width of the sports column left visible while countries are open. The countries column gets
     * screenWidth minus this value; for example, if screenWidth is 1080 and this value is 171,
     * countries get 909.
     */
    private val sportListCollapsedWidth = DimensionUtils.getDp(57f)
    /**
     * Width of the countries column left visible while championships are open;
     * openChampsForCountry subtracts it from the screen width.
     */
    private val countriesListCollapsedWidth = DimensionUtils.getDp(110f)

    /**
     * The sports and countries lists use these default margins when nothing is selected and switch
     * to the larger selected-state margins when the next column opens.
     */
    private val sportsDefaultMarginTop = DimensionUtils.getDp(4f)
    private val sportsSelectedStateMarginTop = DimensionUtils.getDp(10f)
    private val countriesDefaultMarginTop = DimensionUtils.getDp(4f)
    private val countriesSelectedMarginTop = DimensionUtils.getDp(6f)

    /**
     * The same helper instance is passed to every delegate that takes one, in all three columns.
     */
    private val clickDebounceHelper = ClickDebounceHelper(400)

    /**
     * Adapter position of the open first-level item. It counts the main-screen entry that
     * showItems puts at index 0.
     */
    private var lastOpenFirstLevelPosition: Int? = null
    /**
     * Held as Any because it can be a SportItem, a NavX5Delegate.Item or a
     * NavFastGamesMasterDelegate.Item; openCountriesForSport branches on the type.
     */
    private var lastOpenFirstLevelItem: Any? = null
    /**
     * Adapter position in the countries list. For a SportItem this position includes the
     * subcategory buttons that are placed before the countries.
     */
    private var lastOpenSecondLevelPosition: Int? = null
    private var lastOpenSecondLevelItem: Any? = null
    /**
     * Last championship opened from the third column. The flag says whether it came from the
     * special list, so that on reopening only the matching list marks it as selected.
     */
    private var lastChampId: Int? = null
    private var lastChampIdIsSpecial: Boolean = false

    /**
     * Read once at construction. openChampsForCountry reads the screen width again on each call.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(context)

    /**
     * Rows inside the three lists are excluded, so only the bounds of the lists themselves
     * animate.
     */
    private val changeBoundsTransition = ChangeBounds()
        .apply {
            excludeChildren(rvSports, true)
            excludeChildren(rvCountries, true)
            excludeChildren(rvChamps, true)
            duration = 350
        }

    // ----- Init

    init {
        // initNavigation must run first because it assigns the lateinit navSearchDelegate.
        // reset(), which a menu button click can trigger, needs that field.
        initNavigation()
        initSports()
        initCountries()
        initChamps()
    }

    // ----- Public

    fun invalidateViewsAfterClosingKeyboard() {
        // After 250 ms, posted on the drawer, sets the height of all three lists back to
        // MATCH_PARENT.
        drawerLayout.postDelayed({
            ViewCompatUtils.updateSize(rvSports, height = ViewGroup.LayoutParams.MATCH_PARENT)
            ViewCompatUtils.updateSize(rvCountries, height = ViewGroup.LayoutParams.MATCH_PARENT)
            ViewCompatUtils.updateSize(rvChamps, height = ViewGroup.LayoutParams.MATCH_PARENT)
        }, 250)
    }

    // ----- Configure

    private fun initNavigation() {
        // The callback toggles the columns in and out of search mode and routes a chosen event to
        // the parent screen.
        navSearchDelegate = NavSearchDelegate(
            vgSearch,
            object : NavSearchDelegate.Callback {
                override fun switchToSearchMode(isSearchMode: Boolean) {
                    if (isSearchMode) {
                        // INVISIBLE rather than GONE, so rootContainer keeps its layout size while
                        // the search results are drawn.
                        rootContainer.visibility = View.INVISIBLE
                        AnalyticsUtils.sendFirebaseEvent("FIND_SCREEN_VIEW")
                        GestureBusinessStatisticsHelper.updateProperty("search")
                    } else {
                        rootContainer.visibility = View.VISIBLE
                    }
                }

                override fun openEvent(event: SportEvent) {
                    GestureBusinessStatisticsHelper.updateProperty("selectSearch")
                    // The drawer starts closing first, and the event opens 250 ms later through a
                    // delayed post.
                    drawerLayout.closeDrawer(GravityCompat.START)
                    drawerLayout.postDelayed({ callback.openEvent(event, event.sport) }, 250)
                    AnalyticsUtils.sendFirebaseEvent("FIND_EVENT_DETAIL_TAP")
                    AnalyticsUtils.sendMyTrackerEvent("Menu_search_go")
                }
            },
            navSearchPresenter
        )
        // The delegate has to be initialised after it is constructed.
        navSearchDelegate.init()

        // If the header has no ivClose view, the safe call skips the listener.
        vgNavHeader.findViewById<View>(R.id.ivClose)
            ?.onClickDebounce { drawerLayout.closeDrawer(GravityCompat.START) }

        // While the drawer begins opening, this listener replays the saved path. It also hides the
        // keyboard when the drawer moves or comes to rest.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // Throttles keyboard hiding during a slide: the first slide event hides it, and the
            // next one can do so only after 500 ms.
            private var allowHide = true

            override fun onDrawerStateChanged(newState: Int) {
                // SETTLING while the drawer is not yet open, which is the start of an opening.
                // Both restore calls run without animation. isFromUserClick is false, so the
                // countries are always rebuilt, and the saved championship id is passed so it is
                // shown as selected. Nothing is restored unless a first-level item and its
                // position are both saved.
                if (newState == DrawerLayout.STATE_SETTLING && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    lastOpenFirstLevelItem?.let { lastOpenFirstLevelItem ->
                        lastOpenFirstLevelPosition?.let { lastOpenFirstLevelPosition ->
                            openCountriesForSport(lastOpenFirstLevelItem, lastOpenFirstLevelPosition, false, false)
                            lastOpenSecondLevelItem?.let { lastOpenSecondLevelItem ->
                                lastOpenSecondLevelPosition?.let { lastOpenSecondLevelPosition ->
                                    openChampsForCountry(
                                        lastOpenSecondLevelItem,
                                        lastOpenSecondLevelPosition,
                                        false,
                                        lastChampId,
                                        lastChampIdIsSpecial
                                    )
                                }
                            }
                        }
                    }
                }

                // Hides the keyboard each time the drawer comes to rest, open or closed.
                if (newState == DrawerLayout.STATE_IDLE) {
                    DisplayUtils.hideKeyboard(rootContainer, true)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (allowHide) {
                    allowHide = false
                    DisplayUtils.hideKeyboard(rootContainer, true)
                    drawerView.postDelayed({ allowHide = true }, 500)
                }
            }

            // Reports the menu view each time the drawer finishes opening.
            override fun onDrawerOpened(drawerView: View) {
                GestureBusinessStatisticsHelper.updateProperty("menu")
                AnalyticsUtils.sendFirebaseEvent("MENU_SCREEN_VIEW")
            }

            override fun onDrawerClosed(drawerView: View) {}
        })
    }

    /**
     * Sets up the first-column delegates and the sports list. Each click handler re-reads the item
     * at the clicked position and ignores it if the type does not match.
     */
    private fun initSports() {
        // The main-screen entry closes the drawer and forgets the saved path, so the next opening
        // starts with every column collapsed.
        sportsAdapter.delegatesManager.addDelegate(
            NavMainScreenDelegate { _: Int ->
                DisplayUtils.hideKeyboard(rootContainer, true)
                drawerLayout.closeDrawer(GravityCompat.START)
                callback.openMainScreen()

                clearLastNavPositions()
            }
        )
            .addDelegate(
                NavX5Delegate(context, sportsAdapter, clickDebounceHelper) { itemPosition ->
                    (sportsAdapter.getItem(itemPosition) as? NavX5Delegate.Item)
                        ?.let { item ->
                            openCountriesForSport(
                                item,
                                itemPosition,
                                isFromUserClick = true
                            )
                            AnalyticsUtils.sendFirebaseEvent("MENU_X50_TAP")
                            AnalyticsUtils.sendMyTrackerEvent("Menu_X5")
                        }
                }
            )
            .addDelegate(
                NavFastGamesMasterDelegate(context, sportsAdapter, clickDebounceHelper) { itemPosition ->
                    (sportsAdapter.getItem(itemPosition) as? NavFastGamesMasterDelegate.Item)
                        ?.let { item ->
                            openCountriesForSport(
                                item,
                                itemPosition,
                                isFromUserClick = true
                            )
                        }
                }
            )
            .addDelegate(
                NavSportDelegate(context, sportsAdapter, clickDebounceHelper) { itemPosition ->
                    (sportsAdapter.getItem(itemPosition) as? SportItem)
                        ?.let { item ->
                            openCountriesForSport(
                                item,
                                itemPosition,
                                isFromUserClick = true
                            )
                            AnalyticsUtils.sendMyTrackerEvent("Menu_sport_category")
                        }
                }
            )
            .addDelegate(
                NavButtonMenuDelegate(
                    context,
                    sportsAdapter,
                    clickDebounceHelper
                ) {
                    // A click on anything other than a LeftMenuButton is ignored.
                    val button = sportsAdapter.getItem(it) as? MainButtonResponse.LeftMenuButton
                        ?: return@NavButtonMenuDelegate

                    val deepLink = button.deepLink

                    // Collapses and empties all columns and forgets the saved path, then hands the
                    // deep link to the parent and closes the drawer.
                    reset()
                    clearLastNavPositions()
                    sportsAdapter.reset()
                    callback.navigateByDeeplink(deepLink)
                    drawerLayout.closeDrawer(GravityCompat.START)
                }
            )
            .setFallbackDelegate(FallbackDelegate(context))
        // Each of the three lists uses a vertical LinearLayoutManager.
        rvSports.layoutManager = LinearLayoutManager(context)
        rvSports.adapter = sportsAdapter
    }

    /**
     * Public so the parent can drop the saved path. Afterwards neither a drawer opening nor
     * showItems restores any open column.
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
     * Sets up the second-column delegates and a right-swipe handler that collapses this column.
     */
    private fun initCountries() {
        countriesAdapter.delegatesManager
            .addDelegate(
                NavSportSubcategoryDelegate(
                    context,
                    clickDebounceHelper
                ) {
                    (countriesAdapter.getItem(it) as? SportSubcategory)
                        ?.let { item ->
                            drawerLayout.closeDrawer(GravityCompat.START)
                            // The first level stays saved so the countries reopen next time. The
                            // country and championship selection is forgotten.
                            callback.openSportSubcategory(item)

                            lastOpenSecondLevelItem = null
                            lastOpenSecondLevelPosition = null
                            lastChampId = null
                            lastChampIdIsSpecial = false
                        }
                }
            )
            .addDelegate(
                NavCountryDelegate(context, countriesAdapter, clickDebounceHelper) { itemPosition ->
                    (countriesAdapter.getItem(itemPosition) as? CountryItem)
                        ?.let { item ->
                            openChampsForCountry(item, itemPosition)
                            AnalyticsUtils.sendMyTrackerEvent("Menu_state")
                        }
                }
            )
            .addDelegate(
                NavX5TourDelegate(context, countriesAdapter, clickDebounceHelper) { itemPosition ->
                    (countriesAdapter.getItem(itemPosition) as? NavX5TourDelegate.Item)
                        ?.let { item ->
                            drawerLayout.closeDrawer(GravityCompat.START)
                            // The tour opens 250 ms after the drawer starts closing. Any saved
                            // country selection is dropped; the first level stays.
                            drawerLayout.postDelayed({ callback.openX5Tour(item.tour.id, item.tour.state) }, 250)
                            lastOpenSecondLevelItem = null
                            lastOpenSecondLevelPosition = null

                            X5TourAnalyticsHelper.sendOpenFromMenuTap(item.tour)
                        }
                }
            )
            .addDelegate(
                NavFastGamesSlaveDelegate(context, clickDebounceHelper) { item ->
                    callback.openFastGame(item.slaveItem.deepLink)
                }
            )
        rvCountries.layoutManager = LinearLayoutManager(context)
        rvCountries.adapter = countriesAdapter
        // A right swipe collapses the countries only while the championships column has width 0.
        // When championships are open, the swipe detector on rvChamps handles it instead.
        rvCountries.addOnItemTouchListener(
            RecyclerViewSwipeDetector(
                object : RecyclerViewSwipeDetector.Callback {
                    override fun onSwiped(type: RecyclerViewSwipeDetector.SwipeType) {
                        if (type == RecyclerViewSwipeDetector.SwipeType.RIGHT) {
                            if (rvChamps.width == 0) {
                                hideCountries()

                                lastOpenFirstLevelPosition = null
                                lastOpenFirstLevelItem = null
                            }
                        }
                    }
                }
            )
        )
        // Item change animations are turned off for this list.
        rvCountries.itemAnimator = null
    }

    /**
     * Sets up the third-column delegates. A click saves the championship id and whether it is
     * special, so a later reopen can mark it as selected.
     */
    private fun initChamps() {
        champsAdapter.delegatesManager
            .addDelegate(
                NavChampionshipFirstPositionDelegate(
                    context,
                    clickDebounceHelper
                ) { itemPosition ->
                    (champsAdapter.getItem(itemPosition) as? ChampItem)
                        ?.let { item ->
                            drawerLayout.closeDrawer(GravityCompat.START)
                            // This handler matches the regular-list handler below: both save the
                            // id with the special flag set to false.
                            callback.openChampionship(item.sportId, item.id)

                            lastChampId = item.id
                            lastChampIdIsSpecial = false

                            AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                        }
                }
            )
            .addDelegate(
                NavChampionshipDelegate(context, clickDebounceHelper) { itemPosition ->
                    (champsAdapter.getItem(itemPosition) as? ChampItem)
                        ?.let { item ->
                            drawerLayout.closeDrawer(GravityCompat.START)
                            callback.openChampionship(item.sportId, item.id)

                            lastChampId = item.id
                            lastChampIdIsSpecial = false

                            AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                        }
                }
            )
            .addDelegate(
                NavChampionshipSpecialDelegate(
                    context,
                    clickDebounceHelper
                ) {
                    (champsAdapter.getItem(it) as? NavChampionshipSpecialDelegate.Item)
                        ?.let { item ->
                            drawerLayout.closeDrawer(GravityCompat.START)
                            // Special championships pass their country id as well, and they are
                            // saved with the flag set to true.
                            callback.openChampionshipSpecial(item.item.sportId, item.item.id, item.item.countryId)

                            lastChampId = item.item.id
                            lastChampIdIsSpecial = true

                            AnalyticsUtils.sendMyTrackerEvent("Menu_liga")
                        }
                }
            )
        rvChamps.layoutManager = LinearLayoutManager(context)
        rvChamps.adapter = champsAdapter
        rvChamps.addOnItemTouchListener(
            RecyclerViewSwipeDetector(
                object : RecyclerViewSwipeDetector.Callback {
                    override fun onSwiped(type: RecyclerViewSwipeDetector.SwipeType) {
                        if (type == RecyclerViewSwipeDetector.SwipeType.RIGHT) {
                            // Collapses the championships and forgets the country; the open sport
                            // stays saved.
                            hideChamps()

                            lastOpenSecondLevelItem = null
                            lastOpenSecondLevelPosition = null
                        }
                    }
                }
            )
        )
    }

    // ----- Notify method

    private fun openCountriesForSport(item: Any, position: Int, animated: Boolean = true, isFromUserClick: Boolean) {
        // open position has changed
        if ((isFromUserClick && lastOpenFirstLevelPosition == position).not()) {
            // The whole body is skipped only when a user clicks the position that is already open.
            // Restore calls pass isFromUserClick as false and always rebuild. For example, with
            // position 3 open, a click on 3 does nothing, but a restore of 3 refills the list.
            sportsAdapter.openCountriesForSport(
                position,
                rvSports.firstVisibleItemPosition,
                rvSports.lastVisibleItemPosition
            )

            // The second list is about to be replaced, so its previous selection is cleared.
            countriesAdapter.resetSelectedPosition()

            lastOpenFirstLevelItem = item
            lastOpenFirstLevelPosition = position

            when (item) {
                is SportItem -> {
                    // Subcategory buttons come first, then the countries. A country's adapter
                    // position is therefore its index in countries plus the number of buttons.
                    countriesAdapter.items.let {
                        it.clear()
                        it.addAll(item.sportSubcategoryButtons)
                        it.addAll(item.countries)
                    }
                    countriesAdapter.notifyDataSetChanged()
                }

                is NavX5Delegate.Item -> {
                    // Tours are filtered and ordered by processTours before they fill the column.
                    val result: List<NavX5TourDelegate.Item> = processTours(item)
                    countriesAdapter.clear()
                    countriesAdapter.addAll(result)
                }

                is NavFastGamesMasterDelegate.Item -> {
                    // As in the SportItem branch, a notify call follows this direct mutation of
                    // items.
                    countriesAdapter.items.let {
                        it.clear()
                        it.addAll(item.listSlaves.map { slaveResponse -> NavFastGamesSlaveDelegate.Item(slaveResponse) })
                    }
                    countriesAdapter.notifyDataSetChanged()
                }

                // Unknown type of item
                else -> Unit
            }

            // Any other item type leaves the countries list unchanged, but the column is still
            // resized below.
            ViewCompatUtils.updateMarginTop(rvSports, sportsSelectedStateMarginTop)

            // Collapses and empties an open championships column so it does not show data from the
            // previous sport.
            if (rvChamps.width > 0) {
                champsAdapter.clear()
                ViewCompatUtils.updateSize(rvChamps, width = 0)
            }

            // The countries take all the width except the collapsed sports strip.
            ViewCompatUtils.updateSize(
                rvCountries,
                width = screenWidth - sportListCollapsedWidth
            )

            // When animated is false, no transition is started and the new sizes apply at once.
            // The analytics property is also not updated.
            if (animated) {
                GestureBusinessStatisticsHelper.updateProperty("selectFromMenu")
                TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
            }
        }
    }

    /**
     * Keeps every OPEN and IN_GAME tour and only the newest maxCompletedToursCount COMPLETED
     * tours, chosen by rawStartDate descending. Tours in any other state are dropped.
     */
    private fun processTours(item: NavX5Delegate.Item): List<NavX5TourDelegate.Item> {
        val result: MutableList<NavX5TourDelegate.Item> = ArrayList()

        val tours = item.tours
        result.addAll(tours.filter { it.state == X5Tour.State.OPEN }.map { NavX5TourDelegate.Item(it) })
        result.addAll(tours.filter { it.state == X5Tour.State.IN_GAME }.map { NavX5TourDelegate.Item(it) })
        result.addAll(
            tours
                .filter { it.state == X5Tour.State.COMPLETED }
                .map { NavX5TourDelegate.Item(it) }
                .sortedByDescending { it.tour.rawStartDate }
                .take(item.maxCompletedToursCount)
        )

        // Sorts by state in the enum's declaration order, then by start date with the newest
        // first, then by id ascending. Negating the epoch millis reverses the date order: dates of
        // 2000 and 1000 give keys -2000 and -1000, so 2000 comes first. A null date becomes 0 and
        // sorts after any date after 1970. The earlier add order only decides which tours are
        // kept.
        return result.sortedWith(
            compareBy(
                { it.tour.state },
                { (it.tour.rawStartDate?.toEpochMilli() ?: 0L) * -1 },
                { it.tour.id }
            )
        )
    }

    /**
     * Reads the date-time as local time in the device's default zone.
     */
    private fun LocalDateTime.toEpochMilli(): Long {
        return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    private fun openChampsForCountry(
        item: Any,
        position: Int,
        animated: Boolean = true,
        selectedItemId: Int? = null,
        lastChampIdIsSpecial: Boolean = false
    ) {
        // Marks the position as open in the countries adapter, passing the visible range. It then
        // rebuilds the championships and widens their column.
        countriesAdapter.openChampsForCountry(
            position, rvCountries.firstVisibleItemPosition,
            rvCountries.lastVisibleItemPosition
        )
        // The analytics property is sent only when the championships column held no items before
        // this call.
        if (champsAdapter.itemCount == 0) {
            GestureBusinessStatisticsHelper.updateProperty("selectFromMenu")
        }
        champsAdapter.clear()
        lastOpenSecondLevelItem = item
        lastOpenSecondLevelPosition = position
        val resultItems: MutableList<Any> = ArrayList()
        if (item is CountryItem) {
            // A regular championship is marked only when its id matches and the saved selection
            // was not special, and special ones only in the opposite case. If id 7 exists in both
            // lists and the flag is true, only the special entry is marked.
            resultItems.addAll(item.champs.map { model -> model.copy(isSelected = selectedItemId == model.id && !lastChampIdIsSpecial) })
            resultItems.addAll(
                item.specialBetsChamps
                    .map { model -> NavChampionshipSpecialDelegate.Item(model.copy(isSelected = selectedItemId == model.id && lastChampIdIsSpecial)) })
        }
        // For an item that is not a CountryItem, the list is left empty, but the column is still
        // widened.
        champsAdapter.addAll(resultItems)
        ViewCompatUtils.updateMarginTop(rvCountries, countriesSelectedMarginTop)
        ViewCompatUtils.updateSize(
            rvChamps,
            width = DisplayUtils.getScreenWidth(context) - countriesListCollapsedWidth
        )
        // With animated set to false, the transition is started and ended at once, so the views
        // jump to their final bounds.
        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
        if (animated.not()) {
            TransitionManager.endTransitions(rootContainer)
        }
    }

    // ----- Public method

    internal fun reset() {
        // Collapses both columns, empties them, scrolls sports to the top and stops search. The
        // saved path is kept; callers clear it with clearLastNavPositions when they need to.
        hideChamps()
        hideCountries()

        champsAdapter.clear()
        countriesAdapter.clear()

        rvSports.scrollToPosition(0)
        navSearchDelegate.stop()
    }

    // ----- Private method

    private fun hideChamps() {
        // Restores the countries' default margin and clears their selection before collapsing the
        // championships column.
        ViewCompatUtils.updateMarginTop(rvCountries, countriesDefaultMarginTop)
        countriesAdapter.resetSelectedPosition()
        ViewCompatUtils.updateSize(rvChamps, width = 0)
        champsAdapter.clear()

        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
    }

    private fun hideCountries() {
        // Puts sports back to full width and default margin and collapses the countries. The
        // selections in both adapters are reset, but the championships column is not touched.
        ViewCompatUtils.updateMarginTop(rvSports, sportsDefaultMarginTop)

        ViewCompatUtils.updateSize(rvCountries, width = 0)
        ViewCompatUtils.updateSize(rvSports, width = ViewGroup.LayoutParams.MATCH_PARENT)

        countriesAdapter.reset()
        sportsAdapter.reset()

        TransitionManager.beginDelayedTransition(rootContainer, changeBoundsTransition)
    }

    // ----- Presentation models

    /**
     * Interface to provide callbacks to parent screen
     */
    interface Callback {
        fun openChampionship(sportId: Int, champId: Int)
        fun openChampionshipSpecial(sportId: Int, champId: Int, countryId: Int)
        fun openMainScreen()
        fun openEvent(event: SportEvent, sport: SportResponse)
        fun openX5Tour(tourId: Int, state: X5Tour.State)
        fun openFastGame(deepLink: String)
        fun openSportSubcategory(sportSubcategory: SportSubcategory)
        /**
         * Called for left-menu buttons after all columns are reset.
         */
        fun navigateByDeeplink(deepLink: String)
    }

    // ----- Public

    fun updateChampFavStatus(champId: Int, isInFav: Boolean) {
        // A championship can appear in any column, so the favourite change is pushed to all three
        // adapters.
        champsAdapter.updateChampFavStatus(champId, isInFav)
        countriesAdapter.updateChampFavStatus(champId, isInFav)
        sportsAdapter.updateChampFavStatus(champId, isInFav)
    }

    /**
     * Replaces the first-column data and then restores whatever was open, without animation. The
     * main-screen entry is put first, so every position is one higher than in items; for example,
     * items [X5, Football] put X5 at 1.
     */
    fun showItems(items: List<Any>) {
        val itemsForSportsAdapter = mutableListOf<Any>()

        itemsForSportsAdapter += NavMainScreenDelegate.Item
        itemsForSportsAdapter += items

        sportsAdapter.update(itemsForSportsAdapter)

        // The value is -1 when no X5 item is present, which no saved position equals, so both X5
        // branches are skipped.
        val positionOfNavX5Delegate = itemsForSportsAdapter.indexOfFirst { it is NavX5Delegate.Item }
        // the x5 tours list is shown: reload it
        if (countriesAdapter.isNotEmpty &&
            lastOpenFirstLevelPosition == positionOfNavX5Delegate
        ) {
            // The tour list is currently shown, so it is rebuilt from the new X5 item, and the
            // saved item is updated.
            itemsForSportsAdapter.firstOrNull { it is NavX5Delegate.Item }
                ?.takeIf { it is NavX5Delegate.Item }
                ?.let { navX5Item ->
                    val navX5TourItems: List<NavX5TourDelegate.Item> = processTours(navX5Item as NavX5Delegate.Item)
                    lastOpenFirstLevelItem = navX5Item
                    countriesAdapter.clear()
                    countriesAdapter.addAll(navX5TourItems)
                }
        } else if (lastOpenFirstLevelPosition == positionOfNavX5Delegate) {
            // the x5 item was opened: restore the cached tour selection
            itemsForSportsAdapter.firstOrNull { it is NavX5Delegate.Item }
                ?.takeIf { it is NavX5Delegate.Item }
                ?.let { navX5Item ->
                    lastOpenFirstLevelItem = navX5Item

                    val navX5TourItems: List<NavX5TourDelegate.Item> = processTours(navX5Item as NavX5Delegate.Item)

                    // The saved tour position is kept only if it is still inside the new list. For
                    // example, a saved position of 2 with only 2 tours clears both second-level
                    // fields.
                    val existsCachedNavX5TourItem = (lastOpenSecondLevelPosition != null) &&
                            (lastOpenSecondLevelPosition!! < navX5TourItems.size)
                    if (existsCachedNavX5TourItem) {
                        lastOpenSecondLevelItem = navX5TourItems[lastOpenSecondLevelPosition!!]
                    } else {
                        lastOpenSecondLevelPosition = null
                        lastOpenSecondLevelItem = null
                    }
                }
        }

        // Only a SportItem that is still at the saved position, with the same sport, is reopened,
        // and only while the countries column has items.
        lastOpenFirstLevelPosition?.let { lastOpenFirstLevelPosition ->
            // check, is something was opened
            if (countriesAdapter.isNotEmpty) {
                // simple sports need to open COUNTRIES
                (lastOpenFirstLevelItem as? SportItem)
                    ?.let { lastOpenFirstLevelSportItem ->
                        (itemsForSportsAdapter.getOrNull(lastOpenFirstLevelPosition) as? SportItem)
                            ?.takeIf { it.sport == lastOpenFirstLevelSportItem.sport }
                            ?.let { newSportItem ->
                                lastOpenFirstLevelItem = newSportItem
                                // The open country is read before openCountriesForSport refills the adapter.
                                val openCountryItem = lastOpenSecondLevelPosition?.let { countriesAdapter.getItem(it) } as? CountryItem

                                // isFromUserClick is false, so the countries list is refilled even
                                // though the position did not change.
                                openCountriesForSport(
                                    newSportItem,
                                    lastOpenFirstLevelPosition,
                                    animated = false,
                                    isFromUserClick = false
                                )

                                // country has opened
                                lastOpenSecondLevelPosition?.let { lastOpenSecondLevelPosition ->

                                    openCountryItem
                                        ?.let { countryItem ->

                                            newSportItem.countries.indexOfFirst { it.country.id == countryItem.country.id }
                                                .takeIf { it >= 0 }
                                                ?.let { newCountryItemIndex ->
                                                    lastOpenSecondLevelItem =
                                                        newSportItem.countries[newCountryItemIndex]
                                                    // Reopens the championships only if the same country
                                                    // id exists in the new data, and at the saved
                                                    // adapter position. No championship id is passed, so
                                                    // none is marked as selected. If the country is
                                                    // gone, the championships column stays collapsed
                                                    // from the call above, and the saved second-level
                                                    // fields are kept.
                                                    openChampsForCountry(
                                                        lastOpenSecondLevelItem!!,
                                                        lastOpenSecondLevelPosition,
                                                        animated = false
                                                    )
                                                }
                                        }
                                }
                            }
                    }
            }
        }
    }

    /**
     * Only records the X5 entry as the open first level; no column is opened here. The next drawer
     * opening or showItems call opens it.
     */
    fun selectX5TourItem(selectedX5TourId: Int, x5Item: NavX5Delegate.Item) {
        val positionOfNavX5Delegate = sportsAdapter.items.indexOfFirst { it is NavX5Delegate.Item }

        if (positionOfNavX5Delegate < 0) return

        val x5TourItems = processTours(x5Item)

        // Returns without changes if no X5 entry is present or if the tour is not among the
        // processed tours, for example a completed tour beyond the kept count.
        if (x5TourItems.indexOfFirst { it.tour.id == selectedX5TourId } < 0) return

        lastOpenFirstLevelItem = x5Item
        lastOpenFirstLevelPosition = positionOfNavX5Delegate
    }

}
