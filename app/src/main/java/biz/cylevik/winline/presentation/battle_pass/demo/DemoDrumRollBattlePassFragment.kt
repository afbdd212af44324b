/*
 * Runs a demo spin of the battle pass drum roll for one reward type and level, with a loot box
 * image behind it. newInstance stores the arguments, which are read lazily, and onCreate hands
 * them to the presenter. onViewCreated loads the opened-box image, wires the drum, toolbar and
 * buttons, and then starts the presenter. The presenter returns items through fillItemForLevel,
 * which fills the drum and posts startRoll to the main handler; startRoll asks the presenter for a
 * winner, hides the buttons and spins, and onScrollEnd shows the buttons again. onDestroyView
 * cancels pending posts, detaches the drum, stops the presenter and drops the binding.
 */
package biz.cylevik.winline.presentation.battle_pass.demo

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.FragmentDemoDrumRollBattlePassBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassAdapter
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassView
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import org.koin.android.ext.android.getKoin

class DemoDrumRollBattlePassFragment: BaseFragment(), DemoDrumRollBattlePassPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing once the view is gone.
     */
    private var binding: FragmentDemoDrumRollBattlePassBinding? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated, startRoll and onDestroyView, the only
     * places that read it.
     */
    private lateinit var presenter: DemoDrumRollBattlePassPresenter
    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true
    override val backgroundProfileResId: Int = R.color.white
    override val navigationColorResId: Int = R.color.white

    /**
     * A missing argument or one of another type falls back to CS_GO, so the presenter and adapter
     * always get a reward type.
     */
    private val rewardType: WlRewardTypes by lazy {
        requireArguments().getSerializable(EXTRA_BATTLE_PASS_REWARD_TYPE) as? WlRewardTypes
            ?: WlRewardTypes.CS_GO
    }
    /**
     * Bundle.getInt yields 0 when the key is absent.
     */
    private val level: Int by lazy {
        requireArguments().getInt(EXTRA_BATTLE_PASS_LEVEL)
    }
    private val lootBoxImageUrl: String by lazy {
        requireArguments().getString(EXTRA_LOOT_BOX_IMAGE_URL) ?: ""
    }
    /**
     * Computed on every read by replacing each ".png" in the URL, so "box.png" becomes
     * "box_open.png"; a URL without ".png" comes back unchanged.
     */
    private val openLootBoxImageUrl: String
        get() = lootBoxImageUrl.replace(".png", "_open.png")
    /**
     * Shown in ivBox when the image request fails.
     */
    private val defaultBackground = R.drawable.ic_battle_pass_cs_image
    /**
     * Bound to the main looper, so the delayed startRoll runs on the UI thread; onDestroyView
     * clears everything posted here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Passing level and rewardType forces the lazy argument reads; view = this is where
        // presenter callbacks such as fillItemForLevel arrive.
        presenter = DemoDrumRollBattlePassPresenter(getKoin(), level, rewardType, view = this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDemoDrumRollBattlePassBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupImageBackground(openLootBoxImageUrl)
        setupView()
        setupToolbar()
        setupListeners()

        // Started last, so the drum adapter and callback exist before the presenter can deliver
        // items.
        presenter.start()
    }

    private fun setupView() {
        binding?.apply {
            // The adapter has to exist before fillItemForLevel calls fillItems on the drum.
            vDrumRoll.setupAdapter(rewardType, isFromDemoDrum = true)
            vDrumRoll.setCallback(object : DrumRollBattlePassView.Callback {
                override fun onStartScroll() {
                    binding?.apply {

                    }
                }

                override fun onScrollEnd(item: DrumRollBattlePassAdapter.Item) {
                    // startRoll hid these buttons, so they stay hidden for the whole spin and
                    // reappear only when the drum stops.
                    binding?.vgButtons?.visibility = View.VISIBLE

                    vDrumRoll.setVisibilityForDivider(true)
                }
            })
        }
    }

    fun setupListeners() {
        binding?.apply {
            // Debounced click handlers with haptic feedback
            btnOpenLootbox.setOnClickListener(DemoDrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x1(btnOpenLootbox, DEFAULT_DELAY_MS, this@DemoDrumRollBattlePassFragment))
            btnRepeatRoll.setOnClickListener(DemoDrumRollBattlePassFragmentSetupListenersLambdaInlinedOnClickDebounceWithHapticDefaultClosure3x2(btnRepeatRoll, DEFAULT_DELAY_MS, this@DemoDrumRollBattlePassFragment))
        }
    }

    private fun setupToolbar() {
        binding?.apply {
            incToolbarFake?.apply {
                // Debounced click handlers with haptic feedback
                ivBack.setOnClickListener(DemoDrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x1(ivBack, DEFAULT_DELAY_MS, this@DemoDrumRollBattlePassFragment))
                tvToolbarTitle.setOnClickListener(DemoDrumRollBattlePassFragmentSetupToolbarLambdaInlinedOnClickDebounceWithHapticDefaultClosure7x2(tvToolbarTitle, DEFAULT_DELAY_MS, this@DemoDrumRollBattlePassFragment))
                // SRC_IN keeps each icon's shape and replaces its colour, so the title, back arrow
                // and balance widgets all take navigationColorResId.
                tvToolbarTitle.setTextColor(navigationColorResId.getColor(requireContext()))
                ivBack.setColorFilter(PorterDuffColorFilter(navigationColorResId.getColor(requireContext()), PorterDuff.Mode.SRC_IN))
                tvToolbarTitle.text = getString(R.string.battle_pass_winpass_label)

                incMenuProfileNavigation.freebetCounter.setImageColor(navigationColorResId.getColor(requireContext()))
                incMenuProfileNavigation.tvToolbarBalance.setTextColor(navigationColorResId.getColor(requireContext()))
                incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(PorterDuffColorFilter(navigationColorResId.getColor(requireContext()), PorterDuff.Mode.SRC_IN))
                // Kept in a field so onDestroyView can release it; the callback sends balance taps
                // to the payment screen when logged in and to the auth screen otherwise.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    incMenuProfileNavigation.tvToolbarBalance,
                    incMenuProfileNavigation.ivToolbarBalanceIcon,
                    incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun onBalanceClick() {
                            if (this@DemoDrumRollBattlePassFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(view, this@DemoDrumRollBattlePassFragment.freebets, true)
                        }

                        override val freebets: List<FreeBet> get() = this@DemoDrumRollBattlePassFragment.freebets

                        override fun isNowLoggedIn(): Boolean = this@DemoDrumRollBattlePassFragment.isNowLoggedIn
                    }
                )

                // Pushes the current freebets, balance and profile icon right after the binder is
                // built, so the toolbar shows values without waiting for an update.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    /**
     * Acts like a back press; internal visibility lets other code in the module trigger it.
     */
    internal fun closeScreen() {
        onBackPressed()
    }

    private fun setupImageBackground(url: String) {
        binding?.apply {
            // preload has no view target, so the image reaches ivBox only through this listener;
            // onLoadFailed returns false so Glide still runs its own failure handling, and
            // onResourceReady returns true to mark the result as consumed.
            Glide.with(requireContext())
                .asDrawable()
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        setupDefaultBackground()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            binding?.ivBox?.setImageDrawable(resource)
                        } else {
                            setupDefaultBackground()
                        }
                        return true
                    }
                })
                .preload()
            // Made visible at once, before the request finishes, so the box shows whatever
            // drawable it holds until the listener replaces it.
            ivBox.visibility = View.VISIBLE
        }
    }

    private fun setupDefaultBackground() {
        binding?.apply {
            ivBox.setImageDrawable( defaultBackground.getDrawable(requireContext()))
        }
    }

    internal fun startRoll() {
        // Without loaded items there is no winner to stop on, so the drum stays as it is.
        val item = presenter.getRandomWinningItemInDrumRoll() ?: return
        // The buttons are hidden before the spin starts, and onScrollEnd shows them again.
        binding?.vgButtons?.visibility = View.GONE
        // The winner is set before roll, because the drum needs to know which item to stop on
        // before it starts scrolling.
        setWinningItem(item)
        binding?.vDrumRoll?.roll()
    }

    private fun setWinningItem(item: DrumRollBattlePassAdapter.Item) {
        binding?.apply {
            vDrumRoll?.setWinningItem(item)
        }
    }

    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    companion object {
        const val TAG = "DemoDrumRollBattlePassFragment"
        private const val EXTRA_BATTLE_PASS_REWARD_TYPE: String = "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_REWARD_TYPE"
        private const val EXTRA_BATTLE_PASS_LEVEL = "biz.cylevik.winline.extras.EXTRA_BATTLE_PASS_LEVEL"
        /**
         * The key is built by a string template, so it begins with TAG followed by the extras
         * path.
         */
        private const val EXTRA_LOOT_BOX_IMAGE_URL = "$TAG.biz.cylevik.winline.extras.lootBoxImageUrl"

        /**
         * Stores all three values that the lazy properties read back, so a fragment made here
         * always has its arguments.
         */
        fun newInstance(rewardType: WlRewardTypes, level: Int, lootBoxImageUrl: String): DemoDrumRollBattlePassFragment {
            val instance = DemoDrumRollBattlePassFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BATTLE_PASS_REWARD_TYPE, rewardType)
            bundle.putInt(EXTRA_BATTLE_PASS_LEVEL, level)
            bundle.putString(EXTRA_LOOT_BOX_IMAGE_URL, lootBoxImageUrl)
            instance.arguments = bundle
            return instance
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // When the status bar colour can't be changed, the layout's own statusBar view is painted
        // dark instead.
        if (!canChangeStatusBarColor) {
            binding?.statusBar?.setBackgroundColor(R.color.black_242424.getColor(requireContext()))
        }

        // This is set on both branches, after the base binding has run.
        isLightStatusBar = false
    }

    /**
     * Presenter callback: fills the drum, scrolls it by position, then posts startRoll 100 ms
     * later on the main handler; if the view is destroyed first, onDestroyView removes that
     * pending post.
     */
    override fun fillItemForLevel(items: List<DrumRollBattlePassAdapter.Item>) {
        binding?.vDrumRoll?.fillItems(items)
        binding?.vDrumRoll?.scrollByPos()

        mainHandler.postDelayed({ startRoll() }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending post on this handler, including a delayed startRoll
        // that would otherwise touch a dead view.
        mainHandler.removeCallbacksAndMessages(null)
        customToolbarBalanceBinder = null
        // The callback is detached before the drum is torn down and before binding is cleared, so
        // onScrollEnd can no longer reach this fragment.
        binding?.vDrumRoll?.setCallback(null)
        binding?.vDrumRoll?.onDestroyView()

        // The presenter is stopped but kept, and if the view is recreated, onViewCreated calls
        // start on the same instance again.
        presenter.stop()
        binding = null
    }
}
