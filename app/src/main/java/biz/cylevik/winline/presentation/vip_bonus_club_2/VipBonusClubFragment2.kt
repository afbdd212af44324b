/*
 * Runs the VIP bonus club screen. The fragment inflates its layout and creates a presenter in
 * onViewCreated, and the presenter then drives the screen through the View methods here:
 * authorized data, the not-authorized state, daily bonus updates, toasts, error dialogs and the
 * level-up popup. The main binding, the two lazily inflated view-stub bindings, the levels
 * controller and the single tracked toast live only for one view lifecycle and are released in
 * onDestroyView. Auth and balance events reach the presenter only after it has been created.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.DailyBonusData
import biz.cylevik.winline.data.vip_bonus_club.LevelBonus
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.data.vip_bonus_club.VipClubDailyBonusActualDay
import biz.cylevik.winline.databinding.FragmentVipBonusClub2Binding
import biz.cylevik.winline.databinding.VipBonusClub2NotAuthBinding
import biz.cylevik.winline.databinding.VipBonusClubFaqViewStubBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.activity.VipLevelUpActivity
import biz.cylevik.winline.presentation.vip_bonus_club_2.bottom_sheet.VipLevelsController
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.CurrentVipBonusClubLevelView
import biz.cylevik.winline.presentation.vip_bonus_club_2.vip_levels.VipBonusClubPlayerProgressView
import org.koin.android.ext.android.getKoin

/**
 * ВИП БОНУСНЫЙ КЛУБ
 * */
class VipBonusClubFragment2 :
    BaseFragment(),
    ScreenState,
    VipBonusClubPresenter2.View, AuthStatusListener, BalanceListener {

    /**
     * Declared for ScreenState; the shown code of this class never assigns either property
     * directly.
     */
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Methods use binding?.apply, so
     * presenter calls that arrive without a view do nothing; mainView uses !!, so reading it then
     * throws.
     */
    private var binding: FragmentVipBonusClub2Binding? = null
    /**
     * Null means the stub has not been inflated in this view. A ViewStub inflates only once, so
     * later displays toggle visibility instead of inflating again.
     */
    private var bindingFaq: VipBonusClubFaqViewStubBinding? = null
    private var bindingNotAuthState: VipBonusClub2NotAuthBinding? = null

    /**
     * Created in onViewCreated, so listener callbacks check isInitialized before using it.
     */
    private lateinit var presenter: VipBonusClubPresenter2
    /**
     * At most one toast is tracked; clearToastNotification removes it from MainActivity and resets
     * this field.
     */
    private var toastNotification: ToastNotification? = null
    /**
     * Built by initController and nulled in onDestroyView, so each new view gets a fresh
     * controller.
     */
    private var vipLevelsController: VipLevelsController? = null
    override val isNeedOnResumeAction: Boolean = true
    override val mainView: View get() = binding!!.vgContent
    override val needHideToolbarNavigationIcon: Boolean = true
    override val navigationColorResId: Int = R.color.black
    override val backgroundProfileResId: Int = R.color.gray_454647

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVipBonusClub2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the Koin container and this fragment as its view, and it is recreated
        // for every new view.
        presenter = VipBonusClubPresenter2(getKoin(), view = this)
        // The toolbar, animator, levels controller, load/error views and listeners are all set up
        // before presenter.start(), so data pushed by the presenter finds every view and callback
        // ready. switchToLoad(false) puts the screen into its loading state first.
        binding?.apply {
            setupToolbar()
            initCrossFadeAnimator()
            initController()
            addLoadAndErrorViews(requireContext())
            switchToLoad(false)
            // The FAQ button and the progress view each get a listener object built with the
            // default delay and this fragment.
            incBtnFaq.root.setOnClickListener(
                VipBonusClubFragment2OnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VipBonusClubFragment2
                )
            )

            vPlayerProgress.setOnClickListener(
                VipBonusClubFragment2OnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VipBonusClubFragment2
                )
            )

            // Reward taps from the current-level view go to the presenter; a level bonus is
            // identified only by its level number.
            curLevelView.setCallback(object : CurrentVipBonusClubLevelView.Callback {
                override fun takeLevelReward(levelBonus: LevelBonus) {
                    presenter.takeLevelBonus(levelBonus.level)
                }

                override fun takeDailyReward() {
                    presenter.takeDailyBonus()
                }

                override fun onBonusReceivedClick() {
                    // Scrolls to the bottom edge of the bonus history, then logs the analytics
                    // event.
                    vgScroll.smoothScrollTo(0, vgBonusHistory.bottom)
                    AnalyticsUtils.sendGlobalMyTrackerEvent("vc_lastbonus")
                }
            })
        }
        presenter.start()
    }

    @Suppress("MagicNumber")
    private fun initController() {
        // Keeps an existing controller instead of replacing it.
        if (vipLevelsController == null) initVipBonusClubLevelsController()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showVipBonusClubLevels(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            // The levels sheet opens only once the presenter knows the current level; if it is
            // null, nothing is shown and no analytics event is sent.
            val currentLvl = presenter.currentLevel
            currentLvl?.let {
                vipLevelsController?.show(
                    incVipBonusLevels.vgRootView,
                    vVipBonusLevelsOverlay,
                    requireContext(),
                    currentLvl,
                    vipBonusClubLevelsResponse
                )
                AnalyticsUtils.sendGlobalMyTrackerEvent("vc_alllevel_open")
            }
        }
    }

    private fun initVipBonusClubLevelsController() {
        vipLevelsController = VipLevelsController(
            callback = VipBonusClubFragment2InitVipBonusClubLevelsControllerClosure()
        )
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created. The empty callback means the popup's result is ignored.
     */
    private val vipLevelPopupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private fun showCurrentLevel(
        data: VipBonusClubMainData,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        binding?.apply {
            // Authorized path: isAuth is true and the received bonus comes from the main data.
            // showNotAuthState passes false, null and 0 instead.
            curLevelView?.updateData(
                isAuth = true,
                vipBonusClubMainData = data,
                vipBonusClubLevelsResponse = vipBonusClubLevelsResponse,
                receivedBonus = data.vipClubReceivedBonus
            )
        }
    }

    override fun hideDailyBonus() {
        binding?.apply {
            curLevelView?.hideDailyBonus()
        }
    }

    override fun updateDailyBonus(
        timeForTimer: String,
        needHide: Boolean,
        dailyBonusData: DailyBonusData,
        isDailyBonusReceived: Boolean,
        actualDaysForDailyBonus: List<VipClubDailyBonusActualDay>
    ) {
        // A hidden or NO_BONUS daily bonus stops the presenter's timer with true and leaves the
        // view untouched. For example, needHide false with type NO_BONUS still takes the stop
        // branch.
        if (needHide || dailyBonusData.type == VipBonusType.NO_BONUS) presenter.stopDailyBonusTimer(true)
        else binding?.apply {
            curLevelView?.updateDailyBonus(timeForTimer, dailyBonusData, isDailyBonusReceived, actualDaysForDailyBonus)
        }
    }

    private fun showPlayerProgress(
        data: VipBonusClubMainData,
        levelForProgress: VipBonusLevel,
        progress: Float,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        binding?.apply {
            // The callback is replaced on each call, so opening the levels sheet always uses the
            // latest levels response.
            vPlayerProgress.setCallback(object : VipBonusClubPlayerProgressView.Callback {
                override fun openVipBonusClubLevels() {
                    showVipBonusClubLevels(vipBonusClubLevelsResponse)
                }
            })
            vPlayerProgress.updateData(data, levelForProgress, progress, vipBonusClubLevelsResponse)
        }
    }

    private fun showBonusHistory(data: VipBonusClubMainData) {
        binding?.apply {
            // The history view receives the three received-bonus collections of the main data in
            // this order.
            vgBonusHistory.bindData(
                data.vipClubReceivedBonus,
                data.tournamentReceivedBonus,
                data.bonusClubReceivedBonus
            )
        }
    }

    private fun setupToolbar() {
        binding?.apply {
            // The title and the navigation icon each get their own listener object with the
            // default delay.
            incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            incToolbar.tvToolbarTitle.setOnClickListener(
                VipBonusClubFragment2SetupToolbarLambdaInlinedOnClickDebounceDefaultClosure10x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VipBonusClubFragment2
                )
            )
            incToolbar.ivToolbarNavigation.setOnClickListener(
                VipBonusClubFragment2SetupToolbarLambdaInlinedOnClickDebounceDefaultClosure10x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@VipBonusClubFragment2
                )
            )
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // When canChangeStatusBarColor is false, the status bar view is painted black_242424.
        // isLightStatusBar is then set to the same flag.
        val statusBarBlackColor = canChangeStatusBarColor
        if (!statusBarBlackColor) {
            binding?.statusBar?.apply {
                setBackgroundColor(DrawableUtils.getColor(R.color.black_242424, requireContext()))
            }
        }
        isLightStatusBar = statusBarBlackColor
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun showNotAuthState(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse) {
        binding?.apply {
            // Not-authorized variant of the current-level view: no main data and zero received
            // bonus.
            curLevelView.updateData(false, null, vipBonusClubLevelsResponse, 0)
            // On the first display the stub is inflated and all five level views are bound once.
            // Later calls only make it visible again, so those level views keep the data from the
            // first response.
            if (bindingNotAuthState == null) {
                bindingNotAuthState = VipBonusClub2NotAuthBinding.bind(viewStubNotAuthState.inflate())
                bindingNotAuthState?.apply {
                    vgLevelBronze.bindBronze(vipBonusClubLevelsResponse)
                    vgLevelSilver.bindSilver(vipBonusClubLevelsResponse)
                    vgLevelGold.bindGold(vipBonusClubLevelsResponse)
                    vgLevelPlatinum.bindPlatinum(vipBonusClubLevelsResponse)
                    // Diamond is bound with ZERO_LEVEL in addition to the response, unlike the
                    // other four levels.
                    vgLevelDiamond.bindDiamond(VipBonusClubLevelsResponse.ZERO_LEVEL, vipBonusClubLevelsResponse)
                    // All five level views send the same analytics event.
                    vgLevelBronze.setCallback { AnalyticsUtils.sendGlobalMyTrackerEvent("vc_nonauth_level") }
                    vgLevelSilver.setCallback { AnalyticsUtils.sendGlobalMyTrackerEvent("vc_nonauth_level") }
                    vgLevelGold.setCallback { AnalyticsUtils.sendGlobalMyTrackerEvent("vc_nonauth_level") }
                    vgLevelPlatinum.setCallback { AnalyticsUtils.sendGlobalMyTrackerEvent("vc_nonauth_level") }
                    vgLevelDiamond.setCallback { AnalyticsUtils.sendGlobalMyTrackerEvent("vc_nonauth_level") }
                }
            } else viewStubNotAuthState.visibility = View.VISIBLE
            // Views meant for authorized users are hidden, and the FAQ stub replaces the FAQ
            // button.
            vPlayerProgress.visibility = View.GONE
            incBtnFaq.root.visibility = View.GONE
            // Inflated on first use, like the not-auth stub; afterwards setting the stub's
            // visibility affects the inflated layout.
            if (bindingFaq == null) {
                bindingFaq = VipBonusClubFaqViewStubBinding.bind(viewStubFaq.inflate())
                bindingFaq?.vgFaq?.setCallback {
                    AnalyticsUtils.sendGlobalMyTrackerEvent("vc_npauth_rule")
                }
            } else viewStubFaq.visibility = View.VISIBLE
            vgBonusHistory.visibility = View.GONE
            // Closes a levels sheet that was opened while authorized.
            if (vipLevelsController?.isShowing() == true) {
                vipLevelsController?.hide()
            }
        }
    }

    override fun showMainData(
        data: VipBonusClubMainData,
        curLevel: VipBonusLevel,
        levelForProgress: VipBonusLevel,
        playerProgress: Float,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {

        // Marks onboarding as shown each time authorized data arrives.
        presenter.setOnBoardingIsShown()

        // Undoes the not-auth visibility changes. Setting a stub to GONE works whether or not it
        // was ever inflated.
        binding?.apply {
            vPlayerProgress.visibility = View.VISIBLE
            incBtnFaq.root.visibility = View.VISIBLE
            vgBonusHistory.visibility = View.VISIBLE
            viewStubNotAuthState.visibility = View.GONE
            viewStubFaq.visibility = View.GONE
        }
        // Each helper rebinds its own section from the same main data and levels response.
        showCurrentLevel(data, vipBonusClubLevelsResponse)
        showPlayerProgress(data, levelForProgress, playerProgress, vipBonusClubLevelsResponse)
        showBonusHistory(data)
    }

    override fun showZeroLevelState() {}

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        // Stops the OPEN_VIP_CLUB timer started in newInstance, so it covers the span from the
        // creation request to the first content.
        TimerHelper.stop(TimerHelper.Tag.OPEN_VIP_CLUB)
        switchToMain()
    }

    override fun showTakeBonusError() {
        // The shown dialog is added to dialogs rather than kept in a local variable.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.vip_club_take_bonus_error_title)
                .setMessage(R.string.vip_club_take_bonus_error_text)
                .setPositiveButton(R.string.vip_bonus_club_bonus_ok, null)
                .show()
        )
    }

    override fun showToastDailyBonusIsAccrued() {
        // No view means the screen is gone, so no toast is created.
        view ?: return
        // Removes any earlier toast so that only the new one is tracked.
        clearToastNotification()
        val toast = ToastNotification(requireContext())
        (activity as? MainActivity)?.addToastNotification(toast)
        toastNotification = toast
        // Tapping the toast action opens the main screen and drops the tracked toast.
        val clickListener = {
            (act as? MainActivity)?.showMainScreen()
            clearToastNotification()
        }
        toast.showVipDailyBonusToast(
            isForNonAuthorizedUser = true,
            clickListener = clickListener
        )
        toast.setOnSingleTapListener(VipBonusClubFragment2ShowToastDailyBonusIsAccruedClosure2x2(toast))
        // This hide listener clears whatever toast is tracked when it fires.
        toast.setOnHideListener { clearToastNotification() }
        // Hides after 3000 ms, which triggers the hide listener above.
        toast.hideWithDelay(3000L)
    }

    override fun showVipLevelUpPopup(
        levelId: Int,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
    ) {
        // The level name is looked up by level number in the levels response.
        val levelName = vipBonusClubLevelsResponse.getLevelByNumber(levelId).levelName
        // Started through the launcher registered above, so the popup's result goes to its empty
        // callback.
        vipLevelPopupLauncher.launch(
            VipLevelUpActivity.createInstanceForVipBonusLvlUp(
                requireContext(),
                levelName, levelId
            )
        )
    }

    override fun showToastVipBonusClub(title: String, text: String) {
        view ?: return
        clearToastNotification()
        val toast = ToastNotification(requireContext())
        (activity as? MainActivity)?.addToastNotification(toast)
        // As with the daily toast, the previous toast is cleared first, so only this newest one
        // is tracked for removal.
        toastNotification = toast
        toast.showVipBcToast(title, text)
        toast.setOnSingleTapListener(VipBonusClubFragment2ShowToastVipBonusClubClosure2x1(toast))
        // The identity check stops a late hide from an older toast from clearing a newer one.
        toast.setOnHideListener { if (toastNotification === toast) clearToastNotification() }
        toast.hideWithDelay(3000L)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Events that arrive before the presenter exists are dropped. While onboarding is pending,
        // only a login reacts, by having MainActivity reopen the club. Otherwise the presenter
        // handles both login and logout.
        if (this::presenter.isInitialized) {
            if (presenter.isNeedShowOnboarding()) {
                (act as? MainActivity)?.let { if (isAuth) it.openVipBonusClub() }
            } else {
                presenter.processAuthStatusChanged(isAuth)
            }
        }
    }

    override fun closeWhenLoggedOut() {
        // Leaves the screen through the router when it is present.
        router?.popBackStack()
    }

    override fun balanceChanged(balance: Balance) {
        if (this::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
        }
    }

    override val argSource: String
        get() {
            // A missing source yields an empty string. requireArguments throws without arguments,
            // and newInstance always sets them.
            return requireArguments().getString(ARG_SOURCE) ?: ""
        }

    companion object {
        const val TAG = "VipBonusClubFragment2"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"

        fun newInstance(source: String): VipBonusClubFragment2 {
            // Starts timing before the fragment exists; showContent stops it.
            TimerHelper.start(TimerHelper.Tag.OPEN_VIP_CLUB)
            return VipBonusClubFragment2().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                }
            }
        }
    }

    private fun clearToastNotification() {
        // Removal happens only while the fragment is attached to a MainActivity, but the field is
        // reset in every case.
        toastNotification?.let {
            (activity as? MainActivity)?.removeToastNotification(it)
        }
        toastNotification = null
    }

    override fun reloadAction() {
    }

    override fun onDestroyView() {
        // The presenter is stopped and the toast removed before the bindings are dropped.
        // Resetting the stub bindings makes the next view inflate its stubs again, matching its
        // fresh layout.
        super.onDestroyView()
        presenter.stop()
        clearToastNotification()
        bindingNotAuthState = null
        bindingFaq = null
        binding = null
        vipLevelsController = null
    }
}
