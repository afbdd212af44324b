/*
 * Shows one battle-pass reward, which is a CS_GO item, a DOTA2 item or a freebet, and lets the
 * user claim it or exchange it. The reward data comes from the arguments that newInstance packs,
 * and lazy properties read it. onCreateView adjusts the constraints and the Area51 price labels.
 * onViewCreated fills the type-specific views, wires the buttons and the conditional error block,
 * asks the presenter to refresh the battle-pass profile, and binds the toolbar balance. The
 * presenter reports back through showConditionalIfNeed, which re-runs setupConditional. The two
 * result launchers pass popup outcomes on to MainActivity. binding exists only between
 * onCreateView and onDestroyView, so most view access goes through binding?.
 */
package biz.cylevik.winline.presentation.battle_pass.reward

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.photo_utils.BitmapUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.databinding.FragmentBattlePassRewardBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import biz.cylevik.winline.presentation.battle_pass.popup.ChangeRewardToFreebetActivity
import biz.cylevik.winline.presentation.battle_pass.popup.GetSkinPopupActivity
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import com.bumptech.glide.Glide
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

/**
 * Besides the presenter's View contract, this class takes auth, balance and freebet callbacks.
 * Those callbacks refresh the toolbar or close the screen, and they are invoked from outside this
 * class.
 */
class BattlePassRewardFragment : BaseFragment(), BattlePassRewardPresenter.View, AuthStatusListener,
    BalanceListener, FreebetsListener {
    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean = true
    override val backgroundProfileResId: Int = R.color.white_80
    /**
     * setupToolbar reuses this colour to tint the title, the back arrow, the balance text and
     * icon, and the freebet counter.
     */
    override val navigationColorResId: Int = R.color.white_80

    /**
     * This is set in onCreateView and cleared in onDestroyView. Callbacks that arrive after the
     * view is destroyed find it null and do nothing.
     */
    private var binding: FragmentBattlePassRewardBinding? = null

    /**
     * setupToolbar creates this. Until then, balanceChanged and updateFreebets are no-ops because
     * the safe call finds null.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * If the argument is missing or is not a WlRewardTypes, the screen falls back to the CS_GO
     * layout.
     */
    internal val rewardType: WlRewardTypes by lazy {
        requireArguments().getSerializable(EXTRA_BATTLE_PASS_SCREEN_TYPE) as? WlRewardTypes
            ?: WlRewardTypes.CS_GO
    }

    /**
     * If this is null, each setup*View returns at once, so no item card is shown. The buttons and
     * the conditional block are still configured.
     */
    internal val rewardItem: RewardItem? by lazy {
        requireArguments().getParcelable(EXTRA_BATTLE_LOOT_ITEM)
    }

    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    internal val userRewardId: Int by lazy {
        requireArguments().getInt(EXTRA_USER_REWARD_ID)
    }

    /**
     * getDouble returns 0.0 when the key is absent. This amount goes on btnConfirm only when the
     * screen is not opened from Area51.
     */
    internal val freeBetAmount: Double by lazy {
        requireArguments().getDouble(EXTRA_USER_FREE_BET_AMOUNT)
    }

    /**
     * This amount goes on btnConfirm instead of freeBetAmount when isFromArea51 is true.
     */
    internal val exchangeAmount: Double by lazy {
        requireArguments().getDouble(EXTRA_USER_MONEY_AMOUNT)
    }

    /**
     * A missing value becomes "". onCreateView tests isBlank, while setupView tests isNotEmpty. A
     * whitespace-only link therefore moves the item block up under the toolbar, yet it still
     * counts as a present link when the buttons are styled.
     */
    private val tradeLink: String by lazy {
        requireArguments().getString(EXTRA_USER_TRADE_LINK) ?: ""
    }

    /**
     * newInstance stores the error only when it is non-null. An absent key, or a value of another
     * type, gives null here.
     */
    internal val errorCode: AppError.BattlePassError? by lazy {
        requireArguments().getSerializable(EXTRA_ERROR_CODE) as? AppError.BattlePassError
    }

    /**
     * When errorCode applies to this fragment, setupConditional shows this text as the only
     * condition line.
     */
    private val errorText: String by lazy {
        requireArguments().getString(EXTRA_ERROR_TEXT) ?: ""
    }

    /**
     * When true, this flag swaps the price label for its Area51 variant, shows the money amount on
     * btnConfirm, and sends the extra "area51_screen_claim" event.
     */
    internal val isFromArea51: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_FROM_AREA, false)
    }

    /**
     * onCreate assigns this, so any use before onCreate throws.
     */
    internal lateinit var presenter: BattlePassRewardPresenter

    /**
     * The Activity Result API requires launchers to be registered before the fragment is started,
     * so this one is registered at construction. The popup result is unpacked as a pair. first
     * must be true for anything to happen. second then chooses between a toast plus closing this
     * screen, and the reward-received popup with true.
     */
    internal val changeItemToFreebetPopupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                ChangeRewardToFreebetActivity.unpackCloseReward(result.data).first) {
                if (ChangeRewardToFreebetActivity.unpackCloseReward(result.data).second) {
                    (activity as? MainActivity)?.showRewardToastForBattlePassArea()
                    onBackPressed()
                } else {
                    (activity as? MainActivity)?.showRewardReceivedPopupForBattlePass(true)
                }
            }
        }

    /**
     * A skin popup that closes with RESULT_OK and a true unpacked flag shows the reward-received
     * popup with false.
     */
    internal val getSkinPopupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                GetSkinPopupActivity.unpackCloseReward(result.data)) {
                (activity as? MainActivity)?.showRewardReceivedPopupForBattlePass(false)
            }
        }

    /**
     * onViewCreated assigns this from the arguments, with "" as the default. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentLevel: String

    /**
     * setupConditional sets this and never resets it. After a missing trade link has set it, each
     * later setupConditional call sends "WP_skin_error" again with the same code.
     */
    internal var skinErrorCode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the Koin container and this view. It must exist before onViewCreated
        // calls updateUserProfileBattlePass.
        presenter = BattlePassRewardPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassRewardBinding.inflate(inflater, container, false)
        binding?.let { rootBinding ->

            // Без trade link или при ошибке экрана награды поднимаем блок предмета под тулбар
            if (tradeLink.isBlank() || (errorCode != null && errorCode?.isForRewardFragment() == true)) {
                if (rewardType != WlRewardTypes.FREEBET) {
                    // The constraints are cloned from the inflated root, and both vertical anchors
                    // of vgItemContent are cleared. Its top is then tied to the bottom of the fake
                    // toolbar with a 24dp margin, so the card sits under the toolbar instead of in
                    // its laid-out position. applyTo must run last for the changes to take effect.
                    val set = ConstraintSet()
                    set.clone(rootBinding.root)
                    set.clear(rootBinding.vgItemContent.id, ConstraintSet.TOP)
                    set.clear(rootBinding.vgItemContent.id, ConstraintSet.BOTTOM)
                    set.connect(
                        rootBinding.vgItemContent.id,
                        ConstraintSet.TOP,
                        rootBinding.incToolbarFake.vgFakeToolbar.id,
                        ConstraintSet.BOTTOM,
                        DimensionUtils.getDp(24f)
                    )
                    set.applyTo(rootBinding.root)
                }
            }
            // Both regular price labels are hidden first, so only the Area51 label picked below is
            // visible.
            if (isFromArea51) {
                rootBinding.tvPrice.isVisible = false
                rootBinding.tvPriceDota.isVisible = false
                // The when covers all three enum values. Freebet rewards share the DOTA2 Area51
                // label, which is why setupFreebetView later styles tvPriceDotaArea51.
                val tvPriceArea51 = when (rewardType) {
                    WlRewardTypes.DOTA2 -> {
                        rootBinding.tvPriceDotaArea51
                    }
                    WlRewardTypes.FREEBET -> {
                        rootBinding.tvPriceDotaArea51
                    }
                    WlRewardTypes.CS_GO -> {
                        rootBinding.tvPriceArea51
                    }
                }
                tvPriceArea51.isVisible = true

            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs before the presenter is asked for the profile. That way the views
        // showConditionalIfNeed touches are already set up when the presenter answers.
        setupView()
        presenter.updateUserProfileBattlePass(true)
        setupToolbar()
        // currentLevel is read here, after setupToolbar, and is then sent as "wp_level" with the
        // "WP_skin_open" event.
        currentLevel = requireArguments().getString(EXTRA_CURRENT_LEVEL, "")
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_skin_open", mapOf("wp_level" to currentLevel))
        if (isFromArea51) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("area51_screen_claim")
        }
    }

    /**
     * This picks the card layout for rewardType, applies the trade-link conditions, and wires
     * btnConfirm.
     */
    private fun setupView() {
        when (rewardType) {
            WlRewardTypes.FREEBET -> {
                setupFreebetView()
            }
            WlRewardTypes.DOTA2 -> {
                setupDotaView()
            }
            WlRewardTypes.CS_GO -> {
                setupCsView()
            }
        }

        // Only an empty string counts as no link here. A whitespace-only link counts as present.
        val isUserHaveTradeLink = tradeLink.isNotEmpty()
        setupConditional(isUserHaveTradeLink)

        binding?.let {
            // The listener receives the button, the default delay from ViewCompatUtils and this
            // fragment. What a click does is defined in that listener class.
            it.btnConfirm.setOnClickListener(
                BattlePassRewardFragmentSetupViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure5x1(
                    it.btnConfirm,
                    ViewCompatUtils.getDEFAULT_DELAY_MS(),
                    this
                )
            )
        }
    }

    /**
     * This styles btnGetItem and shows or hides the condition block. It runs once from setupView
     * and again each time the presenter calls showConditionalIfNeed, so every branch sets its
     * views explicitly. For example, with tradeLink "" and no error, the button turns grey,
     * skinErrorCode becomes BAD_CHANGE_LINK.type, vgConditional is shown, "WP_skin_error" is sent,
     * and the arrow becomes visible.
     */
    private fun setupConditional(isUserHaveTradeLink: Boolean) {
        binding?.let { binding ->

            if (rewardType == WlRewardTypes.FREEBET) {
                // A freebet has only one action, so the button row collapses to btnGetItem at full
                // weight and gets the filled orange style.
                binding.vgButtons.weightSum = 1f
                binding.btnConfirm.isVisible = false
                binding.vSpace.isVisible = false
                binding.btnGetItem.setOnClickListener(null)
                binding.btnGetItem.setOnClickListener(
                    BattlePassRewardFragmentSetupConditionalLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x1(
                        binding.btnGetItem,
                        ViewCompatUtils.getDEFAULT_DELAY_MS(),
                        this
                    )
                )
                binding.btnGetItem.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.btn_orange_ff6a13_radius_24
                )
                binding.btnGetItem.setTextColor(DrawableUtils.getColor(R.color.white, requireContext()))
            } else {
                // The item listener also receives isUserHaveTradeLink, so its click behaviour can
                // depend on whether a link exists.
                binding.btnGetItem.setOnClickListener(null)
                binding.btnGetItem.setOnClickListener(
                    BattlePassRewardFragmentSetupConditionalLambdaInlinedOnClickDebounceWithHapticDefaultClosure9x2(
                        binding.btnGetItem,
                        ViewCompatUtils.getDEFAULT_DELAY_MS(),
                        isUserHaveTradeLink,
                        this
                    )
                )
                // The button turns grey when there is no link, or when the error says the reward
                // button is unavailable. Otherwise it gets the orange outline. Either way the
                // click listener above stays attached.
                if (!isUserHaveTradeLink ||
                    (errorCode != null && errorCode?.isRewardButtonAvailable() == false)
                ) {
                    binding.btnGetItem.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.btn_radius_24_grey_656877
                    )

                    binding.btnGetItem.setTextColor(DrawableUtils.getColor(R.color.gray_656877, requireContext()))
                } else {
                    binding.btnGetItem.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.btn_radius_24_stroke_orange_ff6a13
                    )

                    binding.btnGetItem.setTextColor(DrawableUtils.getColor(R.color.orange_FF8A05, requireContext()))
                }
            }

            // A reward-screen error takes priority. The block shows only errorText, and the dot
            // and the second condition are hidden.
            if (errorCode != null && errorCode?.isForRewardFragment() == true) {
                skinErrorCode = errorCode?.type
                binding.vgConditional.isVisible = true
                binding.tvDot.isVisible = false
                binding.tvSecondCondition.isVisible = false
                binding.tvFirstCondition.text = errorText
            } else {
                // Without an error, a missing link is itself reported as BAD_CHANGE_LINK. For
                // freebets, though, the condition block stays hidden.
                if (!isUserHaveTradeLink) {
                    skinErrorCode = AppError.BattlePassError.BAD_CHANGE_LINK.type
                }
                binding.vgConditional.isVisible = !isUserHaveTradeLink && rewardType != WlRewardTypes.FREEBET
            }

            // The event is sent only when skinErrorCode has been set, whether by this call or an
            // earlier one.
            skinErrorCode?.let {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_error",
                    mapOf("Error Code" to it.toString())
                )
            }

            // This must run after vgConditional's visibility is decided, because it acts only when
            // the block is visible.
            setupAdditionalErrorLinkView(isUserHaveTradeLink, errorCode)
        }
    }

    /**
     * This fills the CS_GO card. A null rewardItem leaves the card hidden.
     */
    private fun setupCsView() {
        val data = rewardItem ?: return
        binding?.let { binding ->

            binding.vgRootItem.isVisible = true

            Glide.with(requireContext())
                .load(data.imageUrl)
                .placeholder(R.drawable.placeholder_battle_pass_item)
                .into(binding.ivItem)

            // A null marketPrice is shown as 0.0. The second argument to getFormattedNumber is
            // whether scarValue equals 10.
            binding.tvPrice.text = requireContext().getString(
                R.string.loot_box_item_price,
                BattlePassHelper.getFormattedNumber(
                    data.marketPrice ?: 0.0,
                    data.scarValue == 10
                )
            )

            binding.tvPriceArea51.text = getString(R.string.tournament_money_prize,
                BattlePassHelper.getFormattedNumber(
                    data.marketPrice ?: 0.0,
                    data.scarValue == 10
                ))

            // The Area51 label gets its gradient background even when it is not the visible one.
            setupBackgroundPrice(binding.tvPriceArea51)

            binding.tvValue.text = data.name
            binding.tvType.text = data.type
            if (isFromArea51) {
                setMoneyAmount(exchangeAmount)
            } else {
                setFreeBetAmount(freeBetAmount)
            }
            // If scarcity is null, "" is passed to SkinColor instead.
            setGlowColorByScarcity(
                binding.ivGlowBottom,
                binding.ivGlowCard,
                rewardItem?.scarcity ?: ""
            )
        }

    }

    /**
     * This mirrors setupCsView with the DOTA2 views. It has no type line, and tvPriceDota is set
     * through context?, so it stays empty once the fragment is detached.
     */
    private fun setupDotaView() {
        val data = rewardItem ?: return
        binding?.let { binding ->

            binding.vgRootItemDota.isVisible = true

            Glide.with(requireContext())
                .load(data.imageUrl)
                .placeholder(R.drawable.placeholder_battle_pass_item)
                .into(binding.ivItemDota)

            binding.tvValueDota.text = data.name

            binding.tvPriceDota.text = context?.getString(
                R.string.loot_box_item_price,
                BattlePassHelper.getFormattedNumber(
                    data.marketPrice ?: 0.0,
                    data.scarValue == 10
                )
            )

            binding.tvPriceDotaArea51.text = getString(R.string.tournament_money_prize,
                BattlePassHelper.getFormattedNumber(
                    data.marketPrice ?: 0.0,
                    data.scarValue == 10
                ))

            setupBackgroundPrice(binding.tvPriceDotaArea51)

            if (isFromArea51) {
                setMoneyAmount(exchangeAmount)
            } else {
                setFreeBetAmount(freeBetAmount)
            }
            setGlowColorByScarcity(
                binding.ivGlowBottomDota,
                binding.ivGlowCardDota,
                rewardItem?.scarcity ?: ""
            )
        }

    }

    /**
     * This fills the freebet card. When the image fails to load, the bundled freebet icon is shown
     * instead.
     */
    private fun setupFreebetView() {
        val data = rewardItem ?: return
        binding?.let { binding ->

            binding.vgRootItemFreebet.isVisible = true

            Glide.with(requireContext())
                .load(data.imageUrl)
                .error(R.drawable.ic_freebet_cyber)
                .into(binding.ivItemFreebet)

            binding.tvSumFreebet.text = BattlePassHelper.getFormattedNumber(
                data.marketPrice ?: 0.0,
                data.scarValue == 10
            )

            binding.tvPriceFreebet.text =
                requireContext().getString(
                    R.string.loot_box_free_bet_item_price,
                    BattlePassHelper.getFormattedNumber(data.marketPrice ?: 0.0, false)
                )

            // Freebet rewards use tvPriceDotaArea51 as their Area51 price label, as picked in
            // onCreateView, so that label is the one styled here.
            setupBackgroundPrice(binding.tvPriceDotaArea51)

            // setupConditional's freebet branch applies the same single-button layout. Both run
            // from setupView.
            binding.vgButtons.weightSum = 1f
            binding.btnConfirm.isVisible = false
            binding.vSpace.isVisible = false

            if (isFromArea51) {
                setMoneyAmount(exchangeAmount)
            } else {
                setFreeBetAmount(freeBetAmount)
            }

            setGlowColorByScarcity(
                binding.ivGlowBottomFreebet,
                binding.ivGlowCardFreebet,
                rewardItem?.scarcity ?: ""
            )
        }
    }

    /**
     * Only the first colour of the scarcity gradient is used, to tint both glow backgrounds.
     * first() throws if SkinColor returns an empty list. Views without a background are skipped.
     */
    private fun setGlowColorByScarcity(
        ivGlowBottom: View,
        ivGlowCard: View,
        scarcity: String
    ) {
        val data = SkinColor.getGradientColorByScarcity(scarcity)

        ivGlowBottom.background?.setTint(data.first())
        ivGlowCard.background?.setTint(data.first())
    }

    /**
     * The gradient bitmap is built from the view's measured size. If the view is already laid out
     * and no layout is pending, the bitmap is built now. Otherwise the code waits for the next
     * layout pass. Both branches pass identical arguments and must be kept in sync.
     */
    private fun setupBackgroundPrice(tvPriceArea: TextView) {
        if (ViewCompat.isLaidOut(tvPriceArea) && !tvPriceArea.isLayoutRequested) {
            tvPriceArea.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                tvPriceArea,
                resources,
                DimensionUtils.getDpInt(16f),
                DimensionUtils.getDpInt(0.5f),
                intArrayOf(
                    Color.parseColor("#110F2C"),
                    Color.parseColor("#02110F2C")
                ),
                intArrayOf(
                    Color.parseColor("#1ACACA"),
                    Color.parseColor("#681FE7")
                )
            )
        } else {
            tvPriceArea.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the bitmap is built only once. Later
                    // layout changes do not replace the background.
                    view.removeOnLayoutChangeListener(this)
                    view.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                        view,
                        resources,
                        DimensionUtils.getDpInt(16f),
                        DimensionUtils.getDpInt(0.5f),
                        intArrayOf(
                            Color.parseColor("#110F2C"),
                            Color.parseColor("#02110F2C")
                        ),
                        intArrayOf(
                            Color.parseColor("#1ACACA"),
                            Color.parseColor("#681FE7")
                        )
                    )
                }
            })
        }
    }

    /**
     * This styles the fake toolbar with navigationColorResId, wires the back arrow and title
     * clicks, and creates the balance binder. It then pushes the current freebets, balance and
     * profile icon into that binder.
     */
    private fun setupToolbar() {
        binding?.let {
            it.incToolbarFake?.apply {
                ivBack.setOnClickListener(
                    BattlePassRewardFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x1(
                        ivBack,
                        ViewCompatUtils.getDEFAULT_DELAY_MS(),
                        this@BattlePassRewardFragment
                    )
                )
                tvToolbarTitle.setOnClickListener(
                    BattlePassRewardFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x2(
                        tvToolbarTitle,
                        ViewCompatUtils.getDEFAULT_DELAY_MS(),
                        this@BattlePassRewardFragment
                    )
                )

                tvToolbarTitle.setTextColor(
                    DrawableUtils.getColor(navigationColorResId, requireContext())
                )

                // SRC_IN replaces the arrow's colour while keeping its shape's alpha.
                ivBack.colorFilter = PorterDuffColorFilter(
                    DrawableUtils.getColor(navigationColorResId, requireContext()),
                    PorterDuff.Mode.SRC_IN
                )

                tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)

                val balanceIncBinding = incMenuProfileNavigation
                balanceIncBinding.freebetCounter.setImageColor(
                    DrawableUtils.getColor(navigationColorResId, requireContext())
                )

                balanceIncBinding.tvToolbarBalance.setTextColor(
                    DrawableUtils.getColor(navigationColorResId, requireContext())
                )

                balanceIncBinding.ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(
                    DrawableUtils.getColor(navigationColorResId, requireContext()),
                    PorterDuff.Mode.SRC_IN
                )

                // The callback reads login state and freebets from this fragment each time it is
                // asked, rather than storing copies.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = balanceIncBinding.tvToolbarBalance,
                    ivIcon = balanceIncBinding.ivToolbarBalanceIcon,
                    freebetCounterView = balanceIncBinding.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun onBalanceClick() {
                            // A logged-in user goes to the payment screen. A guest goes to the
                            // auth screen. router may be null, in which case nothing happens.
                            if (this@BattlePassRewardFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun isNowLoggedIn(): Boolean = this@BattlePassRewardFragment.isNowLoggedIn

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view,
                                this@BattlePassRewardFragment.freebets,
                                true
                            )
                        }

                        override val freebets: List<FreeBet> get() = this@BattlePassRewardFragment.freebets
                    }
                ).apply {
                    updateFreebets(freebets)
                }

                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    /**
     * This builds the btnConfirm label as an 11sp text part, a space, and the amount at 15sp. The
     * amount is rounded to an Int, so 149.6 becomes "150". null counts as 0, and NaN makes
     * roundToInt throw.
     */
    private fun setFreeBetAmount(freeBet: Double?) {
        val textPart1 =
            getString(R.string.battle_pass_drum_roll_btn_change_frebet)

        val textPart3 = (freeBet ?: 0.0).roundToInt().toString()

        val textPart1Styled = SpannableString(textPart1).apply {
            setSpan(
                AbsoluteSizeSpan(DimensionUtils.getSp(11f).toInt()),
                0,
                textPart1.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val textPart3Styled = SpannableString(textPart3).apply {
            setSpan(
                AbsoluteSizeSpan(DimensionUtils.getSp(15f).toInt()),
                0,
                textPart3.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val fullText = TextUtils.concat(textPart1Styled, " ", textPart3Styled)

        binding?.btnConfirm?.text = fullText
    }

    /**
     * This uses the same layout as setFreeBetAmount with the money-exchange label. For example,
     * 2499.5 rounds to "2500", and values beyond Int range clamp to Int.MAX_VALUE.
     */
    private fun setMoneyAmount(amount: Double?) {
        val textPart1 =
            getString(R.string.battle_pass_drum_roll_btn_change_ruble)

        val textPart3 = (amount ?: 0.0).roundToInt().toString() // в виде рублей

        val textPart1Styled = SpannableString(textPart1).apply {
            setSpan(
                AbsoluteSizeSpan(DimensionUtils.getSp(11f).toInt()),
                0,
                textPart1.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val textPart3Styled = SpannableString(textPart3).apply {
            setSpan(
                AbsoluteSizeSpan(DimensionUtils.getSp(15f).toInt()),
                0,
                textPart3.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val fullText = TextUtils.concat(textPart1Styled, " ", textPart3Styled)

        binding?.btnConfirm?.text = fullText
    }

    /**
     * This takes effect only when the host activity is a MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    /**
     * This acts only when the condition block is visible. The block becomes a tappable link with
     * an arrow when there is no error and no link, or when the error type equals BAD_CHANGE_LINK
     * or NOT_CHANGE_LINK. The two types are compared by their type codes. Nothing here hides the
     * arrow again.
     */
    private fun setupAdditionalErrorLinkView(
        isUserHaveTradeLink: Boolean,
        errorType: AppError.BattlePassError?
    ) {

        binding?.let {
            if (it.vgConditional.isVisible) {
                if ((errorType == null && !isUserHaveTradeLink) ||
                    (errorType != null &&
                            (errorType.type == AppError.BattlePassError.BAD_CHANGE_LINK.type ||
                            errorType.type == AppError.BattlePassError.NOT_CHANGE_LINK.type))
                ) {
                    it.ivArrow.isVisible = true
                    it.vgConditional.setOnClickListener(
                        BattlePassRewardFragmentSetupAdditionalErrorLinkViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure19x1(
                            it.vgConditional,
                            ViewCompatUtils.getDEFAULT_DELAY_MS(),
                            this
                        )
                    )
                }
            }
        }
    }

    override fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean) {
        (activity as? MainActivity)?.showRewardReceivedPopupForBattlePass(isExchangeForFreeBet)
    }

    /**
     * Any auth change, whether login or logout, closes this screen.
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
     * This is the presenter callback. Because it may arrive after onDestroyView, it checks binding
     * first.
     */
    override fun showConditionalIfNeed(isUserHaveTradeLink: Boolean) {
        if (binding != null) {
            setupConditional(isUserHaveTradeLink)
            setupAdditionalErrorLinkView(isUserHaveTradeLink, errorCode)
        }
    }

    /**
     * Each time the fragment is shown again, the battle-pass profile is refreshed, with false as
     * the argument instead of the true used on first display.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            presenter.updateUserProfileBattlePass(false)
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // This is assigned after super.bindStatusBar() returns.
        isLightStatusBar = false
    }

    /**
     * binding is cleared before the presenter stops, so anything the presenter delivers during
     * stop finds no views.
     */
    override fun onDestroyView() {
        binding = null
        presenter.stop()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BattlePassRewardFragment"

        private const val EXTRA_BATTLE_PASS_SCREEN_TYPE =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_SCREEN_TYPE"
        private const val EXTRA_BATTLE_LOOT_ITEM =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_LOOT_ITEM"
        private const val EXTRA_USER_REWARD_ID =
            "biz.cylevik.winline.extras.EXTRA_USER_REWARD_ID"
        private const val EXTRA_USER_FREE_BET_AMOUNT =
            "biz.cylevik.winline.extras.EXTRA_USER_FREE_BET_AMOUNT"
        private const val EXTRA_USER_MONEY_AMOUNT =
            "biz.cylevik.winline.extras.EXTRA_USER_MONEY_AMOUNT"
        private const val EXTRA_USER_TRADE_LINK =
            "biz.cylevik.winline.extras.EXTRA_USER_TRADE_LINK"
        private const val EXTRA_ERROR_CODE =
            "biz.cylevik.winline.extras.EXTRA_ERROR_CODE"
        private const val EXTRA_ERROR_TEXT =
            "biz.cylevik.winline.extras.EXTRA_ERROR_TEXT"
        private const val EXTRA_FROM_AREA =
            "biz.cylevik.winline.extras.EXTRA_FROM_AREA"
        private const val EXTRA_CURRENT_LEVEL =
            "biz.cylevik.winline.extras.EXTRA_CURRENT_LEVEL"

        /**
         * Use this factory to create the fragment. The lazy properties call requireArguments(),
         * which throws when the arguments are missing. errorCode is stored only when non-null, so
         * reading it back gives null.
         */
        fun newInstance(
            rewardType: WlRewardTypes,
            rewardItem: RewardItem,
            userRewardId: Int,
            freeBetAmount: Double,
            tradeLink: String,
            errorCode: AppError.BattlePassError?,
            errorText: String,
            currentLevel: String,
            fromArea51: Boolean,
            exchangeAmount: Double,
        ): BattlePassRewardFragment {
            val fragment = BattlePassRewardFragment()
            val args = Bundle().apply {
                putSerializable(EXTRA_BATTLE_PASS_SCREEN_TYPE, rewardType)
                putParcelable(EXTRA_BATTLE_LOOT_ITEM, rewardItem)
                putInt(EXTRA_USER_REWARD_ID, userRewardId)
                putDouble(EXTRA_USER_FREE_BET_AMOUNT, freeBetAmount)
                putString(EXTRA_USER_TRADE_LINK, tradeLink)
                putString(EXTRA_ERROR_TEXT, errorText)
                errorCode?.let {
                    putSerializable(EXTRA_ERROR_CODE, it)
                }
                putString(EXTRA_CURRENT_LEVEL, currentLevel)
                putBoolean(EXTRA_FROM_AREA, fromArea51)
                putDouble(EXTRA_USER_MONEY_AMOUNT, exchangeAmount)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
