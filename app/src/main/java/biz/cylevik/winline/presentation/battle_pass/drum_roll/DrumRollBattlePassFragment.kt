/*
 * Hosts the screen that opens one battle-pass loot box: it shows the box as a cached video or a
 * still image, lets the user pick a reward type when none was chosen yet, spins the drum and then
 * reveals the won item with its action buttons. The presenter is created in onCreate and started
 * at the end of onViewCreated, and then calls back through the View methods setupViewReward,
 * fillItemForLevel, setWinningItem, startAnimationLootBox, showConditionalIfNeed and
 * onLootBoxError. Control runs from startAnimationLootBox, through the video's stop callback or
 * straight into startAnimation, then to the drum's roll and its onScrollEnd callback, and ends in
 * startAnimationEnd. The fields selectedTypeOfReward, isOpen and isVideoUploadedSuccessfully carry
 * state between these steps. Every view access goes through the nullable binding, which
 * onDestroyView clears last after cancelling animators and callbacks.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.getSp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.databinding.FragmentDrumRollBattlePassBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTypeOfRewardDelegate
import biz.cylevik.winline.presentation.battle_pass.player.BattlePassVideoPlayer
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
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

class DrumRollBattlePassFragment:
    BaseFragment(),
    DrumRollBattlePassPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener {
    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true

    /**
     * The same colour tints the toolbar title, the back arrow, the balance text and icon, and the
     * freebet counter in setupToolbar.
     */
    override val backgroundProfileResId: Int = R.color.white_80
    override val navigationColorResId: Int = R.color.white_80

    /**
     * requireArguments throws when the fragment was built without newInstance, and getInt yields 0
     * when the key is absent.
     */
    private val level
        by lazy { requireArguments().getInt(EXTRA_BATTLE_PASS_LEVEL) }
    /**
     * The same URL is both the key for the cached video lookup and the Glide image source, and it
     * falls back to an empty string when the extra is missing.
     */
    private val lootBoxImageUrl by lazy { requireArguments().getString(EXTRA_LOOT_BOX_IMAGE_URL) ?: "" }
    /**
     * Shown in ivBox only when Glide fails to load lootBoxImageUrl.
     */
    private val defaultBackground = R.drawable.ic_battle_pass_cs_image

    /**
     * Holds the three reward-type chips built in setupRecyclerView; their isSelected flags are
     * changed in place by selectTypeOfReward.
     */
    private var adapter = DelegationAdapter()

    /**
     * Assigned in onCreate, so it outlives view recreation; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: DrumRollBattlePassPresenter
        private set

    /**
     * Non-null only between onCreateView and onDestroyView, so presenter callbacks, animator
     * listeners and posted runnables that arrive late must check it.
     */
    var binding: FragmentDrumRollBattlePassBinding? = null

    /**
     * Passed to MainActivity.removeBattlePassPopupData when this reward's popup data is cleared.
     */
    internal val userRewardId: Int by lazy { requireArguments().getInt(EXTRA_USER_REWARD_ID) }

    /**
     * Stays null until setupViewReward or a chip tap sets it; while it is null,
     * checkButtonsVisibility hides the open buttons and onScrollEnd skips the reveal animation.
     */
    internal var selectedTypeOfReward: WlRewardTypes? = null
    /**
     * True only when the presenter supplied a reward type, which hides the chip group and shows
     * tvOpenBox.
     */
    internal var rewardTypeAlreadyIsSelected: Boolean = false

    /**
     * Registered in a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires.
     */
    internal val changeItemToFreebetPopupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The close only happens when the result code is RESULT_OK and the first element of
            // the unpacked pair is true; any other result leaves the screen as it is.
            if (ChangeRewardToFreebetActivity.unpackCloseReward(result.data).first) {
                closeAfterTakingLootBox(isExchangeForFreeBet = true, isNeedShowToast = true)
            }
        }
    }

    /**
     * Same flow as the freebet popup, but the unpacked result is a plain Boolean and the close
     * reports no freebet exchange.
     */
    internal val getSkinPopupLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (GetSkinPopupActivity.unpackCloseReward(result.data)) {
                closeAfterTakingLootBox(isExchangeForFreeBet = false, isNeedShowToast = true)
            }
        }
    }

    /**
     * Created in setupBackgroundVideoPlayer, stopped and nulled in onDestroyView.
     */
    private var backgroundDrumRollVideoPlayer: BattlePassVideoPlayer? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Becomes true when the won item is revealed or a loot-box error arrives; onBackClick and
     * closeScreen then clear this reward's popup data before leaving.
     */
    private var isOpen: Boolean = false
    private var rewardToast: ToastNotification? = null
    /**
     * Bound to the main looper; onDestroyView drops all of its pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The animator sets are kept as fields so that onDestroyView can detach their listeners and
     * cancel them.
     */
    private var fadeScaleAnimatorSet: AnimatorSet? = null
    private var fadeScaleStartAnimatorSet: AnimatorSet? = null
    /**
     * Starts true and turns false when no cached file exists for the URL or the player reports an
     * error; startAnimationLootBox then takes the still-image path.
     */
    private var isVideoUploadedSuccessfully = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives the Koin container, the level from the arguments and this
        // fragment as its view.
        presenter = DrumRollBattlePassPresenter(getKoin(), level, view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentDrumRollBattlePassBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are configured first and presenter.start runs last, so any presenter callback
        // finds the player, drum callback, toolbar, listeners and chip list already in place.
        setupBackgroundVideoPlayer(lootBoxImageUrl)
        setupView()
        setupToolbar()
        setupListeners()
        setupRecyclerView()
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // When BaseFragment reports that the status bar colour cannot be changed, the layout's own
        // statusBar view is painted dark instead; isLightStatusBar is cleared in both cases.
        if (canChangeStatusBarColor.not()) {
            binding?.statusBar?.setBackgroundColor(
                R.color.black_242424.getColor(requireContext())
            )
        }
        isLightStatusBar = false
    }

    /**
     * Builds the video player and looks up a cached file for the URL through MainActivity; a null
     * Uri, or a host that is not MainActivity, marks the video as unavailable. The player view
     * stays hidden and the still image is loaded either way, so the box image shows until
     * startAnimationLootBox chooses a path.
     */
    private fun setupBackgroundVideoPlayer(url: String) {
        binding?.let { binding ->
            backgroundDrumRollVideoPlayer = BattlePassVideoPlayer(requireContext()).apply {
                setCallback(object : BattlePassVideoPlayer.Callback {
                    override fun onVideoStop() {
                        // Reads the fragment's binding field again rather than the captured one,
                        // so a callback that fires after onDestroyView touches no views.
                        this@DrumRollBattlePassFragment.binding?.incToolbarFake?.root?.isVisible = true
                        startAnimation()
                    }

                    override fun onError() {
                        // Clearing the flag here means a later startAnimationLootBox animates the
                        // still image instead of playing the video.
                        isVideoUploadedSuccessfully = false
                        this@DrumRollBattlePassFragment.binding?.pvDrumRollBg?.isVisible = false
                    }
                })
            }
            val mainActivity = requireActivity() as? MainActivity
            // initPlayer runs only when a cached file Uri was found.
            val fileUri = mainActivity?.getFileUriByUrlIfExist(url)?.also { uri ->
                initPlayer(uri)
            }
            if (fileUri == null) {
                isVideoUploadedSuccessfully = false
            }
            binding.pvDrumRollBg.isVisible = false
            setupImageBackground(url)
        }
    }

    /**
     * Attaches the player to pvDrumRollBg with the local file but does not start playback; play is
     * called from startAnimationLootBox.
     */
    private fun initPlayer(uri: Uri) {
        binding?.let { binding ->
            backgroundDrumRollVideoPlayer?.let {
                it.setupPlayer(
                    needShowSubtitles = false,
                    useTextureView = false,
                    isNeedHardwareAcceleration = false,
                    pvBattlePassPlayer = binding.pvDrumRollBg,
                    video = uri,
                )
            }
        }
    }

    /**
     * Preloads the image with a listener instead of loading it into the view: on success the
     * listener sets ivBox itself and returns true so Glide does nothing more; on failure it sets
     * the default drawable and returns false so Glide's normal failure handling still runs.
     */
    private fun setupImageBackground(url: String) {
        binding?.let { binding ->
            Glide.with(requireContext())
                .asDrawable()
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        setupDefaultBackground()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Goes through the fragment's binding field so that a load finishing after
                        // onDestroyView is ignored.
                        this@DrumRollBattlePassFragment.binding?.ivBox?.setImageDrawable(resource)
                        return true
                    }

                })
                .preload()

            // ivBox is made visible right away, before the image has arrived.
            binding.ivBox.isVisible = true
        }
    }

    /**
     * A chip tap looks up the item by position with getOrNull, so a stale position does nothing; a
     * valid tap stores the type, rebuilds the drum's adapter for it and updates the chip selection
     * and buttons.
     */
    private fun setupRecyclerView() {
        binding?.let { binding ->
          adapter.delegatesManager
              .addDelegate(
                  BattlePassTypeOfRewardDelegate(
                      requireContext(),
                      onSelect = { position ->
                          (adapter.items.getOrNull(position) as? BattlePassTypeOfRewardDelegate.Item)?.rewardType?.let {
                              selectedTypeOfReward = it
                              binding.vDrumRoll.setupAdapter(it, isFromDemoDrum = false)
                              selectTypeOfReward(position)
                          }
                      }
                  )
              )

            // The chips scroll horizontally, and removing the item animator keeps the full-range
            // rebind in selectTypeOfReward from playing change animations.
            binding.rvTypeOfRewards.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.rvTypeOfRewards.adapter = adapter
            binding.rvTypeOfRewards.itemAnimator = null

            // FREEBET is placed at index 0 because setupViewReward calls selectTypeOfReward(0) to
            // mark the freebet default.
            adapter.replaceAll(
                listOf<BattlePassTypeOfRewardDelegate.Item>(
                    BattlePassTypeOfRewardDelegate.Item(rewardType = WlRewardTypes.FREEBET, isSelected = false),
                    BattlePassTypeOfRewardDelegate.Item(rewardType = WlRewardTypes.CS_GO, isSelected = false),
                    BattlePassTypeOfRewardDelegate.Item(rewardType = WlRewardTypes.DOTA2, isSelected = false)
                )
            )
        }
    }

    /**
     * Sets isSelected on every chip so that only the one at the given index is true, then rebinds
     * all items. For example, position 2 leaves FREEBET and CS_GO unselected and DOTA2 selected.
     */
    private fun selectTypeOfReward(position: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is BattlePassTypeOfRewardDelegate.Item) {
                item.isSelected = position == index
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        checkButtonsVisibility()
    }

    /**
     * Each of the three known types shows both buttons and sets the matching open label; null or
     * any other type makes them invisible, which keeps their layout space.
     */
    private fun checkButtonsVisibility() {
        binding?.let { binding ->
            when (selectedTypeOfReward) {
                WlRewardTypes.CS_GO -> {
                    binding.tvBtnOpen.isVisible = true
                    binding.tvBtnRememberAndOpen.isVisible = true
                    binding.tvBtnOpen.text =
                        getString(R.string.battle_pass_profile_open_with_type_of_reward_cs)
                }
                WlRewardTypes.DOTA2 -> {
                    binding.tvBtnOpen.isVisible = true
                    binding.tvBtnRememberAndOpen.isVisible = true
                    binding.tvBtnOpen.text =
                        getString(R.string.battle_pass_profile_open_with_type_of_reward_dota)
                }
                WlRewardTypes.FREEBET -> {
                    binding.tvBtnOpen.isVisible = true
                    binding.tvBtnRememberAndOpen.isVisible = true
                    binding.tvBtnOpen.text =
                        getString(R.string.battle_pass_profile_open_with_type_of_reward_free_bets)
                }
                else -> {
                    binding.tvBtnOpen.isInvisible = true
                    binding.tvBtnRememberAndOpen.isInvisible = true
                }
            }
        }
    }

    /**
     * Used only as the fallback when the Glide load fails.
     */
    private fun setupDefaultBackground() {
        binding?.let { binding ->
            binding.ivBox?.setImageDrawable(
                defaultBackground.getDrawable(requireContext())
            )
        }
    }

    /**
     * When the drum stops, a tracker event with the presenter's current level is sent and the
     * reveal runs for the stored reward type; nothing is revealed if no type is set.
     */
    private fun setupView() {
        binding?.let { binding ->
            binding.vDrumRoll.setCallback(object : DrumRollBattlePassView.Callback {
                override fun onStartScroll() {}

                override fun onScrollEnd(item: DrumRollBattlePassAdapter.Item) {
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "WP_skin_open",
                        mapOf("wp_level" to presenter.currentLevel.toString())
                    )
                    selectedTypeOfReward?.let { startAnimationEnd(item, it) }
                }

            })
        }
    }

    /**
     * Each clickable view gets its own listener object, built from that view, DEFAULT_DELAY_MS and
     * this fragment; the two open buttons also receive the binding. clearClickListeners later
     * removes some of these, and startAnimationEnd replaces the btnGetItem listener for freebets.
     */
    fun setupListeners() {
        binding?.run {
            vgConditional.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x1(
                    vgConditional,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment
                )
            )
            btnGetItem.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x2(
                    btnGetItem,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment
                )
            )
            btnConfirm.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x3(
                    btnConfirm,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment
                )
            )
            tvBtnOpen.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x4(
                    tvBtnOpen,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment,
                    this
                )
            )
            tvBtnRememberAndOpen.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x5(
                    tvBtnRememberAndOpen,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment,
                    this
                )
            )
            root.setOnClickListener(
                DrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure24x6(
                    root,
                    DEFAULT_DELAY_MS,
                    this@DrumRollBattlePassFragment
                )
            )
        }
    }

    /**
     * With a usable video, the player is shown over the box and played, and its stop callback
     * later starts the drum animation; otherwise the still image stays and startAnimation runs at
     * once. tvOpenBox is hidden on both paths.
     */
    override fun startAnimationLootBox() {
        binding?.apply {
            if (isVideoUploadedSuccessfully) {
                pvDrumRollBg.isVisible = true
                ivBox.isInvisible = true
                backgroundDrumRollVideoPlayer?.play()
            } else {
                pvDrumRollBg.isVisible = false
                ivBox.isVisible = true
                startAnimation()
            }
            tvOpenBox.isVisible = false
        }
    }

    /**
     * Detaches only the root and the two open buttons; btnGetItem, btnConfirm, vgConditional and
     * the toolbar keep their listeners.
     */
    internal fun clearClickListeners() {
        binding?.root?.setOnClickListener(null)
        binding?.tvBtnRememberAndOpen?.setOnClickListener(null)
        binding?.tvBtnOpen?.setOnClickListener(null)
    }

    /**
     * A null rewardType means the user must still choose: the type defaults to FREEBET, the chip
     * group is shown and chip 0 is selected. A non-null type hides the chips, shows tvOpenBox and
     * fills the drum for that type without touching the buttons.
     */
    override fun setupViewReward(rewardType: WlRewardTypes?) {
        binding?.let { binding ->
            selectedTypeOfReward = rewardType ?: WlRewardTypes.FREEBET
            rewardTypeAlreadyIsSelected = rewardType != null

            binding.groupSelectTypeReward.isVisible = rewardTypeAlreadyIsSelected.not()
            binding.tvOpenBox.isVisible = rewardTypeAlreadyIsSelected

            if (rewardType != null) {
                binding.vDrumRoll.setupAdapter(
                    type = rewardType,
                    isFromDemoDrum = false
                )

            } else {
                binding.vDrumRoll.setupAdapter(
                    type = WlRewardTypes.FREEBET,
                    isFromDemoDrum = false
                )
                selectTypeOfReward(0)
            }
        }
    }

    /**
     * Clears this reward's popup data once the box has been opened, and always returns false.
     */
    override fun onBackClick(): Boolean {
        if (isOpen) {
            updatePopupData()
        }
        return false
    }

    /**
     * Removes this reward's popup entry and sets both MainActivity popup flags to true; it does
     * nothing when the host is not MainActivity.
     */
    private fun updatePopupData() {
        (activity as? MainActivity)?.let {
            it.removeBattlePassPopupData(userRewardId)
            it.updateWasShownLevelUpPopup(true)
            it.updateNeedToShowNextPopup(true)
        }
    }

    /**
     * When the host is not MainActivity, this does nothing at all, not even the popup-data update
     * or the navigation.
     */
    private fun closeAfterTakingLootBox(isExchangeForFreeBet: Boolean, isNeedShowToast: Boolean) {
        (activity as? MainActivity)?.let { activity ->
            updatePopupData()

            if (isNeedShowToast) {
                // With isNeedShowToast true, the activity shows its reward-received popup;
                // otherwise the fragment leaves through the activity's back handling.
                activity.showRewardReceivedPopupForBattlePass(isExchangeForFreeBet)
            } else {
                activity.onBackPressed()
            }
        }
    }

    override fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean) {
        (activity as? MainActivity)?.showRewardReceivedPopupForBattlePass(isExchangeForFreeBet)
    }

    /**
     * Posting to the root runs the handling on the main thread, and the binding is checked again
     * because the view may have been destroyed before the runnable runs.
     */
    override fun onLootBoxError() {
        binding?.root?.post {
            if (binding == null) return@post
            // Setting isOpen here makes a later back or close also clear the popup data.
            isOpen = true
            (act as? MainActivity)?.showBattlePassErrorToast(
                getString(R.string.error_drum_roll_loot_box)
            )
            updatePopupData()
            router?.popBackStackToBattlePassMain()
        }
    }

    /**
     * Fills the item card from the drum item and the presenter's openLootBoxResponse, then plays
     * the reveal animation. DOTA2 uses a center-cropped background image with no glow card;
     * FREEBET shows the freebet sum and turns btnGetItem into a cancel button with a new listener;
     * every other type uses ivItem. The type, price and freebet amount fall back to empty text or
     * 0.0 when there is no response.
     */
    fun startAnimationEnd(item: DrumRollBattlePassAdapter.Item, typeOfReward: WlRewardTypes) {
        binding?.let { binding ->
            val openLootBoxResponse = presenter.openLootBoxResponse
            val result = openLootBoxResponse?.result

            when (typeOfReward) {
                WlRewardTypes.DOTA2 -> {
                    binding.ivItemBackground.loadDrawable(item.icon)
                    binding.ivItemBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.ivGlowCard.isVisible = false
                    binding.tvValue.text = item.valueStr
                    // An empty string is shown when the response or its opened item is missing.
                    binding.tvType.text = result?.openedItem?.type ?: ""
                    binding.tvPrice.text = context?.getString(
                        R.string.loot_box_item_price,
                        BattlePassHelper.getFormattedNumber(
                            value = result?.openedItem?.marketPrice ?: 0.0,
                            isPremium = result?.openedItem?.scarValue == 10
                        )
                    )
                }
                WlRewardTypes.FREEBET -> {
                    binding.ivItem.loadDrawable(
                        item.icon,
                        R.drawable.ic_freebet_cyber.getDrawable(requireContext())
                    )
                    binding.tvSumFreebet.text = BattlePassHelper.getFormattedNumber(
                        item.marketPrice, isPremium = false
                    )
                    binding.tvValue.text = requireContext()
                        .getString(R.string.loot_box_free_bet_name)
                    binding.btnGetItem.text = getString(R.string.battle_pass_drum_roll_btn_cancel)
                    // Clearing the listener first drops the one set in setupListeners before the
                    // freebet cancel listener is attached.
                    binding.btnGetItem.setOnClickListener(null)
                    binding.btnGetItem.setOnClickListener(
                        DrumRollBattlePassFragmentStartAnimationEndLambdaInlinedOnClickDebounceWithHapticDefaultClosure34x1(
                            binding.btnGetItem,
                            DEFAULT_DELAY_MS,
                            this
                        )
                    )
                    binding.tvPrice.text = requireContext().getString(
                        R.string.loot_box_free_bet_item_price,
                        BattlePassHelper.getFormattedNumber(
                            value = item.marketPrice,
                            isPremium = false
                        )
                    )
                }
                else -> {
                    binding.ivItem.loadDrawable(item.icon)
                    binding.tvValue.text = item.valueStr
                    binding.tvType.text = result?.openedItem?.type ?: ""
                    binding.tvPrice.text = context?.getString(
                        R.string.loot_box_item_price,
                        BattlePassHelper.getFormattedNumber(
                            value = result?.openedItem?.marketPrice ?: 0.0,
                            isPremium = result?.openedItem?.scarValue == 10
                        )
                    )
                }
            }
            // Without a response the confirm button shows the title followed by 0.
            setFreeBet(freeBetAmount = result?.freebetAmount ?: 0.0)
            // The glow colour comes from the drum item's scarcity, not from the server response.
            setGlowColorByScarcity(item.scarcity)

            // All ten animators run together for 500 ms: the drum fades out and shrinks from 1 to
            // 0, the box shrinks to 0, the item card grows from 0.7 to 1, the buttons grow from 0
            // to 1, and vgConditional fades in from 0 to 1.
            val endAnimator1 = ObjectAnimator.ofFloat(binding.vDrumRoll, View.ALPHA, 1f, 0f)
            val endSizeXAnimator1 = ObjectAnimator.ofFloat(
                binding.vDrumRoll, View.SCALE_X, 1f, 0.0f
            )
            val endSizeYAnimator1 = ObjectAnimator.ofFloat(
                binding.vDrumRoll, View.SCALE_Y, 1f, 0.0f
            )

            val endSizeXAnimator2 = ObjectAnimator.ofFloat(
                binding.ivBox, View.SCALE_X, 1.0f, 0f
            )
            val endSizeYAnimator2 = ObjectAnimator.ofFloat(
                binding.ivBox, View.SCALE_Y, 1.0f, 0f
            )
            val endSizeXAnimator3 = ObjectAnimator.ofFloat(
                binding.vgRootItem, View.SCALE_X, 0.7f, 1f
            )
            val endSizeYAnimator3 = ObjectAnimator.ofFloat(
                binding.vgRootItem, View.SCALE_Y, 0.7f, 1f
            )
            val endSizeXAnimator4 = ObjectAnimator.ofFloat(
                binding.vgButtons, View.SCALE_X, 0f, 1f
            )
            val endSizeYAnimator4 = ObjectAnimator.ofFloat(
                binding.vgButtons, View.SCALE_Y, 0f, 1f
            )
            val endAlphaAnimator1 = ObjectAnimator.ofFloat(
                binding.vgConditional, View.ALPHA, 0f, 1f
            )
            fadeScaleAnimatorSet = AnimatorSet()
            fadeScaleAnimatorSet?.playTogether(
                endAnimator1,
                endSizeXAnimator3,
                endSizeYAnimator3,
                endSizeXAnimator1,
                endSizeYAnimator1,
                endSizeXAnimator2,
                endSizeYAnimator2,
                endSizeXAnimator4,
                endSizeYAnimator4,
                endAlphaAnimator1
            )
            fadeScaleAnimatorSet?.duration = 500
            binding.vgRootItem.isVisible = true
            binding.vgButtons.isVisible = true
            // For freebets only btnGetItem remains, and a weight sum of 1 lets it fill the row
            // once btnConfirm and the spacer are gone.
            if (typeOfReward == WlRewardTypes.FREEBET) {
                binding.vgButtons.weightSum = 1f
                binding.btnConfirm.isGone = true
                binding.vSpace.isGone = true
            }
            // Set before the animation starts, so back navigation during the animation already
            // clears the popup data.
            isOpen = true

            // The error event is sent only when vgConditional ends up visible; for FREEBET,
            // showConditionalIfNeed leaves that view's visibility as it was.
            showConditionalIfNeed()
            if (binding.vgConditional.isVisible) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_skin_error",
                    mapOf("Error Code" to AppError.BattlePassError.BAD_CHANGE_LINK.type.toString())
                )
            }

            // Without a trade link the item card is pinned below the toolbar
            if (presenter.isUserHaveTradeLink.not()) {
                // Clones the current constraints, drops vgRootItem's top and bottom anchors and
                // pins its top 80 dp below the fake toolbar, applying the change before the
                // animation starts.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)

                constraintSet.clear(binding.vgRootItem.id, ConstraintSet.TOP)
                constraintSet.clear(binding.vgRootItem.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    binding.vgRootItem.id,
                    ConstraintSet.TOP,
                    binding.incToolbarFake.vgFakeToolbar.id,
                    ConstraintSet.BOTTOM,
                    80f.getDp()
                )
                constraintSet.applyTo(binding.root)
            }
            fadeScaleAnimatorSet?.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Checks the fragment's binding field because the captured binding would
                        // still point at the destroyed views.
                        if (this@DrumRollBattlePassFragment.binding == null) return
                        binding.vDrumRoll.isVisible = false
                        binding.pvDrumRollBg.isVisible = false
                        // The result buttons become enabled only after the reveal has finished.
                        binding.btnGetItem.isEnabled = true
                        binding.btnConfirm.isEnabled = true
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            fadeScaleAnimatorSet?.start()
        }
    }

    /**
     * Tints the fake toolbar with navigationColorResId and builds the balance binder. A balance
     * tap opens payment when logged in and the auth screen otherwise, and a freebet tap opens
     * MainActivity's counter popup in cyber style with the fragment's freebets.
     */
    private fun setupToolbar() {
        binding?.incToolbarFake?.let { binding ->
            binding.run {
                ivBack.setOnClickListener(
                    DrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure38x1(
                        ivBack,
                        DEFAULT_DELAY_MS,
                        this@DrumRollBattlePassFragment
                    )
                )
                tvToolbarTitle.setOnClickListener(
                    DrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure38x2(
                        tvToolbarTitle,
                        DEFAULT_DELAY_MS,
                        this@DrumRollBattlePassFragment
                    )
                )
                tvToolbarTitle.setTextColor(navigationColorResId.getColor(requireContext()))
                ivBack.setColorFilter(
                    PorterDuffColorFilter(
                        navigationColorResId.getColor(requireContext()),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)

                incMenuProfileNavigation.run {
                    freebetCounter.setImageColor(navigationColorResId.getColor(requireContext()))
                    tvToolbarBalance.setTextColor(navigationColorResId.getColor(requireContext()))
                    ivToolbarBalanceIcon.setColorFilter(
                        PorterDuffColorFilter(
                            navigationColorResId.getColor(requireContext()),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    // The binder is seeded with the current freebets, balance and profile icon
                    // right after creation; later changes come through balanceChanged and
                    // updateFreebets.
                    customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                        tvBalance = tvToolbarBalance,
                        ivIcon = ivToolbarBalanceIcon,
                        freebetCounterView = freebetCounter,
                        isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                        callback = object : CustomToolbarBalanceBinder.Callback {
                            override fun isNowLoggedIn(): Boolean =
                                this@DrumRollBattlePassFragment.isNowLoggedIn

                            override fun onBalanceClick() {
                                if (this@DrumRollBattlePassFragment.isNowLoggedIn) {
                                    router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                                } else {
                                    router?.openAuthScreen()
                                }
                            }

                            override fun showFreebetsPopup(view: FreebetCounterView) {
                                (act as? MainActivity)?.showFreeBetsCounterPopup(
                                    view = view,
                                    freeBets = this@DrumRollBattlePassFragment.freebets,
                                    isCyberStyle = true
                                )
                            }

                            override val freebets: List<FreeBet> get() =
                                this@DrumRollBattlePassFragment.freebets
                        }
                    )
                    customToolbarBalanceBinder?.updateFreebets(freebets)
                    customToolbarBalanceBinder?.updateBalance(curBalance)
                    customToolbarBalanceBinder?.updateProfileIcon()
                }
            }
        }
    }

    /**
     * Runs when the video stops or straight from startAnimationLootBox. With a shared decelerate
     * interpolator, the box shrinks to 0.95 over 0 to 300 ms and dims to 0.23 alpha over 200 to
     * 400 ms, while the drum scales from 0.5 to 1 and fades in over 200 to 500 ms. The drum
     * becomes visible and is positioned when its fade starts, and roll is called when the whole
     * set ends at about 500 ms.
     */
    fun startAnimation() {
        binding?.apply {

            val startAnimator1 = ObjectAnimator.ofFloat(vDrumRoll, View.SCALE_Y, 0.5f, 1.0f)
            startAnimator1.startDelay = 200
            startAnimator1.duration = 300

            val startAnimator2 = ObjectAnimator.ofFloat(vDrumRoll, View.SCALE_X, 0.5f, 1.0f)
            startAnimator2.startDelay = 200
            startAnimator2.duration = 300

            val startAnimator3 = ObjectAnimator.ofFloat(vDrumRoll, View.ALPHA, 0.0f, 1.0f)
            startAnimator3.startDelay = 200
            startAnimator3.duration = 300
            startAnimator3.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Here binding refers to the fragment's field, so a start that fires after
                    // onDestroyView does nothing.
                    if (binding == null) return
                    vDrumRoll.isVisible = true
                    vDrumRoll.scrollByPos()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            val startAnimator4 = ObjectAnimator.ofFloat(
                ivBox,
                View.ALPHA,
                1.0f,
                0.23f
            )
            startAnimator4.startDelay = 200
            startAnimator4.duration = 200

            val startAnimator5 = ObjectAnimator.ofFloat(
                ivBox,
                View.SCALE_Y,
                1.0f,
                0.95f
            )
            startAnimator5.duration = 300

            val startAnimator6 = ObjectAnimator.ofFloat(
                ivBox,
                View.SCALE_X,
                1.0f,
                0.95f
            )
            startAnimator6.duration = 300

            fadeScaleStartAnimatorSet = AnimatorSet()
            fadeScaleStartAnimatorSet?.interpolator = DecelerateInterpolator()
            fadeScaleStartAnimatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The whole set ending, not the drum's fade, is what starts the spin, so roll
                    // waits for the longest animator.
                    if (binding == null) return
                    vDrumRoll.roll()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            fadeScaleStartAnimatorSet?.playTogether(
                startAnimator5,
                startAnimator6,
                startAnimator4,
                startAnimator2,
                startAnimator1,
                startAnimator3
            )
            fadeScaleStartAnimatorSet?.start()
        }
    }

    /**
     * Forwards the presenter's chosen result to the drum, which is expected to stop on it when
     * rolled.
     */
    override fun setWinningItem(item: DrumRollBattlePassAdapter.Item) {
        binding?.let { binding ->
            binding.vDrumRoll?.setWinningItem(item)
        }
    }

    /**
     * Replaces the drum's items with the presenter's list for this level.
     */
    override fun fillItemForLevel(items: List<DrumRollBattlePassAdapter.Item>) {
        binding?.let { binding ->
            binding.vDrumRoll?.fillItems(items)
        }
    }

    /**
     * Builds the confirm label as an 11 sp title, a space and a 16 sp whole number; for example,
     * 149.6 becomes "150". roundToInt throws IllegalArgumentException when given NaN.
     */
    private fun setFreeBet(freeBetAmount: Double) {
        val textTitle = getString(R.string.battle_pass_drum_roll_btn_change_frebet)
        val textValue = freeBetAmount.roundToInt().toString()
        val spannableTitle = SpannableString(textTitle).apply {
            setSpan(AbsoluteSizeSpan(11f.getSp().toInt()), 0, textTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        val spannableValue = SpannableString(textValue).apply {
            setSpan(AbsoluteSizeSpan(16f.getSp().toInt()), 0, textValue.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val result: CharSequence = TextUtils.concat(spannableTitle, " ", spannableValue)
        binding?.btnConfirm?.text = result
    }

    /**
     * Switches MainActivity's bottom area to the cyber style and does nothing for other hosts.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    /**
     * Each time the fragment becomes visible again, the presenter refreshes the user's battle-pass
     * profile.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            presenter.updateUserProfileBattlePass()
        }
    }

    /**
     * For FREEBET, btnGetItem is filled orange with white text and vgConditional is left as it is.
     * For skins, vgConditional is shown only when the user has no trade link; in that case the
     * button is grey, and with a trade link it is outlined orange.
     */
    override fun showConditionalIfNeed() {
        if (selectedTypeOfReward == WlRewardTypes.FREEBET) {
            binding?.btnGetItem
                ?.setBackground(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.btn_orange_ff6a13_radius_24
                    )
                )
            binding?.btnGetItem?.setTextColor(
                R.color.white.getColor(requireContext())
            )
        } else {
            binding?.vgConditional?.isVisible = presenter.isUserHaveTradeLink.not()
            if (presenter.isUserHaveTradeLink.not()) {
                binding?.btnGetItem
                    ?.setBackground(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.btn_radius_24_grey_656877
                        )
                    )
                binding?.btnGetItem?.setTextColor(
                    R.color.gray_656877.getColor(requireContext())
                )
            } else {
                binding?.btnGetItem
                    ?.setBackground(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.btn_radius_24_stroke_orange_ff6a13
                        )
                    )
                binding?.btnGetItem?.setTextColor(
                    R.color.orange_ff6a13.getColor(requireContext())
                )
            }
        }
    }

    /**
     * Only one reward-type toast exists at a time: a second call returns while rewardToast is set,
     * and the hide listener clears the field so a later call can show it again.
     */
    override fun showRewardTypeToast() {
        if (binding == null) return
        if (rewardToast != null) return
        val toast = ToastNotification(requireContext()).apply {
            setOnShowCallback(
                DrumRollBattlePassFragmentShowRewardTypeToastClosure1x1(this@apply, this@DrumRollBattlePassFragment)
            )
            setOnHideListener {
                cleanRewardTypeToast()
            }
        }
        (activity as? MainActivity)?.addToastNotificationWithHelper(toast)
        rewardToast = toast
    }

    /**
     * Removes the toast from MainActivity and clears the field; a second call finds the field null
     * and does nothing.
     */
    internal fun cleanRewardTypeToast() {
        rewardToast?.let {
            (activity as? MainActivity)?.removeToastNotificationWithHelper(it)
        }
        rewardToast = null
    }

    /**
     * The progress overlay is shown together with the spinner.
     */
    override fun showLoading() {
        if (binding == null) return
        binding?.progressBar?.isVisible = true
        binding?.vProgressOverlay?.isVisible = true
    }

    override fun showContent() {
        if (binding == null) return
        binding?.progressBar?.isVisible = false
        binding?.vProgressOverlay?.isVisible = false
    }

    /**
     * The animator listeners are removed before cancel, because cancelling an AnimatorSet also
     * calls onAnimationEnd, which would otherwise run roll or hide views during teardown. The drum
     * callback is cleared so a late scroll end cannot start the reveal, and binding is nulled last
     * so the earlier steps can still reach the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacksAndMessages(null)
        cleanRewardTypeToast()
        customToolbarBalanceBinder = null
        binding?.vDrumRoll?.setCallback(null)
        fadeScaleAnimatorSet?.removeAllListeners()
        fadeScaleAnimatorSet?.cancel()
        fadeScaleStartAnimatorSet?.removeAllListeners()
        fadeScaleStartAnimatorSet?.cancel()
        presenter.stop()
        backgroundDrumRollVideoPlayer?.stop()
        backgroundDrumRollVideoPlayer = null
        binding?.vDrumRoll?.onDestroyView()
        binding = null
    }

    /**
     * Any change in login state closes this screen, whichever way it went.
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
     * Pops the parent fragment manager's back stack when it has entries; otherwise the host
     * activity handles back.
     */
    override fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            act?.onBackPressed()
        }
    }

    /**
     * After the box is open, leaving clears the popup data and goes back without a reward popup;
     * before that it is a plain back.
     */
    internal fun closeScreen() {
        if (binding == null) return
        if (isOpen) {
            closeAfterTakingLootBox(isExchangeForFreeBet = false, isNeedShowToast = false)
        } else {
            onBackPressed()
        }
    }

    /**
     * Tints both glow backgrounds with the first colour of the scarcity gradient; an empty colour
     * list would make first() throw.
     */
    private fun setGlowColorByScarcity(scarcity: String) {
        val colors = SkinColor.getGradientColorByScarcity(scarcity)

        binding?.let { binding ->
            binding.ivGlowCard
                ?.background
                ?.setTint(colors.first())
        }
        binding?.let { binding ->
            binding.ivGlowBottom
                ?.background
                ?.setTint(colors.first())
        }
    }

    companion object {
        /**
         * Also used as the prefix of the reward-id and image-URL extra keys.
         */
        const val TAG = "DrumRollBattlePassFragment"

        private const val EXTRA_BATTLE_PASS_LEVEL =
            "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_LEVEL"
        private const val EXTRA_USER_REWARD_ID = "$TAG.biz.cylevik.winline.extras.rewardId"
        private const val EXTRA_LOOT_BOX_IMAGE_URL = "$TAG.biz.cylevik.winline.extras.lootBoxImageUrl"

        /**
         * Puts the level, reward id and image URL into the arguments that the lazy properties
         * read, so this is the way to build the fragment.
         */
        fun newInstance(level: Int, userRewardId: Int, lootBoxImageUrl: String) =
            DrumRollBattlePassFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_BATTLE_PASS_LEVEL, level)
                    putInt(EXTRA_USER_REWARD_ID, userRewardId)
                    putString(EXTRA_LOOT_BOX_IMAGE_URL, lootBoxImageUrl)
                }
            }
    }
}
