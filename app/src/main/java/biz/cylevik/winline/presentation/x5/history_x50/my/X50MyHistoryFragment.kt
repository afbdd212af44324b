/*
 * Shows the user's X50 tour history as a paged list, with date headers, tour rows and a load-more
 * row drawn by one delegation adapter. The presenter created in onCreate drives the screen through
 * the View callbacks below. It adds, replaces and clears adapter items, toggles the pagination
 * spinner, and picks the loading, content, error, empty or logged-out layout. Scrolling near the
 * end asks the presenter for more tours, and auth changes from the host are passed on to it. The
 * presenter is started at the end of onViewCreated and stopped in onDestroyView, and several
 * callbacks return early once the binding is cleared.
 */
package biz.cylevik.winline.presentation.x5.history_x50.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.TextView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX50MyHistoryBinding
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryDateDelegate
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryTourDelegate

import org.koin.android.ext.android.getKoin

class X50MyHistoryFragment : BaseFragment(), X50MyHistoryPresenter.View,
    ScreenState, AuthStatusListener {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentX50MyHistoryBinding? = null
    /**
     * Read through binding, so it is only usable while the view exists.
     */
    override val mainView: android.view.View get() = binding.vgMainView
    private val binding: FragmentX50MyHistoryBinding get() = _binding!!
    override val needCloseAfterDeAuth: Boolean = true

    /**
     * Built in onCreate, so it outlives view re-creation; authStatusChanged checks isInitialized
     * because auth events can arrive earlier.
     */
    internal lateinit var presenter: X50MyHistoryPresenter

    /**
     * Assigned in onViewCreated; the progress callbacks below use it and need that step to have
     * run.
     */
    private lateinit var paginationListener: InfiniteScrollListener
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    private val adapter =
        DelegationAdapter()

    companion object {
        const val TAG = "X50MyHistoryFragment"

        fun newInstance(): X50MyHistoryFragment {
            return X50MyHistoryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The presenter gets the Koin container and this fragment as its view, so every screen
        // update flows back through the overrides below.
        presenter =
            X50MyHistoryPresenter(
                koinApplication = getKoin(),
                view = this
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = FragmentX50MyHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )

        // Registers the three row types: date headers, tour rows with a click handler, and the
        // trailing load-more row.
        adapter.delegatesManager
            .addDelegate(X50HistoryDateDelegate())
            .addDelegate(X50HistoryTourDelegate { item ->
                // five-events history items are not opened as a tour
                if (item.history?.isFiveEventsHistory() == true) {
                    return@X50HistoryTourDelegate
                }
                val router = router
                // Opens the tour by its id and current state, passing the bet id from the row's
                // history entry.
                router?.openX5Tour(item.tour.id, item.tour.state, item.history!!.betId)
            })
            .addDelegate(LoadMoreDelegate())

        binding.rvX5History.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.rvX5History.adapter = adapter
        // When the list scrolls near its end, this asks the presenter for the next page, which
        // then arrives through addItems.
        paginationListener = InfiniteScrollListener(binding.rvX5History, adapter,
            onLoadMore = {
                presenter.getMyTours()
            })
        binding.rvX5History.addOnScrollListener(paginationListener)

        // The notClicked flag ignores repeat taps until DEFAULT_DELAY_MS after the first, so one
        // double tap opens the auth screen once; each button keeps its own flag.
        binding.tvAuth.setOnClickListener(object : android.view.View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: android.view.View) {
                if (notClicked) {
                    notClicked = false
                    router?.openAuthScreen()

                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.tvRegistration.setOnClickListener(object : android.view.View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: android.view.View) {
                if (notClicked) {
                    notClicked = false
                    router?.openRegistration()
                    // Registration taps also send a tracker event tagged with this screen's page
                    // name.
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "Click to register",
                        mapOf("Page" to "X50 my history screen")
                    )
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        binding.tvToGame.setOnClickListener(object : android.view.View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: android.view.View) {
                if (notClicked) {
                    notClicked = false
                    presenter.navigateToTour()
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        // Started only after the adapter and scroll listener are in place, because the presenter's
        // first callbacks add items and toggle the spinner.
        presenter.start()

        X5TourAnalyticsHelper.sendShowMyHistoryScreenEvent()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun replaceItem(item: Any, index: Int) {
        adapter.replace(item, index)
    }

    override fun addItem(item: Any, position: Int) {
        adapter.add(item, position)
    }

    override fun addItems(items: List<Any>, position: Int) {
        adapter.addAll(items, position)
    }

    override fun getAdapterItems(): List<Any> {
        return adapter.items
    }

    override fun clearItems() {
        adapter.clear()
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        // Late presenter callbacks after onDestroyView are dropped here instead of touching a
        // cleared binding.
        _binding ?: return
        paginationListener.hideProgressIndicator()
    }

    override fun showViewsForAuthStatus(isLoggedIn: Boolean) {
        _binding ?: return
        with(binding) {
            // Logged in shows only the list; logged out hides it and shows the empty group, the
            // cube image and the bottom sign-in prompt.
            rvX5History.visibility = if (isLoggedIn) android.view.View.VISIBLE else android.view.View.GONE
            vgEmpty.visibility = if (!isLoggedIn) android.view.View.VISIBLE else android.view.View.GONE
            ivEmptyCube.visibility = if (!isLoggedIn) android.view.View.VISIBLE else android.view.View.GONE
            vgBottomNotAuth.visibility = if (isLoggedIn) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    override fun showLoading() {
        // The first load switches instantly, while content fades in with animation.
        switchToLoad(animate = false)
    }

    override fun showContent() {
        switchToMain(animate = true)
    }

    override fun showError(message: String) {
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultError(e: DefaultError) {
        // A default error is shown with the logged-out layout, but with the "not played yet" group
        // hidden.
        showViewsForAuthStatus(isLoggedIn = false)
        binding.vgNotPlayedYet.visibility = android.view.View.GONE
    }

    override fun reloadAction() {
        presenter.restart()
    }

    override fun showEmpty() {
        _binding ?: return
        with(binding) {
            rvX5History.visibility = android.view.View.GONE
            vgEmpty.visibility = android.view.View.VISIBLE
            ivEmptyCube.visibility = android.view.View.VISIBLE
            // Unlike the logged-out layout, the empty state shows "not played yet" and hides the
            // sign-in prompt.
            vgNotPlayedYet.visibility = android.view.View.VISIBLE
            vgBottomNotAuth.visibility = android.view.View.GONE
        }
    }

    override fun navigateToOpenTour(tourId: Int) {
        // Opens the given tour in the OPEN state, unlike row taps, which pass the tour's own
        // state.
        router?.openX5Tour(tourId, X5Tour.State.OPEN)
    }

    override fun navigateBack() {
        router?.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter before the binding is cleared. The adapter is detached so the
        // RecyclerView can be released, and the adapter field lives on for the next view.
        presenter.stop()

        // clear binding
        binding.rvX5History.adapter = null
        _binding = null
    }

    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }
}
