/*
 * Search screen fragment. It creates a SearchPresenter in onCreate, starts it once the view exists
 * and stops it when the view is destroyed. Through the presenter's View interface it pushes hints
 * and results into the layout's SearchView, and through that view's Callback it receives taps and
 * scrolling. The toolbar's action SearchView is expanded at once, its text changes and submits go
 * to presenter.searchEventsByTeamTitles, and collapsing it leaves the screen via back press. When
 * a fragment tagged "CouponFragment" exists, the menu is inflated but none of these listeners are
 * attached.
 */
package biz.cylevik.winline.presentation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.search.AddRequest
import biz.cylevik.winline.domain.search.LoadRecentRequests
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.ScreenEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.getKoin

import timber.log.Timber

class SearchFragment : BaseFragment(), SearchPresenter.View, SearchView.Callback {

    companion object {

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    private lateinit var presenter: SearchPresenter

    /**
     * Kept so onRecentRequestClick can set the query. It stays null when the menu setup returned
     * early, and recent-request taps then do nothing.
     */
    private var searchActionView: androidx.appcompat.widget.SearchView? = null
    private var searchItem: MenuItem? = null

    override val enableBackNavigation = true

    class PresenterInjection(val loadRecentRequests: LoadRecentRequests, val addRequest: AddRequest)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_screen, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, while start and stop follow the view lifecycle, so
        // one presenter can be started again after the view is recreated.
        presenter = SearchPresenter(getKoin(), view = this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.reportScreen(ScreenEvent.Search())
        // Routes recent-request taps, event taps and scrolling from the layout's SearchView back
        // to this fragment.
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            setCallback(this@SearchFragment)
        }
        presenter.start()
    }

    override fun onDestroyView() {
        act?.hideKeyboard()
        presenter.stop()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)

        // The safe cast makes this false when the activity is not a MainActivity.
        val isCouponOpened = (act as? MainActivity)
            ?.supportFragmentManager
            ?.findFragmentByTag("CouponFragment") != null
        Timber.i("onCreateOptionsMenu:: isCouponOpened = $isCouponOpened")
        if (isCouponOpened) {
            return
        }

        searchItem = menu.findItem(R.id.action_search)

        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                act?.hideKeyboard()

                // Collapsing the action view is treated as leaving the screen. The keyboard is
                // hidden first.
                act?.onBackPressed()
                return true
            }
        })


        searchItem?.let { searchItem ->
            (searchItem.actionView as androidx.appcompat.widget.SearchView).apply {
                searchActionView = this
                // The hints arrive later through showSearchedHint.
                presenter.showSearchHint()

                // Expanded right away so the search field is open when the screen appears.
                searchItem.expandActionView()

                searchActionView?.setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        Timber.i("hasFocus = $hasFocus  isCouponOpened = $isCouponOpened")

                        if (isCouponOpened) {
                            act?.hideKeyboard()
                        }

                        if (hasFocus && isCouponOpened) {
                            this@SearchFragment.searchItem?.collapseActionView()
                        }
                    }
                })

                setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        Timber.d("onQueryTextSubmit:: query = $query")
                        // Submitting always searches, even when the text equals lastSearch, and
                        // lastSearch is not updated.
                        presenter.searchEventsByTeamTitles(query)
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        Timber.d("onQueryTextChange:: newText = $newText")
                        // Skips a change that repeats the last text. For example, the initial
                        // empty text ("" equals the starting lastSearch) triggers no search, while
                        // "ab", "a", "ab" searches three times.
                        if (newText != lastSearch) {
                            lastSearch = newText
                            presenter.searchEventsByTeamTitles(newText)
                        }
                        return true
                    }
                })
            }
        }
    }

    override fun showSearchedHint(recentRequests: List<String>) {
        Timber.d("showSearchedHint")

        // Forwards the presenter's recent requests to the layout's SearchView.
        requireView().findViewById<SearchView>(R.id.searchView)?.showHint(recentRequests)

    }

    override fun showSearchedEvents(events: List<SportEvent>) {
        Timber.i("::::showSearchedEvents:::::")
        events.forEach {
            Timber.d("event = ${it.title}")
        }
        Timber.i("::::showSearchedEvents:::::")
        requireView().findViewById<SearchView>(R.id.searchView).showEvents(events)
    }

    override fun onNavigateToEventClick(event: SportEvent) {
        // Drops the collapse listener first, so a collapse while the event screen opens does not
        // call onBackPressed.
        searchItem?.setOnActionExpandListener(null)

        act?.hideKeyboard()

        // Opens the event screen on the main thread 300 ms after the tap, after the keyboard hide
        // call above.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    router?.openEventScreen(event, EventDetailedFragment.NavigateFrom.SEARCH, "")
                }
            })
    }

    override fun onScrolling() {
        act?.hideKeyboard()
    }

    /**
     * Last text handled by onQueryTextChange. It starts empty, matching the empty field.
     */
    private var lastSearch = ""
    override fun onRecentRequestClick(text: String) {
        Timber.i("onRecentRequestClick:: text = $text  searchActionView = ${searchActionView}")
        // Passing true also submits, so the text reaches the presenter through onQueryTextSubmit.
        // It passes through onQueryTextChange as well when it differs from lastSearch.
        searchActionView?.setQuery(text, true)
    }
}
