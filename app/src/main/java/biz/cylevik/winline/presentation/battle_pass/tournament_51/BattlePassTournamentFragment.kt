/*
 * Runs the battle pass tournament screen: a header, a prize row and a leaderboard in one
 * RecyclerView, plus a toolbar with balance and freebets, a time-left label and slider onboarding.
 * onCreate builds the presenter and a centering scroller. onViewCreated wires the views and only
 * then calls presenter.start, so the adapter and toolbar exist before the presenter pushes data
 * through the View callbacks (updateItems, setupHeader, setupData, scrollRecycler and the slide
 * methods). Those callbacks look up rows by item type in the adapter's list. onDestroyView stops
 * the presenter and drops the binding, after which binding-based callbacks do nothing.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBattlePassTournamentBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentEmptyTableDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentNoTopPlayerDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentPrizeDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentTableHeaderDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentTopPlayerDelegate
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingCallback
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.koin.android.ext.android.getKoin

/**
 * Hosts the screen and serves as the presenter's View; the listener interfaces route auth, balance
 * and freebet changes from the activity into the toolbar.
 */
class BattlePassTournamentFragment : BaseFragment(),
    AuthStatusListener,
    BalanceListener,
    FreebetsListener,
    SliderOnboardingCallback,
    BattlePassTournamentPresenter.View,
    ScreenState {

    /**
     * Created once per fragment instance, so it outlives each view. Its items list is the one
     * source that the sticky header predicate, the onboarding slides and scrollRecycler search to
     * turn an item type into an adapter position.
     */
    private val adapter = DelegationAdapter()

    /**
     * Assigned in onCreate; click handlers read presenter.currentLevel from it, so nothing may
     * touch it earlier.
     */
    lateinit var presenter: BattlePassTournamentPresenter

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Non-null asserted, so reading this while the binding is null (before onCreateView or after
     * onDestroyView) throws.
     */
    override val mainView: View
        get() = binding?.vgContent!!

    private var binding: FragmentBattlePassTournamentBinding? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Looked up from the activity on every access; when the host is not MainActivity it is null
     * and every onboarding call here silently does nothing.
     */
    private val sliderOnboardingHelper: SliderOnboardingHelper?
        get() = (act as? MainActivity)?.getSliderOnboardingHelper()
    /**
     * Built once in onCreate and reused by scrollRecycler, which only resets targetPosition before
     * each run.
     */
    private lateinit var centerSmoothScroller: LinearSmoothScroller
    private val layoutManager: LinearLayoutManager?
        get() = binding?.rvItems?.layoutManager as? LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BattlePassTournamentPresenter(getKoin(), view = this)
        // calculateDtToFit returns how far to move the item so its center meets the list's center;
        // the snap preference is ignored.
        centerSmoothScroller = object : LinearSmoothScroller(requireContext()) {
            // scrolls so that the target item ends up in the middle of the list
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // Integer halves of both spans; e.g. box 0..1000 and item 1200..1300 give 500 -
                // 1250 = -750, moving the item up by 750 px so it centers at 500.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassTournamentBinding.inflate(inflater, container, false)
        //set gradient for title
        val tvTitleWidth = binding?.tvTitle?.paint?.measureText(binding?.tvTitle?.text.toString())
        val tvTitleHeight = binding?.tvTitle?.measuredHeight
        val textShader: Shader = LinearGradient(
            0f,
            tvTitleHeight!!.times(1.12).toFloat(),
            tvTitleWidth!!,
            0f,
            intArrayOf(
                Color.parseColor("#9E00FF"),
                Color.parseColor("#01FFFF"),
                Color.parseColor("#01FF94")
            ),
            floatArrayOf(0f, 0.65f, 1f),
            Shader.TileMode.CLAMP
        )
        binding?.tvTitle?.paint?.shader = textShader
        return binding?.root
    }

    /**
     * Toolbar, animator, load/error views and recycler are set up before presenter.start so that
     * any View callback the presenter makes finds them ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupRecycler()
        setupView()
        AnalyticsUtils.sendGlobalMyTrackerEvent("area51_screen")
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the base call so this value is the one left in place.
        isLightStatusBar = false
    }

    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    fun setupView() {
        binding?.run {
            ivFaq.onClickDebounceWithHaptic {
                router?.openBattlePassTournamentOnboarding()
            }
            // A positive dy means the list moved toward its end; any such user scroll dismisses
            // the onboarding overlay.
            rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        sliderOnboardingHelper?.hideOnBoarding(true)
                    }
                }
            })
        }
    }

    override fun showOnboarding() {
        (act as? MainActivity)?.showSliderOnboarding()
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(false)
    }

    override fun showLanding() {
        router?.openBattlePassTournamentOnboarding()
    }

    override fun reloadAction() {
    }

    private fun setupRecycler() {
        binding?.run {
            adapter.delegatesManager
                .addDelegate(
                    BattlePassTournamentPrizeDelegate(requireContext()) { position ->
                        if (position == -1) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("area51_info")
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEvent("area51_rewards_info")
                        }
                        router?.openBattlePassTournament51LootBox(
                            position,
                            presenter.currentLevel
                        )
                    }
                )
                .addDelegate(
                    BattlePassTournamentEmptyTableDelegate()
                )
                .addDelegate(
                    BattlePassTournamentTableHeaderDelegate(requireContext())
                )
                .addDelegate(
                    BattlePassTournamentTopPlayerDelegate(requireContext())
                )
                .addDelegate(
                    BattlePassTournamentNoTopPlayerDelegate(requireContext())
                )
                .setFallbackDelegate(FallbackDelegate(requireContext()))
            rvItems.adapter = adapter
            rvItems.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            // Marks table header rows as sticky; getOrNull turns an out-of-range index into false
            // instead of an exception.
            rvItems.addItemDecoration(StickyHeaderDecorator(rvItems, false) { index ->
                adapter.items.getOrNull(index) is BattlePassTournamentTableHeaderDelegate.Item
            })
        }
    }

    override fun updateItems(listItems: List<Any>) {
        // Replaces the whole list, so positions looked up earlier in the adapter's items may no
        // longer match.
        adapter.replaceAll(listItems)
    }

    /**
     * The first slide highlights a view from the header itself, so no scrolling is needed; with no
     * onboarding view nothing starts.
     */
    override fun showFirstSlide() {
        binding?.headerView?.getOnboardingView()?.let {
            sliderOnboardingHelper?.start(
                it, 14, false, "", false, null
            )
        }
    }

    override fun showSecondSlide() {
        // Scrolls to the top, then posts so the lookup runs after layout.
        // findViewHolderForAdapterPosition returns null for rows not laid out, and for -1 when no
        // prize item exists, and the slide is skipped.
        layoutManager?.scrollToPositionWithOffset(0, 0)
        binding?.root?.post {
            binding ?: return@post
            val index = adapter.items.indexOfFirst { it is BattlePassTournamentPrizeDelegate.Item }
            val viewGift = findItemViewByIndex(index)
            viewGift ?: return@post
            sliderOnboardingHelper?.start(
                viewGift, 15, false, "", false, null
            )
        }
    }

    override fun showThirdSlide() {
        // The header row is scrolled to the top first so it and the first top player row are
        // likely laid out when the posted block runs. Both views are required: if either lookup
        // returns null, no slide starts.
        val indexTitleTable =
            adapter.items.indexOfFirst { it is BattlePassTournamentTableHeaderDelegate.Item }
        layoutManager?.scrollToPositionWithOffset(indexTitleTable, 0)
        binding?.root?.post {
            binding ?: return@post
            val viewTitleTable = findItemViewByIndex(indexTitleTable)
            viewTitleTable ?: return@post
            val indexFirstUser =
                adapter.items.indexOfFirst { it is BattlePassTournamentTopPlayerDelegate.Item }
            val viewFirstUser = findItemViewByIndex(indexFirstUser)
            viewFirstUser ?: return@post
            sliderOnboardingHelper?.start(
                viewTitleTable, viewFirstUser, 16, true, ""
            )
        }
    }

    override fun showFourthSlide() {
    }

    override fun showFifthSlide() {
    }

    /**
     * Returns null when the binding is gone or the row at that adapter position has no bound
     * holder.
     */
    private fun findItemViewByIndex(index: Int): View? {
        return binding?.rvItems?.findViewHolderForAdapterPosition(index)?.itemView
    }

    /**
     * A null end date hides the label and stops. ZonedDateTime.parse with ISO_DATE_TIME needs an
     * offset or zone in the string and throws otherwise.
     */
    override fun setupData(endDate: String?) {
        binding?.run {
            tvDaysLeft.isVisible = endDate != null
            if (endDate == null) return
            val currentTime = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
            val tournamentEndTime = ZonedDateTime.parse(endDate, DateTimeFormatter.ISO_DATE_TIME)
            // Whole units are counted from now up to the parsed end time, compared as instants.
            // Days come from whole hours, so 50 hours left shows 2 days.
            val hoursLeft = currentTime.until(tournamentEndTime, ChronoUnit.HOURS)
            val minutesLeft = currentTime.until(tournamentEndTime, ChronoUnit.MINUTES)
            val daysLeft = hoursLeft / 24
            // At or past the end time the label switches to the finished title and the counter is
            // hidden.
            if (minutesLeft <= 0) {
                tvDateLabel.text = getString(R.string.tournament_over_title)
                tvDaysLeft.isVisible = false
                return
            }
            // Picks the largest whole unit that is nonzero: 30 hours left gives daysLeft 1 and the
            // days plural; 5 h 10 min gives hoursLeft 5 and the hours plural; 50 minutes gives
            // hoursLeft 0 and the plain "50 мин." text.
            val correctFormatDateString: String =
                if (daysLeft > 0) {
                    requireContext().getQuantityStringRu(
                        R.plurals.plurals_days,
                        daysLeft.toInt(),
                        daysLeft.toString()
                    )
                } else if (hoursLeft > 0) {
                    requireContext().getQuantityStringRu(
                        R.plurals.plurals_hours,
                        hoursLeft.toInt(),
                        hoursLeft.toString()
                    )
                } else {
                    "$minutesLeft мин."
                }
            tvDaysLeft.text = correctFormatDateString
        }
    }

    override fun scrollRecycler(positionLevel: Int) {
        // Finds the non-top player row whose place parses to positionLevel. When none matches, the
        // index becomes items.size, one past the last row; e.g. 20 items give 20.
        val indexUserItem =
            adapter.items.indexOfFirst { it is BattlePassTournamentNoTopPlayerDelegate.Item && it.place.safetyToInt(-1) == positionLevel }
                .let {
                    if (it == -1) adapter.items.size else it
                }
        binding?.apply {
            // Posted so the scroll starts after any pending layout of newly replaced items.
            rvItems.post {
                // Rows 0 and 1 are near enough to the top that the list simply returns there;
                // deeper rows are brought to the middle by the centering scroller.
                if (indexUserItem <= 1)
                    rvItems.smoothScrollToPosition(0)
                else {
                    centerSmoothScroller.targetPosition = indexUserItem
                    rvItems.layoutManager?.startSmoothScroll(centerSmoothScroller)
                }
            }
        }
    }

    /**
     * The overlay belongs to the activity, so it is hidden here to keep it from staying over
     * whatever is shown next.
     */
    override fun onPause() {
        super.onPause()
        sliderOnboardingHelper?.hideOnBoarding(true)
    }

    /**
     * Hiding the fragment also hides the overlay. When it is shown again and the presenter has a
     * pending onboarding, it is shown once and marked as shown, so later visibility changes do not
     * repeat it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) sliderOnboardingHelper?.hideOnBoarding(true)
        else {
            if (presenter.needShowOnboardingAfterLanding) {
                showOnboarding()
                presenter.setTournamentOnboardingIsShown()
            }
        }
    }

    private fun setupToolbar() {
        // Balance text, balance icon and freebet counter are tinted white to match the screen's
        // dark status bar.
        binding?.incToolbarFake?.run {
            ivBack.onClickDebounceWithHaptic {
                onBackPressed()
            }
            tvToolbarTitle.onClickDebounceWithHaptic {
                router?.openMainFragment()
            }
            tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            )
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
            // The callback reads login state and freebets from the fragment at call time, so the
            // binder reflects the current values, not those at construction.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                incMenuProfileNavigation.tvToolbarBalance,
                incMenuProfileNavigation.ivToolbarBalanceIcon,
                incMenuProfileNavigation.freebetCounter,
                false,
                isNeedToShowFreeBetCounter,
                object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@BattlePassTournamentFragment.isNowLoggedIn

                    // Logged-in users go to payments; others go to the auth screen with the WP
                    // source.
                    override fun onBalanceClick() {
                        if (this@BattlePassTournamentFragment.isNowLoggedIn) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )
                        } else {
                            router?.openAuthScreen(source = AuthSource.WP)
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            freebets,
                            true
                        )
                    }

                    // A getter rather than a stored list, so each read returns the fragment's
                    // current freebets.
                    override val freebets: List<FreeBet>
                        get() {
                        return this@BattlePassTournamentFragment.freebets
                    }
                }
            )
            // Pushes the current freebets, balance and profile icon right away, so the toolbar is
            // filled before any listener callback arrives.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    /**
     * Any auth change, sign in or sign out, closes this screen through the back action.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        onBackPressed()
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * The bottom button appears only when the header data asks for it. Its text and target depend
     * on the state: the warning state opens the loot box at 0, every other state at -1, the same
     * value the prize row uses for general info. The click handler is set again on each call, so
     * it always uses the latest header data.
     */
    override fun setupHeader(headerViewData: BattlePassTournamentHeaderView.HeaderViewData) {
        binding?.run {
            headerView.setData(headerViewData)
            btnBottom.isVisible = headerViewData.needShowGetLootButton
            if (headerViewData.needShowGetLootButton) {
                btnBottom.text = if (headerViewData.state == BattlePassTournamentHeaderView.State.AUTH_WITH_LOOT_WITH_WARNING)
                    requireContext().getString(R.string.battle_pass_tournament_btn_again)
                else
                    requireContext().getString(R.string.battle_pass_tournament_btn)
                btnBottom.onClickDebounceWithHaptic {
                    if (headerViewData.state == BattlePassTournamentHeaderView.State.AUTH_WITH_LOOT_WITH_WARNING) {
                        router?.openBattlePassTournament51LootBox(
                            0,
                            presenter.currentLevel
                        )
                    } else {
                        router?.openBattlePassTournament51LootBox(
                            -1,
                            presenter.currentLevel
                        )
                    }
                }
            }
        }
    }

    /**
     * Stops the presenter before releasing the binding; blocks already posted check the binding
     * and return once it is null.
     */
    override fun onDestroyView() {
        presenter.stop()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BattlePassTournamentFragment"
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun newInstance(): BattlePassTournamentFragment {
            return BattlePassTournamentFragment()
        }
    }
}
