/*
 * Shows the filtered event list for one special championship by reusing the base filtered-events
 * screen with its own presenter. The presenter is built from the screen type, the header line type
 * is hidden, the toolbar is forced visible and a navigation menu is added to it.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.TypeEventsOfChampionship

import org.koin.android.ext.android.getKoin

class FilteredEventsOfSpecialChampFragment : FilteredEventsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call the fragment never receives onCreateOptionsMenu below, so the
        // navigation menu would not be inflated.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * screenType must be a TypeEventsOfChampionship here, otherwise the cast throws
     * ClassCastException when the presenter is created.
     */
    override fun createPresenter(): FilteredEventsPresenter = FilteredEventsOfSpecialChampPresenter(
        koin = getKoin(),
        championship = screenType as TypeEventsOfChampionship,
        view = this
    )

    override fun isShowHeaderLineType() = false

    override val nedBindToolbar: Boolean
        get() = true

    override val enableBackNavigation: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so this visibility setting is applied after the base
        // setup.
        requireView().findViewById<Toolbar>(R.id.toolbar).isVisible = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }
}
