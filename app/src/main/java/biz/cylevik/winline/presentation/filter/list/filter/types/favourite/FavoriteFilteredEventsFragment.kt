/*
 * Lists favourite events and championships inside a parent FavoriteEventsFragment, building on
 * FilteredEventsFragment with a FavoriteFilteredEventsPresenter. Favourite toggles go through the
 * shared presenter first; favoritePresenter then updates its own data, and the adapter is edited
 * in place. Whole-screen changes, such as new sport lists or empty results, are forwarded to the
 * parent fragment or MainActivity.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.koin.android.ext.android.getKoin

class FavoriteFilteredEventsFragment : FilteredEventsFragment(), FavoriteFilteredEventsPresenter.View {

    /**
     * Set in onViewCreated. Reading it earlier throws, which is why invalidateForSportId checks
     * isInitialized.
     */
    lateinit var favoritePresenter: FavoriteFilteredEventsPresenter

    override var isNeedOnResumeAction = false
    override fun isCyberStyleEnabled(): Boolean = isCyberStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs and inflates the profile navigation menu.
        setHasOptionsMenu(true)
    }

    /**
     * Passing this fragment as favoriteView lets presenter callbacks such as
     * onFavoriteSportsUpdated reach the overrides below.
     */
    override fun createPresenter(): FilteredEventsPresenter = FavoriteFilteredEventsPresenter(
        getKoin(),
        betsInCouponPresenter = betsInCouponPresenter,
        favoriteView = this
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on presenter holding the object built by createPresenter; any other type
        // throws ClassCastException.
        favoritePresenter = presenter as FavoriteFilteredEventsPresenter
        binding.incToolbar.toolbar.isVisible = false
        binding.statusBar.isVisible = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onDestroyView() {
        stopUpdates()
        super.onDestroyView()
    }

    fun stopUpdates() {
        presenter.stop()
    }

    fun getItemCount(): Int = adapter.itemCount

    /**
     * With isNeedRestart, the list is cleared and the presenter restarts, and sportId and
     * isOnlyWithVideo are ignored. Otherwise championships are reloaded for that filter, which is
     * skipped before onViewCreated.
     */
    fun invalidateForSportId(sportId: Int?, isOnlyWithVideo: Boolean, isNeedRestart: Boolean = false) {
        if (isNeedRestart) {
            adapter.clear()
            presenter.start()
        } else {
            if (this::favoritePresenter.isInitialized) {
                favoritePresenter.reloadChampionships(sportId, isOnlyWithVideo)
            }
        }
    }

    private fun removeEmptyTab() {
        // Does nothing without a sportId; otherwise the parent removes that sport's tab.
        favoritePresenter.sportId?.let {
            (parentFragment as? FavoriteEventsFragment)?.removeEmptyTab(it)
        }
    }

    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()

        // Rows that are not a SportEvent are ignored.
        val sportEvent = adapter.getItem(adapterPosition) as? SportEvent ?: return
        val isNewFavoriteStatus = !presenter.getIsInFavorite(sportEvent.id)
        presenter.changeEventFavoriteStatus(
            sportEvent,
            isNewFavoriteStatus,
            adapterPosition,
            false
        )
        // removeEvent is called whatever the new status is.
        favoritePresenter.removeEvent(sportEvent.id, sportEvent.championshipId)
    }

    override fun onChangeChampionshipFavoritedStatus(position: Int) {
        hideMarketTypePopup()

        val championship = adapter.getItem(position) as? CountryChampionship ?: return
        val isNewFavoriteStatus = championship.isInFavorite.not()

        // The adapter changes only inside this callback. Adding reloads the championship and
        // replaces its row with a copy marked favourite. Removing clears its favourites and drops
        // the row with its events.
        presenter.changeChampFavoriteStatus(championship.id, isNewFavoriteStatus) {
            if (isNewFavoriteStatus) {
                favoritePresenter.reloadChampionship(championship.id)
                adapter.replace(championship.copy(isInFavorite = isNewFavoriteStatus), position, Any())
            } else {
                favoritePresenter.clearFavoritesFromChampionshipById(championship.id)
                adapter.removeChampWithEvents(position, championship.sportId)
            }
        }
    }

    override fun updateEvents(items: List<Any>, countScrollDownItems: Int) {
        super.updateEvents(items, countScrollDownItems)
        // The tab is removed only when the new items and the adapter are both empty and listening
        // has started, so an empty list before the first load keeps the tab.
        if (items.isEmpty() && adapter.isEmpty() && presenter.isAlreadyStartListening) {
            removeEmptyTab()
        }
        favoritePresenter.calculateSportsItemsInData()
    }

    override fun onFavoriteSportsUpdated(sports: List<Sport>, withVideo: Boolean) {
        (parentFragment as? FavoriteEventsFragment)?.updateSports(sports, withVideo)
    }

    override fun onEmptyFavoriteChampionship() {
        (parentFragment as? FavoriteEventsFragment)?.reload(true)
    }

    override fun hideMakeOrdinarBetPanel() {
        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
    }

    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit
    ) {
        // Base handling runs first, then sendOutComeEvent gets the same line and outcome number.
        super.onBetClick(adapterPosition, line, numberOutcome, removeCallback)
        presenter.sendOutComeEvent(line, numberOutcome)
    }

    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: ((SportEvent) -> Unit)?
    ) {
        super.onEventClick(adapterPosition, isAllButtonsBlocked, moreParameter, removeCallback)
        presenter.sendOpenEventDetailScreenEvent()
    }

    companion object {
        fun newInstance(): FavoriteFilteredEventsFragment = FavoriteFilteredEventsFragment()
    }
}
