package biz.cylevik.winline.presentation.mainscreen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.battle_pass.popup.LevelUpPopupActivity
import biz.cylevik.winline.presentation.battle_pass.popup.NextLootBoxPopupActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.popup.StartVotingPopupActivity
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.banners.StartBannerCashBackUpActivity
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.MainBottomSheetsHelper
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.money_storage.pincode.DropStoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransactionsFragment
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.security.SecurityFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.BattlePassPopupsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import java.util.LinkedHashSet
import org.koin.android.ext.android.getKoin
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(),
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

    /**
     * Created as a field so the same instance can be handed to the main presenter below; both
     * presenters then share one coupon state.
     */
    private val betsInCouponPresenter: BetsInCouponPresenter = BetsInCouponPresenter(getKoin())

    private val presenter: MainPresenter = MainPresenter(
        getKoin(),
        view = this,
    ).apply {
        // Wired in apply so the presenter has its coupon collaborator before any lifecycle
        // callback can reach it.
        this.betsInCouponPresenter = this@MainActivity.betsInCouponPresenter
    }

    /**
     * The helper gets lambdas rather than the presenter, so it can only append steps to the
     * presenter's log and clear its event id.
     */
    private val bottomSheetsHelper = MainBottomSheetsHelper(
        { presenter.stepsToLog.add(it) },
        { presenter.eventIdToLog = null }
    )

    private val afterAuthNavigator = AfterAuthNavigator()

    private var battlePassPopupHelper: BattlePassPopupsHelper? = null

    /**
     * Read lazily because the intent is not available while fields are initialised; the first
     * access must happen after onCreate.
     */
    private val isForgotPin by lazy { intent.getBooleanExtra("biz.cylevik.winline.extras.EXTRA_FORGOT_PIN", false) }
    private val tag by lazy { intent.getStringExtra("biz.cylevik.winline.extras.TAG") }

    private val deeplink by lazy {
        intent.getParcelableExtra<DeeplinkProcessor.Deeplink>("biz.cylevik.winline.extras.DEEPLINK")
    }

    private var isCashBackUpBannerShowing = false
    private var enableBottomNavVisibilityChangeOnKeyboard = true

    /**
     * Result launchers are registered as field initialisers, which keeps registration before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val authErrorResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.tryToLoginAfterError()
            }
        }

    private val newLoyaltyLevelUpActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mainRouter.openNewLoyaltyScreen()
            }
        }

    private val storiesResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The story flag is cleared for every result code, so a cancelled story screen still
            // unblocks whatever waits on it.
            presenter.setStoryIsShowing(false)
            if (it.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is expected to carry data; the non-null assertion throws if a
                // successful result arrives without an intent.
                presenter.parseDeeplink(it.data!!, applicationContext)
            }
        }

    /**
     * Three handlers on the same looper let each group of delayed tasks be cancelled on its own
     * without touching the others.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val dataVerificationTimeOutHandler: Handler = Handler(Looper.getMainLooper())
    private val favouriteTeamHandler: Handler = Handler(Looper.getMainLooper())

    private var isFirstLoadCoupon: Boolean = true

    private val initMarginSubscriptionOnboarding = DimensionUtils.getDp(66f)

    private val favouriteTeamOnBoardingPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The pending flag is reset before branching, so a cancel that re-shows onboarding
            // starts from a cleared state.
            presenter.needOpenfavouriteTeamOnBoardingPopup = false
            when (it.resultCode) {
                Activity.RESULT_OK -> presenter.openFavoriteTeam(false, "Onboard")
                Activity.RESULT_CANCELED -> showFavoritesOnBoardingIfNeed()
            }
        }

    private val gameAvailableWithoutFreeBetPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Whatever the result, the dialog flag is cleared and the popup chain after the pin
            // intro is resumed.
            presenter.gameAvailableWithoutFreeBetDialogShowing = false
            presenter.openPopupAfterPinIntro()
        }

    private val pinCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            presenter.pinCodeActivityShowing = false
            val topFragment = mainRouter.getTopFragment() as? SecurityFragment
            if (topFragment != null) {
                when (activityResult.resultCode) {
                    // Result codes are matched against enum ordinals, so reordering
                    // PinCodeCompleteState changes which branch a returned code selects.
                    PinCodeCompleteState.SUCCESS.ordinal -> topFragment.checkSecurityState()
                    PinCodeCompleteState.CANCEL.ordinal -> topFragment.checkSecurityState()
                    PinCodeCompleteState.DEAUTH.ordinal -> mainRouter.popBackStack()
                    PinCodeCompleteState.FORGOT_PIN.ordinal -> {
                        mainRouter.popBackStack()
                        processForgotPin()
                    }
                }
                // Runs after every branch, including after popBackStack, on the fragment reference
                // captured before popping.
                topFragment.checkSecurityState()
            }
            // Always continues the popup chain, whether or not the security screen was on top.
            presenter.openPopupAfterPinIntro()
        }

    private val cashBackUpPopupNewAccrualsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.showNextPopup()
            }
        }

    /**
     * LinkedHashSet keeps insertion order and drops duplicate keys.
     */
    private var indicationCountsInProfile: LinkedHashSet<String> = LinkedHashSet()

    private val captchaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.extraOptions =
                    result.data?.getStringExtra("EXTRA_OPTIONS") ?: ""
                presenter.connect()
            }
        }

    private val freebetForVerificationOnBoardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mainRouter.openOrderingCallAnimationScreen()
            }
        }

    private val favoritesStartVotingPopupActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The fund tab is not opened again when that screen is already on top, which
                // avoids stacking a duplicate.
                if (StartVotingPopupActivity.unpackOpenFavTeamTab(it.data) &&
                    !isTopTeamFundFragment()
                ) {
                    openFavouriteTeamScreen(
                        false,
                        FavouriteTeamFragment.TabSource.FOND,
                        "Popup"
                    )
                }
            }
        }

    private val vipLevelPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                openVipBonusClubWithCheckLanding(VipBonusClubSource.POPUP.source)
                presenter.sendMyTrackerAnalytics("vc_popup_level_go")
            }
            // Reset on any result, so a dismissed popup is not shown again through this flag.
            presenter.showVipLevelPopup = false
        }

    private val ratRaceTournamentBonusPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.showRatRaceTournamentBonus()
            }
        }

    private val levelUpPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // These steps run for every result, so the level change is marked as notified even
            // when the popup is dismissed.
            updateNeedToShowNextPopup(false)
            updateWasShownLevelUpPopup(true)
            presenter.sendMarkLevelChangeNotified()
            if (it.resultCode == Activity.RESULT_OK) {
                val (lootBoxId, currentLevel) = LevelUpPopupActivity.unpackOpenLootBox(it.data)
                // -1 from unpacking means no loot box was chosen; nothing opens then, and nothing
                // opens if the helper or its level id is null.
                if (lootBoxId != -1) {
                    battlePassPopupHelper?.levelId?.run {
                        mainRouter.openDrumRollBattlePass(this, lootBoxId, currentLevel)
                    }
                }
            } else {
                val (level, openDocuments) = LevelUpPopupActivity.unpackShowIdentification(it.data)
                // -1 means no identification level was returned.
                if (level != -1) {
                    // New registrations at levels 17..19 never open documents directly
                    mainRouter.openIdentificationByState(
                        level,
                        openDocuments && !(identificationType == RegistrationType.NEW && level in 17..19)
                    )
                }
            }
        }

    private val nextLootBoxPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Unlike the level-up popup, this one does not mark a level change as notified.
            updateNeedToShowNextPopup(false)
            if (it.resultCode == Activity.RESULT_OK) {
                val (lootBoxId, currentLevel) = NextLootBoxPopupActivity.unpackOpenLootBox(it.data)
                if (lootBoxId != -1) {
                    battlePassPopupHelper?.levelId?.run {
                        mainRouter.openDrumRollBattlePass(this, lootBoxId, currentLevel)
                    }
                }
            } else {
                val (level, openDocuments) = NextLootBoxPopupActivity.unpackShowIdentification(it.data)
                if (level != -1) {
                    mainRouter.openIdentificationByState(
                        level,
                        openDocuments && !(identificationType == RegistrationType.NEW && level in 17..19)
                    )
                }
            }
        }

    private val battlePassRewardReceivedPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result from the reward popup also closes the current screen.
            onBackPressed()
        }

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Internal pushes are scheduled only when the permission is granted; a denial does
            // nothing.
            if (it) presenter.scheduleInternalPushes()
        }

    private val sdkStoriesHelper = SdkStoriesHelper(this)

    private val moneyStoragePopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Read once before the result-code switch so every branch acts on the same fragment.
            val topFragment = mainRouter.getTopFragment()

            // On the drop-pin screen, the result code is ignored: that screen is popped and pin
            // creation opens instead.
            if (topFragment is DropStoragePinCodeFragment) {
                mainRouter.popBackStack()
                mainRouter.closeAndOpenStoragePinCodeFragment(PinCodeInputMode.CREATE)
                return@registerForActivityResult
            }

            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // A pin is created only for identified users; others see the unavailable
                    // alert.
                    if (checkIsIdentifiedUser()) {
                        mainRouter.openStoragePinCodeScreen(PinCodeInputMode.CREATE, false)
                    } else {
                        showStorageUnavailableAlert()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    if (topFragment is TransactionsFragment) {
                        topFragment.showKeyboard()
                    } else if (topFragment is PaymentFragment) {
                        topFragment.showKeyboardAfterDialogClose()
                    }
                }
                // RESULT_FIRST_USER marks a third outcome from the popup, which closes the payment
                // or transactions screen.
                Activity.RESULT_FIRST_USER -> {
                    if (topFragment is TransactionsFragment) {
                        topFragment.closeScreen()
                    } else if (topFragment is PaymentFragment) {
                        topFragment.closeScreen()
                    }
                }
            }
        }

    private val freeBet3000PopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The coupon is closed before either navigation path.
                closeCoupon()
                // A missing extra or missing data both default to true, so the payment screen
                // opens unless the popup explicitly returns false.
                if (result.data?.getBooleanExtra("biz.cylevik.winline.extras.IS_NEED_TO_OPEN_PAYMENT_SCREEN", true) ?: true) {
                    openPaymentScreen(null)
                } else {
                    getFreeBet3000()
                }
            }
        }

    private var canShowTournamentPopup = true

    private val cashBackUpStartBannerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // The showing flag is cleared on OK and CANCELED; any other result code leaves
                    // it set.
                    isCashBackUpBannerShowing = false
                    // Logged-in users go to cashback; everyone else is routed to registration with
                    // a separate event.
                    if (StartBannerCashBackUpActivity.unpackIsLoggedIn(it.data)) {
                        mainRouter.openCashBackUp()
                        AnalyticsUtils.sendMyTrackerEvent("Cashback_popup_enter")
                    } else {
                        mainRouter.openRegistration()
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "Click to register",
                            mapOf("Page" to "Start banner cash back up popup")
                        )
                    }
                }
                Activity.RESULT_CANCELED -> isCashBackUpBannerShowing = false
            }
        }

}
