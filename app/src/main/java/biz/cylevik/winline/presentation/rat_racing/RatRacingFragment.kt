/*
 * Hosts the Rat Racing tournament screen: a row of tabs over a ViewPager2 of score pages, a
 * player-progress child fragment, an onboarding slider and stacked toast notifications. The
 * presenter is created in onViewCreated and drives the screen through the RatRacingPresenter.View
 * callbacks, switching between the signed-out block and the tabs-plus-pager layout. The selected
 * tab position held by tabDelegate is the shared state: getTournamentType, analytics and child
 * fragments all read the tournament type from it. Onboarding runs as five slides, each pointing
 * the helper from MainActivity at a view taken from the current score fragment or the progress
 * fragment.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.FragmentRatRacingBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rat_racing.progress.RatRacingPlayerProgressFragment
import biz.cylevik.winline.presentation.rat_racing.score.RatRacingScoreFragment
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingTournamentTabDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingCallback
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

import kotlin.math.abs

import org.koin.android.ext.android.getKoin

/**
 * Фрагмент турниров Rat Racing
 */
class RatRacingFragment : BaseFragment(),
    RatRacingPresenter.View,
    AuthStatusListener,
    SliderOnboardingCallback,
    BalanceListener {

    /**
     * Created in onViewCreated and stopped in onDestroyView, so it is only usable while the view
     * exists.
     */
    private lateinit var presenter: RatRacingPresenter

    /**
     * Set in onCreateView; most methods return early when it is null instead of touching views.
     */
    private var binding: FragmentRatRacingBinding? = null

    private val tabsAdapter: EventDetailedTabsAdapter = EventDetailedTabsAdapter()
    /**
     * Initialised in setupTabRecycler; getTournamentType and the page callback read it, so neither
     * may run before that setup.
     */
    private lateinit var tabDelegate: RatRacingTournamentTabDelegate

    /**
     * Assigned on every setupViewPager call, before the binding check.
     */
    private var ratRacingAdapter: RatRacingAdapter? = null
    private var toastNotification: ToastNotification? = null
    private var expressToastNotification: ToastNotification? = null
    private var tournamentIsEndNotification: ToastNotification? = null
    /**
     * Read from the arguments in onCreate and cleared once the first onboarding slide starts;
     * while true, menu items are not handled and the score list is not auto-scrolled.
     */
    private var needShowOnboardingAfterFAQ = false

    /**
     * Looked up on every access; null when the host activity is not a MainActivity, which turns
     * every onboarding call into a no-op.
     */
    private val sliderOnboardingHelper: SliderOnboardingHelper?
        get() = (act as? MainActivity)?.getSliderOnboardingHelper()

    override val isNeedOnResumeAction = true

    override val needHideToolbarNavigationIcon: Boolean = true

    override val navigationColorResId: Int = R.color.black

    override val backgroundProfileResId: Int
        get() = R.color.gray_454647

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireArguments throws if no Bundle was set; newInstance always sets one.
        needShowOnboardingAfterFAQ = requireArguments().getBoolean(RAT_RACING_NEED_SHOW_ONBOARDING)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRatRacingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before the setup calls and start(), because start may call back
        // into View methods such as showAuthState.
        presenter = RatRacingPresenter(getKoin(), view = this)
        setupView()
        setupTabRecycler()
        setupToolbar()
        // Runs last, so whatever state the presenter shows finds binding, tabs and toolbar ready;
        // showAuthState builds the pager whose page callback reads tabDelegate.
        presenter.start()
    }

    override fun getArgSource(): String {
        // Returns an empty string when the source argument is missing.
        return requireArguments().getString(ARG_SOURCE) ?: ""
    }

    private fun setupView() = with(binding) {
        this ?: return
        // Both auth-block buttons get listener objects built from ViewCompatUtils.DEFAULT_DELAY_MS
        // and this fragment.
        tvRegistration.setOnClickListener(
            RatRacingFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure2x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@RatRacingFragment
            )
        )
        tvAuth.setOnClickListener(
            RatRacingFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure2x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@RatRacingFragment
            )
        )
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // When the base class says the status bar colour cannot change, the status bar view is
        // painted dark instead, and the same flag sets isLightStatusBar.
        val lightStatusBar = canChangeStatusBarColor
        if (!lightStatusBar) {
            binding?.statusBar?.setBackgroundColor(
                DrawableUtils.getColor(R.color.black_242424, requireContext())
            )
        }

        isLightStatusBar = lightStatusBar

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    // обновление вкладок
    override fun updateTabs(list: List<RatRacingTournamentTabDelegate.Item>) {
        // Tab items come from the presenter; the adapter renders them through tabDelegate.
        tabsAdapter.updateItems(list)
    }

    private fun setupToolbar() = with(binding) {
        this ?: return
        // The toolbar title shows the coupon_back string, and the title and navigation icon both
        // get listener objects built with the default delay.
        incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
        incToolbar.tvToolbarTitle.setOnClickListener(
            RatRacingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@RatRacingFragment
            )
        )
        incToolbar.ivToolbarNavigation.setOnClickListener(
            RatRacingFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@RatRacingFragment
            )
        )
    }

    private fun setupTabRecycler(): Unit = with(binding) {
        this ?: return
        // The delegate tracks the selected position; its callback object is built from the
        // binding.
        tabDelegate = RatRacingTournamentTabDelegate(
            context = requireContext(),
            adapter = tabsAdapter,
            selectedTextColor = R.color.white,
            defaultTextColor = R.color.charade_alpha_60,
            callback = RatRacingFragmentSetupTabRecyclerClosure1x1(this)
        )
        rvStatisticsTabs.adapter = tabsAdapter
        // The delegate is added to the adapter's delegates manager after the adapter is attached
        // to the recycler.
        tabsAdapter.delegatesManager.addDelegate(tabDelegate)
    }

    private fun setupViewPager() = with(binding) {
        ratRacingAdapter = RatRacingAdapter(this@RatRacingFragment)
        this ?: return
        vpScores.adapter = ratRacingAdapter
        // Keeps up to three pages on each side of the current one alive, so switching between the
        // three tournament tabs does not recreate score fragments.
        vpScores.offscreenPageLimit = 3
        // With saving disabled the pager restores no position of its own; the start page always
        // comes from the RAT_RACING_PAGE argument below.
        vpScores.isSaveEnabled = false
        vpScores.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Synced first, because getTournamentType on the next lines reads this position to
                // pick the tournament.
                tabDelegate.curSelectedPosition = position
                val tournamentTime = calculateTourTime(getTournamentType())
                val params = mapOf(
                    "tour_type" to getTournamentType().type.toString(),
                    "tour_time" to tournamentTime.toString()
                )
                // Sends the tournament type and the time left from calculateTourTime with each
                // page shown.
                presenter.sendAnalyticsEvent("rr_tour_show", params)
                rvStatisticsTabs.smoothScrollToPosition(position)
            }
        })
        // Jumps without animation; page indices line up with tab positions 0 = DAY, 1 = WEEK,
        // others = MONTH.
        vpScores.setCurrentItem(requireArguments().getInt(RAT_RACING_PAGE), false)
    }

    // процесс перехода на экран профиля
    fun openProfileScreen(isFromHistory: Boolean) {
        // Passes the current tab's tournament type and the presenter's login along with the
        // history flag.
        router?.openRatRacingProfile(
            getTournamentType(),
            presenter.getCurrentLogin(),
            isFromHistory
        )
    }

    // процесс вычисления времени оставшегося до конца турнира
    private fun calculateTourTime(type: TournamentType): Int {
        // Both instants are converted at the same UTC offset, so the offset cancels and only the
        // Moscow wall-clock difference remains.
        val utc = ZoneOffset.UTC
        val zone = ZoneId.of("Europe/Moscow")
        val now = LocalDateTime.now(zone)
        // The result is in hours for DAY and in whole days for WEEK and MONTH; every branch
        // truncates.
        val timeInSec: Long = when (type) {
            TournamentType.DAY -> {
                // Midnight at the start of the next day; the difference is seconds until then,
                // turned into an hour count by DateTimeController.parseLocal.
                val tomorrow = now.plusDays(1).withHour(0).withMinute(0).withSecond(0)
                val diff = tomorrow.toEpochSecond(utc) - now.toEpochSecond(utc)
                DateTimeController.parseLocal(diff).hour.toLong()
            }
            TournamentType.WEEK -> {
                // TemporalAdjusters.next always moves forward, so on a Monday this lands on the
                // following Monday, seven days ahead.
                val tomorrow = now
                    .with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                    .withHour(0).withMinute(0).withSecond(0)
                val diff = abs(tomorrow.toEpochSecond(utc) - now.toEpochSecond(utc))

                // сек -> час -> дн
                diff / 3600 / 24
            }
            TournamentType.MONTH -> {
                // Last second of the current month; example: the 10th at 12:00 in a 30-day month
                // is 491 whole hours away, / 24 = 20 days.
                val endMonth = now
                    .withDayOfMonth(now.toLocalDate().lengthOfMonth())
                    .withHour(23).withMinute(59).withSecond(59)
                abs(now.until(endMonth, ChronoUnit.HOURS)) / 24
            }
        }
        return timeInSec.toInt()
    }

    // процесс отображения фрагмента с прогрессом лица
    override fun setupPlayerProgress(login: Int) {
        binding ?: return
        // The tag guards against adding a second progress fragment when the presenter calls this
        // again, e.g. after auth changes.
        if (childFragmentManager.findFragmentByTag("RatRacingPlayerProgressFragment") != null) {
            return
        }
        val fragment = RatRacingPlayerProgressFragment.newInstance(
            getTournamentType(), login, false
        )
        // commitAllowingStateLoss lets the add go through even if the fragment state was already
        // saved.
        childFragmentManager.beginTransaction()
            .add(
                R.id.vgPlayerProgress,
                fragment,
                "RatRacingPlayerProgressFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * Signed out: only the auth block is visible.
     */
    override fun showNotAuthState() = with(binding) {
        this ?: return
        vgAuth.isVisible = true
        rvStatisticsTabs.isVisible = false
        vpScores.isVisible = false
    }

    /**
     * Signed in: tabs and pager are shown, and the pager is configured again on each call.
     */
    override fun showAuthState() = with(binding) {
        this ?: return
        vgAuth.isVisible = false
        rvStatisticsTabs.isVisible = true
        vpScores.isVisible = true
        setupViewPager()
    }

    /**
     * Position 0 is DAY, 1 is WEEK and any other value is MONTH; throws if tabDelegate has not
     * been initialised.
     */
    fun getTournamentType(): TournamentType = when (tabDelegate.curSelectedPosition) {
        0 -> {
            TournamentType.DAY
        }
        1 -> {
            TournamentType.WEEK
        }
        else -> TournamentType.MONTH
    }

    /* ---- ONBOARDING ---- */

    override fun showOnboardingWithToast() {
        // A second call while a toast is already up, or after the view is gone, does nothing.
        if (view == null || toastNotification != null) return
        binding?.let { binding ->
            toastNotification = ToastNotification(requireContext()).also { toast ->
                binding.vgToastContainer.isVisible = true
                binding.vgToastContainer.addView(toast)
                toastNotification = toast
                toast.setItemTouchHelper()
                toast.showOnboardingRatRacingToast()
                // Swiping the toast away or tapping it both move on to the slider onboarding,
                // which also removes this toast.
                toast.setOnSwipeCloseListener {
                    showOnboarding()
                }
                toast.setOnSingleTapListener {
                    showOnboarding()
                }
            }
            // A background view behind the toast is shown and gets its own click listener object;
            // removeOnboardingToastNotification hides it and clears that listener.
            binding.vToastBackground.isVisible = true
            binding.vToastBackground.setOnClickListener(
                RatRacingFragmentShowOnboardingWithToastLambdaInlinedOnClickDebounceDefaultClosure14x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
        }
    }

    override fun showOnboardingWithoutToast() {
        (act as? MainActivity)?.showSliderOnboarding()
    }

    /**
     * Starts the slider onboarding on the activity, then removes the onboarding toast and its
     * background.
     */
    internal fun showOnboarding() {
        (act as? MainActivity)?.showSliderOnboarding()
        removeOnboardingToastNotification()
    }

    fun checkNeedShowOnboarding(needShowOnboardingAfterFAQ: Boolean) {
        // Delegates to the presenter, which decides whether onboarding should start.
        presenter.checkNeedShowOnboarding(needShowOnboardingAfterFAQ)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false while onboarding is pending or showing keeps menu items from being
        // handled during it.
        if (needShowOnboardingAfterFAQ || sliderOnboardingHelper?.isShowing == true) {
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showFirstSlide() {
        // Only starts when the fragment is visible and resumed, because the slider points at
        // on-screen views.
        if (!isHidden && isResumed) {
            // The score list is scrolled to the top first, so the later slides find their target
            // views.
            getRatRacingScoreFragment()?.scrollToTop()
            val ratRacingProgressFragment = getRatRacingProgressFragment()
            // If the progress fragment or its view is missing, nothing happens: the flag stays set
            // and no event is sent.
            ratRacingProgressFragment?.getProgressView()?.let { spinnerPointView ->
                sliderOnboardingHelper?.start(
                    targetView = spinnerPointView,
                    currentSlide = 1,
                    isLastSlide = false,
                    descriptionText = "",
                    isDailyFreebet = false,
                    bottomNavTopPosition = null
                )
                needShowOnboardingAfterFAQ = false
                // Marks onboarding as shown only when a helper exists.
                sliderOnboardingHelper?.let { presenter.setOnboardingIsShown() }
                AnalyticsUtils.sendGlobalMyTrackerEvent("rr_onboard_start")
            }
        }
    }

    override fun showSecondSlide() {
        // Slides two to four point at views from the score fragment of the current page; if that
        // view is null the slide is skipped.
        getRatRacingScoreFragment()?.getTimeView()?.let { timeSlot ->
            sliderOnboardingHelper?.start(
                targetView = timeSlot,
                currentSlide = 2,
                isLastSlide = false,
                descriptionText = "",
                isDailyFreebet = false,
                bottomNavTopPosition = null
            )
        }
    }

    override fun showThirdSlide() {
        getRatRacingScoreFragment()?.getRatRacingScoreViewPosition()?.let { position ->
            sliderOnboardingHelper?.start(
                targetView = position,
                currentSlide = 3,
                isLastSlide = false,
                descriptionText = "",
                isDailyFreebet = false,
                bottomNavTopPosition = null
            )
        }
    }

    override fun showFourthSlide() {
        getRatRacingScoreFragment()?.getRatRacingScoreViewFreeBet()?.let { freeBetSlot ->
            sliderOnboardingHelper?.start(
                targetView = freeBetSlot,
                currentSlide = 4,
                isLastSlide = false,
                descriptionText = "",
                isDailyFreebet = false,
                bottomNavTopPosition = null
            )
        }
    }

    /**
     * Final slide, flagged isLastSlide; the end event is sent only when the progress fragment
     * supplies the target view.
     */
    override fun showFifthSlide() {
        getRatRacingProgressFragment()?.getEyeHideView()?.let { hideVIew ->
            sliderOnboardingHelper?.start(
                targetView = hideVIew,
                currentSlide = 5,
                isLastSlide = true,
                descriptionText = "",
                isDailyFreebet = false,
                bottomNavTopPosition = null
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("rr_onboard_end")
        }
    }

    fun showDotaBoostOnBoarding(view: View, booster: Int) {
        // A separate entry point for a booster hint, using startForBoost with the given view and
        // booster value.
        sliderOnboardingHelper?.startForBoost(
            targetView = view,
            booster = booster
        )
    }

    // получение фрагмента со таб-листом ракрейсинга
    private fun getRatRacingScoreFragment(): RatRacingScoreFragment? {
        // Returns null when the binding is gone; otherwise the score fragment that reports itself
        // as visible for the pager's current item.
        val currentItem = binding?.vpScores?.currentItem ?: return null
        return childFragmentManager.fragments
            .mapNotNull { it as? RatRacingScoreFragment }
            .firstOrNull { it.isCurrentVisibleFragment(currentItem) }
    }

    // получение фрагмента с прогрессом игрока
    private fun getRatRacingProgressFragment(): RatRacingPlayerProgressFragment? {
        // Only one progress fragment is ever added, thanks to the tag check in
        // setupPlayerProgress, so the first match is that one.
        return childFragmentManager.fragments
            .mapNotNull { it as? RatRacingPlayerProgressFragment }
            .firstOrNull()
    }

    override fun onPause() {
        super.onPause()
        // Onboarding is hidden with its callback cleared whenever the screen pauses or is hidden,
        // so no slide stays over another screen.
        sliderOnboardingHelper?.hideOnBoarding(needClearCallback = true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            sliderOnboardingHelper?.hideOnBoarding(needClearCallback = true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Toasts are removed while the binding is still set, so their views can be detached from
        // the container, and then the presenter stops.
        removeAllToasts()
        presenter.stop()
    }

    /* ---- END ONBOARDING ---- */

    /* ---- TOASTS ---- */
    private fun removeAllToasts() {
        // Each removal also nulls its field, so the matching show method can create a new toast
        // later.
        removeOnboardingToastNotification()
        removeExpressToastNotification()
        removeTourIsEndedNotification()
    }

    private fun removeOnboardingToastNotification() {
        binding?.let { binding ->
            toastNotification?.let { toast ->
                binding.vgToastContainer.isVisible = false
                binding.vgToastContainer.removeView(toast)
            }
            binding.vToastBackground.isVisible = false
            binding.vToastBackground.setOnClickListener(null)
        }
        // Cleared even when the binding is already null.
        toastNotification = null
    }

    private fun removeExpressToastNotification() {
        binding?.let { binding ->
            expressToastNotification?.let { toast ->
                binding.vgToastContainer.isVisible = false
                binding.vgToastContainer.removeView(toast)
            }
        }
        expressToastNotification = null
    }

    private fun removeTourIsEndedNotification() {
        binding?.let { binding ->
            tournamentIsEndNotification?.let { toast ->
                binding.vgToastContainer.isVisible = false
                binding.vgToastContainer.removeView(toast)
            }
        }
        tournamentIsEndNotification = null
    }
    /* ---- END TOASTS ---- */

    override fun closeScreen() {
        router?.openProfileMenuScreen()
    }

    override fun openRatRacingWithCheckLanding() {
        (act as? MainActivity)?.openRatRacingWithCheckLanding(
            RatRacingTournament.LP.source,
            0
        )
    }

    override fun showExpressToast(title: String, description: String) {
        // Same single-instance guard as the onboarding toast, tracked in its own field.
        if (view == null || expressToastNotification != null) return
        binding?.let { binding ->
            expressToastNotification = ToastNotification(requireContext()).also { toast ->
                binding.vgToastContainer.isVisible = true
                binding.vgToastContainer.addView(toast)
                expressToastNotification = toast
                toast.setItemTouchHelper()
                toast.showExpressRatRacingToast(title, description)
                // Swipe-close and hide both go through the same removal, so the field is always
                // reset.
                toast.setOnSwipeCloseListener {
                    removeExpressToastNotification()
                }
                // The tap listener is an object built from the toast itself.
                toast.setOnSingleTapListener(RatRacingFragmentShowExpressToastClosure1x2x2(toast))
                toast.setOnHideListener {
                    removeExpressToastNotification()
                }
            }
        }
    }

    override fun showToastTournamentIsEnded(place: Int, bonus: Int) {
        if (view == null || tournamentIsEndNotification != null) return
        binding?.let { binding ->
            tournamentIsEndNotification = ToastNotification(requireContext()).also { toast ->
                binding.vgToastContainer.isVisible = true
                binding.vgToastContainer.addView(toast)
                tournamentIsEndNotification = toast
                // Place 0, a place above 10000 or a bonus of zero or less gives the generic text;
                // e.g. place 3 with bonus 1500 uses the place text filled with "3" and the bonus
                // formatted by RewardHelper.
                val description = if (place == 0 || place > 10000 || bonus <= 0) {
                    getString(R.string.rat_racing_onboarding_toast_tour_end_description_win)
                } else {
                    getString(
                        R.string.rat_racing_onboarding_toast_tour_end_description_win_place,
                        place.toString(),
                        RewardHelper.getFormattedNumber(bonus.toLong())
                    )
                }
                // Applied to the field, which the also block has just set to this toast.
                tournamentIsEndNotification?.apply {
                    setItemTouchHelper()
                    showRatRacingEndTourToast(description)
                    setOnSwipeCloseListener {
                        removeTourIsEndedNotification()
                    }
                    setOnSingleTapListener(RatRacingFragmentShowToastTournamentIsEndedClosure1x2x2(this))
                    setOnHideListener {
                        removeTourIsEndedNotification()
                    }
                }
            }
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Onboarding and every toast are dropped first, so nothing from the old auth state stays
        // on screen.
        sliderOnboardingHelper?.hideOnBoarding(needClearCallback = true)
        removeAllToasts()
        // Child fragments that listen for auth are told before the presenter handles the change.
        childFragmentManager.fragments.forEach { fr ->
            (fr as? AuthStatusListener)?.authStatusChanged(isAuth)
        }
        presenter.processAuthStatusChanged(isAuth)
    }

    fun checkCanScrollScoreListToMyPosition(): Boolean {
        // True only when no onboarding is pending and the helper is not showing; a null helper
        // counts as not showing.
        return !needShowOnboardingAfterFAQ && sliderOnboardingHelper?.isShowing != true
    }

    override fun balanceChanged(balance: Balance) {
        // The presenter handles the balance before the child fragments that listen for it.
        presenter.processBalanceChanged(balance)
        childFragmentManager.fragments.forEach { fr ->
            (fr as? BalanceListener)?.balanceChanged(balance)
        }
    }

    companion object {
        const val TAG = "RatRacingFragment"
        private const val RAT_RACING_PAGE = "RAT_RACING_PAGE"
        private const val RAT_RACING_NEED_SHOW_ONBOARDING = "RAT_RACING_NEED_SHOW_ONBOARDING"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"
        fun newInstance(
            page: Int,
            source: String,
            needShowFAQ: Boolean
        ): RatRacingFragment {
            // The timer starts when the fragment is created, before it is shown.
            TimerHelper.start(TimerHelper.Tag.OPEN_RAT_RACE)
            val fragment = RatRacingFragment()
            val bundle = Bundle()
            bundle.putInt(RAT_RACING_PAGE, page)
            bundle.putString(ARG_SOURCE, source)
            // Read back in onCreate as needShowOnboardingAfterFAQ.
            bundle.putBoolean(RAT_RACING_NEED_SHOW_ONBOARDING, needShowFAQ)
            fragment.arguments = bundle
            return fragment
        }
    }
}
