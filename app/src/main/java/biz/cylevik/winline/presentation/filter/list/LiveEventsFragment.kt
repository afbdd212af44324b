/*
 * Shows the live events screen: a horizontal strip of sport tabs above a child fragment that lists
 * the events for the chosen sport. newInstance stores the navigation source and an optional sport
 * id in the arguments. onCreate reads the sport id and builds the presenter, and onViewCreated
 * builds the tab adapter and starts the presenter. The presenter then pushes sport lists into
 * onSportsReceived, which fills or updates the tabs. Tab clicks go through onSportTabClick to
 * showDataForSportId, which adds the child under the tag "FilteredEventsFragment" once and
 * afterwards only retargets it. The presenter is stopped while the fragment is hidden or its view
 * is destroyed.
 */
package biz.cylevik.winline.presentation.filter.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentLiveBinding
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew.Data
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.liveevents.FilterLiveEventsFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's view, the tab adapter's callback and a receiver of popup, favorite and
 * auth-status calls from outside.
 */
class LiveEventsFragment : BaseFragment(), LiveEventsPresenter.View, SportTabsAdapter.Callback,
    HidePopupWindow, ChangeFavoriteStatusOnView,
    AuthStatusListener {

    companion object {
        private const val EXTRA_NAVIGATION_SOURCE = "biz.cylevik.winline.extras.NAVIGATION_SOURCE"
        private const val EXTRA_SELECTED_SPORT_ID = "biz.cylevik.winline.extras.SELECTED_SPORT_ID"

        const val TAG = "LiveEventsFragment"

        /**
         * Starts the OPEN_LIVE timer, which onDestroyView clears. The sport id is stored only when
         * non-null, so a missing key means no sport was chosen.
         */
        fun newInstance(source: NavigationSource, selectedSportId: Int?): LiveEventsFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_LIVE)

            val fragment = LiveEventsFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_NAVIGATION_SOURCE, source)
            selectedSportId?.let {
                bundle.putInt(EXTRA_SELECTED_SPORT_ID, it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override val navigationColorResId = R.color.gray_454647
    override val backgroundProfileResId = R.color.gray_454647
    override val needHideRolledUpPopupCoupon: Boolean = false
    override val isNeedOnResumeAction: Boolean = true
    override val isRootFragment: Boolean = true

    enum class NavigationSource {
        LEFT_MENU_SHORTCUT,
        MAIN_TABBAR,
        CASH_BACK_UP,
        TOP_LEVEL_CHAMPIONSHIP
    }

    /**
     * Casts without a check, so the fragment must be created through newInstance or the first read
     * throws.
     */
    private val navigationSource: NavigationSource by lazy {
        requireArguments().getSerializable(EXTRA_NAVIGATION_SOURCE) as NavigationSource
    }

    /**
     * CASH_BACK_UP falls to null, and a null source turns off every Live_Open analytics event sent
     * from this fragment.
     */
    private val analyticsNavSource by lazy {
        when (navigationSource) {
            NavigationSource.MAIN_TABBAR -> "Main_Tabbar"
            NavigationSource.LEFT_MENU_SHORTCUT -> "Left_Menu_Shortcut"
            NavigationSource.TOP_LEVEL_CHAMPIONSHIP -> "Top_level_championship"
            else -> null
        }
    }

    private var _binding: FragmentLiveBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Methods the presenter may call late check
     * _binding or view before using it.
     */
    private val binding get() = _binding!!

    /**
     * authStatusChanged checks isInitialized before using it, because that callback may arrive
     * before onCreate has run.
     */
    internal lateinit var presenter: LiveEventsPresenter
    private lateinit var tabDelegate: SportTabDelegateNew

    private var adapterTabs: SportTabsAdapter? = null

    /**
     * A null value means the all-sports tab. The value starts from the arguments, changes on tab
     * clicks and is reset in onDestroyView.
     */
    private var selectedSportId: Int? = null
    /**
     * Adapter position of the last tab click, reused by reloadData.
     */
    private var lastSelectedPosition = 0
    private var isBetInCoupon = false

    /**
     * Null whenever the child events fragment is not attached yet.
     */
    override val rvContentItems: RecyclerView? get() = findChildFragment()?.rvContentItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The containsKey check is needed because Bundle.getInt returns 0 for a missing key, which
        // could not be told apart from a real sport id 0.
        selectedSportId = if (requireArguments().containsKey(EXTRA_SELECTED_SPORT_ID)) requireArguments().getInt(EXTRA_SELECTED_SPORT_ID) else null
        presenter = LiveEventsPresenter(
            getKoin(),
            view = this
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initDelegates must run before setupRecyclerView so that adapterTabs is non-null when it is
     * attached. presenter.start comes last, so sport lists arrive only after the adapter and
     * tabDelegate exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDelegates()
        onResumeAction()
        setupViews()
        setupRecyclerView()
        AnalyticsUtils.sendMyTrackerEvent("Live_open")
        isBetInCoupon = betsInCouponPresenter.loadedBets.isEmpty()
        presenter.start()
    }

    private fun initDelegates(){
        val adapter = SportTabsAdapter(this)
        // Requires a non-null drawableHelper. The delegate reports clicks by adapter position, and
        // they go to onSportTabClick with no restart.
        tabDelegate =  SportTabDelegateNew(this.drawableHelper!!, requireContext(), adapter){onSportTabClick(it)}
        adapter.delegatesManager.addDelegate(tabDelegate)
        adapterTabs = adapter
    }
    /**
     * The panel is hidden only when the host is MainActivity and reports the success state. Any
     * other host is ignored.
     */
    private fun hideMakeOrdinarBet() {
        if ((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true)
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
    }

    /**
     * When the status bar color cannot be changed, the screen's own statusBar view is painted dark
     * and isLightStatusBar is set false.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        if (canChangeStatusBarColor)
            isLightStatusBar = true
        else {
            binding.statusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
            isLightStatusBar = false
        }
    }
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor)
            isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor)
            isLightStatusBar = true
    }

    /**
     * Worked threshold: an offset of 0.1 sets the flag true and 0.5 sets it false, so it switches
     * once the drawer is a fifth open.
     */
    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    private fun setupViews() {
        with(binding) {
            incRegistrationBanner.btnRegister.setOnClickListener(
                LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x1(ViewCompatUtils.DEFAULT_DELAY_MS, this@LiveEventsFragment)
            )
            incIdentityBanner.btnIdentify.setOnClickListener(
                LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x2(ViewCompatUtils.DEFAULT_DELAY_MS, this@LiveEventsFragment)
            )
            incIdentityBanner.btnFillFio.setOnClickListener(
                LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x3(ViewCompatUtils.DEFAULT_DELAY_MS, this@LiveEventsFragment)
            )
            incToolbar.toolbar.setOnClickListener(
                LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x4(ViewCompatUtils.DEFAULT_DELAY_MS, this@LiveEventsFragment)
            )
        }
    }

    /**
     * Hiding stops both the presenter and the tab adapter. Showing again restarts only the
     * presenter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.stop()
            adapterTabs?.stop()
        }
        else
            presenter.start()
    }

    private fun setupRecyclerView() {
        binding.rvTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = adapterTabs
        // Once the user starts dragging the tabs, the keyboard, the child's market type popup and
        // the bet panel are closed.
        binding.rvTabs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { DisplayUtils.hideKeyboard(it, true) }
                    hideMarketTypePopup()
                    hideMakeOrdinarBet()
                }
            }
        })
    }

    /**
     * With adapterTabs null, onSportsReceived, afterItemsUpdated and onSportTabClick return early.
     * onCreate does not run again for a new view, so a recreated view starts with no selected
     * sport.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        adapterTabs?.stop()
        binding.rvTabs.adapter = null
        adapterTabs = null
        _binding = null
        selectedSportId = null

        TimerHelper.clear(TimerHelper.Tag.OPEN_LIVE)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Opens the main screen and returns true, so the back press counts as handled.
     */
    override fun onBackClick(): Boolean {
        (act as? MainActivity)?.showMainScreen()
        return true
    }

    /**
     * Errors from the presenter have no visible effect on this screen.
     */
    override fun showDefaultError(error: DefaultError) {
    }

    /**
     * An empty adapter means this is the first batch for the current view, and the selected sport
     * is applied. Later batches only refresh the tabs and keep the current selection.
     */
    override fun onSportsReceived(sports: List<Data.ItemSport>, afterReload: Boolean) {
        if (adapterTabs == null) return

        if (adapterTabs!!.isEmpty()) {
            adapterTabs!!.showItems(sports, false)

            tabDelegate.updateSelectedPositionBySportId(selectedSportId)

            showDataForSportId(selectedSportId, false)

            // Example: sport ids [1, 4, 7] with sport 4 selected give index 1, and the strip
            // scrolls to position 2. A null or missing sport gives -1, and the scroll goes to 0.
            lastSelectedPosition = sports.indexOfFirst { sportResponse -> sportResponse.sport.id == selectedSportId }

            binding.rvTabs.scrollToPosition(lastSelectedPosition + 1)
            if (analyticsNavSource != null){
                // The tab of the selected sport is looked up by id, falling back to position 0
                // when no sport is selected. If no such tab holds Data,
                // getAnalyticSelectedFilter gets null and looks the title up by sport id instead.
                val analyticSelectedFilter = getAnalyticSelectedFilter((if (selectedSportId == null) adapterTabs?.getItem(0) else adapterTabs?.getItems()?.find { it is Data.ItemSport && it.sport.id == selectedSportId }) as? Data)

                AnalyticsUtils.reportEvent(
                    "Live_Open",
                    mapOf(
                        "Source" to analyticsNavSource!!,
                        "Selected_Filter" to analyticSelectedFilter
                    )
                )
            }
        } else {
            // Looks in the new list for the sport of the tab that is selected now.
            val oldSelectedSport = sports.find {
                val selectedItem = tabDelegate.selectedItem as? Data.ItemSport
                selectedItem?.sport != null && selectedItem.sport.id == it.sport.id
            }

            val list = sports.toMutableList()
            // If the selected sport has dropped out of a regular update, it is added back so its
            // tab stays. The list is then sorted when it has more than one entry. After a reload
            // the sport is left out, and afterItemsUpdated falls back to the first tab.
            if (oldSelectedSport == null && !afterReload) {
                (tabDelegate.selectedItem as? Data.ItemSport)?.sport?.let {
                    list.add(Data.ItemSport(it))
                }

                if (list.size > 1) list.sortWith(LiveEventsFragmentOnSportsReceivedInlinedSortByClosure())
            }

            adapterTabs!!.updateTabs(list, false)
        }
    }

    /**
     * Finds the selected tab again after the adapter changes, matching AllSports and Video by kind
     * and sports by id. A found sport re-syncs the delegate by id. A missing tab clears the
     * selection, opens position 0 and scrolls back to the start.
     */
    override fun afterItemsUpdated() {
        if(adapterTabs == null) return

        val selectedItem = tabDelegate.selectedItem
        var selectedItemIndex = adapterTabs?.getItems()?.indexOfFirst {
            when (selectedItem) {
                is Data.AllSports -> it is Data.AllSports
                is Data.Video -> it is Data.Video
                is Data.ItemSport -> it is Data.ItemSport && it.sport.id == selectedItem.sport.id
            }
        }
        if (selectedItemIndex!=-1){
            (selectedItem as? Data.ItemSport)?.sport?.let {
                tabDelegate.updateSelectedPositionBySportId(it.id)
            }
        }else {
            tabDelegate.updateSelectedPositionBySportId(null)
            onSportTabClick(0)
            binding.rvTabs.smoothScrollToPosition(0)
        }
    }

    /**
     * A null item falls back to the MenuDataStore title for selectedSportId, or an empty string if
     * there is none. The all-sports and video tabs give fixed titles. A sport title has its spaces
     * replaced, so "Table tennis" becomes "Table_tennis".
     */
    private fun getAnalyticSelectedFilter(item: Data?): String {
        if (item == null){
            return MenuDataStore.getSports()[selectedSportId!!]?.title ?: ""
        }else {
            return when (item){
                is Data.AllSports -> return "Все"
                is Data.Video -> return "Видео"
                is Data.ItemSport -> item.sport.title.replace(" ", "_")
            }
        }
    }

    /**
     * The position is recorded even when the item there is not Data. A Video tab sends analytics
     * but leaves selectedSportId and the child fragment unchanged.
     */
    private fun onSportTabClick(position: Int, isNeedRestart: Boolean = false) {
        if(adapterTabs == null) return
        hideMarketTypePopup()

        lastSelectedPosition = position
        val data = adapterTabs?.getItem(position) as? Data ?: return
        if (analyticsNavSource != null){
            val analyticSelectedFilter = getAnalyticSelectedFilter(data)

            AnalyticsUtils.reportEvent(
                "Live_Open",
                mapOf(
                    "Source" to analyticsNavSource!!,
                    "Selected_Filter" to analyticSelectedFilter
                )
            )
        }
        when (data) {
            is Data.AllSports -> {
                selectedSportId = null
                showDataForSportId(selectedSportId, isNeedRestart)
            }

            is Data.ItemSport -> {
                selectedSportId = data.sport.id
                showDataForSportId(selectedSportId, isNeedRestart)
            }

            is Data.Video -> Unit
        }

    }

    /**
     * Repeats the last tab click with isNeedRestart set, so the child reloads for the same sport.
     */
    fun reloadData() {
        onSportTabClick(lastSelectedPosition, true)
    }

    /**
     * Reading this before onViewCreated throws, because tabDelegate is lateinit.
     */
    val selectedSportTab get() = tabDelegate.selectedItem

    /**
     * The first call adds the child under the tag that findChildFragment looks up.
     * commitAllowingStateLoss lets the add go through even after the state has been saved. Later
     * calls pass the sport id and restart flag to the existing child.
     */
    private fun showDataForSportId(sportId: Int?, isNeedRestart: Boolean) {
        val fragment = findChildFragment()
        if (fragment == null) {
            val data = FilteredEventsFragment.Data.Live(sportId)
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FilteredEventsFragment.forLiveSport(data), "FilteredEventsFragment")
                .commitAllowingStateLoss()
        } else fragment.invalidateForSportId(sportId, isNeedRestart)
    }

    /**
     * Returns null while the fragment has no host, before childFragmentManager is touched.
     */
    internal fun findChildFragment(): FilterLiveEventsFragment? {
        if (host == null) return null

        return childFragmentManager.findFragmentByTag("FilteredEventsFragment") as? FilterLiveEventsFragment
    }

    /**
     * Shows the banner with its text line hidden.
     */
    override fun showRegistrationBanner() {
        if (view == null) return
        with(binding) {
            incRegistrationBanner.root.visibility = View.VISIBLE
            incRegistrationBanner.tvRegisterText.visibility = View.GONE
        }
    }

    override fun hideRegistrationBanner() {
        if (_binding == null) return
        binding.incRegistrationBanner.root.visibility = View.GONE
    }

    override fun showFreebetsTutorialBanner(totalSum: Double) {
        // The binding is read through _binding, so a destroyed view returns early.
        val fragmentBinding = _binding ?: return
        val incFreebetTutorialBanner = _binding?.incFreebetTutorialBanner
        if (incFreebetTutorialBanner == null || incFreebetTutorialBanner.root == null) return
        with(fragmentBinding) {
            incFreebetTutorialBanner.root.visibility = View.VISIBLE
            incFreebetTutorialBanner.tvFreebetSum.text = SumValueFormatter.format(totalSum)

            incFreebetTutorialBanner.btnHowUsedFreeBet.setOnClickListener(
                LiveEventsFragmentShowFreebetsTutorialBannerLambdaInlinedOnClickDebounceDefaultClosure14x1(ViewCompatUtils.DEFAULT_DELAY_MS, this@LiveEventsFragment)
            )
        }
    }

    override fun hideFreebetsTutorialBanner() {
        if (_binding == null) return
        binding.incFreebetTutorialBanner.root.visibility = View.GONE
    }

    /**
     * Does nothing when router is null.
     */
    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    /**
     * When the activity's identificationType is NEW, all four identity and FIO banner methods
     * return early, so whatever the banner shows stays as it is.
     */
    override fun showIdentifyBanner() {
        if (view == null) return

        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return

        with(binding) {
            incIdentityBanner.root.visibility = View.VISIBLE
            incIdentityBanner.btnIdentify.visibility = View.VISIBLE
            incIdentityBanner.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE))
        }

    }

    override fun hideIdentifyBanner() {
        if (view == null) return

        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return

        binding.incIdentityBanner.root.visibility = View.GONE
        binding.incIdentityBanner.btnIdentify.visibility = View.GONE
    }

    /**
     * Shares the incIdentityBanner container with the identify button. hideFillFioBanner hides the
     * whole root, which also hides the identify button.
     */
    override fun showFillFioBanner() {
        if (view == null) return

        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return

        with(binding) {
            incIdentityBanner.root.visibility = View.VISIBLE
            incIdentityBanner.btnFillFio.visibility = View.VISIBLE
            incIdentityBanner.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE))
        }

    }

    override fun hideFillFioBanner() {
        if (view == null) return

        if ((act as? MainActivity)?.identificationType == RegistrationType.NEW) return

        with(binding) {
            incIdentityBanner.root.visibility = View.GONE
            incIdentityBanner.btnFillFio.visibility = View.GONE
        }
    }

    /**
     * Forwarded to the child, and ignored when no child is attached.
     */
    override fun hideMarketTypePopup() {
        findChildFragment()?.hideMarketTypePopup()
    }

    /**
     * True only when the tagged child is a FilteredEventsFragment that reports
     * getChangeOddsForLiveTest and isBetInCoupon is true.
     */
    fun getIsLiveTest() = (childFragmentManager.findFragmentByTag("FilteredEventsFragment") as? FilteredEventsFragment)?.getChangeOddsForLiveTest() == true && isBetInCoupon

    /**
     * Forwarded to the child events fragment, and dropped when no child is attached.
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        findChildFragment()?.addFavoriteStatusOnView(eventId)
    }

    /**
     * The check keeps a call made before onCreate from touching an uninitialized presenter.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized)
            presenter.processAuthStatusChanged(isAuth)
    }

}
