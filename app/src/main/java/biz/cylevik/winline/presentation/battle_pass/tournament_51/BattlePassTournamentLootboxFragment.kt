/*
 * Shows a swipeable carousel of five tournament lootbox grades, with a grid of the selected
 * grade's contents below it and a toolbar showing balance and freebets. The presenter is built in
 * onCreate. The views are set up in onViewCreated, and the carousel then jumps to the requested
 * grade. Each time a page is shown, presenter.loadData gets its 0-based index and its state
 * relative to the user's current level. The presenter answers through updateItems, which refills
 * the grid. Levels are 1-based while pager positions are 0-based, so every crossing between them
 * adds or subtracts one.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBattlePassTournamentLootboxBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxContentDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxTopDelegate
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin
import kotlin.math.abs

/**
 * Acts as the presenter's View and as a listener for auth, balance and freebet changes pushed by
 * the host.
 */
class BattlePassTournamentLootboxFragment : BaseFragment(), AuthStatusListener, BalanceListener, FreebetsListener,
    BattlePassTournamentLootboxPresenter.View {


    // UI
    private var binding: FragmentBattlePassTournamentLootboxBinding? = null
    /**
     * Created in setupToolbar; listener callbacks use safe calls because it is still null before
     * that.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    // Presenter
    private lateinit var presenter: BattlePassTournamentLootboxPresenter

    // Base configs
    override val navigationColorResId: Int? = R.color.white
    override val backgroundProfileResId: Int? = R.color.white
    override val isNeedOnResumeAction = true

    // Swipe configs
    override val enableBackNavigation = true

    // Adapters
    private var sectionAdapter = EventDetailedTabsAdapter()
    /**
     * Holds the grid items; the span lookup reads its items by position, so both must stay in
     * step.
     */
    private val lootBoxContentAdapter = DelegationAdapter()

    // Arguments
    private val currentLvl: Int by lazy { arguments?.getInt(CURRENT_LVL, 1) ?: 1 }

    companion object {
        const val TAG = "BattlePassTournamentLootboxFragment"
        /**
         * Passing this as the target level opens the page of the user's current level instead.
         */
        const val NO_TARGET_LVL = -1
        private const val TARGET_LVL = "BattlePassTournamentLootboxFragment.TARGET_LVL"
        private const val CURRENT_LVL = "BattlePassTournamentLootboxFragment.CURRENT_LVL"

        /**
         * Both levels are 1-based; for example newInstance(NO_TARGET_LVL, 3) opens the third page
         * with grades 1 and 2 shown as passed.
         */
        fun newInstance(targetLevel: Int, curLevel: Int): BattlePassTournamentLootboxFragment {
            return BattlePassTournamentLootboxFragment().apply {
                arguments = Bundle().apply {
                    putInt(TARGET_LVL, targetLevel)
                    putInt(CURRENT_LVL, curLevel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, because onViewCreated and the page callback call
        // it without a null check.
        presenter = BattlePassTournamentLootboxPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassTournamentLootboxBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // A missing argument falls back to level 1.
        val targetLvl = arguments?.getInt(TARGET_LVL, 1) ?: 1
        val finalTargetLvl = if (targetLvl == NO_TARGET_LVL) currentLvl else targetLvl

        // The page callback and both adapters must exist before fillViewPager moves the pager and
        // before loadData can deliver items to the grid.
        setupViewPager()
        setupLootBoxContentRecyclerView()
        fillViewPager(finalTargetLvl)
        // Example: currentLvl 3 and target 5 give loadData(4, BLOCKED).
        presenter.loadData(finalTargetLvl - 1, getLootBoxState(currentLvl, finalTargetLvl))

        // Analytics
        AnalyticsUtils.sendGlobalMyTrackerEvent("area51_grades")
    }

    // BaseFragment functions
    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so this value wins over whatever the base class applied.
        isLightStatusBar = false
    }

    // Setup
    private fun setupToolbar() {
        binding?.incToolbarFake?.also {
            with(it.ivBack) {
                setOnClickListener(
                    BattlePassTournamentLootboxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x1(
                        this, ViewCompatUtils.DEFAULT_DELAY_MS, this@BattlePassTournamentLootboxFragment
                    )
                )
            }
            with(it.tvToolbarTitle) {
                setOnClickListener(
                    BattlePassTournamentLootboxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x2(
                        this, ViewCompatUtils.DEFAULT_DELAY_MS, this@BattlePassTournamentLootboxFragment
                    )
                )
                text = getString(R.string.battle_pass_tournament_label)
            }
            with(it.incMenuProfileNavigation) {
                // Tints the balance text, icon and freebet counter white to match the toolbar.
                tvToolbarBalance.setTextColor(Color.WHITE)
                ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                freebetCounter.setImageColor(Color.WHITE)
                // Balance clicks open payment when logged in and the auth screen otherwise; the
                // freebet popup is shown only when the host is MainActivity.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = tvToolbarBalance,
                    ivIcon = ivToolbarBalanceIcon,
                    freebetCounterView = freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun onBalanceClick() {
                            if (isNowLoggedIn()) router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            else router?.openAuthScreen()
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view, this@BattlePassTournamentLootboxFragment.freebets, true
                            )
                        }

                        override fun isNowLoggedIn(): Boolean = this@BattlePassTournamentLootboxFragment.isNowLoggedIn

                        override val freebets: List<FreeBet> get() = this@BattlePassTournamentLootboxFragment.freebets
                    }
                ).also {
                    // Seeds the toolbar with the values already known, so it does not wait for the
                    // first change callback to show them.
                    it.updateFreebets(freebets)
                    it.updateBalance(curBalance)
                    it.updateProfileIcon()
                }
            }
        }
    }

    /**
     * Does nothing unless the hosting activity is MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    private fun setupViewPager() {
        binding?.also { binding ->
            sectionAdapter = EventDetailedTabsAdapter()
            // Tapping a lootbox card scrolls the pager to it with animation, unless that card is
            // already selected.
            sectionAdapter.delegatesManager.addDelegate(TournamentLootboxDelegate(requireContext(), sectionAdapter) { index ->
                if (sectionAdapter.currentPosition != index)
                    binding.viewPager.setCurrentItem(index, true)
            })

            val screenWidth = DisplayUtils.getScreenWidth(requireContext())
            val itemLootBoxWidth = DimensionUtils.getDp(192f)
            // Centres one card of width 192dp; for example, if getDp(192f) gives 576 on a
            // 1080-wide screen, each side gets (1080 - 576) / 2 = 252.
            val sidePadding = (screenWidth - itemLootBoxWidth) / 2

            binding.viewPager.adapter = sectionAdapter
            binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps neighbouring pages bound so they stay visible in the side padding.
            binding.viewPager.offscreenPageLimit = 3


            // The first child of ViewPager2 is its internal RecyclerView; padding it without
            // clipping lets the neighbour cards peek in at both sides.
            val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                setPadding(sidePadding, 0, sidePadding, 0)
                clipToPadding = false
            }

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the adapter's idea of the selected card in step, which the click
                    // lambda above checks before scrolling.
                    sectionAdapter.currentPosition = position

                    // Converts the 0-based page back to a 1-based level for the dots and the state
                    // check.
                    val lvl = position + 1
                    updateDots(lvl)
                    presenter.loadData(position, getLootBoxState(currentLvl, lvl))
                }
            })

            val transformer = CompositePageTransformer()
            val pageMargin = DimensionUtils.getDp(16f)
            transformer.addTransformer(MarginPageTransformer(pageMargin))

            transformer.addTransformer { page, position ->
                val r = 1 - abs(position)
                // The selected page keeps full height; pages at offset ±1 shrink to 0.85, and an
                // offset of 0.5 gives 0.925.
                page.scaleY = 0.85f + r * 0.15f
            }

            binding.viewPager.setPageTransformer(transformer)
        }
    }

    /**
     * The five grades are fixed here, and each card's state is computed against currentLvl.
     */
    private fun fillViewPager(lvlForOpen: Int) {
        sectionAdapter.updateItems(
            listOf(
                TournamentLootboxDelegate.Item(
                    state = getLootBoxState(currentLvl, 1),
                    imageUrl = "https://assets.example/images/lootbox/area51/grade1_case.png"
                ),
                TournamentLootboxDelegate.Item(
                    state = getLootBoxState(currentLvl, 2),
                    imageUrl = "https://assets.example/images/lootbox/area51/grade2_case.png"
                ),
                TournamentLootboxDelegate.Item(
                    state = getLootBoxState(currentLvl, 3),
                    imageUrl = "https://assets.example/images/lootbox/area51/grade3_case.png"
                ),
                TournamentLootboxDelegate.Item(
                    state = getLootBoxState(currentLvl, 4),
                    imageUrl = "https://assets.example/images/lootbox/area51/grade4_case.png"
                ),
                TournamentLootboxDelegate.Item(
                    state = getLootBoxState(currentLvl, 5),
                    imageUrl = "https://assets.example/images/lootbox/area51/grade5_case.png"
                ),
            )
        )
        // A level outside 1..5 gives a position that ViewPager2 clamps to the first or last page;
        // the jump is not animated.
        val position = lvlForOpen - 1
        binding?.viewPager?.setCurrentItem(position, false)
    }

    /**
     * Example with curLvl 3: grades 1 and 2 are PASSED, 3 is CURRENT, and 4 and 5 are BLOCKED.
     */
    private fun getLootBoxState(curLvl: Int, numItem: Int): TournamentLootboxDelegate.State {
        return if (curLvl == numItem)
            TournamentLootboxDelegate.State.CURRENT
        else if (numItem < curLvl)
            TournamentLootboxDelegate.State.PASSED
        else TournamentLootboxDelegate.State.BLOCKED
    }

    private fun setupLootBoxContentRecyclerView() {
        lootBoxContentAdapter.delegatesManager
            .addDelegate(TournamentLootboxContentDelegate(requireContext()))
            .addDelegate(TournamentLootboxTopDelegate(requireContext()))
            .setFallbackDelegate(FallbackDelegate(requireContext()))

        binding?.apply {
            // Three columns; header rows are widened to the full row by the span lookup below.
            rvLootBoxItems.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Top items take all 3 spans so they sit alone on their row, and every other
                    // item takes one cell.
                    override fun getSpanSize(position: Int): Int =
                        if (lootBoxContentAdapter.items[position] is TournamentLootboxTopDelegate.Item) 3
                        else 1
                }
            }
            rvLootBoxItems.adapter = lootBoxContentAdapter
        }
    }

    private fun updateDots(position: Int) {
        // Both drawables are fetched again on every page change.
        val dotActive = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_circle_blue_active)
        val dotInactive = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_circle_blue_inactive)

        // The position argument is a 1-based level, so dot index + 1 is compared against it; any
        // level outside 1..5 leaves all dots inactive.
        binding?.also { binding ->
            arrayOf(
                binding.vDot1, binding.vDot2, binding.vDot3, binding.vDot4, binding.vDot5
            ).forEachIndexed { index, view ->
                view.background = if (index + 1 == position) dotActive else dotInactive
            }
        }
    }

    override fun onDestroyView() {
        // After this, updateItems ignores late presenter results because it checks binding first.
        binding = null
        presenter.stop()
        super.onDestroyView()
    }

    // Presenter
    override fun updateItems(listItems: List<Any>) {
        binding?.also { binding ->
            lootBoxContentAdapter.replaceAll(listItems)
            // Scrolls back to the top, since the new content belongs to a different grade.
            binding.rvLootBoxItems.scrollToPosition(0)
        }
    }

    // Listeners
    override fun authStatusChanged(isAuth: Boolean) {
        // Any auth change, whether login or logout, closes the screen.
        onBackPressed()
    }

    override fun balanceChanged(balance: Balance) {
        // Ignored if the toolbar has not been set up yet.
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        // Reads the freebets again from the fragment rather than from a parameter.
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }
}
