/*
 * Shows the favourite-events screen: a horizontal row of sport tabs above a child events list that
 * is added to fragment_container under the tag "FilteredEventsFragment" and looked up as
 * FavoriteFilteredEventsFragment. The presenter is built in onCreate, started in onViewCreated and
 * whenever the fragment is shown again, and stopped when it is hidden or its view is destroyed;
 * while running it drives the banner show and hide callbacks. A tab click stores selectedPosition
 * and asks the child to filter by sport, by video only, or by nothing. The reload, updateSports
 * and removeEmptyTab methods reuse that click path, sharing selectedPosition, isReload and
 * itemsCount.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentFavouritedEventsBinding
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class FavoriteEventsFragment : BaseFragment(), FavoriteEventsPresenter.View, HidePopupWindow,
    AuthStatusListener {

    override val isNeedOnResumeAction: Boolean = true

    override val isRootFragment: Boolean = true

    /**
     * authStatusChanged checks isInitialized before using this, so a status change that arrives
     * before onCreate is ignored.
     */
    lateinit var presenter: FavoriteEventsPresenter
    private val adapterTabs = FavoriteSportTabsAdapter()
    private lateinit var tabDelegate: SportTabDelegateNew

    private var _binding: FragmentFavouritedEventsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; most banner callbacks check view ==
     * null before reaching it.
     */
    private val binding get() = _binding!!

    /**
     * Adapter index of the last clicked tab; reload clicks it again and updateSports reads its
     * item type.
     */
    private var selectedPosition: Int = 0
    /**
     * Set by reload and cleared by the next updateSports call whose selected tab is not AllSports;
     * while AllSports is selected the flag stays set.
     */
    private var isReload = false
    /**
     * Child item count recorded just before the last invalidation; updateSports compares the
     * child's current count with it.
     */
    private var itemsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = FavoriteEventsPresenter(
            koinEntity = this.getKoin(),
            favoriteEventsView = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavouritedEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the tab delegate must be registered before the adapter is attached, and
        // the child list must exist before the presenter starts pushing data.
        initDelegates()
        setupViews()
        setupRecyclerView()
        // With no arguments this either adds the child list or, if one already exists under the
        // tag, invalidates it to show all sports.
        showDataForSportId()
        presenter.start()

        AnalyticsUtils.sendMyTrackerEvent("Favorite_open")
    }

    private fun initDelegates() {
        tabDelegate = SportTabDelegateNew(drawableHelper!!, requireContext(), adapterTabs) {
            // Forwards the clicked adapter position; no restart is requested.
            onSportTabClick(it)
        }
        adapterTabs.delegatesManager.addDelegate(tabDelegate)
    }

    /**
     * Returns true even when the activity is not a MainActivity and no navigation happens.
     */
    override fun onBackClick(): Boolean {
        (requireActivity() as? MainActivity)?.showMainScreen()
        return true
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    private fun setupViews() {
        with(binding) {
            // Returning true consumes the touch, so touches on the root only close the market-type
            // popup.
            rootView.setOnTouchListener { _, _ ->
                hideMarketTypePopup()
                true
            }
            with(incRegistrationBanner) {
                // Each banner and toolbar button gets a debounced listener built with
                // ViewCompatUtils.DEFAULT_DELAY_MS and a reference to this fragment.
                btnRegister.setOnClickListener(
                    FavoriteEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@FavoriteEventsFragment
                    )
                )
            }
            with(incIdentityBanner) {
                btnIdentify.setOnClickListener(
                    FavoriteEventsFragmentSetupViewsLambdaLambdaInlinedOnClickDebounceDefaultClosure6x4x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@FavoriteEventsFragment
                    )
                )
                btnFillFio.setOnClickListener(
                    FavoriteEventsFragmentSetupViewsLambdaLambdaInlinedOnClickDebounceDefaultClosure6x4x2(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@FavoriteEventsFragment
                    )
                )
            }
            with(incToolbar) {
                toolbar.setOnClickListener(
                    FavoriteEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x2(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@FavoriteEventsFragment
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        // The presenter stops before the view is torn down, so it no longer calls back into views
        // that are being destroyed.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.stop()
        } else {
            // The isAdded check keeps the presenter from starting while the fragment is detached
            // from its activity.
            if (isAdded) {
                presenter.start()
            }
        }
    }

    private fun setupRecyclerView() = binding.run {
        rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvTabs.adapter = adapterTabs
        // With no item animator, tab list updates are applied without change animations.
        rvTabs.itemAnimator = null
        rvTabs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This reacts only when a drag starts, not when a fling settles or scrolling goes
                // idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let {
                        DisplayUtils.hideKeyboard(it, clearFocus = true)
                    }
                    hideMarketTypePopup()
                }
            }
        })
    }

    private fun showDataForSportId(
        sportId: Int? = null,
        isOnlyWithVideo: Boolean = false,
        isNeedRestart: Boolean = false
    ) {
        val fragment =
            childFragmentManager.findFragmentByTag("FilteredEventsFragment") as? FavoriteFilteredEventsFragment
        if (fragment == null) {
            // commitAllowingStateLoss lets the child be added even after the state has been saved;
            // such a transaction may not survive a later state restore.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container, FilteredEventsFragment.favorite(
                        FilteredEventsFragment.Data.Favourites
                    ), "FilteredEventsFragment"
                )
                .commitAllowingStateLoss()
        } else {
            // The count is taken before invalidating, so it reflects the list as it was before the
            // new filter.
            itemsCount = fragment.getItemCount()
            fragment.invalidateForSportId(
                sportId = sportId,
                isOnlyWithVideo = isOnlyWithVideo,
                isNeedRestart = isNeedRestart
            )
        }
    }

    private fun onSportTabClick(position: Int, isNeedRestart: Boolean = false) {
        hideMarketTypePopup()
        selectedPosition = position

        // Example: an AllSports tab gives sportId null and isOnlyWithVideo false; an ItemSport tab
        // for sport 5 gives sportId 5. Any other item falls to Unit and changes nothing, but
        // selectedPosition has already been updated.
        when (val data = adapterTabs.getItem(position) as? SportTabDelegateNew.Data) {
            is SportTabDelegateNew.Data.AllSports -> showDataForSportId(isNeedRestart = isNeedRestart)
            is SportTabDelegateNew.Data.Video -> showDataForSportId(isOnlyWithVideo = true, isNeedRestart = isNeedRestart)
            is SportTabDelegateNew.Data.ItemSport -> showDataForSportId(sportId = data.sport.id, isNeedRestart = isNeedRestart)
            else -> Unit
        }
    }

    /**
     * With needToInvalidate true, only the pending flag is set. With false, the selected tab is
     * clicked again with isNeedRestart true.
     */
    fun reload(needToInvalidate: Boolean) {
        isReload = true
        if (!needToInvalidate) {
            onSportTabClick(selectedPosition, true)
        }
    }

    fun updateSports(
        sports: List<Sport>,
        withVideo: Boolean
    ) {
        val data = adapterTabs.getItem(selectedPosition)
         // On the AllSports tab the incoming sports list rebuilds the tabs; otherwise the list is
         // only checked against a pending reload.
         if (data is SportTabDelegateNew.Data.AllSports) {
             adapterTabs.updateSports(sports)
         } else if (isReload) {
             val fragment = childFragmentManager.findFragmentByTag("FilteredEventsFragment") as? FavoriteFilteredEventsFragment
             // A missing child gives null, which never equals itemsCount, so it counts as changed.
             if (fragment?.getItemCount() != itemsCount) {
                reload(true)
             }
             isReload = false
         }
    }

    fun removeEmptyTab(sportId: Int) {
        with(binding) {
            // Select the tab before the removed one, or fall back to the first tab
            val removePosition = adapterTabs.removeSport(sportId)
            val newPosition = removePosition - 1
            val model = adapterTabs.items.getOrNull(newPosition)
            if (model != null) {
                if (model is SportTabDelegateNew.Data.AllSports ||
                    model is SportTabDelegateNew.Data.Video) {
                    // The delegate tracks its selection by sport id, so null marks a non-sport tab
                    // as selected.
                    tabDelegate.updateSelectedPositionBySportId(null)

                    onSportTabClick(0)
                    rvTabs.smoothScrollToPosition(0)
                } else if (model is SportTabDelegateNew.Data.ItemSport) {
                    tabDelegate.updateSelectedPositionBySportId(model.sport.id)

                    onSportTabClick(newPosition)
                    rvTabs.smoothScrollToPosition(newPosition)
                }
            } else {
                tabDelegate.updateSelectedPositionBySportId(null)

                onSportTabClick(0)
                rvTabs.smoothScrollToPosition(0)
            }
        }
    }

    override fun showRegistrationBanner() {
        // Presenter callbacks can arrive after the view is gone; this check avoids touching a
        // missing binding.
        if (view == null) return
        with(binding.incRegistrationBanner) {
            root.visibility = View.VISIBLE
            // Only the banner's button area stays visible; its descriptive text is hidden.
            tvRegisterText.visibility = View.GONE
        }
    }

    override fun hideRegistrationBanner() {
        binding.incRegistrationBanner.root.visibility = View.GONE
    }

    override fun showFreebetsTutorialBanner(totalSum: Double) = with(binding.incFreebetTutorialBanner) {
        root.visibility = View.VISIBLE
        // The total is rendered through SumValueFormatter rather than raw Double formatting.
        tvFreebetSum.text = SumValueFormatter.format(totalSum)
        btnHowUsedFreeBet.setOnClickListener(
            FavoriteEventsFragmentShowFreebetsTutorialBannerLambdaInlinedOnClickDebounceDefaultClosure11x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@FavoriteEventsFragment
            )
        )
    }

    override fun hideFreebetsTutorialBanner() = with(binding.incFreebetTutorialBanner) {
        root.visibility = View.GONE
    }

    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        // With no router, the call does nothing.
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun showIdentifyBanner() {
        if (view == null) return
        // When the activity reports RegistrationType.NEW, the four identity and FIO banner methods
        // return without changing any view.
        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return
        with(binding.incIdentityBanner) {
            root.visibility = View.VISIBLE
            btnIdentify.visibility = View.VISIBLE
        }
    }

    override fun hideIdentifyBanner() {
        if (view == null) return
        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return
        with(binding.incIdentityBanner) {
            // The identify button and the fill-FIO button share one banner root, so hiding either
            // of them hides the whole banner.
            root.visibility = View.GONE
            btnIdentify.visibility = View.GONE
        }
    }

    override fun showFillFioBanner() {
        if (view == null) return
        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return
        with(binding.incIdentityBanner) {
            root.visibility = View.VISIBLE
            btnFillFio.visibility = View.VISIBLE
        }
    }

    override fun hideFillFioBanner() {
        if (view == null) return
        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return
        with(binding.incIdentityBanner) {
            root.visibility = View.GONE
            btnFillFio.visibility = View.GONE
        }
    }

    internal fun findChildFragment(): FavoriteFilteredEventsFragment? {
        // Uses the same tag that showDataForSportId uses to add the child.
        return childFragmentManager.findFragmentByTag("FilteredEventsFragment") as? FavoriteFilteredEventsFragment
    }

    override fun hideMarketTypePopup() {
        // Without a child list there is no popup to hide, so nothing happens.
        findChildFragment()?.hideMarketTypePopup()
    }

    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    companion object {
        const val TAG = "FavoriteEventsFragment"
        fun newInstance(): FavoriteEventsFragment {
            // No arguments bundle is set, so every instance starts with the same defaults.
            return FavoriteEventsFragment()
        }
    }
}
