/*
 * Shows one battle-pass loot box screen. It has a grid of reward and content rows fed by
 * LootBoxPresenter, a white-tinted toolbar with balance and freebets, and action buttons whose
 * visibility depends on the box's level state. Launch values written by newInstance are read
 * lazily, and onViewCreated then builds the presenter, wires the views and calls presenter.start.
 * Results come back through the LootBoxPresenter.View overrides, while auth, balance and freebet
 * listener calls refresh the toolbar binder. Bottom-sheet bindings are created on first use and
 * kept until onDestroyView clears them together with the main binding.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentLootBoxBinding
import biz.cylevik.winline.databinding.LayoutAuthOrRegBottomSheetBinding
import biz.cylevik.winline.databinding.LayoutBatllePassTaskDetailedBottomSheetBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxContentDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxContentTitleDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxRewardsDelegate
import biz.cylevik.winline.presentation.battle_pass.loot_box.delegate.LootBoxTitleDelegate
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.BattlePassBottomSheetTasks
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.BattlePassTaskDetailedBottomSheet
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class LootBoxFragment : BaseFragment(), AuthStatusListener,
    BalanceListener, FreebetsListener, LootBoxPresenter.View {
    /**
     * Lives as long as the fragment, not the view, which is why onDestroyView detaches it from the
     * RecyclerView; items reach it only through replaceAll in updateLootBoxFilter.
     */
    private val adapter = DelegationAdapter()
    /**
     * Loot box position handed to the presenter, -1 when the argument is absent; requireArguments
     * throws if the fragment has no bundle at all, so instances should come from newInstance.
     */
    internal val order: Int by lazy {
        requireArguments().getInt(EXTRA_BATTLE_PASS_LOOT_BOX_ORDER, -1)
    }

    internal val lootBoxImageUrl: String by lazy {
        requireArguments().getString(EXTRA_BATTLE_PASS_LOOT_BOX_IMAGE, "")
    }

    /**
     * Level label used only as the wp_level value of the box-open analytics event.
     */
    private val currentLevel: String by lazy {
        requireArguments().getString(EXTRA_BATTLE_PASS_LOOT_CURRENT_LEVEL, "")
    }

    /**
     * -1 means no reward id: newInstance stores -1 for a null argument, and setupButton compares
     * against -1 to pick the over-time button state.
     */
    internal val userRewardId: Int by lazy {
        requireArguments().getInt(EXTRA_BATTLE_PASS_USER_REWARD_ID, -1)
    }

    /**
     * Together with userRewardId, this decides button visibility and label in setupButton.
     */
    internal val isOverTimeBox: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_LOOT_BOX_IS_OVERTIME_BOX, false)
    }
    /**
     * Created anew in each onViewCreated; being lateinit, the listener callbacks that touch it
     * assume the view has been created.
     */
    internal lateinit var presenter: LootBoxPresenter
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private var bottomSheetTasks: BattlePassBottomSheetTasks? = null
    private var bottomSheetTaskDetailedBottomSheet: BattlePassTaskDetailedBottomSheet? = null
    /**
     * Stub bindings stay null until their ViewStub is inflated for the current view, and
     * onDestroyView resets them.
     */
    private var bindingBattlePassRegistrationBottomSheet: LayoutAuthOrRegBottomSheetBinding? = null
    private var bindingBattlePassTaskDetailed: LayoutBatllePassTaskDetailedBottomSheetBinding? =
        null
    /**
     * Non-null only between onCreateView and onDestroyView; view callbacks go through binding?. so
     * calls outside that window do nothing.
     */
    private var binding: FragmentLootBoxBinding? = null

    override val enableBackNavigation: Boolean = true

    override val isNeedOnResumeAction: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentLootBoxBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Stored for the later setup and presenter callbacks; only the root is returned to the
            // framework.
            this@LootBoxFragment.binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here rather than at construction because it takes this fragment as its view and
        // reads the lazy arguments.
        presenter = LootBoxPresenter(getKoin(), view = this, lootBoxOrder = order, isOverTimeBox = isOverTimeBox)

        // Views and listeners are set up before start, so the binding and adapter delegates are
        // ready before the presenter begins.
        setupView()
        setupListeners()

        presenter.start()
        // Sent on every view creation, so coming back to a recreated view reports the open again.
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_box_open", mapOf("wp_level" to currentLevel))
    }

    private fun setupView() {
        setupToolbar()
        setupLootBoxContentRecyclerView()
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            // Each click listener object receives the view, DEFAULT_DELAY_MS and this fragment;
            // the same pattern repeats for the spin, task and registration buttons.
            ivBack.setOnClickListener(
                LootBoxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x1(
                    ivBack,
                    DEFAULT_DELAY_MS,
                    this@LootBoxFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                LootBoxFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x2(
                    tvToolbarTitle,
                    DEFAULT_DELAY_MS,
                    this@LootBoxFragment
                )
            )
            tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)
            // Balance text, its icon and the freebet counter are forced to white; SRC_IN on the
            // icon keeps its shape but replaces its colour with white.
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
            // The binder owns the toolbar balance, icon and freebet views, and asks the fragment
            // through this callback for login state, freebets and click handling.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    // Read from the fragment on every call, so the binder sees the current auth
                    // state rather than a snapshot.
                    override fun isNowLoggedIn(): Boolean = this@LootBoxFragment.isNowLoggedIn

                    override fun onBalanceClick() {
                        // Logged-in users open payment with no source screen tagged; everyone else
                        // is sent to auth.
                        if (this@LootBoxFragment.isNowLoggedIn) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )
                        } else router?.openAuthScreen()
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            this@LootBoxFragment.freebets,
                            true
                        )
                    }

                    override val freebets: List<FreeBet> get() = this@LootBoxFragment.freebets
                }
            ).also {
                // Initial fill from the fragment's current values; later changes arrive through
                // balanceChanged, updateFreebets and authStatusChanged.
                it.updateFreebets(freebets)
                it.updateBalance(curBalance)
                it.updateProfileIcon()
            }
        }
    }

    private fun setupLootBoxContentRecyclerView() {
        // The rewards delegate forwards the tapped reward type to the presenter through
        // changeLookingRewards.
        adapter.delegatesManager
            .addDelegate(LootBoxTitleDelegate(requireContext()))
            .addDelegate(LootBoxRewardsDelegate(requireContext()) { rewardType ->
                presenter.changeLookingRewards(rewardType)
            })
            .addDelegate(LootBoxContentTitleDelegate(requireContext()))
            .addDelegate(LootBoxContentDelegate(requireContext()))

        binding?.rvLootBoxItems?.apply {
            // With 3 columns, seven type-3 items fill rows of 3, 3 and 1, while any other item
            // takes a full row of 3 spans.
            val spanCount = 3
            layoutManager = GridLayoutManager(this@LootBoxFragment.context, spanCount, GridLayoutManager.VERTICAL, false)
                .apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // items of view type 3 take one column, all others take the whole row
                        override fun getSpanSize(position: Int): Int {
                            return if (this@LootBoxFragment.adapter.getItemViewType(position) == 3) {
                                1
                            } else {
                                spanCount
                            }
                        }
                    }
                }
            adapter = this@LootBoxFragment.adapter
            // With no animator, replaceAll swaps rows without change animations.
            itemAnimator = null
        }
    }

    /**
     * With afterUpdate set, this only ever hides things: for an over-time box with a reward id,
     * the task button and its spacer go away. Otherwise visibility is recomputed from the level
     * state.
     */
    override fun setupButton(isCurrentLevel: Boolean, isBlockedLevel: Boolean, afterUpdate: Boolean) {
        binding?.let {
            if (afterUpdate) {
                if (userRewardId != -1 && isOverTimeBox) {
                    it.tvLookTask.visibility = View.GONE
                    it.vButtonSpace.visibility = View.GONE
                }
            } else {
                // Both conditions reduce to current && !blocked && !(overTime && userRewardId ==
                // -1), so button and spacer show together. Example: current, unblocked, over-time
                // with id -1 gives both hidden; the same with id 7 gives both shown.
                it.tvLookTask.isVisible =
                    isCurrentLevel && !isBlockedLevel && (!isOverTimeBox || (isOverTimeBox && userRewardId != -1))
                it.vButtonSpace.isVisible = isCurrentLevel && !isBlockedLevel && !(isOverTimeBox && (!isOverTimeBox || (isOverTimeBox && userRewardId == -1)))
                // Spin is shown whatever the level state.
                it.tvSpin.isVisible = true

                // Over-time box with a reward id: the task button is relabelled as open-lootbox
                // and gets a different background drawable.
                if (userRewardId != -1 && isOverTimeBox) {
                    it.tvLookTask.text = getString(R.string.battle_pass_open_lootbox)
                    it.tvLookTask.background = DrawableUtils.getDrawable(
                        R.drawable.bg_color_ff6a13_radius_24,
                        requireContext()
                    )
                }
            }
        }
    }

    override fun updateLootBoxFilter(items: List<Any>) {
        // Replaces the whole list at once.
        adapter.replaceAll(items)
    }

    private fun setupListeners() {
        binding?.let {
            it.tvLookTask.setOnClickListener(
                LootBoxFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x1(
                    it.tvLookTask,
                    DEFAULT_DELAY_MS,
                    this
                )
            )

            it.tvSpin.setOnClickListener(
                LootBoxFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x2(
                    it.tvSpin,
                    DEFAULT_DELAY_MS,
                    this
                )
            )
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the base call, so this screen ends with a non-light status bar.
        isLightStatusBar = false
    }

    override fun openDrumRollBattlePass(order: Int, userRewardId: Int, lootBoxImageUrl: String?) {
        // A null image becomes an empty string for the router call.
        router?.openDrumRollBattlePass(order, userRewardId, lootBoxImageUrl.orEmpty())
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        (activity as? MainActivity)?.showIdentification(extendedProfile, false)
    }

    override fun openBottomSheetTasks(
        tasks: List<BattlePassTaskDelegate.Item>,
        currentLevelOrder: Int
    ) {
        binding?.let {
            // The tasks sheet object is created once per fragment and reused; tapping a task opens
            // the detailed sheet for the same level order.
            initBottomSheetTasks()
            bottomSheetTasks?.show(
                includeBottomSheet = it.incBottomSheetTasks,
                vBackGround = it.vBattlePassBottomSheet,
                tasks = tasks,
                currentLevel = currentLevelOrder,
                onTaskClick = { task ->
                    showBattlePassTaskDetailed(task, currentLevelOrder)
                }
            )
        }
    }

    private fun showBattlePassTaskDetailed(
        item: BattlePassTaskDelegate.Item,
        currentLevelOrder: Int
    ) {
        // The stub can be inflated only once, so its binding is kept and reused for every later
        // task popup while the view lives.
        binding?.let {
            // The stub can be inflated only once, so its binding is kept and reused for every
            // later task popup while the view lives.
            if (bindingBattlePassTaskDetailed == null) {
                bindingBattlePassTaskDetailed =
                    LayoutBatllePassTaskDetailedBottomSheetBinding.bind(it.viewStubBottomSheetTaskDetailed.inflate())
            }
            internalShowBattlePassInfoPopup(item, currentLevelOrder)
        }
    }

    private fun internalShowBattlePassInfoPopup(
        item: BattlePassTaskDelegate.Item,
        currentLevelOrder: Int
    ) {
        binding?.let {
            bindingBattlePassTaskDetailed?.let { taskDetailedBinding ->
                if (bottomSheetTaskDetailedBottomSheet == null) {
                    bottomSheetTaskDetailedBottomSheet = BattlePassTaskDetailedBottomSheet(
                        requireContext(),
                        LootBoxFragmentInternalShowBattlePassInfoPopupClosure1x1x1(item, this)
                    )
                }
                bottomSheetTaskDetailedBottomSheet?.show(
                    taskDetailedBinding,
                    item,
                    currentLevelOrder
                )
            }
        }
    }

    private fun initBottomSheetTasks() {
        // Lazy creation keeps a single tasks sheet across repeated opens.
        if (bottomSheetTasks == null) {
            bottomSheetTasks = BattlePassBottomSheetTasks(requireContext())
        }
    }

    internal fun showRegistrationBottomSheet(regSource: String) {
        binding?.let {
            // On the first call, ViewStub.inflate fires this listener before it returns, which
            // binds the layout and shows it. Later calls skip straight to showing, since a stub
            // inflates only once.
            if (bindingBattlePassRegistrationBottomSheet == null) {
                it.viewStubRegistrationBottomSheet.setOnInflateListener { _, inflated ->
                    bindingBattlePassRegistrationBottomSheet =
                        LayoutAuthOrRegBottomSheetBinding.bind(inflated)
                    internalShowRegistrationBottomSheet(regSource)
                }
                it.viewStubRegistrationBottomSheet.inflate()
            } else {
                internalShowRegistrationBottomSheet(regSource)
            }
        }
    }

    private fun internalShowRegistrationBottomSheet(regSource: String) {
        bindingBattlePassRegistrationBottomSheet?.let {
            // Listeners are reset on every show so they carry the current regSource.
            it.root.visibility = View.VISIBLE
            it.root.setOnClickListener(
                LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x1(
                    it.root,
                    DEFAULT_DELAY_MS,
                    this
                )
            )
            it.tvAuth.setOnClickListener(
                LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x2(
                    it.tvAuth,
                    DEFAULT_DELAY_MS,
                    regSource,
                    this
                )
            )
            it.tvRegistration.setOnClickListener(
                LootBoxFragmentInternalShowRegistrationBottomSheetLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x3(
                    it.tvRegistration,
                    DEFAULT_DELAY_MS,
                    regSource,
                    this
                )
            )
        }
        // Sent on every call, after the binding block, tagged with the source.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "WP_reg_open",
            mapOf("reg_source" to regSource)
        )
    }

    internal fun closeRegistrationBottomSheet() {
        bindingBattlePassRegistrationBottomSheet?.let {
            // Hides without dropping the binding, so the next show reuses it.
            it.root.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the host is a MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Updates the toolbar first, then lets the presenter react to the new auth state.
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        presenter.processAuthStatusChanged(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached to stop it keeping the old RecyclerView
        // referenced.
        binding?.rvLootBoxItems?.adapter = null
        // The presenter is stopped before the bindings are cleared.
        presenter.stop()
        // Stub bindings are dropped because the next view has fresh, uninflated stubs.
        bindingBattlePassTaskDetailed = null
        bindingBattlePassRegistrationBottomSheet = null
        binding = null
    }

    companion object {
        const val TAG = "LootBoxFragment"

        /**
         * The keys are private, so newInstance is the only way to fill them.
         */
        private const val EXTRA_BATTLE_PASS_LOOT_BOX_ORDER =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_LOOT_BOX_ORDER"
        private const val EXTRA_BATTLE_PASS_LOOT_BOX_IMAGE =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_LOOT_BOX_IMAGE"
        private const val EXTRA_BATTLE_PASS_LOOT_CURRENT_LEVEL =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_LOOT_CURRENT_LEVEL"
        private const val EXTRA_BATTLE_PASS_USER_REWARD_ID =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_USER_REWARD_ID"
        private const val EXTRA_LOOT_BOX_IS_OVERTIME_BOX =
            "biz.cylevik.winline.extras.EXTRA_LOOT_BOX_IS_OVERTIME_BOX"


        /**
         * Packs launch values into the arguments bundle; a null userRewardId is stored as -1,
         * matching the default the lazy reader uses.
         */
        fun newInstance(
            order: Int,
            lootBoxImageUrl: String,
            currentLevel: String,
            userRewardId: Int?,
            isOverTimeBox: Boolean
        ) = LootBoxFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_BATTLE_PASS_LOOT_BOX_ORDER, order)
                putString(EXTRA_BATTLE_PASS_LOOT_BOX_IMAGE, lootBoxImageUrl)
                putString(EXTRA_BATTLE_PASS_LOOT_CURRENT_LEVEL, currentLevel)
                putInt(EXTRA_BATTLE_PASS_USER_REWARD_ID, userRewardId ?: -1)
                putBoolean(EXTRA_LOOT_BOX_IS_OVERTIME_BOX, isOverTimeBox)
            }
        }
    }
}
