/*
 * Shows the favourited events list on top of FilteredEventsFragment and drives it through a
 * FavouriteEventsPresenter that is handed this fragment as its favourite view. The presenter is
 * built in createPresenter, and a cast copy of it is kept once the view exists. Favourite toggles
 * go to the base presenter first. The favourite presenter then reloads or drops the matching
 * championship or event, and the adapter is patched to match. Changes to the sport list and tabs
 * that have become empty are passed up to a parent FavoriteEventsFragment when one is present.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import org.koin.android.ext.android.getKoin

class FavoritedFilteredEventsFragment : FilteredEventsFragment(), FavouriteEventsPresenter.View {
    companion object {
        fun newInstance() = FavoritedFilteredEventsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the profile navigation menu is not
        // inflated.
        setHasOptionsMenu(true)
    }

    /**
     * Passing this fragment as favoriteView lets presenter callbacks such as
     * onFavoritedSportsUpdated reach it.
     */
    override fun createPresenter(): FilteredEventsPresenter = FavouriteEventsPresenter(getKoin(), favoriteView = this)

    private lateinit var favoritePresenter: FavouriteEventsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createPresenter returns a FavouriteEventsPresenter. Since the
        // lateinit field is only set here, code that may run earlier has to check isInitialized.
        favoritePresenter = presenter as FavouriteEventsPresenter

        requireView().findViewById<Toolbar>(R.id.toolbar).isVisible = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }


    override fun onDestroyView() {
        // The presenter is stopped before the base class tears down the view.
        stopUpdates()
        super.onDestroyView()
    }

    fun stopUpdates() {
        presenter.stop()
    }

    /**
     * When the list is empty and the presenter's old sportId differs from the new one, the parent
     * drops the old tab. For example, old 1 and new 2 removes tab 1, while old 1 and new 1 removes
     * nothing. A restart clears the adapter and starts the presenter again; otherwise only the
     * championships are reloaded.
     */
    fun invalidateForSportId(sportId: Int?, isOnlyWithVideo: Boolean, isNeedRestart: Boolean = false) {
        if (adapter.isEmpty && this::favoritePresenter.isInitialized) {
            // The previously shown sport has no events left, so its tab is dropped
            favoritePresenter.sportId?.let { oldSportId ->
                if (oldSportId != sportId) {
                    (parentFragment as? FavoriteEventsFragment)?.removeEmptyTab(oldSportId)
                }
            }
        }
        if (isNeedRestart) {
            adapter.clear()
            presenter.start()
        } else {
            if (this::favoritePresenter.isInitialized) {
                favoritePresenter.reloadChampionships(sportId, isOnlyWithVideo)
            }
        }
    }

    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { item ->
            val newStatus = !item.isInFavorite
            presenter.changeEventFavoriteStatus(item, newStatus, false)
            favoritePresenter.apply {
                // The event is removed from the favourite data whichever way its status flipped.
                removeEvent(item.id, item.championshipId)
            }
        }
    }

    override fun onChangeChampionshipFavoritedStatus(position: Int) {
        (adapter.getItem(position) as? CountryChampionship)?.let { item ->
            val newStatus = !item.isInFavorite
            presenter.changeChampFavouritedStatus(item.id, newStatus)
            // Favouriting reloads the championship and redraws its row. Unfavouriting removes the
            // row with its events and switches to the empty state when nothing is left.
            if (newStatus) {
                favoritePresenter.apply {
                    reloadChampionship(item.id)
                }
                adapter.replace(item.copy(isInFavorite = newStatus), position, Any())
            } else {
                favoritePresenter.removeChampionship(item.id)
                adapter.removeChampWithEvents(position, item.sportId)
                if (adapter.isEmpty) {
                    switchToEmpty()
                }
            }
        }
    }

    /**
     * These are the same presenter steps as above, but the adapter is not touched here.
     */
    override fun updateChampFavStatus(champId: Int, isInFavorite: Boolean) {
        if (isInFavorite) {
            favoritePresenter.reloadChampionship(champId)
        } else {
            favoritePresenter.removeChampionship(champId)
        }
    }

    override fun updateEvents(items: List<Any>, countScrollDownItems: Int) {
        super.updateEvents(items, countScrollDownItems)
        // Runs after the base class has filled the adapter, so the count sees the new items.
        favoritePresenter.calculateSportsItemsInData()
    }


    override fun onFavoritedSportsUpdated(sports: List<Sport>) {
        (parentFragment as? FavoriteEventsFragment)?.updateSports(sports)
    }

    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        super.onBetClick(adapterPosition, line, numberOutcome)
        presenter.sendOutComeEvent(line, numberOutcome)
    }

    override fun onEventClick(adapterPosition: Int) {
        super.onEventClick(adapterPosition)
        presenter.sendOpenEventDetailScreenEvent()
    }
}
