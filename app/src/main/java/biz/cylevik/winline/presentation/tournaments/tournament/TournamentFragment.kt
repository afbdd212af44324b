/*
 * Shows the detail screen for one tournament: a header with its name, winners, bonus fund and
 * participant count, a countdown line, a tab pager for rating, events and rules, a bottom sheet
 * for logged-out users, a national-team boost widget and a reward toast. onViewCreated sets up the
 * toolbar, header clicks, pager and bottom sheet, then creates and starts a TournamentPresenter,
 * which drives the screen through the View callbacks such as setupData, setupProfileData,
 * updateData and showError. Detailed data reaches the tab fragments by looking them up at fixed
 * pager positions, and those positions shift in history mode because the events tab is dropped.
 * onDestroyView releases the binding, adapter, presenter, timer and toast, so every view method
 * null-checks the binding.
 */
package biz.cylevik.winline.presentation.tournaments.tournament

import androidx.fragment.app.Fragment
import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentCustomTournamentBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.euro_2024.popup.ChangeNationalTeamPopupActivity
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.team_world_champ.popup.ChoiceNationalTeamPopupActivity
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentPresenter.TournamentData
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.CustomTournamentTabsAdapter
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.TournamentRatingFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rules.TournamentRulesFragment
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.CornerFamily
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.max
import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's view and also receives auth, balance, freebet and favourite-status
 * events, passing them to the toolbar binder, the presenter or the events tab.
 */
class TournamentFragment : BaseFragment(), TournamentPresenter.View, AuthStatusListener, BalanceListener,
    FreebetsListener, ChangeFavoriteStatusOnView  {

    /**
     * Non-null only from the end of onViewCreated until onDestroyView, which stops it before
     * clearing it.
     */
    internal var presenter: TournamentPresenter? = null

    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * At most one timer runs at a time, because clearTimer cancels the previous one before
     * setupTimer stores a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that arrive outside that window
     * find null and do nothing.
     */
    internal var binding: FragmentCustomTournamentBinding? = null

    private var tabsAdapter: CustomTournamentTabsAdapter? = null

    private var onPageChangeCallback: OnPageChangeCallback? = null

    private var rewardToastNotification: ToastNotification? = null

    private var notAuthBehavior: BottomSheetBehavior<ViewGroup>? = null

    /**
     * The -1 and false defaults apply only when the key is missing; requireArguments throws if no
     * arguments bundle was set, and newInstance always sets all three keys.
     */
    private val tournamentId: Int by lazy { requireArguments().getInt(ARG_TOURNAMENT_ID, -1) }
    /**
     * A -1 default never wins in setupData, because the count shown there is the larger of this
     * value and the presenter's value.
     */
    private val participantCount: Int by lazy { requireArguments().getInt(ARG_PARTICIPANT_COUNT, -1) }
    private val isHistory: Boolean by lazy { requireArguments().getBoolean(ARG_TOURNAMENT_IS_HISTORY, false) }

    /**
     * Cached from setupData for the onboarding text of slide 11; it stays 0 until the first data
     * arrives.
     */
    private var winnersCount: Int = 0

    /**
     * Lazy because requireContext works only while the fragment is attached; it is first read when
     * setupData loads the header image.
     */
    private val bgDefault: Drawable by lazy {
        DrawableUtils.getDrawable(R.drawable.rat_racing_daily_tournament_bg, requireContext())
    }

    /**
     * Format template whose single %s placeholder is filled with tournamentId in setupData to
     * build the header image address.
     */
    private val bgTournamentHeader: String = "https://media.example/resources/images/app_ct/big%s.png"

    private val iconFreeBet: Drawable by lazy {
        DrawableUtils.getDrawable(R.drawable.ic_tournament_freebet, requireContext())
    }

    private val iconFreeBetAndMoney: Drawable by lazy {
        DrawableUtils.getDrawable(R.drawable.ic_tournament_freebet_and_money, requireContext())
    }

    private val iconMoney: Drawable by lazy {
        DrawableUtils.getDrawable(R.drawable.ic_tournament_money, requireContext())
    }

    /**
     * ViewPager2 reports the first page as selected when the adapter is attached; this flag skips
     * the analytics event for that first report only.
     */
    private var isInitialPageChange: Boolean = true

    /**
     * Launched by openChoicePopup; its result is ignored.
     */
    private val choicePopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Handles the result of openChangePopup: only a RESULT_OK result whose data asks for the
     * choice screen opens it, with the CUSTOM source.
     */
    private val changeNationalTeamPopupActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            if (res.resultCode == Activity.RESULT_OK &&
                ChangeNationalTeamPopupActivity.openChoiceNationalTeam(res.data)
            ) {
                router?.openChoiceNationalTeamScreen(NationalTeamSourceScreen.CUSTOM)
            }
        }

    override val enableBackNavigation: Boolean = true
    override val isNeedOnResumeAction: Boolean = true
    override val navigationColorResId: Int? = R.color.white_80
    override val backgroundProfileResId: Int? = R.color.white
    override val needHideRolledUpPopupCoupon: Boolean
        get() {
            // True unless the events page is current and the fragment at that position is a
            // TournamentEventsFragment; with no binding the current item is null, so it is also
            // true.
            return binding?.vpTabs?.currentItem != EVENTS_TAB_POSITION ||
                    tabsAdapter?.getFragment<Fragment>(EVENTS_TAB_POSITION) !is TournamentEventsFragment
        }

    private val sliderOnboardingHelper: SliderOnboardingHelper?
        get() = (act as? MainActivity)?.getSliderOnboardingHelper()

    override val rvContentItems: RecyclerView?
        get() {
            // Only the events page exposes its list; on the other pages, or before the adapter has
            // that fragment, null is returned.
            return if (binding?.vpTabs?.currentItem == EVENTS_TAB_POSITION) {
                val fragment = tabsAdapter?.getFragment(EVENTS_TAB_POSITION) as? BaseFragment
                fragment?.rvContentItems
            } else {
                null
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and inflates the profile navigation menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomTournamentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views, pager and bottom sheet are set up before the presenter starts, so callbacks made
        // during start() find the binding, tabsAdapter and notAuthBehavior already in place.
        setupToolbar()
        setupView()
        setupViewPager()
        initNotAuthBottomSheet()
        presenter = TournamentPresenter(
            koin = getKoin(),
            tournamentId = tournamentId,
            isHistory = isHistory,
            view = this
        ).also {
            it.start()
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Runs after the base binding so that this screen's non-light status bar takes effect over
        // the base setting.
        isLightStatusBar = false
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            // The back button and the title get click handlers debounced by DEFAULT_DELAY_MS, so
            // rapid repeated taps are not all handled.
            this.ivBack.setOnClickListener(
                TournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    DEFAULT_DELAY_MS,
                    this@TournamentFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                TournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    DEFAULT_DELAY_MS,
                    this@TournamentFragment
                )
            )
            // The back arrow and title are tinted white_80, while the balance text, balance icon
            // and freebet counter are forced to plain white.
            val textColor = DrawableUtils.getColor(R.color.white_80, requireContext())
            tvToolbarTitle.text = getString(R.string.tournaments_label)
            this.ivBack.setColorFilter(PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN))
            tvToolbarTitle.setTextColor(textColor)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            )
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
            // The callback routes balance taps to the payment screen when logged in and to the
            // auth screen otherwise; both that path and the freebet popup first close the events
            // tab's market popup.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@TournamentFragment.isNowLoggedIn

                    override fun onBalanceClick() {
                        hideMarketTypePopup()
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        hideMarketTypePopup()
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view = view,
                            freeBets = freebets,
                            isCyberStyle = false
                        )
                    }

                    // Read through a getter, so the popup and the binder always see the fragment's
                    // current freebet list.
                    override val freebets: List<FreeBet> get() = this@TournamentFragment.freebets
                }
            )
            // Seeds the binder with the current values; later changes arrive through
            // updateFreebets, balanceChanged and authStatusChanged.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    private fun setupViewPager() {
        binding?.let {
            tabsAdapter = CustomTournamentTabsAdapter(
                fragment = this,
                tournamentId = tournamentId,
                isHistory = isHistory
            )
            // The tab strip's callback is built around this binding.
            it.vTabs.callback = TournamentFragmentSetupViewPagerClosure1x1(it)
            if (isHistory) {
                // History tournaments have no events tab, which is why rules sits at position 1 in
                // that mode in updateDataRules.
                it.vTabs.hideEventsTab()
            }
            onPageChangeCallback = object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (!isInitialPageChange) {
                        // Maps positions 0, 1 and 2 to the table, match and rules events; any
                        // other position also reports the rules event.
                        val event = when (position) {
                            0 -> "br_custom_table"
                            1 -> "br_custom_match"
                            2 -> "br_custom_rules"
                            else -> "br_custom_rules"
                        }
                        AnalyticsUtils.sendGlobalMyTrackerEvent(event)
                    } else {
                        isInitialPageChange = false
                    }
                    // Runs on every selection, including the first one, so the tab strip highlight
                    // always follows the pager and any open market popup is closed.
                    binding?.vTabs?.processOnTabClick(index = position, isHistory = isHistory)
                    hideMarketTypePopup()
                }
            }.also { callback ->
                it.vpTabs.registerOnPageChangeCallback(callback)
            }
            // With a limit of 2 on each side, all three pages stay created off screen; it is set
            // before the adapter is attached.
            it.vpTabs.offscreenPageLimit = 2

            it.vpTabs.adapter = tabsAdapter
        }
    }

    private fun setupView() {
        binding?.apply {
            // Rounds only the two bottom corners of the header image, each by 16dp.
            ivHeader.shapeAppearanceModel = ivHeader.shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .build()
            vgWinners.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x1(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
            vgBonuses.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x2(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
            vgParticipants.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x3(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
            tvAuthBottomSheet.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x4(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
            tvRegistrationBottomSheet.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x5(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
            vgFaq.setOnClickListener(
                TournamentFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure12x6(DEFAULT_DELAY_MS, this@TournamentFragment)
            )
        }
    }

    /**
     * Builds the text for the onboarding slide and passes it to the activity's helper; slide 11
     * uses the plural winners count (0 before setupData has run), slide 12 uses a fixed string,
     * and each has a history variant. Any other slide gets an empty text. Nothing happens when the
     * host is not a MainActivity.
     */
    fun showOnboarding(view: View, currentSlide: Int) {
        val text = when (currentSlide) {
            11 -> {
                val bestPlayers = requireContext().getQuantityStringRu(
                    R.plurals.tournaments_best_players,
                    winnersCount,
                    SumValueFormatter.format(winnersCount)
                )
                if (isHistory) {
                    requireContext().getString(R.string.tournaments_onboarding_description_1_history, bestPlayers)
                } else {
                    requireContext().getString(R.string.tournaments_onboarding_description_1, bestPlayers)
                }
            }
            12 -> {
                if (isHistory) {
                    requireContext().getString(R.string.tournaments_onboarding_description_2_history)
                } else {
                    requireContext().getString(R.string.tournaments_onboarding_description_2)
                }
            }
            else -> ""
        }
        sliderOnboardingHelper?.start(view, currentSlide, true, text, false, null)
    }

    override fun onPause() {
        super.onPause()
        // Onboarding and the win animation are dropped whenever the screen pauses, so neither is
        // left playing in the background.
        sliderOnboardingHelper?.hideOnBoarding(true)
        clearAnimation()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            sliderOnboardingHelper?.hideOnBoarding(true)
            clearAnimation()
            // Hiding the fragment also hides the reward toast, whose hide listener then removes it
            // from the container.
            rewardToastNotification?.hide()
        }
    }

    private fun initNotAuthBottomSheet() {
        binding?.vBottomSheetOverlay?.setOnClickListener(
            TournamentFragmentInitNotAuthBottomSheetLambdaInlinedOnClickDebounceDefaultClosure14x1(DEFAULT_DELAY_MS, this)
        )
        // The behavior is attached to vgBottom; with skipCollapsed it moves only between hidden
        // and expanded, and it starts hidden.
        notAuthBehavior = binding?.vgBottom?.let { BottomSheetBehavior.from<ViewGroup>(it) }
        notAuthBehavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The toolbar updates its logged-in state first, then the presenter decides what to change on
     * the screen.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        presenter?.processAuthStatusChanged(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun setupData(data: TournamentData) {
        binding?.apply {
            // Kept outside the binding for showOnboarding, which runs without access to the data.
            winnersCount = data.numberOfWinners
            tvHeader.text = data.tournamentName
            tvWinners.text = SumValueFormatter.format(data.numberOfWinners)
            tvBonusFund.text = SumValueFormatter.format(data.bonusFund)
            // Shows the larger of the count passed in the arguments and the presenter's count; for
            // example, 120 from the arguments and 118 from the data shows 120.
            tvParticipants.text = SumValueFormatter.format(max(participantCount, data.participants))
            // The FAQ button appears only when the presenter has a non-blank stories id; the
            // header then gets a 56dp start margin to leave room for it, and otherwise 16dp on
            // both sides.
            vgFaq.isVisible = presenter?.storiesId?.isNotBlank() == true
            if (presenter?.storiesId?.isNotBlank() == true) {
                tvHeader.updateMargin(start = DimensionUtils.getDp(56f), end = DimensionUtils.getDp(8f))
            } else {
                tvHeader.updateMargin(start = DimensionUtils.getDp(16f), end = DimensionUtils.getDp(16f))
            }
            // The when covers every PrizeType value without an else, so adding a new prize type
            // forces a choice of icon here.
            val icon = when (data.typeBonusFund) {
                PrizeType.MONEY -> iconMoney
                PrizeType.FREE_BETS -> iconFreeBet
                PrizeType.MONEY_AND_FREE_BETS -> iconFreeBetAndMoney
            }
            ivPrizeType.setImageDrawable(icon)
            // Substitutes the tournament id into the template; bgDefault is passed to loadDrawable
            // as the default image.
            val bannerUrl: String = String.format(bgTournamentHeader, tournamentId)
            ivHeader.loadDrawable(bannerUrl, bgDefault)

            // Euro tournaments show the boost widget in place of the participants block.
            vgBoost.isVisible = data.isEuroTournament
            vgParticipants.isGone = data.isEuroTournament

            // Called on every data delivery, and setTournamentTimer cancels any running timer
            // before starting a new one.
            setTournamentTimer(data)
        }
    }

    override fun setupProfileData(profile: Profile?) {
        binding?.apply {
            // The old listener is cleared first, so a null profile leaves the boost widget with no
            // click action at all.
            vgBoost.setOnClickListener(null)
            if (profile != null) {
                // A team id of 0 means no favourite team: the widget then shows a plus icon and
                // opens the choice flow instead of the change flow.
                if (profile.favoriteNationalTeamId != 0L) {
                    ImageLoader.loadNationalTeamLogoForEuro(
                        profile.favoriteNationalTeamId, ivBoost
                    )
                    vgBoost.setOnClickListener(
                        TournamentFragmentSetupProfileDataLambdaInlinedOnClickDebounceDefaultClosure20x1(DEFAULT_DELAY_MS, profile, this@TournamentFragment)
                    )
                    // The notification dot shows only when the chosen team is not in the game and
                    // a change is still available.
                    ivNotification.isVisible =
                        !profile.nationalTeamInGame && profile.nationalTeamChangeAvailable

                } else {
                    ivBoost.setImageDrawable(
                        DrawableUtils.getDrawable(R.drawable.ic_plus_with_stroke, requireContext())
                    )

                    vgBoost.setOnClickListener(
                        TournamentFragmentSetupProfileDataLambdaInlinedOnClickDebounceDefaultClosure20x2(DEFAULT_DELAY_MS, this@TournamentFragment)
                    )
                    ivNotification.isGone = true
                }
            } else {
                ivNotification.isGone = true
                ivBoost.setImageDrawable(
                    DrawableUtils.getDrawable(R.drawable.ic_plus_with_stroke, requireContext())
                )
            }
        }

    }

    /**
     * Passes the same id as both the current id and the favourite team id; whatever result comes
     * back is ignored.
     */
    fun openChoicePopup(
        favoriteNationalTeamId: Int,
        nationalTeam: String,
        numberOfFavoriteNationalTeamChanges: Int
    ) {
        choicePopupLauncher.launch(
            ChoiceNationalTeamPopupActivity.createIntent(
                context = requireContext(),
                id = favoriteNationalTeamId,
                newTeam = nationalTeam,
                favoriteNationalTeamId = favoriteNationalTeamId,
                numberOfChanges = numberOfFavoriteNationalTeamChanges
            )
        )
    }

    /**
     * The result of this popup is handled by changeNationalTeamPopupActivity, which may go on to
     * open the choice screen.
     */
    fun openChangePopup(
        favoriteNationalTeamId: Int,
        nationalTeam: String,
        nationalTeamInGame: Boolean
    ) {
        changeNationalTeamPopupActivity.launch(
            ChangeNationalTeamPopupActivity.createIntent(
                context = requireContext(),
                teamName = nationalTeam,
                teamInGame = nationalTeamInGame,
                id = favoriteNationalTeamId,
                sourceScreen = NationalTeamSourceScreen.TOURNAMENT
            )
        )
    }

    /**
     * An ended tournament shows its end date as dd.MM.yyyy with no timer. Otherwise the countdown
     * targets the start date before the start and the end date after it; for example, now 10:00
     * with a start at 12:30 gives 9,000,000 ms with isStartDate true.
     */
    override fun setTournamentTimer(data: TournamentData) {
        clearTimer()
        if (data.isTournamentOver) {
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            val date = formatter.format(data.endDate)

            binding?.tvTime?.text = getString(R.string.tournament_is_over_title, date)
        } else {
            val now = LocalDateTime.now()
            val isStartDate: Boolean = !data.isTournamentStarted
            val endDate: LocalDateTime = if (isStartDate) {
                data.startDate
            } else {
                data.endDate
            }

            val difference = now.until(endDate, ChronoUnit.MILLIS)
            setupTimer(difference, isStartDate)
        }
    }

    /**
     * The timer object receives the remaining time, this fragment and the start/end flag, and is
     * started at once; the running instance is kept so it can be cancelled.
     */
    private fun setupTimer(millsLeft: Long, isStartDate: Boolean) {
        countDownTimer = TournamentFragmentSetupTimerClosure(
            millsLeft,
            this,
            isStartDate
        ).start()
    }

    /**
     * Picks the largest non-zero unit. Days come first, so the hours branch is reached only below
     * 24 hours, and there the total hours equal the hour count. For example, 90,000,000 ms is 1
     * day, 5,400,000 ms is 1 hour, and 100,000 ms is 1 minute. Each unit has separate plurals for
     * counting to the start and to the end.
     */
    internal fun formatMilliseconds(milliseconds: Long, isStartDate: Boolean): String {
        val duration = Duration.ofMillis(milliseconds)
        val days = duration.toDays()
        val hours = duration.toHours()
        var minutes = duration.toMinutes()

        val message = when {
            days > 0 -> {
                val plurId = if (isStartDate) {
                    R.plurals.tournaments_start_date_day_left
                } else {
                    R.plurals.tournaments_end_date_day_left
                }

                requireContext().getQuantityStringRu(plurId, days.toInt(), days.toString())
            }

            hours > 0 -> {
                val plurId = if (isStartDate) {
                    R.plurals.tournaments_start_date_hours_left
                } else {
                    R.plurals.tournaments_end_date_hours_left
                }

                requireContext().getQuantityStringRu(plurId, hours.toInt(), hours.toString())
            }

            else -> {
                // Anything under two minutes, including zero, is shown as 1 minute, so the text
                // never reads zero minutes; 30,000 ms therefore shows 1.
                if (minutes < 2) {
                    minutes = 1
                }

                val plurId = if (isStartDate) {
                    R.plurals.tournaments_start_date_minutes_left
                } else {
                    R.plurals.tournaments_end_date_minutes_left
                }

                requireContext().getQuantityStringRu(
                    plurId,
                    minutes.toInt(),
                    minutes.toString()
                )
            }
        }

        return message
    }

    /**
     * Cancelling stops further ticks, and clearing the reference lets setupTimer store the next
     * timer.
     */
    private fun clearTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Overwrites the value from setupData with the given count as is, without taking the larger of
     * the two.
     */
    fun updateParticipantCount(participants: Int) {
        binding?.tvParticipants?.text = SumValueFormatter.format(participants)
    }

    /**
     * Sends the data to each tab; a lookup that does not return the expected fragment type skips
     * that tab silently.
     */
    override fun updateData(data: TournamentDetailedData) {
        updateDataRating(data)
        updateDataEvents(data)
        updateDataRules(data)
    }

    private fun updateDataRating(data: TournamentDetailedData?) {
        // Rating is at position 0 in both normal and history mode.
        val fragment = tabsAdapter?.getFragment(0) as? TournamentRatingFragment
        fragment?.updateDetailedTournamentData(data)
    }

    private fun updateDataEvents(data: TournamentDetailedData?) {
        // Skipped in history mode, where no events tab exists.
        if (!isHistory) {
            val fragment = tabsAdapter?.getFragment(EVENTS_TAB_POSITION) as? TournamentEventsFragment
            fragment?.updateDetailedTournamentData(data)
        }
    }

    private fun updateDataRules(data: TournamentDetailedData?) {
        // Rules moves from position 2 to 1 when history mode removes the events tab.
        val fragment = if (isHistory) {
            tabsAdapter?.getFragment(1) as? TournamentRulesFragment
        } else {
            tabsAdapter?.getFragment(2) as? TournamentRulesFragment
        }
        fragment?.updateData(data)
    }

    override fun setupViewForVipEuroTour() {
        // Layout tweak applies only to the VIP Euro tournament
        if (tournamentId == 198) {
            binding?.apply {
                vgConstraint.let { constraintLayout ->
                    val constraintSet = ConstraintSet()
                    // Copies the current constraints, gives bonuses and winners equal 0.5 weights,
                    // sets the bonuses margins to 8dp start and 16dp end, hides the third block,
                    // then writes the set back to the layout.
                    constraintSet.clone(constraintLayout)
                    constraintSet.setHorizontalWeight(vgBonuses.id, 0.5f)
                    constraintSet.setHorizontalWeight(vgWinners.id, 0.5f)
                    constraintSet.setMargin(vgBonuses.id, ConstraintSet.END, DimensionUtils.getDpInt(16f))
                    constraintSet.setMargin(vgBonuses.id, ConstraintSet.START, DimensionUtils.getDpInt(8f))
                    constraintSet.setVisibility(vgThird.id, View.GONE)
                    constraintSet.applyTo(constraintLayout)
                }
            }
        }
    }

    /**
     * View visibility and the behavior state are changed together so that the sheet and its
     * overlay stay in step.
     */
    override fun hideNotAuthBottomSheet() {
        binding?.apply {
            vgBottom.isGone = true
            vBottomSheetOverlay.isGone = true
        }
        notAuthBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun showNotAuthBottomSheet() {
        binding?.apply {
            vgBottom.isVisible = true
            vBottomSheetOverlay.isVisible = true
        }
        // Expanded is the only visible state, because skipCollapsed rules out the collapsed state.
        notAuthBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Opens the story through the host activity only when that activity is a MainActivity.
     */
    override fun showStories() {
        val storiesId = presenter?.storiesId ?: ""
        (act as? MainActivity)?.openSdkStory(storiesId, false, false, false, false, emptyMap())
    }

    /**
     * Passes null to every tab so each can show an empty or error state, then shows a dialog that
     * is tracked in the base class's dialogs list.
     */
    override fun showError() {
        updateDataRating(null)
        updateDataEvents(null)
        updateDataRules(null)
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(R.string.tournament_load_error))
                .setPositiveButton(R.string.dialog_ok, null).show()
        )
    }

    fun showTakeRewardError() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tournaments_registration_error_title)
                .setMessage(
                requireContext().getString(
                    R.string.tournaments_item_take_reward_error,
                        0
                    )
                )
                .setPositiveButton(R.string.dialog_ok, null).show()
        )
    }

    /**
     * Only the fragment at the events position is asked, and only when it implements
     * HidePopupWindow.
     */
    internal fun hideMarketTypePopup() {
        val fragment = tabsAdapter?.getFragment<Fragment>(EVENTS_TAB_POSITION)
        if (fragment is HidePopupWindow) {
            fragment.hideMarketTypePopup()
        }
    }

    /**
     * Forwards to the events tab only when the fragment at that position implements
     * ChangeFavoriteStatusOnView.
     */
    override fun addFavoriteStatusOnView(eventId: Int){
        val fragment = tabsAdapter?.getFragment<Fragment>(EVENTS_TAB_POSITION)
        if (fragment is ChangeFavoriteStatusOnView) {
            fragment.addFavoriteStatusOnView(eventId)
        }
    }

    /**
     * A repeat count of 0 plays the reward animation once; clearAnimation hides it again on pause,
     * on hide and when the view is destroyed.
     */
    fun startAnimationWin() {
        binding?.apply {
            lavView.isVisible = true
            lavView.repeatCount = 0
            lavView.setAnimation("bet_race_animation_reward.json")
            lavView.playAnimation()
        }

    }

    private fun clearAnimation() {
        binding?.apply {
            lavView.isVisible = false
            lavView.cancelAnimation()
        }
    }

    fun showBetRaceWinToast(type: TournamentBonusType) {
        // Only one reward toast is shown at a time; further calls are ignored until
        // removeBetRaceRewardNotification clears the reference.
        if (rewardToastNotification != null) return
        binding?.let { viewBinding ->
            val notification = ToastNotification(requireContext())
            viewBinding.vgToastContainer.isVisible = true
            viewBinding.vgToastContainer.addView(notification)
            rewardToastNotification = notification
            notification.setItemTouchHelper()
            notification.showBatRaceRewardToast(type)

            // Swiping the toast away and hiding it both lead to the same removal, so the container
            // is emptied either way.
            notification.setOnSwipeCloseListener {
                removeBetRaceRewardNotification()
            }
            notification.setOnSingleTapListener(TournamentFragmentShowBetRaceWinToastClosure1x2x2(notification))
            notification.setOnHideListener { removeBetRaceRewardNotification() }
        }
    }

    /**
     * The reference is cleared even when there is no binding, so a later call can show a new
     * toast.
     */
    private fun removeBetRaceRewardNotification() {
        binding?.let { viewBinding ->
            rewardToastNotification?.let {
                viewBinding.vgToastContainer.isVisible = false
                viewBinding.vgToastContainer.removeView(it)
            }
        }
        rewardToastNotification = null
    }

    /**
     * The toast is removed while the binding still exists, the page callback is unregistered
     * before being cleared, and the presenter is stopped before being dropped. Finally the timer
     * is cancelled, because it would otherwise outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearAnimation()
        removeBetRaceRewardNotification()
        binding?.apply {
            vpTabs?.apply { unregisterOnPageChangeCallback(onPageChangeCallback!!) }
        }
        onPageChangeCallback = null
        presenter?.stop()
        customToolbarBalanceBinder = null
        tabsAdapter = null
        presenter = null
        notAuthBehavior = null
        binding = null

        clearTimer()
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val TAG = "TournamentFragment"

        private const val ARG_TOURNAMENT_ID = "TournamentFragment.args.TOURNAMENT_ID"
        private const val ARG_TOURNAMENT_IS_HISTORY =
            "TournamentFragment.args.ARG_TOURNAMENT_IS_HISTORY"
        private const val ARG_PARTICIPANT_COUNT = "TournamentFragment.args.ARG_PARTICIPANT_COUNT"

        /**
         * Index of the events page in normal mode; the type checks at each use decide whether the
         * fragment found there is used.
         */
        private const val EVENTS_TAB_POSITION = 1

        /**
         * Stores all three values in the arguments bundle, where the lazy properties read them
         * back when they are first used.
         */
        fun newInstance(
            tournamentId: Int,
            isHistory: Boolean,
            participantCount: Int
        ): TournamentFragment {
            val bundle = Bundle().apply {
                putInt(ARG_TOURNAMENT_ID, tournamentId)
                putBoolean(ARG_TOURNAMENT_IS_HISTORY, isHistory)
                putInt(ARG_PARTICIPANT_COUNT, participantCount)
            }
            return TournamentFragment().apply { arguments = bundle }
        }
    }
}
