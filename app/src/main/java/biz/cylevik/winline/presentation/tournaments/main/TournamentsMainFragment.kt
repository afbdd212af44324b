/*
 * Shows the tournaments screen: a four-page pager with a tab strip, an avatar header, a sign-in
 * bottom sheet, an avatar chooser sheet, a one-at-a-time reward toast and a win animation. The
 * presenter is built in onViewCreated and calls back through the View methods. Those callbacks
 * switch between loading and content, pass lists to the tab fragments by pager index (0 my, 1 in
 * game, 2 soon, 3 history), and toggle signed-in and signed-out layouts. The tab strip and the
 * pager drive each other. The binding, handler, notification helper and presenter live from
 * onViewCreated to onDestroyView, and most view work goes through binding?.let, so late calls do
 * nothing.
 */
package biz.cylevik.winline.presentation.tournaments.main

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.databinding.FragmentTournametnsMainBinding
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.tournaments.bottom_sheet.TournamentChooseAvatarBottomSheet
import biz.cylevik.winline.presentation.tournaments.main.tabs.CustomTournamentsUpdateNotificationDataCallback
import biz.cylevik.winline.presentation.tournaments.main.tabs.TournamentsTabsAdapter
import biz.cylevik.winline.presentation.tournaments.main.tabs.already_coming.TournamentsInGameFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.history.TournamentsHistoryFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.my.TournamentsMyFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.soon.TournamentsSoonFragment
import biz.cylevik.winline.presentation.tournaments.main.views.TournamentAvatarView
import biz.cylevik.winline.presentation.tournaments.main.views.TournamentsTabsView
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's view, a ScreenState for the load/error/content cross-fade, a listener
 * for sign-in changes, and the callback target of the tab notification helper, which it registers
 * in onViewCreated.
 */
class TournamentsMainFragment : BaseFragment(), TournamentsMainPresenter.View, ScreenState,
    AuthStatusListener, TournamentsTabsNotificationHelper.Callback {

    private var binding: FragmentTournametnsMainBinding? = null
    private var overlayView: View? = null
    /**
     * Guards checkIfNeedOpenTournament so the tournament passed in the arguments is opened at most
     * once per fragment instance.
     */
    private var isTournamentAlreadyOpened = false
    /**
     * Assigned in setupViewPager; every tab update method below reads it, and a lateinit read
     * before that assignment would throw.
     */
    private lateinit var tabsAdapter: TournamentsTabsAdapter
    /**
     * Set only when vgBottom exists in initNotAuthBottomSheet and cleared in onDestroyView, so
     * state changes through it are skipped when it is null.
     */
    private var notAuthBehavior: BottomSheetBehavior<ViewGroup>? = null

    /**
     * Created lazily on the first avatar click and reused until onDestroyView hides it and drops
     * it.
     */
    private var chooseAvatarBottomSheet: TournamentChooseAvatarBottomSheet? = null
    /**
     * Non-null exactly while a reward toast is attached; showBetRaceRewardToast uses it to refuse
     * a second toast.
     */
    private var rewardToastNotification: ToastNotification? = null
    private var pageChangedCallback: OnPageChangeCallback? = null

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val isNeedOnResumeAction: Boolean = true
    override val navigationColorResId = R.color.black
    override val backgroundProfileResId: Int = R.color.gray_454647
    override val mainView: View get() = binding!!.vgContent

    /**
     * Avatar ids most recently given by setupAvatarData, handed to the chooser sheet as its static
     * ids.
     */
    private val avatars = mutableListOf<Int>()
    private lateinit var presenter: TournamentsMainPresenter
    /**
     * Nullable because onDestroyView drops it; onViewCreated recreates it, since this initializer
     * runs only once per instance while the view can be recreated.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var tournamentsTabsNotificationHelper: TournamentsTabsNotificationHelper? = null
    override val needHideToolbarNavigationIcon: Boolean = true

    /**
     * Null when the argument is missing or is not a CustomTournamentSourceScreen;
     * closeScreenForNotVipClient and sendAnalytics both handle that case.
     */
    private val screenSource: CustomTournamentSourceScreen? by lazy {
        requireArguments().getSerializable(ARG_SOURCE) as? CustomTournamentSourceScreen
    }

    /**
     * Bundle.getInt returns 0 for a missing key, which maps to pager position -1 and so to no
     * preselected tab.
     */
    private val tabId: Int by lazy {
        requireArguments().getInt(TAB_ID)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Required so onCreateOptionsMenu is called and the profile navigation menu is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTournametnsMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Views are set up first, then the presenter is built and started, so tabsAdapter and the
     * click listeners already exist when the presenter calls back; analytics goes out last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // Recreates the handler cleared by an earlier onDestroyView; on the first view creation
        // the initializer already supplied it.
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        tournamentsTabsNotificationHelper = TournamentsTabsNotificationHelper()
        tournamentsTabsNotificationHelper?.setCallback(this)
        setupToolbar()
        setupViewPager()
        setupAvatar()
        setupClickListener()
        initNotAuthBottomSheet()
        // Built with the Koin container, so its dependencies come from DI rather than from this
        // fragment.
        presenter = TournamentsMainPresenter(
            di = getKoin(),
            view = this
        )
        presenter.start()
        sendAnalytics()
    }

    /**
     * Returns true to consume the back press only while the avatar chooser is showing; otherwise
     * back handling is left to the caller.
     */
    override fun onBackClick(): Boolean {
        if (chooseAvatarBottomSheet?.isShowing() == true) {
            chooseAvatarBottomSheet?.hide()
            return true
        }
        return false
    }


    /**
     * Both the title and the navigation icon get a listener object built from the default delay
     * and this fragment.
     */
    private fun setupToolbar() {
        binding?.let {
            it.incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            it.incToolbar.tvToolbarTitle.setOnClickListener(
                TournamentsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
            it.incToolbar.ivToolbarNavigation.setOnClickListener(
                TournamentsMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
        }
    }

    /**
     * The settings button starts out matching the current login flag; showAuthState and
     * showNotAuthState change it later.
     */
    private fun setupAvatar() {
        // Uses the login flag at setup time only; sign-in changes later reach the header through
        // showAuthState and showNotAuthState.
        binding?.vAvatar?.setSettingsVisibility(isNowLoggedIn)
        binding?.vAvatar?.setCallback(callback = object : TournamentAvatarView.Callback {

            // Signed-in users get the avatar chooser opened at their current avatar id; guests get
            // the sign-in sheet.
            override fun onAvatarClick(lastId: Int) {
                if (presenter.isAuth()) {
                    openBottomSheetChooseAvatar(lastId)
                } else {
                    showNotAuthBottomSheet()
                }
            }

            override fun onSettingsClick() {
                router?.openTournamentsSettings()
            }

            // A FAQ id wins over a stories id; if both are null only the toast is hidden. Stories
            // open only when the host is MainActivity.
            override fun onFaqClick(faqId: Int?, storiesId: String?) {
                rewardToastNotification?.hide()
                if (faqId != null) {
                    router?.openLendingScreen(
                        id = faqId,
                        source = LendingFragment.Source.BR_MAIN_FAQ
                    )
                } else if (storiesId != null) {
                    val mainActivity = act as? MainActivity
                    mainActivity?.openSdkStory(storiesId, false, false, false, false, emptyMap())
                }
            }
        })
    }


    /**
     * The overlay fills the root and is clickable and focusable, so it takes touches meant for the
     * content below it; the host also blocks back presses and dims its own nav bar.
     */
    fun showOverlay(color: Int) {
        overlayView = View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isFocusable = true
            isClickable = true
            setBackgroundColor(
                DrawableUtils.getColor(colorRes = color, context = requireContext())
            )
        }
        // The overlay is added as the root's last child, so it is drawn above all other content.
        binding?.root?.addView(overlayView)

        (act as? MainActivity)?.let {
            // Back is blocked for as long as the overlay is up; hideOverlay releases it.
            it.blockBackPressed(isBlock = true)
            it.showNavBetOverlay(R.color.black_op40)
        }
    }

    /**
     * Undoes showOverlay; removal is skipped when no overlay exists, but the host is still
     * unblocked.
     */
    fun hideOverlay() {
        overlayView?.let {
            binding?.root?.removeView(overlayView)
        }
        (act as? MainActivity)?.let {
            it.blockBackPressed(isBlock = false)
            it.hideNavBetOverlay()
        }
        // Clearing the reference lets a later hideOverlay skip removal.
        overlayView = null
    }


    /**
     * Reads the optional id and history flag stored by newInstance; both must be present,
     * otherwise nothing is opened.
     */
    override fun checkIfNeedOpenTournament() {
        val tournamentId =
            requireArguments().getSerializable(NEED_OPEN_TOURNAMENT_ID) as? Int
        val isHistory =
            requireArguments().getSerializable(NEED_OPEN_TOURNAMENT_IS_HISTORY) as? Boolean
        // Example: tournamentId 42 with isHistory false opens tournament 42 once; a later call
        // finds the flag set and does nothing.
        if (tournamentId != null && isHistory != null && !isTournamentAlreadyOpened) {
            router?.openTournament(
                tournamentId = tournamentId,
                isHistory = isHistory,
                force = true
            )
            // Set after the router call, so only one forced open happens per instance.
            isTournamentAlreadyOpened = true
        }
    }

    /**
     * Sign-in and registration are wired twice each: once in the inline guest block and once in
     * the bottom sheet.
     */
    private fun setupClickListener() {
        binding?.let {
            it.tvAuth.setOnClickListener(
                TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x1 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
            it.tvAuthBottomSheet.setOnClickListener(
                TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x2 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
            it.tvRegistration.setOnClickListener(
                TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x3 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
            it.tvRegistrationBottomSheet.setOnClickListener(
                TournamentsMainFragmentSetupClickListenerLambdaInlinedOnClickDebounceDefaultClosure11x4 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
        }
    }

    /**
     * Touches on the dim overlay behind the sheet go to a listener built from the default delay
     * and this fragment.
     */
    private fun initNotAuthBottomSheet() {
        binding?.let {
            it.vBottomSheetOverlay.setOnClickListener(
                TournamentsMainFragmentInitNotAuthBottomSheetLambdaInlinedOnClickDebounceDefaultClosure13x1 (
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this,
                )
            )
        }

        // BottomSheetBehavior.from needs vgBottom to carry a bottom-sheet behavior inside a
        // CoordinatorLayout.
        notAuthBehavior = binding?.vgBottom?.let { BottomSheetBehavior.from(it) }
        notAuthBehavior?.let {
            // With skipCollapsed the sheet moves straight between expanded and hidden, never
            // stopping collapsed; it starts hidden.
            it.skipCollapsed = true
            notAuthBehavior?.state = STATE_HIDDEN
        }
    }

    private fun openBottomSheetChooseAvatar(avatarId: Int) {
        binding?.let { binding ->
            rewardToastNotification?.hide()
            initChooseAvatarBottomSheet()
            AnalyticsUtils.sendGlobalMyTrackerEvent("br_main_avatar_open")
            // The sheet lists the avatar ids; it keeps no downloaded avatar files here.
            chooseAvatarBottomSheet?.show(
                vgAvatarBottomSheet = binding.incChooseAvatarBottomSheet,
                context = requireContext(),
                avatars = emptyMap(),
                avatarId = avatarId,
                vOverlayBottomSheet = binding.vChooseAvatarBottomSheet,
                staticAvatarIds = avatars
            )
        }
    }

    /**
     * The selection lambda passes the chosen id to the presenter, which reports back through
     * setNewAvatar or showChangeAvatarErrorNotification.
     */
    private fun initChooseAvatarBottomSheet() {
        if (chooseAvatarBottomSheet == null) {
            chooseAvatarBottomSheet = TournamentChooseAvatarBottomSheet { avatarId ->
                presenter.chooseAvatar(avatarId)
            }
        }
    }

    /**
     * Both visibility and the behavior state are changed, so the sheet and its dim overlay
     * disappear together; authStatusChanged calls this after sign-in.
     */
    internal fun hideNotAuthBottomSheet() {
        binding?.let {
            it.vgBottom.visibility = View.GONE
            it.vBottomSheetOverlay.visibility = View.GONE
        }

        notAuthBehavior?.state = STATE_HIDDEN
    }

    /**
     * Makes the container and overlay visible before expanding, so the sheet opens fully on
     * screen.
     */
    private fun showNotAuthBottomSheet() {
        binding?.let {
            it.vgBottom.visibility = View.VISIBLE
            it.vBottomSheetOverlay.visibility = View.VISIBLE
        }

        notAuthBehavior?.state = STATE_EXPANDED
    }

    override fun setNewAvatar(avatarId: Int) {
        binding?.vAvatar?.setAvatar(avatarId)
    }

    /**
     * The dialog is added to the inherited dialogs collection rather than kept in a field; the OK
     * button has no listener and only dismisses it.
     */
    override fun showChangeAvatarErrorNotification() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournament_change_avatar_error_dialog_title)
                .setMessage(R.string.tournament_change_avatar_error_dialog_description)
                .setPositiveButton(
                    R.string.tournament_change_avatar_error_dialog_ok,
                    null
                )
                .show()
        )
    }

    /**
     * A generic load failure message with a plain OK button, also added to the inherited dialogs
     * collection.
     */
    override fun showError() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(R.string.tournament_load_error))
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    /**
     * Forwards the banner's link, deep link and stories id to the avatar header, which holds the
     * settings entry.
     */
    override fun addBannerSettings(
        url: String?,
        deepLink: String?,
        storiesId: String?,
    ) {
        binding?.let {
            it.vAvatar.addSettings(url, deepLink, storiesId)
        }
    }

    /**
     * Only a sign-in hides the guest sheet; the presenter is told in both directions and then
     * picks showAuthState or showNotAuthState.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (isAuth) {
            hideNotAuthBottomSheet()
        }
        presenter.processAuthStatusChanged(isAuth)
    }

    /**
     * Shows the settings button and hides the guest sign-in block.
     */
    override fun showAuthState() {
        binding?.let {
            it.vAvatar.setSettingsVisibility(true)
            it.vgAuth.visibility = View.GONE
        }
    }

    /**
     * Resets the header to avatar 0 and shows the guest block.
     */
    override fun showNotAuthState() {
        binding?.let {
            it.vAvatar.setSettingsVisibility(false)
            it.vAvatar.setAvatar(avatarId = 0)
            it.vgAuth.visibility = View.VISIBLE
            // Moves the pager to index 1, the in-game page. If that changes the page,
            // onPageSelected runs: analytics goes out and the tab strip follows.
            it.vpTabs.currentItem = 1
        }
    }

    /**
     * A banner source pops back to this fragment's TAG with 1 as the second argument; any other
     * source, including a null one, sends MainActivity to its main screen.
     */
    override fun closeScreenForNotVipClient() {
        when (screenSource) {
            CustomTournamentSourceScreen.CUSTOM_BANNER, CustomTournamentSourceScreen.CYBER_BANNER -> {
                router?.popBackStack(TAG, 1)
            }

            else -> {
                val mainActivity = act as? MainActivity
                mainActivity?.showMainScreen()
            }
        }
    }

    /**
     * clear then addAll replaces the stored ids rather than appending, so repeated calls never
     * pile up duplicates.
     */
    override fun setupAvatarData(
        avatarId: Int,
        avatars: List<Int>
    ) {
        this.avatars.clear()
        this.avatars.addAll(avatars)
        binding?.vAvatar?.setAvatar(avatarId = avatarId)
    }


    /**
     * Two-way sync: a tab tap moves the pager; a pager swipe updates the strip without calling its
     * listener back, which stops the two from feeding each other.
     */
    private fun setupViewPager() {
        binding?.vTabs?.setCallback(callback = object : TournamentsTabsView.Callback {
            override fun onMyTabClick(position: Int) {
                binding?.vpTabs?.currentItem = position
            }

            override fun onAlreadyComingTabClick(position: Int) {
                binding?.vpTabs?.currentItem = position
            }

            override fun onSoonTabClick(position: Int) {
                binding?.vpTabs?.currentItem = position
            }

            override fun onHistoryTabClick(position: Int) {
                binding?.vpTabs?.currentItem = position
            }
        })

        // Positions 0 to 3 map to the four analytics event names; any other position falls back to
        // the else branch.
        pageChangedCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val analytics = when (position) {
                    0 -> {
                        "br_main_my"
                    }

                    1 -> {
                        "br_main_now"
                    }

                    2 -> {
                        "br_main_soon"
                    }

                    3 -> {
                        "br_main_history"
                    }

                    else -> ""
                }

                AnalyticsUtils.sendGlobalMyTrackerEvent(analytics)

                // The tab strip is synced with isNeedCallListener = false here because the pager has already
                // moved. Only the page that was just selected is asked to refresh its notification
                // data.
                val selectedFragment = tabsAdapter.getFragment<Fragment>(position)
                binding?.vTabs?.selectTab(position = position, isNeedCallListener = false)
                if (selectedFragment is CustomTournamentsUpdateNotificationDataCallback) {
                    selectedFragment.updateNotificationDataIfNeed()
                }
            }
        }
        // Registered before the adapter is attached, so the first page selection is already seen.
        binding?.vpTabs?.registerOnPageChangeCallback(pageChangedCallback!!)
        // With four pages and a limit of 3 on each side, every page stays created from any
        // position, so getFragment can reach any tab.
        binding?.vpTabs?.offscreenPageLimit = 3
        tabsAdapter = TournamentsTabsAdapter(this)
        binding?.vpTabs?.adapter = tabsAdapter
        // tabId counts from 1. For example, tabId 3 gives position 2 (soon); NO_TAB (-1) gives -2
        // and a missing id gives -1, both out of range, so nothing is preselected.
        val viewPagerTabPosition = tabId - 1
        if (viewPagerTabPosition in 0..3) {
            // The 500 ms delay posts through mainHandler, whose pending callbacks onDestroyView
            // clears. The selection asks the strip to call its listener, which then moves the
            // pager.
            mainHandler?.postDelayed(
                {
                    binding?.vTabs?.selectTab(
                        position = viewPagerTabPosition,
                        isNeedCallListener = true
                    )
                },
                500
            )
        }
    }


    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Each update goes to the fragment at a fixed pager index; a null fragment makes the safe call
     * skip the update.
     */
    override fun updateMyTournaments(items: List<Any>) {
        val fragment = tabsAdapter.getFragment(0) as TournamentsMyFragment?
        fragment?.updateItems(items)
    }

    override fun updateInGameTournaments(items: List<Any>) {
        val fragment = tabsAdapter.getFragment(1) as TournamentsInGameFragment?
        fragment?.updateItems(items)
    }

    override fun updateSoonTournaments(items: List<Any>) {
        val fragment = tabsAdapter.getFragment(2) as TournamentsSoonFragment?
        fragment?.updateItems(items)
    }

    fun registerInTournament(tournamentId: Int) {
        presenter.registerInTournament(tournamentId)
    }

    /**
     * The registration type's type value is put into the formatted description.
     */
    override fun showRegistrationInTournamentError(type: TournamentRegistrationType) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournaments_registration_error_title)
                .setMessage(
                    requireContext().getString(
                        R.string.tournaments_registration_error_description,
                        type.type
                    )
                )
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    /**
     * Only the soon page (index 2) gets its own update; from index 0, 1 or 3 the count goes to the
     * in-game page. For example, on the history tab the in-game fragment is updated.
     */
    override fun updateParticipantCount(tournamentId: Int) {
        binding?.let {
            val currentTabPosition = it.vpTabs.currentItem
            if (currentTabPosition == 2) {
                val fragment = tabsAdapter.getFragment(2) as TournamentsSoonFragment?
                fragment?.updateParticipantCount(tournamentId)
            } else {
                val fragment = tabsAdapter.getFragment(1) as TournamentsInGameFragment?
                fragment?.updateParticipantCount(tournamentId)
            }
        }
    }

    /**
     * The light status bar flag is set after the base binding, so this value is the one that
     * stays.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()

        isLightStatusBar = true
    }

    override fun reloadAction() {}


    /**
     * Does nothing once onDestroyView has dropped the helper.
     */
    fun updateTabsNotificationData(tournamentIds: List<Int>) {
        tournamentsTabsNotificationHelper?.updateData(tournamentIds = tournamentIds)
    }


    /**
     * Asked by a tab fragment with its own index and list size; it returns true and shows that
     * tab's badge only when the tab is selected, the user is signed in, and the size differs from
     * the helper's viewed count.
     */
    fun isNeedToUpdateNotificationData(tabPosition: Int, itemsSize: Int): Boolean {
        var selectedTabPosition = 0
        // нет биндинга если уходим со страницы
        binding?.let {
            selectedTabPosition = it.vTabs.getCurrentPosition()
        }

        // не обновляем информацию если вкладка не выбрана или пользователь разлогинился
        if (tabPosition != selectedTabPosition || presenter.isAuth().not()) {
            return false
        }

        // Example: the helper has seen 3 items on tab 2 and the fragment now has 5, so the badge
        // is shown and true is returned. If the helper is null, its null result never equals an
        // Int, so the result is also true.
        val needToUpdateNotifications =
            tournamentsTabsNotificationHelper?.viewedItemSize(tabPosition) != itemsSize
        if (needToUpdateNotifications) {
            changeNotificationVisible(tabPosition = tabPosition, isVisible = true)
        }

        return needToUpdateNotifications
    }

    /**
     * Fires the screen-open event with the source name; the VIP level is added only when it is
     * above 0, and the level falls back to 0 when the host is not MainActivity.
     */
    private fun sendAnalytics() {
        val customerVip = (activity as? MainActivity)?.getUserVipLevel() ?: 0
        val analyticsProps: MutableMap<String, String> = mutableMapOf()
        val sourceName = screenSource?.source ?: ""
        analyticsProps.put(key = "br_source", value = sourceName)
        if (customerVip > 0) {
            analyticsProps.put(key = "vip_level", value = customerVip.toString())
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "br_main_open",
            analyticsProps
        )
    }

    override fun updateViewedTournaments(data: Set<CustomTournamentNotificationData>) {
        presenter.updateTournamentsNotificationData(data)
    }

    /**
     * Posting through the main-looper handler moves the badge change onto the main thread; after
     * onDestroyView the handler is null and the call is dropped.
     */
    override fun changeNotificationVisible(tabPosition: Int, isVisible: Boolean) {
        mainHandler?.post {
            binding?.vTabs?.updateNotificationVisible(
                tabPosition,
                isVisible
            )
        }
    }

    /**
     * Passes the presenter's notification records and the tournament ids per tab to the helper,
     * which works out badge visibility from them.
     */
    override fun setTournamentNotificationData(
        data: List<CustomTournamentNotificationData>,
        tournamentIdsInTabs: Map<Int, List<Int>>
    ) {
        tournamentsTabsNotificationHelper?.setData(data, tournamentIdsInTabs)
    }

    /**
     * The is check skips the call when page 0 is missing or of another type.
     */
    override fun removeItemFromTabMyAfterTakingReward(tournamentId: Int) {
        tabsAdapter.getFragment<Fragment>(0)?.let {
            if (it is TournamentsMyFragment) {
                it.removeItemFromTabMyAfterTakingReward(tournamentId)
            }
        }
    }

    /**
     * Same guarded lookup as above, on the history page at index 3.
     */
    override fun changeItemStateInTabHistoryAfterTakingReward(tournamentId: Int) {
        tabsAdapter.getFragment<Fragment>(3)?.let {
            if (it is TournamentsHistoryFragment) {
                it.changeItemStateInTabHistoryAfterTakingReward(tournamentId)
            }
        }
    }

    /**
     * A repeat count of 0 plays the animation once; the view stays visible until clearAnimation
     * hides it.
     */
    fun startAnimationWin() {
        binding?.let {
            it.lavView.visibility = View.VISIBLE
            it.lavView.repeatCount = 0
            it.lavView.setAnimation("bet_race_animation_reward.json")
            it.lavView.playAnimation()
        }
    }

    /**
     * Hides and cancels the animation so it never keeps running in the background; called on
     * pause, on hide and on view destruction.
     */
    private fun clearAnimation() {
        binding?.let {
            it.lavView.visibility = View.GONE
            it.lavView.cancelAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        clearAnimation()
    }

    /**
     * Only hiding triggers cleanup; showing the fragment again restores neither the animation nor
     * the toast.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            clearAnimation()
            rewardToastNotification?.hide()
        }
    }

    /**
     * Only one reward toast exists at a time; the field is cleared only by
     * removeBetRaceRewardNotification, which both the swipe and the hide listeners call.
     */
    fun showBetRaceRewardToast(type: TournamentBonusType) {
        if (rewardToastNotification != null) return
        // нет биндинга если уходим со страницы
        binding?.let { binding ->
            val toastNotification = ToastNotification(context = requireContext())
            // The container is made visible here and hidden again on removal, so it takes space
            // only while a toast is shown.
            binding.vgToastContainer.visibility = View.VISIBLE
            binding.vgToastContainer.addView(toastNotification)
            rewardToastNotification = toastNotification
            toastNotification.apply {
                setItemTouchHelper()
                showBatRaceRewardToast(type = type)
                setOnSwipeCloseListener {
                    removeBetRaceRewardNotification()
                }
                // Inside apply, this is the toast itself, so the tap listener is built around the
                // toast rather than the fragment.
                setOnSingleTapListener(
                    TournamentsMainFragmentShowBetRaceRewardToastClosure1x2x2 (
                        this,
                    )
                )
                setOnHideListener {
                    removeBetRaceRewardNotification()
                }
            }
        }
    }

    /**
     * The field is cleared even when the binding is already gone, so a later
     * showBetRaceRewardToast is not blocked by a stale toast.
     */
    private fun removeBetRaceRewardNotification() {
        rewardToastNotification?.let { notification ->
            binding?.let {
                it.vgToastContainer.visibility = View.GONE
                it.vgToastContainer.removeView(notification)
            }
        }
        rewardToastNotification = null
    }


    /**
     * Cleanup runs while binding is still set, because the animation, toast and pager callback
     * removal all go through it; binding is dropped last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearAnimation()
        removeBetRaceRewardNotification()
        tournamentsTabsNotificationHelper?.stop()
        tournamentsTabsNotificationHelper = null
        // Drops pending posts, including the delayed tab selection and badge updates, so none of
        // them run against a destroyed view.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        presenter.stop()
        // Unregistered here because the callback captures this fragment and the pager would
        // otherwise keep calling it.
        binding?.vpTabs?.unregisterOnPageChangeCallback(pageChangedCallback!!)
        pageChangedCallback = null
        chooseAvatarBottomSheet?.hide()
        chooseAvatarBottomSheet = null
        notAuthBehavior = null
        binding = null
    }

    /**
     * Argument keys are namespaced strings so they stay distinct inside the shared Bundle.
     */
    companion object {
        const val TAG = "TournamentsMainFragment"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"
        private const val NEED_OPEN_TOURNAMENT_ID = "biz.cylevik.winline.args.NEED_OPEN_TOURNAMENT_ID"
        private const val NEED_OPEN_TOURNAMENT_IS_HISTORY = "biz.cylevik.winline.args.NEED_OPEN_TOURNAMENT_IS_HISTORY"
        private const val TAB_ID = "biz.cylevik.winline.args.TAB_ID"
        /**
         * Stored for a null tabId; after the minus-one offset it falls outside 0..3, so no tab is
         * preselected.
         */
        private const val NO_TAB = -1

        /**
         * A null tournamentId or isHistory is written as a null Serializable, so
         * checkIfNeedOpenTournament reads null and opens nothing.
         */
        fun newInstance(
            source: CustomTournamentSourceScreen,
            tournamentId: Int?,
            isHistory: Boolean?,
            tabId: Int?
        ): TournamentsMainFragment {
            val fragment = TournamentsMainFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_SOURCE, source)
                putSerializable(NEED_OPEN_TOURNAMENT_ID, tournamentId)
                putSerializable(NEED_OPEN_TOURNAMENT_IS_HISTORY, isHistory)
                putInt(TAB_ID, tabId ?: NO_TAB)
            }
            return fragment
        }
    }

}
