package biz.cylevik.winline.presentation.mainscreen

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.R
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetHelper
import biz.cylevik.winline.presentation.battle_pass.popup.LevelUpPopupActivity
import biz.cylevik.winline.presentation.battle_pass.popup.NextLootBoxPopupActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.drum_roll.DrumRollFreeBetFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupActivity
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import biz.cylevik.winline.presentation.utils.helper.BattlePassPopupsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import java.util.LinkedList
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity :
    BaseActivity(),
    MenuRouter.Callback,
    MainPresenter.View,
    BetsInCouponPresenter.View,
    ProfileBadgeCallback,
    CashBackToastCallback,
    BottomNavigationContainer,
    ShowingMainScreen,
    ShowingNetworkDisableToast,
    MakeOrdinarBetPanel,
    ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback,
    FatalErrorHandler,
    KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback,
    SdkStoriesHelper.Callback {
    private val presenter: MainPresenter
    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null
    private var battlePassPopupHelper: BattlePassPopupsHelper? = null
    private var videoDownloadManager: VideoDownloadManager? = null
    private var couponController: CouponController? = null

    /*
     * Регистрация
     * */
    private var errorRegBottomSheetHelper: ErrorBottomSheetHelper? = null
    private val mainHandler: Handler
    private val dataVerificationTimeOutHandler: Handler
    private val levelUpPopupLauncher: ActivityResultLauncher<Intent>
    private val nextLootBoxPopupLauncher: ActivityResultLauncher<Intent>
    private val notificationPermission: ActivityResultLauncher<String>
    private val moneyStoragePopupLauncher: ActivityResultLauncher<Intent>

    @Suppress("LongMethod")
    fun showFreeBetsCounterPopup(
        view: FreebetCounterView,
        freeBets: List<FreeBet>,
        isCyberStyle: Boolean,
    ) {
        // One popup helper is created lazily and reused on later calls. The callbacks given at
        // creation stay in place for the life of the activity.
        val popupHelper =
            freeBetCounterPopupHelper ?: FreeBetCounterPopupHelper(
                vFadeHolder = binding.vOverlay,
                vNavFilterOverlay = binding.vNavFilterOverlay,
                callback = object : FreeBetCounterPopupHelper.Callback {
                    override fun onHide() {
                        // Listeners are set up again when the popup hides.
                        setupListeners()
                    }

                    override fun onClickHowMakeBet() {
                        (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
                        openLendingScreen(212, LendingFragment.Source.FREEBETS)
                    }

                    override fun onNardballItemClick() {
                        mainRouter.openNardball()
                    }
                },
            )
        freeBetCounterPopupHelper = popupHelper
        popupHelper.showFreeBetsPopup(view, freeBets, isCyberStyle)
    }

    fun hideFreeBetCounterPopup() {
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
    }

    /**
     * The daily bonus toast is held back while the drum roll free bet screen is on top.
     */
    override fun canShowDailyBonusToastForTopFragment(): Boolean = mainRouter.topFragment !is DrumRollFreeBetFragment

    /*
     * Внешние партнерки
     * */
    override fun showExternalPartnerError(
        title: String,
        description: String,
    ) {
        AlertDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.external_partner_ok, null)
            .show()
    }

    override fun showExternalPartnerNeedAuth(
        title: String,
        description: String,
    ) {
        AlertDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.external_partner_auth) { _, _ -> mainRouter.openAuthScreen() }
            .show()
    }

    override fun showExternalPartnerSuccess(
        title: String,
        description: String,
    ) {
        AlertDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.external_partner_to_game, null)
            .show()
    }

    override fun showExternalPartnerServiceError(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink) {
        AlertDialog
            .Builder(this)
            .setTitle(R.string.external_partner_title_error)
            .setMessage(R.string.external_partner_message_error)
            .setPositiveButton(R.string.external_partner_repeat) { _, _ -> presenter.processExternalPartnerDeeplink(deeplink) }
            .setNegativeButton(R.string.external_partner_cancel, null)
            .show()
    }

    private fun checkScheduleInternalPushes() {
        // From Android 13 (TIRAMISU), showing notifications needs the POST_NOTIFICATIONS runtime
        // permission. If notifications are off there, the permission is requested instead of
        // scheduling. Older versions schedule without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isNotificationsGranted = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            if (isNotificationsGranted) {
                presenter.scheduleInternalPushes()
            } else {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            presenter.scheduleInternalPushes()
        }
    }

    /**
     * Регистрация
     */
    override fun getRegistrationType(): RegistrationType = presenter.getRegistrationType()

    override fun getIdentificationType(): RegistrationType = presenter.getIdentificationType()

    override fun openInnRegBottomSheet(source: String) {
        // If the profile menu is on top, the main screen is opened first. The sheet is then posted
        // so it is built after that switch, since showErrorRegBottomSheet ignores non-banner
        // sources while the profile menu is on top.
        if (mainRouter.topFragment is MenuProfileFragment) {
            showMainScreen()
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_show", mapOf("show_source" to source))
        mainHandler.post {
            val extendedProfile = presenter.getExtendedProfile()
            // With no extended profile or no saved INN, the sheet opens with an empty INN.
            val inn = extendedProfile?.inn ?: ""
            showErrorRegBottomSheet(
                errorStyle = ErrorStyle.ConfirmationINN(inn),
                source = source,
            )
        }
    }

    override fun openReInitRegBottomSheet(source: String) {
        if (mainRouter.topFragment is MenuProfileFragment) {
            showMainScreen()
        }
        mainHandler.post {
            showErrorRegBottomSheet(
                errorStyle = ErrorStyle.NeedReInitData(),
                source = source,
            )
        }
    }

    override fun openFailedCompleteIdentification() {
        if (mainRouter.topFragment is MenuProfileFragment) {
            showMainScreen()
        }
        mainHandler.post {
            showErrorRegBottomSheet(
                errorStyle = ErrorStyle.FailedCompleteIdentification(),
                source = "auto",
            )
            // The failure sheet replaces any data verification sheet that is still open.
            hideDataVerificationBottomSheet()
        }
    }

    override fun showErrorRegBottomSheet(
        errorStyle: ErrorStyle,
        source: String,
    ) {
        // When the top screen hides the rolled-up coupon, other than the profile menu, the main
        // screen is opened first. The call is then repeated on the next main-loop turn, after that
        // switch has taken effect.
        if (mainRouter.topFragment?.needHideRolledUpPopupCoupon == true && mainRouter.topFragment !is MenuProfileFragment) {
            showMainScreen()
            mainHandler.post {
                showErrorRegBottomSheet(
                    errorStyle = errorStyle,
                    source = source,
                )
            }
            return
        }
        runAction {
            // On the profile menu, only requests that come from the profile banner show the sheet.
            // All other sources are dropped without notice.
            if (mainRouter.topFragment is MenuProfileFragment &&
                source != IdentSourceScreen.PROFILE_BANNER.source
            ) {
                return@runAction
            }
            if (errorRegBottomSheetHelper == null) {
                errorRegBottomSheetHelper = ErrorBottomSheetHelper()
            }
            // The sheet goes into the top fragment's child fragment manager. If there is no top
            // fragment, nothing is shown.
            errorRegBottomSheetHelper?.showError(
                fragmentManager = mainRouter.topFragment?.childFragmentManager ?: return@runAction,
                errorStyle = errorStyle,
                callback = ErrorRegBottomSheetCallback(activity = this, source = source),
            )
        }
    }

    override fun showMoneyStoragePopup(
        popupType: MoneyStoragePopupTypes,
        freeBetBonus: Int?,
    ) {
        val intent =
            MoneyStoragePopupActivity.newIntent(
                context = this,
                popupType = popupType,
                freeBetCountBonus = freeBetBonus,
            )
        moneyStoragePopupLauncher.launch(intent)
    }

    fun needShowVerificationBottomSheet(state: Int) {
        // The flag is set before the request, so the presenter knows this sheet was asked for
        // explicitly.
        presenter.setNeedShowCheckVerificationBottomSheet(true)
        presenter.showVerificationBottomSheet(state)
    }

    override fun setupDataVerificationTimeOut(
        verificationStyle: VerificationStyle,
        timeOut: Int,
    ) {
        // Any earlier pending timeout is dropped first, so a single delayed sheet stays scheduled.
        // A positive value is a delay in milliseconds, zero means no timeout at all, and a
        // negative value means the timeout has already passed, so the processing sheet is shown
        // right away.
        dataVerificationTimeOutHandler.removeCallbacksAndMessages(null)
        if (timeOut != 0) {
            if (timeOut > 0) {
                dataVerificationTimeOutHandler.postDelayed(
                    { showTimeOutDataVerificationBottomSheet(verificationStyle) },
                    timeOut.toLong(),
                )
            } else if (timeOut < 0) {
                showTimeOutDataVerificationBottomSheet(verificationStyle)
            }
        }
    }

    private fun showTimeOutDataVerificationBottomSheet(showingType: VerificationStyle) {
        // The stored timeout is cleared before the next sheet is shown, because
        // showDataVerificationBottomSheet saves a new one only if the next style has a positive
        // timeout.
        presenter.clearDataVerificationTimeOut()
        // A passport check that times out moves to the passport processing sheet, and a data check
        // timeout moves to the data processing sheet. Every other style closes the verification
        // sheet.
        when (showingType) {
            is VerificationStyle.PassportVerification -> {
                showDataVerificationBottomSheet(
                    verificationStyle = VerificationStyle.PassportProcessingVerification(),
                )
            }
            is VerificationStyle.DataVerificationTimeout -> {
                showDataVerificationBottomSheet(
                    verificationStyle = VerificationStyle.DataProcessingVerification(),
                )
            }
            else -> {
                hideDataVerificationBottomSheet()
            }
        }
    }

    private fun saveAndSetupVerificationTimeOut(showingType: VerificationStyle) {
        val timeOut = showingType.timeOut
        setupDataVerificationTimeOut(
            verificationStyle = showingType,
            timeOut = timeOut,
        )
        // Runs after the timeout has been scheduled and before it is saved again, so only a
        // positive timeout stays stored in the presenter. With zero or a negative value nothing
        // remains saved.
        presenter.clearDataVerificationTimeOut()
        // For example, a timeout of 30000 is saved so it can be restored later, while 0 or -1
        // leaves nothing stored.
        if (timeOut > 0) {
            presenter.saveDataVerificationTimeOut(showingType)
        }
    }

    override fun showDataVerificationBottomSheet(verificationStyle: VerificationStyle) {
        saveAndSetupVerificationTimeOut(verificationStyle)
        presenter.saveVerificationStyleType(verificationStyle.type)
        runAction {
            // No verification sheet is shown over the profile menu. The timeout and style type
            // above are still saved in that case.
            if (mainRouter.topFragment is MenuProfileFragment) return@runAction
            // This tag is the only way an open dialog is found again. A repeated call updates the
            // open dialog in place instead of stacking a second one, so the same tag has to be
            // used in show below.
            val existingFragment =
                mainRouter.fragmentManager.findFragmentByTag("DataVerificationBottomSheetDialog")
            if (existingFragment != null) {
                (existingFragment as DataVerificationBottomSheetDialog).setupView(verificationStyle)
            } else {
                val closeAction = DataVerificationCloseAction(this@MainActivity)

                val dialog = DataVerificationBottomSheetDialog.newInstance(verificationStyle)

                dialog.setDestroyListener(DataVerificationDestroyListener(closeAction))

                dialog.setClickListener(
                    DataVerificationClickListener(closeAction, dialog, this@MainActivity),
                )

                dialog.show(mainRouter.fragmentManager, "DataVerificationBottomSheetDialog")
            }
        }
    }

    /**
     * Батл пасс
     */
    override fun updateBattlePassPopupData(
        popupList: LinkedList<BattlePassRepository.BattlePassPopupData>,
        needToShowNextPopup: Boolean,
    ) {
        when {
            // The helper is created from the first list received. Later lists update the same
            // helper, so its queue and flags are kept.
            battlePassPopupHelper == null -> battlePassPopupHelper = BattlePassPopupsHelper(popupList)
            else -> battlePassPopupHelper?.updatePopupData(popupList)
        }
        updateNeedToShowNextPopup(needToShowNextPopup)
        // A new batch always starts with the level-up popup before any loot box popup.
        updateWasShownLevelUpPopup(false)
        showNextBattlePassPopupIfNeed(null)
    }

    override fun loadVideosForBattlePass(listUrl: List<String>) {
        videoDownloadManager?.loadVideoIfFileNotExist(listUrl)
        // Only one download is started here. Calling this again moves the queue on to the next
        // video.
        checkNeedLoadNextVideo()
    }

    fun getFileUriByUrlIfExist(url: String): Uri? = videoDownloadManager?.getFileUriByUrlIfExist(url)

    override fun checkNeedLoadNextVideo() {
        val nextVideoForDownload = videoDownloadManager?.getNextVideoForDownload()
        // A null result means the queue is empty or there is no download manager, so nothing is
        // loaded.
        if (nextVideoForDownload != null) {
            presenter.loadVideo(
                nextVideoForDownload.url,
                nextVideoForDownload.filePath,
                nextVideoForDownload.fileName,
            )
        }
    }

    override fun loadImagesPreload(listUrl: List<String>) {
        // Images are only warmed into the Glide cache at low priority, so they do not compete with
        // images on screen. The application context keeps the requests independent of this
        // activity's lifecycle.
        listUrl.forEach { url ->
            Glide
                .with(applicationContext)
                .load(url)
                .priority(Priority.LOW)
                .preload()
        }
    }

    fun showNextBattlePassPopupIfNeed(level: Int?) {
        val needToShowNextPopup = battlePassPopupHelper?.needToShowNextPopup ?: false
        // Popups wait while the coupon is showing. A missing coupon controller counts as not
        // showing.
        val couponControllerNotShowing = couponController?.isShowing() != true
        if (couponControllerNotShowing && needToShowNextPopup) {
            // Returns early when the helper has no next popup for this level, or when no helper
            // exists.
            val nextPopupData = battlePassPopupHelper?.getNextPopupData(level) ?: return
            // After a level-up popup has been shown, the next popup is the loot box one. Otherwise
            // the level-up popup is shown first.
            if (battlePassPopupHelper?.wasShownLevelUpPopup == true) {
                val intent =
                    NextLootBoxPopupActivity.createIntent(
                        context = this,
                        imageUrl = nextPopupData.imageUrl,
                        userRewardId = nextPopupData.userRewardId,
                        currentLevelId = nextPopupData.currentLevel,
                    )
                nextLootBoxPopupLauncher.launch(intent)
            } else {
                val intent =
                    LevelUpPopupActivity.createIntent(
                        context = this,
                        level = nextPopupData.level,
                        imageUrl = nextPopupData.imageUrl,
                        userRewardId = nextPopupData.userRewardId,
                        currentLevelId = nextPopupData.currentLevel,
                        isRecurrent = nextPopupData.isRecurrent,
                    )
                levelUpPopupLauncher.launch(intent)
            }
        }
    }

    fun updateNeedToShowNextPopup(isNeed: Boolean) {
        battlePassPopupHelper?.updateNeedToShowNextPopup(isNeed)
    }
}
