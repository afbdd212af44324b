/*
 * Runs the profile menu screen. It builds a MenuProfileViewController over the inflated layout and
 * routes that controller's item clicks to the router, the presenter or MainActivity, sending
 * analytics on the way. It also acts as the presenter's View, so the presenter decides what the
 * list, banners, balance and promo-code panel show. onCreate makes the presenter; onViewCreated
 * creates the controller, starts the presenter and builds the promo-code panel; onDestroyView
 * tears these down, stops the presenter and drops the binding last. Auth state is not held here:
 * it is read from MainActivity's presenter on each use.
 */
package biz.cylevik.winline.presentation.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentMenuProfileBinding
import biz.cylevik.winline.domain.app.VersionCompatibility
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationBottomSheetType
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.ProfileBadgeCallback
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.PromoCodeController
import biz.cylevik.winline.presentation.profile.identification_banner.IdentificationState
import biz.cylevik.winline.presentation.profile.identification_banner.State
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultPopupActivity
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultViewState
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.utils.analytics.SmartEngineSource
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import java.time.LocalDateTime
import org.koin.android.ext.android.getKoin

class MenuProfileFragment : BaseFragment(), BalanceListener, AuthStatusListener,
    MenuProfilePresenter.View, KeyboardCallback {
    /**
     * Non-null only from onCreateView to onDestroyView. The binding!! calls in onCreateView and
     * setupViewController depend on running inside that window.
     */
    private var binding: FragmentMenuProfileBinding? = null
    /**
     * Null outside the view's lifetime. Every presenter-driven method reaches it through ?., so
     * calls that arrive after onDestroyView are dropped.
     */
    private var viewController: MenuProfileViewController? = null
    private var logoutOverlayDialog: AlertDialog? = null
    /**
     * Set when the user confirms logout and cleared in makeLogout's callback. While it is true,
     * the logout click returns early, so no second confirm dialog appears.
     */
    private var isLogoutProcess: Boolean = false
    override val enableBackNavigation: Boolean by lazy { false }
    override val needHideToolbarNavigationIcon: Boolean by lazy { true }
    override val isRootFragment: Boolean by lazy { true }
    override val isNeedOnResumeAction: Boolean = true
    private var promoCodeController: PromoCodeController? = null

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment reaches CREATED. Calling it later throws.
     */
    private val promoCodeResultPopupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // On API 33+ the class-typed getParcelableExtra overload is used; older versions
                // fall back to the untyped one. The extra key is the same in both branches.
                val promoCodeResultViewState =
                    if (Build.VERSION.SDK_INT >= 33)
                        activityResult.data?.getParcelableExtra<PromoCodeResultViewState>(
                            "biz.cylevik.winline.extras.PROMO_CODE_RESULT_VIEW_STATE",
                            PromoCodeResultViewState::class.java
                        )
                    else
                        activityResult.data?.getParcelableExtra<PromoCodeResultViewState>(
                            "biz.cylevik.winline.extras.PROMO_CODE_RESULT_VIEW_STATE"
                        )
                // Missing result data gives false here, so the live tab is only selected on an
                // explicit true from the popup.
                val needOpenLiveTab =
                    activityResult.data?.getBooleanExtra(
                        "biz.cylevik.winline.extras.PROMO_CODE_POPUP_NEED_OPEN_LIVE",
                        false
                    ) ?: false
                if (needOpenLiveTab)
                    (activity as? MainActivity)?.selectLiveBottomTab()
                // The panel closes when the popup returns no view state or a successful one. A
                // returned failed state leaves the panel open.
                if (promoCodeResultViewState == null || promoCodeResultViewState.isSuccess)
                    promoCodeController?.hide()
            }
        }

    /**
     * Re-read on every access rather than cached. If the activity is not a MainActivity, or its
     * presenter or value is null, the screen is treated as USER_NOT_AUTH, which makes fillAdapter
     * pass isAuth = false.
     */
    private val menuProfileState: MenuState
        get() = (act as? MainActivity)?.presenter?.curRightMenuItemState
            ?: MenuState.USER_NOT_AUTH

    companion object {
        const val TAG = "MenuProfileFragment"

        /**
         * Only this factory starts the OPEN_PROFILE timer, and onDestroyView clears it. Building
         * the fragment through its constructor skips the start.
         */
        fun newInstance(): MenuProfileFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_PROFILE)
            return MenuProfileFragment()
        }
    }

    /**
     * Created in onCreate. balanceChanged and authStatusChanged check isInitialized because they
     * can be invoked before that; every other use assumes onCreate has run.
     */
    private lateinit var presenter: MenuProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The presenter gets the Koin container for its own lookups and this fragment as its View,
        // so its results come back through the override methods below.
        presenter = MenuProfilePresenter(
            getKoin(),
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentMenuProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller must exist before presenter.start(). Otherwise any view calls made during
        // start would be lost to the null-safe viewController?. calls.
        setupViewController()
        presenter.start()
        GestureBusinessStatisticsHelper.updateProperty("profile")
        AnalyticsUtils.sendMyTrackerEvent("Profile_open")
        // Runs after the binding exists, since the panel is built from binding.rootView. If the
        // binding were null, no controller would be created.
        initPromoCodeController()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super, so this screen's value wins over whatever the base class applied.
        isLightStatusBar = false
    }

    /**
     * Re-applies the status bar, refreshes controller state through onResumeAction, then the
     * rolled-up coupon. It can be called from outside when the top bars need redrawing.
     */
    fun updateTopBars() {
        bindStatusBar()
        onResumeAction()
        bindRolledUpCoupon()
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Each resume action pushes the current auth state, extended-profile check and balance
        // into the controller.
        updateViewControllerState()
    }

    private fun setupViewController() {
        // Click handlers for the menu items. Several follow one pattern: if isNowLoggedIn, open
        // the target screen and send analytics; otherwise open the auth screen with an
        // AfterAuthNavigator target that names the destination.
        viewController = MenuProfileViewController(binding!!.rootView, object : MenuProfileViewController.Callback {

            override fun openRequestedDocs() {
                router?.openAdditionalDocsPhotosScreen(needHide = false)
            }

            override fun openNewSelfie() {
                presenter.openNewSelfieOrWait()
            }

            override fun openRegistration() {
                router?.openRegistration()
                AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", mapOf("Page" to "Profile screen"))
            }

            override fun openAuth() {
                router?.openAuthScreen()
            }

            override fun logout() {
                // A confirm dialog is not offered while a logout is already running.
                if (isLogoutProcess) return
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.right_menu_logout_confirm_message)
                    .setPositiveButton(R.string.right_menu_logout_confirm_btn_positive) { _, _ ->
                        isLogoutProcess = true
                        showLogoutOverlay()
                        presenter.logout()
                    }
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
            }

            override fun openIdentification() {
                presenter.openIdentification()
            }

            override fun openCashIn() {
                // Signed out, the user goes to auth with BALANCE as the follow-up target, and no
                // payment analytics are sent.
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.PROFILE)
                    AnalyticsUtils.sendFirebaseEvent("PAYMENT_SCREEN_VIEW")
                    AnalyticsUtils.sendMyTrackerEvent("Profile_balance")
                    AnalyticsUtils.sendMyTrackerEvent("Balance__from_profile")
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.BALANCE)
            }

            override fun openLoyalty() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.openNewLoyaltyScreen()
                X5TourAnalyticsHelper.sendBonusClubClickEvent()
                AnalyticsUtils.sendMyTrackerEvent("Profile_club")
            }

            override fun openVipClub() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                (act as? MainActivity)?.openVipBonusClubWithCheckLanding(VipBonusClubSource.PROFILE.source)
            }

            override fun openTournament() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                (act as? MainActivity)?.openRatRacingWithCheckLanding(RatRacingTournament.PROFILE.source, 0)
            }

            override fun openBetsHistory() {
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    router?.openBetsHistoryScreen()
                    AnalyticsUtils.sendMyTrackerEvent("Profile_history_bet")
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.BETS_HISTORY)
            }

            override fun openCashBackUp() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.openCashBackUp()
            }

            override fun openCashBack(openHistory: Boolean) {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.openCashBack(openHistory)
                AnalyticsUtils.sendFirebaseEvent("MENU_CASHBACK_OPEN_TAP")
            }

            override fun openLotteriesHistory() {
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    router?.openNationalLotteryHistory()
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.LOTTERY_HISTORY)
            }

            override fun openOperationsHistory() {
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    router?.openOperationHistoryScreen()
                    AnalyticsUtils.sendFirebaseEvent("OP_HISTORY_SCREEN_VIEW")
                    AnalyticsUtils.sendMyTrackerEvent("Profile_history_")
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.OPERATIONS_HISTORY)
            }

            override fun openProfileInfo() {
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    // When the presenter reports the test SDK story flag, a story opens instead of
                    // the profile info screen. The Profile_personal event is sent in both cases.
                    if (presenter.checkTestSdkStory()) {
                        (act as? MainActivity)?.openSdkStory(
                            presenter.getTestSdkStoryId(),
                            presenter.getTestSdkStoryType(),
                            false,
                            false,
                            false,
                            emptyMap()
                        )
                    } else
                        router?.openProfileInfoScreen()

                    AnalyticsUtils.sendMyTrackerEvent("Profile_personal")
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.PROFILE_INFO)
            }

            override fun openHelp() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.openSupportScreen()
                AnalyticsUtils.sendMyTrackerEvent("Profile_help")
            }

            override fun openDocuments() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.openDocuments()
                AnalyticsUtils.sendMyTrackerEvent("Profile_docs")
            }

            override fun openClubs() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                router?.navigateDeeper(ClubsFragment.newInstance(false))
                AnalyticsUtils.sendMyTrackerEvent("Prorile_offpoint")
            }

            override fun openSettings() {
                if (isNowLoggedIn) {
                    GestureBusinessStatisticsHelper.updateProperty("profileSection")
                    router?.openSettings()
                } else
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.SETTINGS)
            }

            override fun openSplashActivity() {
                presenter.openSplashScreen()
            }

            override fun openBottomSheetPromoCode() {
                GestureBusinessStatisticsHelper.updateProperty("profileSection")
                // Does nothing once the view is gone, because the panel and overlay views belong
                // to the binding.
                binding?.let {currentBinding ->
                    promoCodeController?.open(currentBinding.incPromocodePanel.vgPromoCodePanel, currentBinding.vOverlay)
                }
            }

            override fun openOrderingCallAnimationScreen() {
                router?.openOrderingCallAnimationScreen()
            }

            override fun openMoneyStorage() {
                (act as? MainActivity)?.checkAuthorizationAndRedirectToMoneyStorage()
            }

            // Primary banner button. Unreadable and Expired both open the PASSPORT identification
            // sheet. Reinit and Continue take the extended profile from MainActivity; without one,
            // state -1 and needRequestFio false are passed. States not listed do nothing.
            override fun actionButton1(state: State) {
                when(state) {
                    State.Email -> { router?.openInputEmail(IdentSourceScreen.PROFILE_BANNER.source) }

                    State.Birthday -> { router?.openOneStepFromGame(showError = true, navigateFrom = IdentSourceScreen.PROFILE_BANNER.source) }

                    State.Unreadable -> {
                        router?.openChooseIdentificationWay(bottomSheetType = ChooseIdentificationBottomSheetType.PASSPORT, source = IdentSourceScreen.PROFILE_BANNER.source)
                    }
                    State.Expired -> {
                        router?.openChooseIdentificationWay(bottomSheetType = ChooseIdentificationBottomSheetType.PASSPORT, source = IdentSourceScreen.PROFILE_BANNER.source)
                    }

                    State.Reinit, State.Continue -> {
                        // Read at click time, so the latest extended profile held by MainActivity
                        // is used.
                        val profile = (act as? MainActivity)?.presenter?.extendedProfile
                        router?.openIdentificationByState(
                            state = profile?.state ?: -1,
                            needRequestFio = profile?.needRequestFio ?: false,
                            navigateFrom = IdentSourceScreen.PROFILE_BANNER
                        )
                    }

                    State.SE -> { router?.openSmartOnboardingFirstFragment(needReplace = true, source = SmartEngineSource.PROFILE_BANNER.source) }

                    else -> {}
                }
            }

            // Secondary banner button. For Unreadable and Expired it opens the identification
            // chooser with no bottomSheetType; every other state does nothing.
            override fun actionButton2(state: State) {
                when(state) {
                    State.Unreadable -> {
                        router?.openChooseIdentificationWay(source = IdentSourceScreen.PROFILE_BANNER.source)
                    }
                    State.Expired -> {
                        router?.openChooseIdentificationWay(source = IdentSourceScreen.PROFILE_BANNER.source)
                    }

                    else -> {}
                }
            }

            override fun openMainBattlePass() {
                (act as? MainActivity)?.openBattlePassMainFragmentWithCheckLanding(source = BattlePassSourceScreen.PROFILE.source)
            }

            override fun openCustomTournament() {
                router?.openTournamentsMain(CustomTournamentSourceScreen.PROFILE, null, null, null)
            }

            override fun openPromotions() {
                (activity as? MainActivity)?.openMainPromotion(0)
            }

            override fun openDailyFreeBet(source: String) {
                AnalyticsUtils.sendGlobalMyTrackerEvent("profile_winline_fb_everyday")
                router?.openDailyFreeBet(source)
            }

            // Left empty; a click on this item has no effect here.
            override fun openPromo() {}
        })
    }

     /**
      * Local data is cleared right away, without waiting for the device token unregister.
      * sendLogout runs only in that call's callback, so the server-side logout follows the
      * unregister; the activity is taken now, as the user may have left this screen by then.
      */
     override fun logout(digitsLogin: Int?) {
        val main = act as? MainActivity
        presenter.unregisterDeviceToken(digitsLogin) {
            main?.sendLogout()
        }
        // These clears run right after the unregister request is issued, without waiting for its
        // callback, so local credentials and caches are gone before the server logout is sent.
        presenter.clearPinCode()
        presenter.clearAuthData()
        presenter.clearLastDigitLogin()
        presenter.clearPaymentCache()
        presenter.clearSessionAndClientCaptchas()
        presenter.clearShowFreebetForVerificationState()
        (act as? MainActivity)?.makeLogout {
            // Reset only inside makeLogout's callback. The overlay stays up and repeat logouts
            // stay blocked until MainActivity invokes it.
            isLogoutProcess = false
            hideLogoutOverlay()
        }

        // Analytics are sent when the logout starts, not when it finishes. clearAfCustomerUserId
        // detaches the user id from later events.
        GestureBusinessStatisticsHelper.updateProperty("logout")
        AnalyticsUtils.sendFirebaseEvent("app_exit_account_profile")
        AnalyticsUtils.sendMyTrackerEvent("Profile_exit")
        AnalyticsUtils.clearAfCustomerUserId()
     }

     override fun fillAdapter(
        isCashBackOn: Boolean,
        profile: Profile?,
        isNeedShowUpdateApp: Boolean,
        messageChatCount: Int,
        showIndicationVip : Boolean,
        isVipClient: Boolean,
        isVipBcAvailable : Boolean,
        isBattlePassAvailable: Boolean,
        isBetRaceAvailable: Boolean,
        showIndicationPromotion: Boolean,
        isBonusPageAvailable: Boolean,
        showIndicationFreeBetEveryday: Boolean,
        isFreeBetEveryDayAvailable: Boolean
    ) {
        // isAuth is not passed in by the presenter; it comes from menuProfileState. Example: if
        // MainActivity reports USER_NOT_AUTH, or this is not a MainActivity, the list is built as
        // signed out.
        viewController?.fillAdapter(
            isAuth = (menuProfileState != MenuState.USER_NOT_AUTH),
            isCashBackOn = isCashBackOn,
            profile = profile,
            isNeedShowUpdateApp = isNeedShowUpdateApp,
            messageChatCount = messageChatCount,
            showIndicationVip = showIndicationVip,
            isVipClient = isVipClient,
            isVipBcAvailable = isVipBcAvailable,
            isBattlePassAvailable = isBattlePassAvailable,
            isBetRaceAvailable = isBetRaceAvailable,
            showIndicationPromotion = showIndicationPromotion,
            isBonusPageAvailable = isBonusPageAvailable,
            showIndicationFreeBetEveryday = showIndicationFreeBetEveryday,
            isFreeBetEveryDayAvailable = isFreeBetEveryDayAvailable
        )
    }

    /**
     * Pushes auth state, has the presenter check the extended profile (which may show banners
     * through the View methods) and refreshes the balance. The bonus badge flag comes from the
     * presenter's daily-bonus check.
     */
    override fun updateViewControllerState() {
        viewController?.state = menuProfileState
        val profile = (act as? MainActivity)?.presenter?.extendedProfile
        presenter.checkExtendedProfileData(profile)
        viewController?.updateBalance(
            balance = curBalance,
            isBonusAvailable = presenter.checkIsNeedShowBadgeForReloadDailyBonus()
        )
    }

    override fun needShowFreebetDepositBanner(visible: Boolean) {
        viewController?.showFreeBetDepositBanner(visible)
    }

    /**
     * The controller gets the banner state first. A non-null state hides the other controller
     * views and the header and sets the list's top margin to 16dp; null shows the header again
     * with a 6dp margin.
     */
    override fun needShowIdentificationBanner(state: IdentificationState?) {
        viewController?.setStateIndicationBanner(state)
        binding?.let { b ->
            if (state != null) {
                viewController?.hideAllViews()
                b.vgHeader.visibility = View.GONE
                b.rvItems.updateMargin(
                    top = 16f.dp
                )
            } else {
                b.vgHeader.visibility = View.VISIBLE
                b.rvItems.updateMargin(
                    top = 6f.dp
                )
            }
        }
    }

    /**
     * Null when the host is not a MainActivity or it has no identification type.
     */
    override fun getIdentifyVersion(): RegistrationType? = (act as? MainActivity)?.identificationType

    override fun updateUnreadByVisitorMessageCount(messageCount: Int) {
        viewController?.updateSupportItem(messageCount)
    }

    override fun updateIndicationVipClubItem(hasVipBonusIndication: Boolean) {
        viewController?.updateVipClubItem(hasVipBonusIndication)
    }

    override fun updateIndicationDailyFreeBetItem(showIndicationFreeBetEveryday: Boolean) {
        viewController?.updateDailyFreeBetItem(showIndicationFreeBetEveryday)
    }

    override fun setUserName(name: String) {
        viewController?.setLoggedInData(name)
    }

    /**
     * The isInitialized check guards both calls, so a call before onCreate is ignored.
     */
    override fun balanceChanged(balance: Balance) {
        if (::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
            presenter.fillAdapterNow()
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Same guard as balanceChanged. Each auth change updates the presenter and then refills
        // the adapter at once.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
            presenter.fillAdapterNow()
        }
    }

    override fun addOrUpdateCashBackStatus(
        isNeedIndication: Boolean,
        percent: Int,
        beforeDate: LocalDateTime?,
        isCashBackOn: Boolean
    ) {
        viewController?.addOrUpdateCashBackStatus(isNeedIndication, percent, beforeDate, isCashBackOn)
    }

    override fun addCashBackAsUp() {
        viewController?.addCashBackAsUp()
    }

    override fun removeCashBackItem() {
        viewController?.removeCashBackItem()
    }

    override fun addPromoCodeItem() {
        viewController?.addPromoCodeItem()
    }

    override fun removePromoCodeItem() {
        // The panel is hidden before its item is removed, so an open panel closes together with
        // its menu entry.
        promoCodeController?.hide()
        viewController?.removePromoCodeItem()
    }

    override fun addBattlePassItem() {
        viewController?.addBattlePassItem()
    }

    override fun showIdentification(extendedProfile: ExtendedProfile) {
        // An existing account goes to profile info; otherwise the identification flow starts.
        if (extendedProfile.isAccountExist())
            router?.openProfileInfoScreen()
        else
            router?.openIdentification()
    }

    override fun openNewSelfie() {
        router?.openNewSelfie()
    }

    override fun openIdentificationWait() {
        router?.openIdentificationWait()
    }

    override fun openInputPhotoScreenWithFace() {
        router?.openInputPhotoScreenWithFace()
    }

    /**
     * Shows the update prompt rather than opening the splash screen directly. The server
     * description is used when present, otherwise a string resource. The dialog cannot be
     * cancelled by tapping outside; Cancel only closes it.
     */
    override fun openSplashActivity(versionCompatibility: VersionCompatibility) {
        val builder = android.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.need_app_update_dialog_title)
        val description = versionCompatibility.description ?: getString(R.string.need_app_update_dialog_message)
        builder.setMessage(description)
            .setCancelable(false)
            .setPositiveButton(R.string.need_app_update_dialog_yes_update) { _, _ ->
                val intent = SplashActivity.getIntentForUpdateAppInProfile(requireContext())
                requireActivity().finish()
                startActivity(intent)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    override fun showDefaultError(e: DefaultError) {
        // Only logged; the user sees nothing for these errors.
        Timber.e(e.e)
    }

    override fun showScreenByProfileState(state: Int, needRequestFio: Boolean) {
        // Unlike the banner's Reinit/Continue path, no navigateFrom source is passed here.
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun openStory(id: String) {
        (act as? MainActivity)?.openSdkStory(id, false, false, false, false, emptyMap())
    }

    override fun updatePromotionIndication(hasPromotionIndication: Boolean) {
        viewController?.updatePromotionItem(hasPromotionIndication)
    }

    private fun showLogoutOverlay() {
        // A bare ProgressBar in a transparent, non-cancellable dialog blocks the screen during
        // logout. Back cannot close it; only hideLogoutOverlay does.
        val progressBar = ProgressBar(requireContext())
        progressBar.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each call replaces the stored reference, so hideLogoutOverlay dismisses only the dialog
        // from the most recent call.
        logoutOverlayDialog = AlertDialog.Builder(requireContext(), R.style.TransparentDialogStyle)
            .setCancelable(false)
            .setView(progressBar)
            .create()
        logoutOverlayDialog?.show()
    }

    private fun hideLogoutOverlay() {
        logoutOverlayDialog?.dismiss()
    }

    override fun onBackClick(): Boolean {
        // Back closes an open promo-code panel first; only a second back leaves for the main
        // screen. It returns true in both cases, so the event is always consumed here.
        if (promoCodeController?.isShowing == true) {
            promoCodeController?.hide()
        } else
            (requireActivity() as? MainActivity)?.showMainScreen()
        return true
    }

    /**
     * When there is no panel, the elvis yields Unit, so keyboard events are ignored.
     */
    override fun onKeyboardShown() = promoCodeController?.onKeyboardOpen() ?: Unit
    override fun onKeyboardHide() = promoCodeController?.onKeyboardClose() ?: Unit

    private fun initPromoCodeController() {
        // Guarded so one controller exists per view; it is cleared in onDestroyView and built
        // again with the current binding's root.
        if (promoCodeController == null)
            // In the long-tap path, the logs tab opens and a DEBUG_PROMO result with null fields
            // goes through showPromoCodeResult like a real result.
            binding?.let { b ->
                promoCodeController =
                    PromoCodeController(
                        rootView = b.rootView,
                        longTapOnCheckPromoCodeResult = {
                            (act as? MainActivity)?.showLogsTab()
                            showPromoCodeResult(PromoCodeResultViewState(PromoCodeResultState.DEBUG_PROMO, null, null, null))
                        },
                        sendPromoCode = { promoCode ->
                            presenter.checkUserBeforeSendPromoCode(promoCode)
                        },
                        stopSendingPromoCode = {
                            presenter.stopSendingPromoCode()
                        }
                    )
            }
    }

    private fun showPromoCodeResultPopup(result: PromoCodeResultViewState) {
        // The popup is launched only while a binding exists, so results are not shown on a
        // destroyed view; the bound value itself is unused.
        binding?.let {
            val intent = PromoCodeResultPopupActivity.newIntent(requireContext(), result)
            promoCodeResultPopupLauncher.launch(intent)
        }
    }

    // Показать конкретную ошибку по введеному промокоду
    override fun showPromoCodeError(errorText: String) {
        // The panel returns to its start state with the button in no-code mode before the error
        // text is set, so the error appears on a reset panel.
        promoCodeController?.showStartViewState()
        promoCodeController?.changeButton(hasCode = false)
        promoCodeController?.showPromoCodeError(errorText)
    }

    override fun showPromoCodeResult(promoCodeResultViewState: PromoCodeResultViewState) {
        // Cases: popup with success launches the popup and shows panel success; popup with failure
        // launches the popup and resets the panel; no popup with success shows success only; no
        // popup with failure shows the panel error text.
        if (promoCodeResultViewState.isPopupViewState)
            showPromoCodeResultPopup(promoCodeResultViewState)
        if (promoCodeResultViewState.isSuccess)
            promoCodeController?.showSuccessViewState()
        else if (promoCodeResultViewState.isPopupViewState) {
            promoCodeController?.showStartViewState()
            promoCodeController?.changeButton(hasCode = false)
        } else
            showPromoCodeError(promoCodeResultViewState.getErrorTextForPanel(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The panel is hidden before both controllers are dropped. initPromoCodeController can
        // build a new one only because this field is nulled.
        promoCodeController?.hide()
        promoCodeController = null
        viewController = null
        TimerHelper.clear(TimerHelper.Tag.OPEN_PROFILE)
        (act as? ProfileBadgeCallback)?.showProfileIndicationIfNeed()
        (act as? ProfileBadgeCallback)?.showChatIndicationIfNeed()
        // The presenter is stopped before the binding is cleared; binding is nulled last, so
        // anything running during teardown can still reach it.
        presenter.stop()
        binding = null
    }
}
