package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.DrawableHelper
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutAchievementOnboardingBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetAccountAlreadyExistBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetLogsBinding
import biz.cylevik.winline.databinding.LayoutFakeToastSubscribeOnMatchOnboardingBinding
import biz.cylevik.winline.databinding.LayoutFreebetPopupBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchGoFavOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchOnBetOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscriptionOnBetOnboardingBinding
import biz.cylevik.winline.databinding.SliderOnboardingBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.UnauthorizedPlayerBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetHelper
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationCompleteBottomSheetDialog
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper
import biz.cylevik.winline.presentation.coupon.coupon.KoefChangesBottomSheetHelper
import biz.cylevik.winline.presentation.freebet.popup.FreebetPopupHelper
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.MainBottomSheetsHelper
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.fast_bet.RolledUpPopupCoupon
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet.CustomRatRacingFaqBottomSheetHelper
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingAchievementHelper
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.helper.BattlePassPopupsHelper
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.NetworkToast
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToast
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotificationHelper
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import java.util.LinkedHashSet

import kotlin.UInt

import ru.webim.android.sdk.FatalErrorHandler

/**
 * Главная активити
 * Основные элементы:
 * - нижнее навигационное меню
 * - выезжающее с лева меню
 * - купон
 */
class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback,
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

    companion object {
        private const val EXTRA_DEEPLINK = "biz.cylevik.winline.extras.DEEPLINK"
        private const val EXTRA_FORGOT_PIN = "biz.cylevik.winline.extras.EXTRA_FORGOT_PIN"
        private const val EXTRA_TAG = "biz.cylevik.winline.extras.TAG"
        private const val SECONDS_FOR_INFINITY_LOADER = 6
        /**
         * Public so other screens can share this threshold.
         */
        const val MIN_KOEF_FOR_FAVORITE_TEAM_EXPECTED_BONUS = 1.3
    }

    /**
     * View bindings are nullable so they can be released when views are destroyed. Access after
     * release must handle null.
     */
    private var _binding: ActivityMainBinding? = null
    private var bindingSliderOnboarding: SliderOnboardingBinding? = null
    private var bindingRatRacingProfileOnboarding: LayoutAchievementOnboardingBinding? = null
    private var bindingFreebetPopup: LayoutFreebetPopupBinding? = null
    //регистрация
    private var _bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding? = null
    private var _bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding? = null
    private var _bindingFakeToastOnBoarding: LayoutFakeToastSubscribeOnMatchOnboardingBinding? = null
    private var _bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding? = null
    private var _bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding? = null
    private var _bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding? = null
    // замена Toast при отсутствии подключения
    private var networkToast: NetworkToast? = null
    private var reloadDailyBonusToast: ReloadDailyBonusToast? = null

    private var battlePassErrorToast: ToastNotification? = null
    private var dailyBonusToast: ToastNotification? = null
    private var freeBetDepositToast: ToastNotification? = null
    private var identificationToast: ToastNotification? = null
    private var smartEngineToast: ToastNotification? = null

    private var toastNotificationHelper: ToastNotificationHelper? = null

    private var backPressedIsBlocked = false
    private var isCashBackUpBannerShowing = false
    private var isCouponRepeated = false
    private var isKeyboardOpen = false
    private var isMoveTaskToBack = false
    private var isNeedOpenFreeBetScreen = false
    private var isNeedOpenLeftMenu = false
    private var isPushNotificationSettingsOpenForSubscribeOnBet = false
    private var isRegistrationOpens = false
    private var favTeamDeeplinkIsShown = false

    private var initializeBottomPanelHeight = 0
    private var lastSelectedNonModalMenuPosition = 0

    private var vProgressOverlay: View? = null
    private var tvTimer: TextView? = null
    private var vgBannerContainer: FrameLayout? = null

    private var storageUnavailableAlert: AlertDialog? = null
    private var warningMessageAlert: AlertDialog? = null

    private var couponController: CouponController? = null
    private var couponHeightHelper: CouponHeightHelper? = null
    private var koefChangesBottomSheetHelper: KoefChangesBottomSheetHelper? = null
    private var customRatRacingFaqBottomSheetHelper: CustomRatRacingFaqBottomSheetHelper? = null
    private var ratRacingAchievementHelper: RatRacingAchievementHelper? = null
    private var drawableHelper: DrawableHelper? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var freeBetPopupHelper: FreebetPopupHelper? = null
    private var leftMenuController: LeftMenuController? = null
    private var makeBetSuccessController: MakeBetSuccessController? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * This must be assigned before first use, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var rolledUpPopupCoupon: RolledUpPopupCoupon
    private var sliderOnboardingHelper: SliderOnboardingHelper? = null
    private var subscribeOnMatchGoFavOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeOnMatchWhenMakeBetOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null
    private var videoDownloadManager: VideoDownloadManager? = null

    /**
     * These start empty. Ids are held as UInt, so they are never negative.
     */
    private var subscribeOnBetEventIds: List<UInt> = emptyList()
    private var subscribeOnBetIds: List<UInt> = emptyList()
    private var subscribeOnBetParamsForMyTracker: Map<String, String> = emptyMap()
    private var topActivityClassNameAfterOnStop: String? = null

    private val betsInCouponPresenter: BetsInCouponPresenter = BetsInCouponPresenter(this)
    private val presenter: MainPresenter = MainPresenter(this)

    private val bottomSheetsHelper: MainBottomSheetsHelper = MainBottomSheetsHelper(this)
    private var bottomSheetUnauthorizedPlayer: UnauthorizedPlayerBottomSheetDialog? = null
    private var identificationCompleteBottomSheetDialog: IdentificationCompleteBottomSheetDialog? = null

    /**
     * This must be assigned before any launcher callback that routes through it runs.
     */
    lateinit var mainRouter: MenuRouter

    private var battlePassPopupHelper: BattlePassPopupsHelper? = null


    private val initMarginSubscriptionOnboarding = 0
    private val afterAuthNavigator: AfterAuthNavigator = AfterAuthNavigator(this)
    private var errorRegBottomSheetHelper: ErrorBottomSheetHelper? = null

    private var scoring = 0

    private var hasFreeBetScoring = false

    /**
     * The intent extras are read once, on first access. Replacing the intent later with setIntent
     * does not change these values. A missing intent counts as false.
     */
    private val isForgotPin by lazy {
        intent?.getBooleanExtra(EXTRA_FORGOT_PIN, false) ?: false
    }

    /**
     * This is null when the intent or the extra is absent.
     */
    private val tag by lazy {
        intent?.getStringExtra(EXTRA_TAG)
    }

    /**
     * This is null when there is no deeplink. Callers below check for null, and the sport-tab
     * launcher uses isNullOrEmpty, so an empty string counts as "no deeplink" only there.
     */
    private val deeplink by lazy {
        intent?.getStringExtra(EXTRA_DEEPLINK)
    }
    private var enableBottomNavVisibilityChangeOnKeyboard = false


    //для регистрации
    private val authErrorResultLauncher = registerForActivityResult(StartActivityForResult()) {
        // The menu selection flag is cleared after any return from the auth error screen.
        cleanMenuSelectFlag()
    }

    private val newLoyaltyLevelUpActivityLauncher =
        registerForActivityResult(StartActivityForResult()) {}
    private val storiesResultLauncher = registerForActivityResult(StartActivityForResult()) {
        sdkStoriesHelper.handleResult(it)
    }

    /**
     * All three handlers post to the main looper, so their callbacks run on the UI thread. Keeping
     * them separate means one group can be removed without cancelling the others.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val dataVerificationTimeOutHandler = Handler(Looper.getMainLooper())

    private var isFirstLoadCoupon = true

    private val favouriteTeamHandler = Handler(Looper.getMainLooper())

    private val favouriteTeamOnBoardingPopup =
        registerForActivityResult(StartActivityForResult()) {
            // The unauthorized-player sheet reference is cleared when the onboarding returns. The
            // raw ActivityResult is handed to the bottom sheets helper as the favourite team bonus
            // source.
            bottomSheetUnauthorizedPlayer = null
            bottomSheetsHelper.sources.sourceFavoriteTeamBonus = it
        }

    private val gameAvailableWithoutFreeBetPopup =
        registerForActivityResult(StartActivityForResult()) {
            // The freeswiping argument is sent only when hasFreeBetScoring was set before the
            // popup opened. Otherwise a null Bundle is passed.
            var argument: Bundle? = null
            if (hasFreeBetScoring) {
                argument = Bundle()
                argument.putBoolean(FreeswipingBetsFragment.ARGUMENT_HAS_FREE_BET_SCORING, true)
            }
            // The flag is reset after every result, whatever the outcome, so it applies to a
            // single popup return only.
            hasFreeBetScoring = false
            // An incoming deeplink takes priority over the forced switch to the sport tab. The tab
            // is opened only when there is no deeplink.
            if (deeplink.isNullOrEmpty()) {
                mainRouter.showSportMainTabForcibly(argument)
            }
        }

    private val pinCodeLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // After the pin code screen returns, deeplinks are shown only if the activity was
            // started with one.
            if (deeplink != null) showDeeplinks()
        }

    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null
    private val cashBackUpPopupNewAccrualsLauncher =
        registerForActivityResult(StartActivityForResult()) {
            mainRouter.openCashBackFragmentCached()
        }
    /**
     * The insertion-ordered set keeps entries in the order they were added and drops duplicates.
     */
    private var indicationCountsInProfile: LinkedHashSet<String>? = null

    private val captchaLauncher =
        registerForActivityResult(StartActivityForResult()) {
            mainRouter.showIdentificationFragmentCached()
        }
    private val freebetForVerificationOnBoardingLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // The dialog reference is dropped once its onboarding popup returns, so a later check
            // sees no dialog as open.
            identificationCompleteBottomSheetDialog = null
            if (deeplink != null) showDeeplinks()
        }
    private val favoritesStartVotingPopupActivity =
        registerForActivityResult(StartActivityForResult()) {
            mainRouter.showLastFavoritesFragmentCached()
        }

    private val vipLevelPopupLauncher =
        registerForActivityResult(StartActivityForResult()) {
            //никакие действия не выполняются
        }
    private val ratRaceTournamentBonusPopupLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // The profile is reloaded after every tournament bonus popup result, whatever the
            // result code.
            presenter.loadProfile(true)
        }

    private val levelUpPopupLauncher =
        registerForActivityResult(StartActivityForResult()) {

        }
    private val nextLootBoxPopupLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // A result without data, for example after a plain back press, is ignored.
            val data = it.data ?: return@registerForActivityResult
            // The profile is reloaded only when the popup explicitly asks for it.
            val loadProfile = data.getBooleanExtra(
                NextLootBoxPopupActivity.EXTRA_LOAD_PROFILE,
                false,
            )
            if (loadProfile) presenter.loadProfile(true)
        }
    private val battlePassRewardReceivedPopup =
        registerForActivityResult(StartActivityForResult()) {
            //никакие действия не выполняются
        }

    private val notificationPermission =
        registerForActivityResult(RequestPermission()) {
            // Only a granted permission is recorded. A refusal leaves the stored status unchanged.
            if (it) presenter.setPushNotificationPermissionReceivedFromUserStatus(true)
        }
    /**
     * This helper is declared after storiesResultLauncher, whose callback uses it. That works only
     * because the callback runs later, once the activity has been fully built. Moving the call
     * into the launcher's initializer would hit an uninitialized field.
     */
    private val sdkStoriesHelper = SdkStoriesHelper(this, lifecycle, this)

    private val moneyStoragePopupLauncher =
        registerForActivityResult(StartActivityForResult()) {}

    private val freeBet3000PopupLauncher =
        registerForActivityResult(StartActivityForResult()) {}

    // Флаг необходимосит открытия активити
    private var canShowTournamentPopup = false
    private var isDeAuthDialogAlreadyShowed = false

    private val cashBackUpStartBannerResultLauncher =
        registerForActivityResult(StartActivityForResult()) {
            // While the two-factor identification sheet or the market bonus source is still
            // pending, the deeplink and battle pass handling is skipped entirely. This stops them
            // from being stacked over that flow.
            if ((bottomSheetsHelper.currentTwoFactorIdentificationBottomSheet != null) || (bottomSheetsHelper.getSourceHuaweiMarketBonus() != null))
                return@registerForActivityResult
            // Deeplinks are processed before the battle pass popup result.
            showDeeplinks()
            handlingBattlePassPopupsResult(it)
        }
}
