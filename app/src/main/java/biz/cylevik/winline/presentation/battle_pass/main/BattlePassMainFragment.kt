/*
 * Runs the battle pass main screen: a header with level, progress, reward images and a countdown,
 * a vertical list of level items shown through delegates, and bottom sheets for tasks, task
 * details and registration. BattlePassMainPresenter loads data and calls back through the View
 * interface (updateItems, setupHeaderData, showAuthState and others), while user taps on list
 * items come in through BattlePassDelegateCallback and are mapped to presenter calls, router
 * navigation or analytics events. Auth, balance and freebet changes arrive from the hosting
 * activity through the listener interfaces. The presenter is created in onCreate, started in
 * onViewCreated and stopped in onDestroyView, which also drops every view-bound binding and sheet.
 */
package biz.cylevik.winline.presentation.battle_pass.main

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.databinding.FragmentBattlePassMainBinding
import biz.cylevik.winline.databinding.LayoutAuthOrRegBottomSheetBinding
import biz.cylevik.winline.databinding.LayoutBatllePassTaskDetailedBottomSheetBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassArea51Delegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCurrentLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassDelegateCallback
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassLevelItem
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassOverTimeDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTextDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BlockedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.NotOpenedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.NotReachedLootBoxDelegate
import biz.cylevik.winline.presentation.battle_pass.popup.BattlePassTournamentTop100PopupActivity
import biz.cylevik.winline.presentation.battle_pass.popup.EndOfSeasonPopUpActivity
import biz.cylevik.winline.presentation.battle_pass.popup.NotAvailableArea51PopupActivity
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.BattlePassBottomSheetTasks
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.BattlePassRegistrationBottomSheet
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.BattlePassTaskDetailedBottomSheet
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils.sendGlobalMyTrackerEvent
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassRegSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.bumptech.glide.Glide
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.LinkedList
import org.koin.android.ext.android.getKoin

/**
 * The fragment is its own presenter view, its delegates' callback and the registration sheet's
 * callback, so one instance receives presenter updates, list taps and auth/balance/freebet events
 * alike.
 */
class BattlePassMainFragment : BaseFragment(),
    BattlePassMainPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener,
    BattlePassDelegateCallback,
    BattlePassRegistrationBottomSheet.Callback {

    /**
     * Built in onCreate and used from onViewCreated onward; any call before onCreate would hit an
     * uninitialized lateinit.
     */
    internal lateinit var presenter: BattlePassMainPresenter

    /**
     * Creates the presenter, reads the source argument and builds the reusable smooth scroller
     * before any view exists. requireArguments throws if the fragment has no arguments, and
     * newInstance always supplies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BattlePassMainPresenter(getKoin(), view = this)
        sourceScreen = requireArguments().getString(ARG_SOURCE, "")
        // One scroller object is reused for every programmatic scroll; its target position is
        // reset before each start in scrollRecycler.
        centerSmoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            // Decides how far to move a target item: in centre mode the item's middle is aligned
            // with the middle of the list, otherwise the default start snap applies.
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                return if (showInCenterOfScreen) {
                    // Box centre minus view centre. Example: box 0..1000 and item 1200..1400 give
                    // 500 - 1300 = -800, so the item moves 800 pixels up and its centre lands at
                    // 500.
                    return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
                } else {
                    super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                }
            }
        }
    }

    /**
     * The base status bar setup runs first, then the light-bar flag is cleared for this screen's
     * dark styling.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Switches the hosting activity's bottom bar to the cyber style; does nothing when the
     * activity is not a MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    /**
     * Taken from ARG_SOURCE in onCreate, falling back to an empty string; it is passed on when the
     * activity reopens the screen after login.
     */
    private lateinit var sourceScreen: String
    /**
     * Read by the scroller's calculateDtToFit; set only in the branch of scrollRecycler that
     * starts centerSmoothScroller, so the value stays for later scrolls until reset.
     */
    private var showInCenterOfScreen = false
    override val isNeedOnResumeAction: Boolean = true

    /**
     * Created with the fragment, so it outlives view recreation; delegates are added to it in
     * setupRecyclerView.
     */
    private val adapter = DelegationAdapter()
    /**
     * The three bottom sheet helpers are created lazily on first use and set back to null in
     * onDestroyView, so each new view gets fresh instances.
     */
    private var bottomSheetTasks: BattlePassBottomSheetTasks? = null
    private var bottomSheetTaskDetailedBottomSheet: BattlePassTaskDetailedBottomSheet? = null
    private var registrationBottomSheet: BattlePassRegistrationBottomSheet? = null
    /**
     * Bindings for ViewStub-inflated layouts; null means the stub of the current view has not been
     * inflated yet.
     */
    private var bindingBattlePassTaskDetailed: LayoutBatllePassTaskDetailedBottomSheetBinding? =
        null
    private var bindingBattlePassRegistrationBottomSheet: LayoutAuthOrRegBottomSheetBinding? =
        null

    /**
     * Image loaded into the seventh header box, which setupHeaderData's six-entry image loop does
     * not cover.
     */
    private val area51Logo =
        "https://bookmaker.example/resources/images/WinPass/logo/lootbox_area_51.png"

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through a null
     * check so late presenter callbacks do nothing.
     */
    internal var binding: FragmentBattlePassMainBinding? = null

    private lateinit var centerSmoothScroller: LinearSmoothScroller

    /**
     * Built in setupToolbar only when the fake toolbar include is present, so balance and freebet
     * updates are no-ops otherwise.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Kept so the delegate instance added to the adapter can be reached later.
     */
    private var blockedLootBoxDelegate: BlockedLootBoxDelegate? = null
    /**
     * Each toast field holds at most one live notification; the show methods return early while it
     * is set.
     */
    private var rewardToast: ToastNotification? = null
    private var needLinkAccountToast: ToastNotification? = null
    /**
     * Inflates the binding and returns its root; the rest of the view setup waits for
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The view is fully set up (header, toolbar, adapter and listeners) before presenter.start, so
     * the presenter's first callbacks find an adapter and bindings in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        presenter.start()
        // The argument is read on every view creation, so the popup is launched again each time
        // the view is rebuilt while the argument is true.
        if (needShowArea51NotAvailablePopup)
            showNotAvailableArea51Popup()
    }

    /**
     * Toolbar setup needs the base fragment's balance and freebet state; the list setup registers
     * the delegates the presenter's first updateItems relies on.
     */
    private fun setupView() {
        setupHeaderView()
        setupToolbar()
        setupRecyclerView()
    }

    /**
     * Sets click handling on the seven header reward boxes; the seventh box also gets its fixed
     * image here rather than from header data.
     */
    private fun setupHeaderView() {
        binding?.let { binding ->
            binding.vPlayerLevelTop.ivFirstBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivSecondBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivThirdBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivFourthBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivFifthBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivSixthBox.onClickDebounceWithHaptic {}
            binding.vPlayerLevelTop.ivSeventhBox.loadDrawable(area51Logo)

            binding.vPlayerLevelTop.ivSeventhBox.onClickDebounceWithHaptic {}
        }
    }

    /**
     * Scrolls the list to the item whose level order is positionLevel. A user tap (centre mode)
     * also sends a timeline analytics event; automatic scrolls pass false and an empty object
     * name.
     */
    internal fun scrollRecycler(
        positionLevel: Int,
        showInCenterOfScreen: Boolean,
        timelineObject: String,
    ) {
        // Only centre-mode calls are user taps, so only they are reported.
        if (showInCenterOfScreen)
            sendGlobalMyTrackerEvent(
                "WP_main_timeline_tap", mapOf(
                    "timeline_object" to timelineObject
                )
            )

        // Level orders and adapter positions differ because non-level items such as text rows sit
        // in the list, so the level is looked up by its order.
        val positionInAdapter = adapter.items.indexOfFirst {
            it is BattlePassLevelItem && it.order == positionLevel
        }
        // Unknown levels leave the list where it is.
        if (positionInAdapter == -1) return
        binding?.let { binding ->
            if (positionInAdapter <= 1) {
                // Items at position 0 or 1 scroll to the very top so the leading row stays
                // visible.
                binding.rvItems.smoothScrollToPosition(0)
            } else {
                // The flag must be set before the scroll starts because calculateDtToFit reads it
                // while the scroll runs.
                this.showInCenterOfScreen = showInCenterOfScreen
                centerSmoothScroller.targetPosition = positionInAdapter
                binding.rvItems.layoutManager?.startSmoothScroll(centerSmoothScroller)
            }
        }
    }

    /**
     * Installs the FAQ and season-join click listeners built with the view, the default debounce
     * delay and this fragment, plus handlers on the auth and registration texts.
     */
    private fun setupListeners() {
        binding?.let { binding ->
            binding.vPlayerLevelTop.vgFaq.let { it.setOnClickListener(BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x1(it, DEFAULT_DELAY_MS, this@BattlePassMainFragment)) }
            binding.vPlayerLevelTop.tvAuth.onClickDebounceWithHaptic {}

            binding.vPlayerLevelTop.tvRegistration.onClickDebounceWithHaptic {}

            // Same listener construction as the FAQ row, bound to the join-to-season button.
            binding.vPlayerLevelTop.tvJoinToSeason.let { it.setOnClickListener(BattlePassMainFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x4(it, DEFAULT_DELAY_MS, this@BattlePassMainFragment)) }
        }
    }


    /**
     * Launchers are property initializers so they are registered while the fragment is
     * constructed, as registerForActivityResult requires before the fragment is created. This one
     * hides the dimming overlay on return whatever the result.
     */
    private val notAvailableArea51PopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding?.vBattlePassBottomSheet?.isVisible = false
        }

    /**
     * Only a RESULT_OK return leads the presenter to check whether the tournament can be opened.
     */
    private val battlePassTournamentTop100PopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or dismissed popup leaves the screen unchanged.
            if (it.resultCode == Activity.RESULT_OK)
                presenter.checkOpenBattlePassTournament()
        }

    /**
     * The overlay is shown before the popup starts and hidden again by the launcher's result
     * handler, so the two always pair up.
     */
    override fun showNotAvailableArea51Popup() {
        binding?.vBattlePassBottomSheet?.isVisible = true
        notAvailableArea51PopupLauncher.launch(NotAvailableArea51PopupActivity.createIntent(requireContext()))
    }

    /**
     * Whatever the result, closing the end-of-season popup asks the presenter for the tournament
     * top-100 popup, chaining the two.
     */
    private val endOfSeasonPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.showTournamentTop100Popup()
        }

    /**
     * The button is disabled while loading so the join request cannot be sent twice;
     * hideRegistrationOnSeasonLoading restores it.
     */
    override fun showRegistrationOnSeasonLoading() {
        binding?.vPlayerLevelTop?.tvJoinToSeason?.showLoading(Int.MAX_VALUE)
        binding?.vPlayerLevelTop?.tvJoinToSeason?.isEnabled = false
    }

    override fun hideRegistrationOnSeasonLoading() {
        binding?.vPlayerLevelTop?.tvJoinToSeason?.hideLoadingAndShowText()
        binding?.vPlayerLevelTop?.tvJoinToSeason?.isEnabled = true
    }

    /**
     * Launches unconditionally; any check the name implies is made before the presenter calls
     * this.
     */
    override fun showBattlePassTournamentTop100PopupIfNeed() {
        battlePassTournamentTop100PopupLauncher.launch(
            BattlePassTournamentTop100PopupActivity.createIntent(
                requireContext()
            )
        )
    }

    /**
     * Passes the payout date through to the popup activity's intent.
     */
    override fun showEndOfSeasonPopup(payoutDate: String) {
        endOfSeasonPopupLauncher.launch(
            EndOfSeasonPopUpActivity.createIntent(
                requireContext(),
                payoutDate
            )
        )
    }

    /**
     * Runs only when the fake toolbar include exists. It recolours balance text, icon and freebet
     * counter white, then builds the binder that keeps them updated.
     */
    private fun setupToolbar() {
        binding?.let { binding ->
            binding.incToolbarFake?.let { incToolbarBinding ->
                incToolbarBinding.ivBack.onClickDebounceWithHaptic {}
                incToolbarBinding.tvToolbarTitle.onClickDebounceWithHaptic {}
                incToolbarBinding.tvToolbarTitle.text =
                    getString(R.string.battle_pass_winpass_label)
                incToolbarBinding.incMenuProfileNavigation.tvToolbarBalance.setTextColor(
                    Color.WHITE
                )
                // SRC_IN keeps the icon's shape and replaces its colours with white.
                incToolbarBinding.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                    PorterDuffColorFilter(
                        Color.WHITE,
                        PorterDuff.Mode.SRC_IN
                    )
                incToolbarBinding.incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
                // The callback reads login state and freebets from the fragment each time, so the
                // binder always sees current values rather than a copy made at setup.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = incToolbarBinding.incMenuProfileNavigation.tvToolbarBalance,
                    ivIcon = incToolbarBinding.incMenuProfileNavigation.ivToolbarBalanceIcon,
                    freebetCounterView = incToolbarBinding.incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean {
                            return this@BattlePassMainFragment.isNowLoggedIn
                        }

                        // Logged-in users go to payment; others are sent to auth with the WP
                        // source.
                        override fun onBalanceClick() {
                            if (this@BattlePassMainFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen(source = AuthSource.WP)
                            }
                        }

                        // Shows the activity's freebet popup anchored on the counter view, in
                        // cyber style; nothing happens outside MainActivity.
                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view = view,
                                freeBets = this@BattlePassMainFragment.freebets,
                                isCyberStyle = true,
                            )
                        }

                        override val freebets: List<FreeBet>
                        get() {
                            return this@BattlePassMainFragment.freebets
                        }

                    }
                )

                // The binder starts empty, so current freebets, balance and profile icon are
                // pushed once right away; later changes arrive through updateFreebets and
                // balanceChanged.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)

                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    /**
     * Registers one delegate per item type the presenter may send, with FallbackDelegate for
     * anything unmatched, then attaches the adapter and a vertical linear layout manager.
     */
    private fun setupRecyclerView() {
        binding?.let { binding ->
            adapter.delegatesManager
                .addDelegate(BattlePassTextDelegate())
                .addDelegate(BattlePassCurrentLevelDelegate(drawableHelper, requireContext(), this))
                .addDelegate(BattlePassCompletedLevelDelegate(drawableHelper, requireContext(), this))
                .addDelegate(NotOpenedLootBoxDelegate(requireContext(), this))
                .addDelegate(BlockedLootBoxDelegate(
                    requireContext(), this
                ) { item ->
                    val index = adapter.items.indexOf(item)
                    // The blocked-item callback swaps the blocked row for an unlocked row in
                    // place. The whole swap is wrapped so an exception from the lookup or replace
                    // leaves the list as it was.
                    try {
                        // Coming-soon items stay blocked; a null isComingSoon counts as false.
                        if (item.isComingSoon == true) return@BlockedLootBoxDelegate
                        // A current blocked item becomes a current-level loot box carrying the
                        // same order, image and end-date flag, with 0 as its first argument.
                        if (item.isCurrent) {
                            adapter.replace(
                                BattlePassCurrentLevelDelegate.CurrentLevelLootBox(
                                    0,
                                    item.order,
                                    item.lootBoxImageUrl,
                                    item.isEndDateNotArrived,
                                ),
                                index,
                            )
                        } else {
                            // Any other blocked item becomes a not-reached loot box with the same
                            // order and image.
                            adapter.replace(
                                NotReachedLootBoxDelegate.NotReachedLootBox(
                                    order = item.order, lootBoxImageUrl = item.lootBoxImageUrl
                                ),
                                index,
                            )
                        }
                    } catch (ignore: Exception) {

                    }
                }.also { blockedLootBoxDelegate = it })
                .addDelegate(NotReachedLootBoxDelegate(requireContext(), this))
                .addDelegate(BattlePassOverTimeDelegate(requireContext(), this))
                .addDelegate(BattlePassArea51Delegate(drawableHelper, this, requireContext()))
                .setFallbackDelegate(FallbackDelegate(context = requireContext()))

            // Attaching both here means the presenter's later updateItems only has to replace the
            // adapter's items.
            binding.rvItems.adapter = adapter
            binding.rvItems.layoutManager = LinearLayoutManager(
                /* context = */ requireContext(),
                /* orientation = */ RecyclerView.VERTICAL,
                /* reverseLayout = */ false
            )
        }
    }

    /**
     * Shows the task sheet for a level over the overlay view. A tap on a task opens the detailed
     * sheet for the same level, and the registration sheet is stacked on top for users who are not
     * logged in.
     */
    override fun openBottomSheetTasks(
        tasks: List<BattlePassTaskDelegate.Item>,
        currentLevelOrder: Int
    ) {
        binding?.let { binding ->
            initBottomSheetTasks()

            // The call is skipped if sheet creation above left the field null;
            // initBottomSheetTasks makes that only possible before onCreate.
            bottomSheetTasks?.show(
                includeBottomSheet = binding.incBottomSheetTasks,
                vBackGround = binding.vBattlePassBottomSheet,
                tasks = tasks,
                currentLevel = currentLevelOrder,
                onTaskClick = { taskItem ->
                    showBattlePassTaskDetailed(taskItem, currentLevelOrder)
                }
            )
            // Runs on every open, but the presenter flag limits the toast to the first eligible
            // open.
            checkNeedShowToastTaskError(tasks)
            // Guests still see the task list, with the registration sheet on top of it.
            if (!presenter.isAuth) {
                showRegistrationBottomSheet(regSource = BattlePassRegSourceScreen.WP_TASK.source)
            }
        }
    }

    /**
     * Shows the hidden-Steam error toast at most once, as tracked by the presenter's flag.
     */
    private fun checkNeedShowToastTaskError(tasks: List<BattlePassTaskDelegate.Item>) {
        val needShowToast = presenter.isNeedShowToastForTask()
        if (!needShowToast) return
        // The flag is set before the tasks are searched, so the chance is used up even when no
        // task carries the error.
        presenter.setNeedShowToastForTask()
        // Only the HIDDEN_STEAM_2 error triggers the toast; a task with a null error never
        // matches.
        val taskWithTooltip =
            tasks.find { it.error?.battlePassError == AppError.BattlePassError.HIDDEN_STEAM_2 }
        if (taskWithTooltip != null)
            showErrorToast(getString(R.string.battle_pass_task_error_open_steam_toast_text))
    }

    /**
     * Inflates the detailed-task stub once per view and then shows the sheet.
     */
    private fun showBattlePassTaskDetailed(task: BattlePassTaskDelegate.Item, currentLevel: Int) {
        binding?.let { binding ->
            if (bindingBattlePassTaskDetailed == null) {
                // A ViewStub can be inflated only once, so the binding is kept; it is cleared in
                // onDestroyView so a new view's stub gets inflated again.
                bindingBattlePassTaskDetailed =
                    LayoutBatllePassTaskDetailedBottomSheetBinding.bind(binding.viewStubBottomSheetTaskDetailed.inflate())
            }

            internalShowBattlePassInfoPopup(task, currentLevel)
        }
    }

    /**
     * Creates the detailed sheet once, with a click handler that routes by the task's deeplink,
     * then shows it for the given task and level.
     */
    private fun internalShowBattlePassInfoPopup(
        task: BattlePassTaskDelegate.Item,
        currentLevel: Int
    ) {
        binding?.let { binding ->
            bindingBattlePassTaskDetailed?.let { include ->
                if (bottomSheetTaskDetailedBottomSheet == null) {
                    // The handler is fixed when the sheet is first built, but it reads
                    // presenter.isAuth at click time, so it follows login changes.
                    bottomSheetTaskDetailedBottomSheet =
                        BattlePassTaskDetailedBottomSheet(requireContext(), onTaskClick = {
                            if (!presenter.isAuth) {
                                showRegistrationBottomSheet(regSource = BattlePassRegSourceScreen.WP_TASK.source)
                            } else {
                                // The predicates are tested in order and the first match wins; a
                                // deeplink matching none of them does nothing.
                                when {
                                    it.isPaymentDeeplink() -> {
                                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                                    }

                                    it.isCyberMainDeeplink() -> {
                                        router?.openCyberMainFragment("", false, null)
                                    }

                                    it.isProfileDeeplink() -> {
                                        router?.openBattlePassProfileFragment(
                                            source = BattlePassProfileSourceScreen.TASKS.source
                                        )
                                    }

                                    it.isCyberDota() -> {
                                        // The cyber tab is opened with the "wp_task" source and a
                                        // fixed third argument per game branch.
                                        router?.openCyberMainFragment("wp_task", false, 20086)
                                    }

                                    it.isCyberCS() -> {
                                        router?.openCyberMainFragment("wp_task", false, 20087)
                                    }

                                    it.isCyberLive() -> {
                                        router?.openCyberMainFragment("wp_task", false, -2)
                                    }

                                    it.isBrowsLink() -> {
                                        // Only the browse-link case uses the deeplink text itself,
                                        // opening it as a URL.
                                        requireContext().browse(
                                            url = it.deeplink
                                        )
                                    }
                                }
                            }
                        })
                }
                // Runs on every call, so the same sheet instance is refilled with the newly tapped
                // task.
                bottomSheetTaskDetailedBottomSheet?.show(include, task, currentLevel)
            }

        }
    }

    /**
     * Lazy creation; the instance is kept until onDestroyView.
     */
    private fun initBottomSheetTasks() {
        if (bottomSheetTasks == null)
            bottomSheetTasks = BattlePassBottomSheetTasks(requireContext())
    }

    /**
     * Inflates the registration stub once per view, then shows the sheet with the given source.
     */
    internal fun showRegistrationBottomSheet(regSource: String) {
        binding?.let { binding ->
            if (bindingBattlePassRegistrationBottomSheet == null) {
                bindingBattlePassRegistrationBottomSheet = LayoutAuthOrRegBottomSheetBinding.bind(
                    binding.viewStubRegistrationBottomSheet.inflate()
                )
            }
            internalShowRegistrationBottomSheet(regSource)
        }
    }

    /**
     * Builds the registration sheet once with this fragment as its callback and shows it over the
     * registration overlay. The "WP_reg_open" event is sent whenever the view exists, even if the
     * include binding is missing.
     */
    private fun internalShowRegistrationBottomSheet(regSource: String) {
        binding?.let { binding ->
            bindingBattlePassRegistrationBottomSheet?.let { include ->
                if (registrationBottomSheet == null) {
                    registrationBottomSheet = BattlePassRegistrationBottomSheet(this)
                }
                registrationBottomSheet?.show(
                    binding = include,
                    vOverlayBottomSheet = binding.vRegistrationOverlay,
                    regSource = regSource
                )
            }
            sendGlobalMyTrackerEvent(
                event = "WP_reg_open",
                params = mapOf("reg_source" to regSource),
            )
        }
    }

    /**
     * Hides only; the sheet instance is kept for reuse.
     */
    private fun closeRegistrationBottomSheet() {
        registrationBottomSheet?.hide()
    }

    /**
     * On login the activity reopens the battle pass screen with the same source, the sheets close
     * and the first-entry flag is reset so the next list update scrolls again. On logout the guest
     * header is shown and both task sheets close. Both paths then update the toolbar binder and
     * notify the presenter.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (isAuth) {
            val mainActivity = act as? MainActivity
            mainActivity?.openBattlePassMainFragmentWithCheckLanding(source = sourceScreen)
            closeRegistrationBottomSheet()
            // Set before the presenter reloads, so the next updateItems scrolls to the relevant
            // level.
            isFirstEnterOnScreen = true
            showAuthState()
            bottomSheetTasks?.hide()
        } else {
            showNotAuthState()
            bottomSheetTaskDetailedBottomSheet?.hide()
            bottomSheetTasks?.hide()
        }
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)

        // Called last so the presenter sees the view already switched to the new state.
        presenter.processAuthStatusChanged(isAuth = isAuth)
    }

    /**
     * Forwards the new balance to the toolbar; dropped if the toolbar was never built.
     */
    override fun balanceChanged(balance: Balance) {

        customToolbarBalanceBinder?.updateBalance(balance)
    }

    /**
     * Reads the base fragment's current freebets list rather than taking a parameter.
     */
    override fun updateFreebets() {

        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Each time the fragment becomes visible again, the activity is asked to show its next pending
     * battle pass popup.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val mainActivity = activity as? MainActivity
            mainActivity?.showNextBattlePassPopupIfNeed(null)
        }
    }

    /**
     * Tears down everything tied to the view: activity helper and error toast, both toasts, stub
     * bindings and sheets, then the binding, then the presenter and the open timer. The adapter
     * and launchers stay with the fragment.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.clearHelper()
        (activity as? MainActivity)?.hideBattlePassErrorToast()
        cleanNeedLinkAccountToast()
        cleanRewardToast()
        // Cleared so the next view's ViewStubs are inflated anew instead of reusing bindings into
        // a destroyed view.
        bindingBattlePassTaskDetailed = null
        bindingBattlePassRegistrationBottomSheet = null
        bottomSheetTaskDetailedBottomSheet?.hide()
        bottomSheetTasks?.hide()
        registrationBottomSheet?.hide()
        // Hidden first and then dropped, so no sheet keeps references into the old view.
        bottomSheetTaskDetailedBottomSheet = null
        bottomSheetTasks = null
        registrationBottomSheet = null

        // After this every binding?. access is a no-op, which covers presenter callbacks arriving
        // late.
        binding = null
        presenter.stop()
        // Drops the timer started in newInstance in case updateItems never stopped it.
        TimerHelper.clear(TimerHelper.Tag.OPEN_WIN_PASS)
        super.onDestroyView()
    }

    /**
     * Called from the list with an adapter position; only current-level loot box items load tasks,
     * and any other item or an out-of-range position is ignored.
     */
    override fun showTasks(itemPosition: Int) {

        val currentLevel = adapter.items.getOrNull(itemPosition)
        val currentLevelItem = currentLevel as? BattlePassCurrentLevelDelegate.CurrentLevelLootBox
        currentLevelItem?.let {
            sendGlobalMyTrackerEvent(
                "WP_main_task_tap", mapOf("wp_level" to it.order.toString())
            )
            presenter.getTasksForLevel(levelOrder = it.order)
        }
    }

    /**
     * Loads tasks for the level passed in EXTRA_ORDER_FOR_TASK; -1, the default when the key is
     * missing, means no level was requested.
     */
    override fun showCurrentTasks() {
        val currentLevel = requireArguments().getInt(EXTRA_ORDER_FOR_TASK, -1)
        if (currentLevel == -1) return
        presenter.getTasksForLevel(levelOrder = currentLevel)
    }

    /**
     * Opens the loot box contents screen for any level item. Analytics differ: a current level
     * reports its own order, any other level reports the header level and the tapped level.
     */
    override fun onClickWhatInside(
        adapterPosition: Int,
        isCurrentLevel: Boolean,
        isOverTimeLootBox: Boolean
    ) {
        val currentLevel = adapter.items.getOrNull(adapterPosition)
        val currentLevelItem = currentLevel as? BattlePassLevelItem
        currentLevelItem?.let {
            // The header text stands for the user's level, with "1" when the view or text is
            // missing; it may also hold the overtime title when the current level is recurrent.
            val currentValue = binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
            if (isCurrentLevel) {
                sendGlobalMyTrackerEvent(
                    event = "WP_main_inside_act_tap",
                    params = mapOf("wp_level" to it.order.toString())
                )
            } else {

                sendGlobalMyTrackerEvent(
                    event = "WP_main_inside_next_tap",
                    params = mapOf(
                        "wp_level" to currentValue,
                        "wp_nextlevel" to it.order.toString()
                    )
                )
            }
            // Only overtime items carry a reward id here; other level items pass null.
            router?.openLootBoxFragment(
                order = it.order,
                lootBoxImageUrl = it.lootBoxImageUrl,
                currentLevel = currentValue,
                userRewardId = (it as? BattlePassOverTimeDelegate.OverTimeItem)?.userRewardId,
                isOverTimeLootBox = isOverTimeLootBox,
            )
        }
    }

    /**
     * Opens the roll for a completed level whose loot box was not opened; other item types are
     * ignored.
     */
    override fun openRollFragmentByPosition(adapterPosition: Int) {
        val currentLevel = adapter.items.getOrNull(adapterPosition)
        val currentLevelItem =
            currentLevel as? BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox
        currentLevelItem?.let {
            val currentValue = binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
            sendGlobalMyTrackerEvent(
                event = "WP_main_openloot",
                params = mapOf("wp_level" to currentValue)
            )
            openRollFragment(
                it.order,
                userRewardId = it.userRewardId,
                lootBoxImageUrl = it.lootBoxImageUrl
            )
        }
    }

    /**
     * Same flow as openRollFragmentByPosition, but for overtime items.
     */
    override fun openRollFragmentFromOverTime(adapterPosition: Int) {
        val currentLevel = adapter.items.getOrNull(adapterPosition)
        val currentLevelItem = currentLevel as? BattlePassOverTimeDelegate.OverTimeItem
        currentLevelItem?.let {
            val currentValue = binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
            sendGlobalMyTrackerEvent(
                event = "WP_main_openloot",
                params = mapOf("wp_level" to currentValue)
            )
            openRollFragment(
                it.order,
                userRewardId = it.userRewardId,
                lootBoxImageUrl = it.lootBoxImageUrl
            )
        }
    }


    /**
     * Picks the last completed-but-unopened loot box in list order and opens its roll, sending the
     * banner analytics event.
     */
    override fun openLastNotOpenedLootBox() {
        val lastNotOpenedLootBox =
            adapter.items.findLast { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox }
        if (lastNotOpenedLootBox != null) {
            // findLast returns Any, so this check lets the compiler treat the item as the loot box
            // type below.
            if (lastNotOpenedLootBox !is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox)
                return
            sendGlobalMyTrackerEvent(
                event = "WP_banner_tap",
            )
            openRollFragment(
                lastNotOpenedLootBox.order,
                userRewardId = lastNotOpenedLootBox.userRewardId,
                lootBoxImageUrl = lastNotOpenedLootBox.lootBoxImageUrl
            )
        }
    }

    /**
     * Items without a reward id cannot be rolled, so the request stops here; the presenter decides
     * whether to navigate through openDrumRollBattlePass.
     */
    private fun openRollFragment(order: Int, userRewardId: Int?, lootBoxImageUrl: String) {
        userRewardId ?: return
        presenter.openDrumRollFragment(order, userRewardId, lootBoxImageUrl)
    }

    /**
     * Called back by the presenter once the roll may be opened.
     */
    override fun openDrumRollBattlePass(order: Int, userRewardId: Int, lootBoxImageUrl: String) {
        router?.openDrumRollBattlePass(order, userRewardId, lootBoxImageUrl)
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        (activity as? MainActivity)?.showIdentification(extendedProfile, isFromPush = false)
    }

    /**
     * True for the first list update after creation or after login, which triggers one automatic
     * scroll.
     */
    private var isFirstEnterOnScreen = true
    /**
     * Replaces the whole list. The scroll is posted to the RecyclerView so it runs after the new
     * items are laid out, and the flag is cleared at once so later updates keep the user's
     * position.
     */
    override fun updateItems(list: List<Any>) {
        adapter.replaceAll(list)


        if (isFirstEnterOnScreen) {
            binding?.rvItems?.post {
                scrollToPosition()
            }
            isFirstEnterOnScreen = false
        }
        // Pairs with the TimerHelper.start in newInstance to measure time until the list is first
        // filled; later calls stop it again.
        TimerHelper.stop(TimerHelper.Tag.OPEN_WIN_PASS)
    }

    /**
     * Chooses where to land on first entry by priority: no scroll at all if any not-opened loot
     * box exists, else the last completed unopened box, the current loot box, the current blocked
     * box, the current overtime item and finally the last completed level. With none of them the
     * list stays at the top.
     */
    private fun scrollToPosition() {
        val lastNotOpenedLootBox = adapter.items.find { it is NotOpenedLootBoxDelegate.NotOpenedLootBox }

        // An unopened loot box anywhere in the list cancels the automatic scroll.
        if (lastNotOpenedLootBox != null) return


        // The unopened reward the user can act on comes first; the fallback order 1 only applies
        // if the cast fails.
        val lastCompletedLevelNotOpenLootBox =
            adapter.items.findLast { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox }
        if (lastCompletedLevelNotOpenLootBox != null) {
            val lootBox =
                lastCompletedLevelNotOpenLootBox as? BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox
            val order = lootBox?.order ?: 1
            scrollRecycler(order, showInCenterOfScreen = false, timelineObject = "")
            return
        }
//        Текущий Лвл Лут сундук
        val currentLevelLootBox =
            adapter.items.findLast { it is BattlePassCurrentLevelDelegate.CurrentLevelLootBox }
        // The current-level loot box comes next; a found item is always of that type, so the
        // default of 1 does not apply.
        if (currentLevelLootBox != null) {
            val lootBox =
                currentLevelLootBox as? BattlePassCurrentLevelDelegate.CurrentLevelLootBox
            val currentOrder = lootBox?.order ?: 1
            scrollRecycler(currentOrder, showInCenterOfScreen = false, timelineObject = "")
            return
        }

        // A current blocked box is next; a null isCurrent counts as not current.
        val currentBlockedLootBox = adapter.items.find {
            it is BlockedLootBoxDelegate.BlockedLootBox && it.isCurrent == true
        }

        if (currentBlockedLootBox != null) {
            val lootBox = currentBlockedLootBox as? BlockedLootBoxDelegate.BlockedLootBox
            val currentOrder = lootBox?.order ?: 1
            scrollRecycler(currentOrder, showInCenterOfScreen = false, timelineObject = "")
            return
        }

        // Overtime items count only when flagged current.
        val currentOvertimeLootBox = adapter.items.find {
            it is BattlePassOverTimeDelegate.OverTimeItem && it.isCurrent
        }
        if (currentOvertimeLootBox != null) {
            val lootBox = currentOvertimeLootBox as? BattlePassOverTimeDelegate.OverTimeItem
            val currentOrder = lootBox?.order ?: 1
            scrollRecycler(currentOrder, showInCenterOfScreen = false, timelineObject = "")
            return
        }

        // Last resort is the last completed level of any kind, for example when every level is
        // finished.
        val lastCompletedLevel =
            adapter.items.findLast { it is BattlePassCompletedLevelDelegate.CompletedLevel }

        if (lastCompletedLevel != null) {
            val completedLevel =
                lastCompletedLevel as? BattlePassCompletedLevelDelegate.CompletedLevel
            val currentOrder = completedLevel?.order ?: 1
            scrollRecycler(currentOrder, showInCenterOfScreen = false, timelineObject = "")
            return
        }
    }


    /**
     * Hides the guest auth block and installs the settings click listener built with the view, the
     * default delay and this fragment.
     */
    override fun showAuthState() {
        binding?.let { binding ->
            binding.vPlayerLevelTop.vgAuth.isVisible = false

            binding.vPlayerLevelTop.vgSettings.let { it.setOnClickListener(BattlePassMainFragmentShowAuthStateLambdaInlinedOnClickDebounceWithHapticDefaultClosure51x1(it, DEFAULT_DELAY_MS, this@BattlePassMainFragment)) }
        }
    }

    /**
     * Guest state: auth block shown, join button and settings hidden, level reset to 1 and list
     * scrolled to the top.
     */
    override fun showNotAuthState() {
        binding?.let { binding ->
            binding.vPlayerLevelTop.vgAuth.isVisible = true
            changeJoinToSeasonVisibility(false)
            binding.vPlayerLevelTop.tvLevel.text = "1" // ставим значение 1 лвл
            binding.rvItems.smoothScrollToPosition(0)
            changeSettingsButtonVisibility(false)
            binding.vPlayerLevelTop.vgSettings.onClickDebounceWithHaptic {}
        }
    }

    /**
     * Also called by the presenter; a destroyed view turns this into a no-op.
     */
    override fun changeJoinToSeasonVisibility(visible: Boolean) {
        binding?.vPlayerLevelTop?.tvJoinToSeason?.isVisible = visible
    }

    override fun changeSettingsButtonVisibility(visible: Boolean) {
        binding?.vPlayerLevelTop?.vgSettings?.isVisible = visible
    }

    /**
     * Fills the header: progress bar, level text, countdown and the six reward images for fixed
     * levels.
     */
    override fun setupHeaderData(headerData: BattlePassMainPresenter.HeaderData) {
        binding?.let { binding ->
            binding.vPlayerLevelTop.let { includeHeaderView ->
                val progress =
                    when (headerData.currentLevelOrder) {
                        // Level 1 shows an empty bar, level 51 is drawn as 60, and any other level
                        // uses its own number; for example level 25 gives progress 25.
                        1 -> 0
                        51 -> 60
                        else -> headerData.currentLevelOrder
                    }

                includeHeaderView.pbPlayerProgress.progress = progress
                // A recurrent (overtime) level shows a title text instead of a number.
                val stub = if (headerData.currentLevelIsRecurrent) {
                    getString(R.string.battle_pass_overtime_inventory_title)
                } else {
                    headerData.currentLevelOrder.toString()
                }
                includeHeaderView.tvLevel.text = stub
                // Runs before the images load, so a missing end date hides the countdown
                // regardless of images.
                setupData(headerData.endDate,headerData.payoutDate)

                // Six views paired by index with the six levels below; the seventh box is handled
                // in setupHeaderView.
                val ivList =
                    listOf(
                        includeHeaderView.ivFirstBox,
                        includeHeaderView.ivSecondBox,
                        includeHeaderView.ivThirdBox,
                        includeHeaderView.ivFourthBox,
                        includeHeaderView.ivFifthBox,
                        includeHeaderView.ivSixthBox
                    )

                // Index 0 pairs with level 1, index 1 with level 10 and so on up to index 5 with
                // level 50.
                listOf(1, 10, 20, 30, 40, 50).forEachIndexed { index, type ->
                    val iv = ivList.getOrNull(index)
                    iv ?: return@forEachIndexed
                    val imgUrl = headerData.imageByLevel[type]
                    // Levels with no image or a blank URL keep whatever the view already shows.
                    if (!imgUrl.isNullOrBlank()) {
                        Glide.with(requireContext()).load(imgUrl).into(iv)
                    }
                }
            }
        }
    }

    /**
     * Creates one link-account toast and hands it to the activity; repeated calls while it exists
     * do nothing, and its hide listener clears the field so a later call can show it again.
     */
    override fun showNeedLinkAccountToast() {
        binding ?: return
        // A live toast blocks duplicates.
        if (needLinkAccountToast != null) return
        needLinkAccountToast = ToastNotification(requireContext()).apply {
            setOnShowCallback {}
            setOnHideListener {
                cleanNeedLinkAccountToast()
            }
            (activity as? MainActivity)?.addToastNotificationWithHelper(this)
        }
    }

    /**
     * Removes the toast from the activity before dropping the field; with no toast it only leaves
     * the field null.
     */
    internal fun cleanNeedLinkAccountToast() {
        if (needLinkAccountToast != null)
            (activity as? MainActivity)?.removeToastNotificationWithHelper(needLinkAccountToast!!)
        needLinkAccountToast = null
    }

    /**
     * Same single-instance pattern as showNeedLinkAccountToast, for the reward toast.
     */
    fun showRewardToastForArea() {
        if (binding == null) return
        if (rewardToast != null) return
        rewardToast = ToastNotification(requireContext()).apply {
            setOnShowCallback {}
            setOnHideListener {
                cleanRewardToast()
            }
            (activity as? MainActivity)?.addToastNotificationWithHelper(this)
        }
    }

    internal fun cleanRewardToast() {
        if (rewardToast != null)
            (activity as? MainActivity)?.removeToastNotificationWithHelper(rewardToast!!)
        rewardToast = null
    }

    /**
     * Needs a live view; the toast itself is shown by MainActivity, and nothing is shown in
     * another host.
     */
    private fun showErrorToast(errorText: String) {
        binding ?: return
        (act as? MainActivity)?.showBattlePassErrorToast(errorText = errorText)
    }

    /**
     * Shows time left until the season end and, once the end has passed, switches the header to
     * time left until payout. The same text goes to both countdown views.
     */
    private fun setupData(endDate: String?,payoutDate:String?) {
        binding?.let { binding ->
            binding.vPlayerLevelTop.let { includeLevelTopView ->
                includeLevelTopView.tvDaysLeft.isVisible = endDate != null
                // Without an end date the countdown is hidden and nothing else changes.
                endDate ?: return@let
                // The current time is taken in the Europe/Moscow zone and compared with the zoned
                // end date. ZonedDateTime.until converts the end date to the same zone, so the
                // difference is taken between instants, whatever offset the end date carries.
                val currentDateTime = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
                val endDateTime = ZonedDateTime.parse(endDate, DateTimeFormatter.ISO_DATE_TIME)

                // until truncates toward zero, so 59 minutes ahead gives 0 hours and 59 minutes,
                // and 2 days 5 hours ahead gives 53 hours.
                var hours = currentDateTime.until(endDateTime, ChronoUnit.HOURS)
                var minutes = currentDateTime.until(endDateTime, ChronoUnit.MINUTES)
                // Whole days come from truncated hours: 53 hours give 2 days.
                var daysLeft = hours / 24
                // Zero or fewer minutes means the season has ended; without a payout date the
                // countdown is hidden and the method stops.
                if(minutes <= 0){
                    includeLevelTopView.tvDaysLeft.isVisible = payoutDate != null
                    payoutDate ?: return@let
                    // Level, divider and season countdown are hidden and the payout block is
                    // shown, then all three values are recomputed against the payout date.
                    includeLevelTopView.llLevel.isVisible = false
                    includeLevelTopView.vDivider.isVisible = false
                    includeLevelTopView.vgDaysLeft.isVisible = false
                    includeLevelTopView.llPayoutLeft.isVisible = true

                    val payoutDateTime = ZonedDateTime.parse(payoutDate, DateTimeFormatter.ISO_DATE_TIME)
                    hours = currentDateTime.until(payoutDateTime, ChronoUnit.HOURS)
                    minutes = currentDateTime.until(payoutDateTime, ChronoUnit.MINUTES)
                    daysLeft = hours / 24
                }


                // Picks the largest unit: more than 30 days shows a fixed text, 1 to 30 days a day
                // plural, otherwise hours if any, else minutes. For example 53 hours give "2"
                // days, 5 hours give the hour plural, 40 minutes give "40 мин.".
                val daysLeftStr = when {
                    daysLeft > 0 -> {
                        if (daysLeft > 30) {
                            getString(R.string.battle_pass_main_days_left_more_30)
                        } else {
                            requireContext().getQuantityStringRu(
                                id = R.plurals.plurals_days,
                                quantity = daysLeft.toInt(),
                                daysLeft.toString(),
                            )
                        }
                    }

                    hours > 0 -> requireContext().getQuantityStringRu(
                        id = R.plurals.plurals_hours,
                        quantity = hours.toInt(),
                        hours.toString(),
                    )

                    else -> "$minutes мин."
                }


                // Both views get the same text; which one shows depends on the visibility set
                // above.
                includeLevelTopView.tvDaysLeft.text = daysLeftStr
                includeLevelTopView.tvDaysLeftPayout.text = daysLeftStr
            }
        }
    }

    /**
     * Passes the popup queue and level-change flag to MainActivity, which shows the popups.
     */
    override fun updatePopupData(
        data: LinkedList<BattlePassRepository.BattlePassPopupData>,
        isLevelChanged: Boolean
    ) {
        (activity as? MainActivity)?.updateBattlePassPopupData(data, isLevelChanged)
    }

    /**
     * Re-requests a reward for a completed level that was not received or ended in an error.
     * Freebets are accrued through the presenter and other rewards open the reward screen; other
     * items, or items missing reward or reward id, are ignored.
     */
    override fun openAgain(adapterPosition: Int) {
        val item = adapter.items.getOrNull(adapterPosition)
        val level: BattlePassMainPresenter.CompletedLevel?
        val analyticsEventName: String?
        var analyticsErrorCode: String? = null
        // The two item types build the same CompletedLevel data and differ only in analytics:
        // "WP_main_take" versus "WP_main_retry" with an error code.
        if (item is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem) {
            level = BattlePassMainPresenter.CompletedLevel(
                reward = item.winItem?.openedItem,
                userRewardId = item.userRewardId,
                freeBetAmount = item.freeBetAmount,
                rewardType = item.rewardType,
                error = item.error,
            )
            analyticsEventName = "WP_main_take"
        } else if (item is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithError) {

            analyticsErrorCode = item.error?.errorCode?.toString()
            level = BattlePassMainPresenter.CompletedLevel(
                reward = item.winItem?.openedItem,
                userRewardId = item.userRewardId,
                freeBetAmount = item.freeBetAmount,
                rewardType = item.rewardType,
                error = item.error
            )
            analyticsEventName = "WP_main_retry"
        } else {
            level = null
            analyticsEventName = null

        }

        // Both values are needed below; after this check the compiler treats level and its
        // userRewardId as non-null.
        if (level?.reward == null || level.userRewardId == null) return
        val currentValue = binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
        if (analyticsEventName != null) {
            val params = mutableMapOf("wp_level" to currentValue)
            if (analyticsErrorCode != null) params["Error Code"] = analyticsErrorCode
            sendGlobalMyTrackerEvent(
                event = analyticsEventName,
                params = params
            )
        }
        // Freebets need no reward screen, so the presenter accrues them by reward id directly.
        if (level.rewardType == WlRewardTypes.FREEBET) {
            presenter.accrualFreebet(level.userRewardId)
        } else {
            // A null reward type falls back to CS_GO, and a missing error text to an empty string.
            router?.openRewardFragment(
                rewardType = level.rewardType ?: WlRewardTypes.CS_GO,
                rewardItem = level.reward,
                userRewardId = level.userRewardId,
                freeBetAmount = level.freeBetAmount,
                tradeLink = presenter.userTradeLink,
                errorCode = level.error?.battlePassError,
                errorText = level.error?.errorText ?: "",
                currentLevel = currentValue,
                false,
                0.0,
            )
        }
    }

    /**
     * Opens the cyber main screen with an empty source and no third argument.
     */
    override fun openCyberMain() {
        router?.openCyberMainFragment("", false, null)
    }

    /**
     * Opens a story by id in the hosting activity with every flag false and no extra parameters.
     */
    override fun openStory(id: String) {
        (act as? MainActivity)?.openSdkStory(id, false, false, false, false, emptyMap())
    }

    /**
     * Sends two analytics events on every tap, then lets logged-in users go through the
     * presenter's tournament check and shows guests the registration sheet with the area source.
     */
    override fun openArea51Tournament() {
        val currentValue = binding?.vPlayerLevelTop?.tvLevel?.text?.toString() ?: "1"
        sendGlobalMyTrackerEvent(
            event = "WP_main_level51",
            params = mapOf("wp_level" to currentValue)
        )
        sendGlobalMyTrackerEvent(event = "main_area51_level")

        // The presenter decides whether the tournament opens and calls openBattlePassTournament if
        // it does.
        if (presenter.isAuth)
            presenter.checkOpenBattlePassTournament()
        else {
            showRegistrationBottomSheet(regSource = BattlePassRegSourceScreen.WP_AREA51.source)
        }

    }

    /**
     * Called by the presenter after its check has passed.
     */
    override fun openBattlePassTournament() {

        router?.openBattlePassTournament51()
    }

    override fun openMyRewards() {
        router?.openBattlePassInventoryFragment()
    }

    /**
     * Gives the presenter the source read from the arguments.
     */
    override fun getSourceScreen(): String {
        return sourceScreen
    }

    override fun openAuthScreen(source: AuthSource) {
        router?.openAuthScreen(source = source)
    }

    override fun openRegistration(mainSource: RegistrationSource, secondarySource: RegistrationSource2) {
        router?.openRegistration(source = mainSource, source2 = secondarySource)
    }

    /**
     * Argument keys shared by newInstance and the readers in onCreate, showCurrentTasks and the
     * lazy popup flag.
     */
    companion object {
        const val TAG = "BattlePassMainFragment"
        const val EXTRA_ORDER_FOR_TASK = "EXTRA_ORDER_FOR_TASK"
        const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"
        const val EXTRA_NEED_SHOW_AREA51_POPUP = "EXTRA_NEED_SHOW_AREA51_POPUP"

        /**
         * The only path that sets the arguments onCreate requires; it also starts the open timer
         * that updateItems stops and onDestroyView clears.
         */
        fun newInstance(
            orderForTask: Int,
            source: String,
            needShowArea51NotAvailablePopup: Boolean,
        ): BattlePassMainFragment {
            // Started when the fragment object is built, so the measured time includes fragment
            // setup and the first data load.
            TimerHelper.start(TimerHelper.Tag.OPEN_WIN_PASS)
            val fragment = BattlePassMainFragment()
            val bundle = Bundle().apply {
                putInt(EXTRA_ORDER_FOR_TASK, orderForTask)
                putString(ARG_SOURCE, source)
                putBoolean(
                    EXTRA_NEED_SHOW_AREA51_POPUP,
                    needShowArea51NotAvailablePopup,
                )
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once per fragment instance on first access in onViewCreated; missing arguments default
     * to false.
     */
    private val needShowArea51NotAvailablePopup: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_NEED_SHOW_AREA51_POPUP, false)
    }

    internal var isFirstClicked = true


}
