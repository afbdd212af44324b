/*
 * Hosts the main screen of the app: the bottom tab bar, the left drawer menu, the sliding coupon,
 * the fast bet and bet success panels, and a large set of toasts, bottom sheets and popup
 * activities. MainPresenter and BetsInCouponPresenter hold the state and call back through the
 * many view overrides here, while MenuRouter performs every fragment transaction into the fragment
 * container. Launch intents, new intents, story links and menu taps all reach
 * showScreenForDeeplink or navigateByDeepLink, which dispatch to the router, the presenter or a
 * tab click. Popup activities are started through result launchers registered as properties, and
 * their results feed back into the presenter's popup queue. Teardown in onDestroy clears handlers,
 * helpers and toasts before releasing the view binding, because many callbacks test _binding
 * before touching views.
 */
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
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.battle_pass.popup.LevelUpPopupActivity
import biz.cylevik.winline.presentation.battle_pass.popup.NextLootBoxPopupActivity
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.popup.StartVotingPopupActivity
import biz.cylevik.winline.presentation.mainscreen.banners.StartBannerCashBackUpActivity
import biz.cylevik.winline.presentation.money_storage.pincode.DropStoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransactionsFragment
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.security.SecurityFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import org.koin.android.ext.android.getKoin
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.view.ViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.main.banner.BannerFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.ExpressOfDayFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.navigationview.SportSubcategory
import biz.cylevik.winline.presentation.navigationview.SportSubcategoryType
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import android.app.ActivityManager
import android.content.Context
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos.IdentificationPassportPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.fio.IdentifyFioFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall.OrderingCallFragment
import biz.cylevik.winline.presentation.auth.identification.snils.InputSnilsFragment
import biz.cylevik.winline.presentation.auth.registration.one.fast.RegistrationFastStepOneFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import android.content.res.Configuration
import androidx.core.view.GravityCompat
import biz.cylevik.base.extension.invalidateBottomMargin
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.identification.email.InputEmailFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteEventsFragment
import biz.cylevik.winline.presentation.logs.LogsFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import android.view.ViewGroup
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.auth.identification.popup.GameAvailableWithFreeBetPopupActivity
import biz.cylevik.winline.presentation.auth.identification.popup.GameAvailableWithoutFreeBetPopupActivity
import biz.cylevik.winline.presentation.auth.registration.two.RegistrationStepTwoFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator.NavigateTo
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.fragment.app.Fragment
import biz.cylevik.base.BackPressedListener
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.network.responses.app.settings.Message
import biz.cylevik.winline.presentation.auth.userblock.UserBlockPopupActivity
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordSuccessPopup
import biz.cylevik.winline.presentation.auth.restorepass.changepass.ChangePassSuccessPopup
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cash_back_up.popup.CashBackUpPopupNewAccruals
import biz.cylevik.winline.presentation.cashback.CashBackFragment
import biz.cylevik.winline.presentation.cashback.popup.CashbackPopupNewAccruals
import biz.cylevik.winline.presentation.cashback.popup.CashbackPopupNewPercent
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.loyalty_new.popup.NewLoyaltyLevelUpActivity
import biz.cylevik.winline.presentation.mainscreen.banners.StartBannerCashBackActivity
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import java.time.LocalDateTime
import org.koin.android.ext.android.get
import android.animation.Animator
import android.animation.ObjectAnimator
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import biz.cylevik.winline.presentation.auth.AuthErrorPopup
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.utils.analytics.PushBetSource
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import biz.cylevik.base.Timber
import biz.cylevik.winline.presentation.chat_webim.WebimChatFragment
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.detailed.header.video.VideoDialog
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.favourite_team.onboarding.FavouriteTeamOnboardingActivity
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import biz.cylevik.winline.presentation.captcha.CaptchaActivity
import biz.cylevik.winline.presentation.failed_to_connect.FailedToConnectActivity
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import android.widget.LinearLayout
import biz.cylevik.winline.presentation.auth.identification.freebet.FreebetForVerificationOnBoardingActivity
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateIdentification
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetMainFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.TeamFundFragment
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.popup.RatRacingPopupActivity
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.ChoiceNationalTeamFragment
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToastView
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingCallback
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingType
import biz.cylevik.winline.presentation.vip_bonus_club_2.activity.VipLevelUpActivity
import android.Manifest
import android.os.Build
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.drum_roll.DrumRollFreeBetFragment
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupActivity
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import java.util.LinkedList
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.popup.BattlePassRewardReceivedPopupActivity
import biz.cylevik.winline.presentation.stories.StoriesActivity
import biz.cylevik.winline.presentation.utils.analytics.IntentDeeplinkSource
import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateSmartEngine
import com.galvevo.sdk.stories.stackfeed.IStackStoryData
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.promo.Freebet3000PopupActivity
import biz.cylevik.winline.presentation.promotions.PromotionsMainFragment
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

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

    /**
     * Intent builders plus the keys, limits and profile indicator keys used by the rest of the
     * activity.
     */
    companion object {
        /**
         * The first three keys are read back by the lazy properties isForgotPin, tag and deeplink,
         * which spell out the same strings as literals; renaming a key here means renaming the
         * literal there as well, or the value is silently lost.
         */
        private const val EXTRA_DEEPLINK = "biz.cylevik.winline.extras.DEEPLINK"
        private const val EXTRA_FORGOT_PIN = "biz.cylevik.winline.extras.EXTRA_FORGOT_PIN"
        private const val EXTRA_TAG = "biz.cylevik.winline.extras.TAG"
        /**
         * Passed to CouponController.addBetLoadingOverlay by setInfinityLoader as the length of
         * the coupon's loading overlay.
         */
        private const val SECONDS_FOR_INFINITY_LOADER = 6
        const val MIN_KOEF_FOR_FAVORITE_TEAM_EXPECTED_BONUS = 1.3
        /**
         * Keys placed into indicationCountsInProfile by updateChatCountMessage and
         * updateVipBonusIndication. removeChatBadge and showChatIndication write the same chat key
         * as a literal string, so both spellings add to and remove from one entry.
         */
        private const val PROFILE_INDICATION_CHAT = "need_indications_chat"
        private const val PROFILE_INDICATION_VIP = "need_indications_vip"

        /**
         * Launches the activity as the only one in a fresh task: NEW_TASK with CLEAR_TASK wipes
         * every activity in the task first. The tag, which may be null, is read by navigateByTag
         * in onCreate to restore one screen.
         */
        fun createIntent(context: Context, tag: String? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_TAG, tag)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        /**
         * Carries only the forgot-pin flag and sets no intent flags, so the current stack stays as
         * it is; onCreate then opens the auth screen through processForgotPin.
         */
        fun createIntentForForgotPin(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_FORGOT_PIN, true)
            return intent
        }

        /**
         * CLEAR_TOP removes any activities stacked above an existing MainActivity in the task; the
         * deeplink is then handled by onCreate or onNewIntent, both of which pass it on to the
         * presenter.
         */
        fun createIntentForDeepLink(context: Context, deeplink: Deeplink): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_DEEPLINK, deeplink)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Same extra as createIntentForDeepLink but with no flags, so any activities above an
         * existing instance are kept.
         */
        fun createIntentForPushDeepLink(context: Context, deeplink: Deeplink): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_DEEPLINK, deeplink)
            return intent
        }
    }

    /**
     * Main layout binding, set in onCreate and nulled as the very last step of onDestroy.
     * Presenter callbacks that may arrive after that test this field before reading binding, which
     * would otherwise throw.
     */
    private var _binding: ActivityMainBinding? = null
    /**
     * This and the next two bindings come from view stubs inflated on first need, so they stay
     * null until the matching screen or popup asks for them.
     */
    private var bindingSliderOnboarding: SliderOnboardingBinding? = null
    private var bindingRatRacingProfileOnboarding: LayoutAchievementOnboardingBinding? = null
    private var bindingFreebetPopup: LayoutFreebetPopupBinding? = null
    //регистрация
    private var _bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding? = null
    /**
     * Each underscored binding here backs a non-null getter further down that throws when read
     * before its stub was inflated.
     */
    private var _bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding? = null
    private var _bindingFakeToastOnBoarding: LayoutFakeToastSubscribeOnMatchOnboardingBinding? = null
    private var _bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding? = null
    private var _bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding? = null
    private var _bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding? = null
    // замена Toast при отсутствии подключения
    private var networkToast: NetworkToast? = null
    /**
     * Created by showReloadDailyBonusToast only while MainFragment is on top; dismissed when a tab
     * other than 0 is selected or when the network toast appears.
     */
    private var reloadDailyBonusToast: ReloadDailyBonusToast? = null

    /**
     * One handle per kind of toast, so each kind can be replaced or removed on its own; each hide
     * method removes the view and nulls its handle.
     */
    private var battlePassErrorToast: ToastNotification? = null
    private var dailyBonusToast: ToastNotification? = null
    private var freeBetDepositToast: ToastNotification? = null
    private var identificationToast: ToastNotification? = null
    private var smartEngineToast: ToastNotification? = null

    /**
     * Created lazily by addToastNotificationWithHelper and cleared in onDestroy; only the battle
     * pass error toast goes through it, the other toasts add their views to the container
     * directly.
     */
    private var toastNotificationHelper: ToastNotificationHelper? = null

    /**
     * Set through blockBackPressed; while true, onBackPressed returns before doing anything at
     * all.
     */
    private var backPressedIsBlocked = false

    /**
     * Stops showCashBackUpStartBanner from launching the banner a second time until the banner's
     * result callback clears the flag.
     */
    private var isCashBackUpBannerShowing = false
    /**
     * While true, showMakeOrdinarBetPanel returns at once and the fast bet panel stays hidden.
     */
    var isCouponRepeated = false
    /**
     * Written both by the window inset listener and by onKeyboardShown and onKeyboardHide.
     */
    var isKeyboardOpen = false
    /**
     * True between onPause and the next onResume.
     */
    private var isMoveTaskToBack = false
    /**
     * This flag and the scoring fields below are stored by setFreeBetScreenData and consumed at
     * the next back stack change, where the free bet screen opens once and the flag is reset.
     */
    private var isNeedOpenFreeBetScreen = false
    /**
     * Set when an event is opened from the left menu; the next deeper back press that does not
     * land on an event detail screen reopens the drawer and clears the flag.
     */
    private var isNeedOpenLeftMenu = false
    /**
     * Set when the user leaves for system settings from the subscribe-on-bet dialog; onResume then
     * completes or rolls back the pending subscription.
     */
    private var isPushNotificationSettingsOpenForSubscribeOnBet = false
    /**
     * Blocks the fast bet panel while registration is opening; reset after each panel attempt and
     * by every hide of the panel.
     */
    private var isRegistrationOpens = false
    /**
     * Lets openFreeBetScreen skip exactly one request, the first, when the launch deeplink belongs
     * to the favourite team group.
     */
    private var favTeamDeeplinkIsShown = false

    /**
     * Navigation bar height measured once in onCreate.
     */
    private var initializeBottomPanelHeight = 0
    /**
     * Last tab other than My bets (position 2); openLastSelectedTab and the back handling on the
     * My bets tab return to it. Starts at 0, the main tab.
     */
    private var lastSelectedNonModalMenuPosition = 0

    /**
     * Full-screen progress overlay added by blockScreen and removed by unblockScreen when the
     * coupon is not open.
     */
    private var vProgressOverlay: View? = null
    /**
     * Stopwatch label added to vgMainContainer by setTimerVisibility(true) and removed by
     * setTimerVisibility(false).
     */
    private var tvTimer: TextView? = null
    /**
     * Wrapper created together with the identification toast inside vgRolledUpContainer;
     * hideIdentificationView removes and nulls both.
     */
    private var vgBannerContainer: FrameLayout? = null

    /**
     * Kept so onDestroy can cancel it; its dismiss listener nulls the field.
     */
    private var storageUnavailableAlert: AlertDialog? = null
    /**
     * Holds the single open warning or freebet success dialog; while non-null, new dialogs of
     * those two kinds are not shown.
     */
    private var warningMessageAlert: AlertDialog? = null

    /**
     * Controllers and helpers are built in onCreate, initControllers or on first use, and are
     * nullable, so every caller reaches them through safe calls.
     */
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
    /**
     * One-shot listener used by showLoyaltyLevelUp to retry after the user leaves a screen where
     * the popup must not appear; each call removes the previous one first.
     */
    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Assigned by initRolledUpPopupCoupon during onCreate; being lateinit, any read before that
     * throws.
     */
    internal lateinit var rolledUpPopupCoupon: RolledUpPopupCoupon
    private var sliderOnboardingHelper: SliderOnboardingHelper? = null
    private var subscribeOnMatchGoFavOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeOnMatchWhenMakeBetOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null
    private var videoDownloadManager: VideoDownloadManager? = null

    /**
     * Pending subscribe-on-bet request saved while the user decides on notification access;
     * subscribeOnBetAfterSettings uses it only when all three values are set and then clears all
     * three.
     */
    private var subscribeOnBetEventIds: List<UInt>? = null
    private var subscribeOnBetIds: List<UInt>? = null
    private var subscribeOnBetParamsForMyTracker: Map<String, String>? = null
    /**
     * Class name of the task's top activity, captured in onStop; onStart compares it to tell a
     * return to this screen from the background apart from a return from another activity.
     */
    private var topActivityClassNameAfterOnStop: String? = null

    /**
     * Declared before presenter because property initialisers run in order: presenter's apply
     * block reads this field, and with the order swapped it would receive an uninitialised value.
     */
    val betsInCouponPresenter: BetsInCouponPresenter = BetsInCouponPresenter(getKoin())

    val presenter: MainPresenter = MainPresenter(
        getKoin(),
        view = this,
    ).apply {
        this.betsInCouponPresenter = this@MainActivity.betsInCouponPresenter
    }

    /**
     * The first lambda appends each step to the presenter's step log; the second clears the event
     * id being logged.
     */
    private val bottomSheetsHelper = MainBottomSheetsHelper(
        { presenter.stepsToLog.add(it) },
        { presenter.eventIdToLog = null }
    )
    private var bottomSheetUnauthorizedPlayer: UnauthorizedPlayerBottomSheetDialog? = null
    private var identificationCompleteBottomSheetDialog: IdentificationCompleteBottomSheetDialog? = null

    lateinit var mainRouter: MenuRouter

    private var battlePassPopupHelper: BattlePassPopupsHelper? = null

    /**
     * Margin put back on the onboarding title when the subscription onboarding is hidden.
     */
    private val initMarginSubscriptionOnboarding = DimensionUtils.getDp(66f)

    /**
     * Remembers where to go after a deeplink forced a login; showScreenForDeeplink sets navigateTo
     * before opening the auth screen with it.
     */
    private val afterAuthNavigator = AfterAuthNavigator()
    private var errorRegBottomSheetHelper: ErrorBottomSheetHelper? = null

    /**
     * Scoring values passed to openFreeBetScreen when the pending free bet screen is consumed on a
     * back stack change.
     */
    private var scoring = 0

    private var hasFreeBetScoring = false

    /**
     * Read lazily from the launching intent only, so extras brought later by onNewIntent never
     * change these values.
     */
    private val isForgotPin by lazy { intent.getBooleanExtra("biz.cylevik.winline.extras.EXTRA_FORGOT_PIN", false) }
    private val tag by lazy { intent.getStringExtra("biz.cylevik.winline.extras.TAG") }

    /**
     * Also lazy and from the launching intent: onNewIntent handles its own deeplink without
     * updating this one, so onLoginSuccess and the favourite team checks always see the deeplink
     * the activity was created with.
     */
    override val deeplink by lazy {
        intent.getParcelableExtra<DeeplinkProcessor.Deeplink>("biz.cylevik.winline.extras.DEEPLINK")
    }
    /**
     * When false, inset changes caused by the keyboard stop toggling the bottom navigation; set
     * through isBottomNavigationVisible(Boolean).
     */
    private var enableBottomNavVisibilityChangeOnKeyboard = true

    /**
     * Result launchers are registered as properties so they exist before the activity starts, as
     * the activity result API requires. This one retries login only when the error popup returns
     * OK.
     */
    private val authErrorResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.tryToLoginAfterError()
            }
        }

    /**
     * An OK from the loyalty level-up popup opens the loyalty screen; any other result does
     * nothing.
     */
    private val newLoyaltyLevelUpActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mainRouter.openNewLoyaltyScreen()
            }
        }

    /**
     * Clears the story flag for every result so another story can open; on OK the returned intent
     * is parsed as a deeplink.
     */
    private val storiesResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.storyIsShowing = false
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.parseDeeplink(it.data!!, applicationContext)
            }
        }

    /**
     * Handlers on the main looper. All three lose their pending callbacks in onDestroy, and the
     * verification and favourite team handlers are also cleared before each new post, so at most
     * one timeout or onboarding delay is pending.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val dataVerificationTimeOutHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Makes showRolledUpPopupCoupon log the coupon load time for the app launch timer only on its
     * first show.
     */
    private var isFirstLoadCoupon: Boolean = true
    private val favouriteTeamHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The pending onboarding flag is cleared for every result first; OK opens the favourite team
     * screen, a cancel moves on to the favorites onboarding, and other codes do nothing more.
     */
    private val favouriteTeamOnBoardingPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.isNeedOpenfavouriteTeamOnBoardingPopup = false
            when (it.resultCode) {
                Activity.RESULT_OK -> presenter.openFavoriteTeam(false, "Onboard")
                Activity.RESULT_CANCELED -> showFavoritesOnBoardingIfNeed()
            }
        }

    /**
     * Any result clears the dialog flag and lets the presenter continue with the popups queued
     * after the pin intro.
     */
    private val gameAvailableWithoutFreeBetPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.isGameAvailableWithoutFreeBetDialogShowing = false
            presenter.openPopupAfterPinIntro()
        }

    /**
     * Result codes are the ordinals of PinCodeCompleteState. The security state is refreshed only
     * while SecurityFragment is on top; DEAUTH pops that screen, and FORGOT_PIN pops it and opens
     * the auth screen.
     */
    private val pinCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            presenter.isPinCodeActivityShowing = false
            val topFragment = mainRouter.getTopFragment() as? SecurityFragment
            if (topFragment != null) {
                when (activityResult.resultCode) {
                    PinCodeCompleteState.SUCCESS.ordinal -> topFragment.checkSecurityState()
                    PinCodeCompleteState.CANCEL.ordinal -> topFragment.checkSecurityState()
                    PinCodeCompleteState.DEAUTH.ordinal -> mainRouter.popBackStack()
                    PinCodeCompleteState.FORGOT_PIN.ordinal -> {
                        mainRouter.popBackStack()
                        processForgotPin()
                    }
                }
                topFragment.checkSecurityState()
            }
            // Runs whether or not the security screen was on top, so the popup queue always
            // continues after the pin screen.
            presenter.openPopupAfterPinIntro()
        }

    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null

    /**
     * Shared by the cash back and cash back up accrual popups; only an OK result asks the
     * presenter for its next popup.
     */
    private val cashBackUpPopupNewAccrualsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.showNextPopup()
            }
        }

    /**
     * Keys of every reason the profile tab should show an indicator. Duplicates are ignored and
     * order is kept, so repeated adds are harmless; each change passes the whole set to winBottom,
     * which redraws the indicator from it.
     */
    private var indicationCountsInProfile: LinkedHashSet<String> = LinkedHashSet()

    /**
     * On OK the captcha options are stored, with an empty string when the extra is missing, and
     * the connection is retried; a cancel leaves the presenter unconnected.
     */
    private val captchaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.extraOptions =
                    result.data?.getStringExtra("EXTRA_OPTIONS") ?: ""
                presenter.connect()
            }
        }

    /**
     * OK from the freebet-for-verification onboarding opens the ordering call animation screen.
     */
    private val freebetForVerificationOnBoardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mainRouter.openOrderingCallAnimationScreen()
            }
        }

    /**
     * Opens the fund tab only when the popup asks for it and the fund screen is not already
     * visible, either on top or as a child of the favourite team screen.
     */
    private val favoritesStartVotingPopupActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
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

    /**
     * The popup flag is cleared for every result; navigation to the VIP club and its analytics
     * event only on OK.
     */
    private val vipLevelPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                openVipBonusClubWithCheckLanding(VipBonusClubSource.POPUP.source)
                presenter.sendMyTrackerAnalytics("vc_popup_level_go")
            }
            presenter.isShowVipLevelPopup = false
        }

    /**
     * OK from the tournament bonus popup lets the presenter continue with the bonus display.
     */
    private val ratRaceTournamentBonusPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                presenter.showRatRaceTournamentBonus()
            }
        }

    /**
     * Any result marks the level-up popup as shown and reports the level change as notified. OK
     * may open a loot box; other results may open identification. A value of -1 in either unpacked
     * first field means there is nothing to open.
     */
    private val levelUpPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateNeedToShowNextPopup(false)
            updateWasShownLevelUpPopup(true)
            presenter.sendMarkLevelChangeNotified()
            if (it.resultCode == Activity.RESULT_OK) {
                val (lootBoxId, currentLevel) = LevelUpPopupActivity.unpackOpenLootBox(it.data)
                if (lootBoxId != -1) {
                    // The level id comes from the popup helper; without a helper nothing is
                    // opened.
                    battlePassPopupHelper?.getLevelId()?.run {
                        mainRouter.openDrumRollBattlePass(this, lootBoxId, currentLevel)
                    }
                }
            } else {
                val (level, openDocuments) = LevelUpPopupActivity.unpackShowIdentification(it.data)
                if (level != -1) {
                    // New registrations at levels 17..19 never open documents directly
                    mainRouter.openIdentificationByState(
                        level,
                        openDocuments && !(identificationType == RegistrationType.NEW && level in 17..19)
                    )
                }
            }
        }

    /**
     * Same handling as the level-up launcher, except that the level-up flags and the server
     * notification are left alone.
     */
    private val nextLootBoxPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateNeedToShowNextPopup(false)
            if (it.resultCode == Activity.RESULT_OK) {
                val (lootBoxId, currentLevel) = NextLootBoxPopupActivity.unpackOpenLootBox(it.data)
                if (lootBoxId != -1) {
                    battlePassPopupHelper?.getLevelId()?.run {
                        mainRouter.openDrumRollBattlePass(this, lootBoxId, currentLevel)
                    }
                }
            } else {
                // The document flag is dropped for new-type registrations at levels 17 to 19, the
                // same rule the level-up launcher applies.
                val (level, openDocuments) = NextLootBoxPopupActivity.unpackShowIdentification(it.data)
                if (level != -1) {
                    mainRouter.openIdentificationByState(
                        level,
                        openDocuments && !(identificationType == RegistrationType.NEW && level in 17..19)
                    )
                }
            }
        }

    /**
     * Whatever the reward popup returns, one back press is performed on return.
     */
    private val battlePassRewardReceivedPopup =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBackPressed()
        }

    /**
     * A granted permission schedules the internal pushes; a refusal schedules nothing.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) presenter.scheduleInternalPushes()
        }

    /**
     * Built with this activity as its callback; stories report back through onCloseStory,
     * onSuccessStoryDeeplink and the other SdkStoriesHelper.Callback overrides.
     */
    private val sdkStoriesHelper = SdkStoriesHelper(this)

    /**
     * With the drop pin screen on top the result code is ignored and that screen is replaced by
     * pin creation. Otherwise OK opens pin creation for identified users and an alert for others,
     * CANCELED gives the keyboard back to the transactions or payment screen, and FIRST_USER
     * closes that screen.
     */
    private val moneyStoragePopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val topFragment = mainRouter.getTopFragment()

            if (topFragment is DropStoragePinCodeFragment) {
                mainRouter.popBackStack()
                mainRouter.closeAndOpenStoragePinCodeFragment(PinCodeInputMode.CREATE)
                return@registerForActivityResult
            }

            when (it.resultCode) {
                Activity.RESULT_OK -> {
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
                Activity.RESULT_FIRST_USER -> {
                    if (topFragment is TransactionsFragment) {
                        topFragment.closeScreen()
                    } else if (topFragment is PaymentFragment) {
                        topFragment.closeScreen()
                    }
                }
            }
        }

    /**
     * Only OK acts: the coupon closes, then the payment screen opens unless the popup returned
     * false for the payment extra, in which case the free bet is claimed. A missing extra or
     * missing data both count as true.
     */
    private val freeBet3000PopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                closeCoupon()
                if (result.data?.getBooleanExtra("biz.cylevik.winline.extras.IS_NEED_TO_OPEN_PAYMENT_SCREEN", true) ?: true) {
                    openPaymentScreen(null)
                } else {
                    getFreeBet3000()
                }
            }
        }

    /**
     * Set false in onCreate when the launch carried a deeplink or a restored tag, so tournament
     * popups do not cover the target screen.
     */
    var canShowTournamentPopup = true
    /**
     * Prevents stacked de-auth alerts; reset by the alert's dismiss listener.
     */
    private var isDeAuthDialogAlreadyShowed = false

    /**
     * Both OK and CANCELED clear the showing flag; OK then opens cash back up when the banner
     * reports a logged-in user and registration otherwise, each with its own analytics event.
     */
    private val cashBackUpStartBannerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    isCashBackUpBannerShowing = false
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
    /**
     * Pass-through properties: the presenter owns login, balance and freebet state and the
     * activity only exposes them to its fragments.
     */
    val isLoggedIn: Boolean
        get() {
            return presenter.isNowLoggedIn
        }
    var curBalance: Balance?
        get() {
            return presenter.curBalance
        }
        set(value) {
            presenter.curBalance = value
        }
    /**
     * Reads binding, so calling it after onDestroy throws.
     */
    val curSelectedBottomNavItemPosition: Int
        get() {
            return binding.winBottom.activeTab
        }

    /**
     * True when the top fragment currently holds a dialog; tab changes are cancelled while one is
     * open.
     */
    private fun isShowingLoadingDialog(): Boolean {
        val fragment: BaseFragment? = mainRouter.topFragment
        val dialog = fragment?.dialog
        return (dialog != null)
    }

    val isDrawerLayoutOpen: Boolean
        get() {
            return binding.drawerLayout.isDrawerOpen(Gravity.START)
        }

    /**
     * True when the launch deeplink is one of the six favourite team or favorite state kinds
     * listed here; used only by openFreeBetScreen.
     */
    private val deeplinkIsFavTeamCategory: Boolean
        get() {
            val currentDeeplink = deeplink
            return ((currentDeeplink is DeeplinkProcessor.Deeplink.FavTeamShop)
                || (currentDeeplink is DeeplinkProcessor.Deeplink.FavTeamEvent)
                || (currentDeeplink is DeeplinkProcessor.Deeplink.FavTeam)
                || (currentDeeplink is DeeplinkProcessor.Deeplink.FavoriteState)
                || (currentDeeplink is DeeplinkProcessor.Deeplink.FavoriteStateEvent)
                || (currentDeeplink is DeeplinkProcessor.Deeplink.FavTeamVote))
        }

    /**
     * Non-null views of the stub bindings; each throws if read before its stub was inflated or
     * after onDestroy nulled it.
     */
    private val bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding
        get() = _bindingSubscriptionOnBetOnboarding!!
    private val bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding
        get() = _bindingAccountExist!!
    private val bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding
        get() = _bindingBottomSheetsLogs!!
    private val bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding
        get() = _bindingSubscribeOnMatchOnBetOnboarding!!
    private val bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding
        get() = _bindingSubscribeOnMatchGoFavOnboarding!!
    /**
     * Throws after onDestroy; code that may run later checks _binding first.
     */
    private val binding: ActivityMainBinding
        get() = _binding!!

    val freebets: List<FreeBet>
        get() {
            return presenter.freebets
        }
    val isNeedToShowFreeBetCounter: Boolean
        get() {
            return presenter.isNeedToShowFreeBetCounter
        }

    /**
     * Order matters: the binding and content view come first, the router must exist before the tab
     * listener and controllers that call it, showMainScreen selects tab 0 before any restore by
     * tag, presenter flags are set before presenter.start so start sees them, and the deeplink is
     * handed over only after start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window gets no background drawable, so only the layout's own backgrounds are drawn.
        window.setBackgroundDrawable(null)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsetsSettings()
        setInterceptKeyboard()
        videoDownloadManager = VideoDownloadManager(this)
        TimerHelper.setCallback(this)
        // Measured once here and kept for the lifetime of the activity.
        initializeBottomPanelHeight = DisplayUtils.getBottomNavigationBarHeight(this)
        title = ""
        drawableHelper = DrawableHelper(this)
        val fm = supportFragmentManager
        val mainActivity = this
        val preferences =  SharedPreferencesManager.getPreferences(this)
        // All fragments are placed in R.id.fragment_container through this router; almost every
        // navigation in this class goes through it.
        mainRouter = MenuRouter(fm, R.id.fragment_container, mainActivity, preferences)
        subscribeToCourseOfEventHelper = SubscribeToCourseOfEventHelper(this, mainActivity)
        couponHeightHelper = CouponHeightHelper(this)
        // The tab listener is installed before initControllers and showMainScreen, because
        // showMainScreen clicks tab 0 and runs that listener.
        setupBottomNavigationBar()
        // The drawer menu container is widened to the full screen width.
        setNavigationFullWith()
        setupListeners()
        initControllers()
        // Clicking tab 0 opens MainFragment, so a base screen always lies under anything restored
        // by tag or deeplink.
        showMainScreen()

        // A restored tag counts like a deeplink when deciding whether tournament popups may show.
        var isNavigateByTag = false
        if (tag != null) {
            isNavigateByTag = navigateByTag()
        }
        canShowTournamentPopup = (deeplink == null && !isNavigateByTag)
        checkScheduleInternalPushes()
        betsInCouponPresenter.start(this)
        // Must come before presenter.start so start already knows the payment screen is being
        // restored.
        presenter.isNeedOpenPaymentScreen = tag == "PaymentFragment"
        presenter.start()
        // Processed after start, so the presenter is running when it receives the deeplink.
        deeplink?.let { presenter.processDeeplink(it) }
        // A forgot-pin launch ends on the auth screen, over whatever was restored above.
        if (isForgotPin) {
            processForgotPin()
        }
    }

    /**
     * Only a deeplink extra is handled here; other extras are ignored and the lazy deeplink
     * property is not updated. Every kind except Identification first returns to the main tab so
     * the target opens on top of it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extrasDeeplink: DeeplinkProcessor.Deeplink? =
            intent?.getParcelableExtra("biz.cylevik.winline.extras.DEEPLINK")
        val deeplink: DeeplinkProcessor.Deeplink? =
            if (extrasDeeplink is DeeplinkProcessor.Deeplink) extrasDeeplink else null
        deeplink?.let {
            if (it !is DeeplinkProcessor.Deeplink.Identification) {
                showMainScreen()
            }
            presenter.processDeeplink(it)
        }
    }

    /**
     * Tab positions used throughout: 0 main, 1 live, 2 My bets, 3 favorites, 4 profile, 5 logs.
     */
    private fun setupBottomNavigationBar() {
        binding.winBottom.setOnTabSelectedListener(object : WinBottomNavigationView.OnTabSelectedListener {
            // Shared steps for every tab: popups close, the daily bonus toast closes when leaving
            // tab 0, the loading-dialog check can cancel the switch, and the coupon closes.
            // Position 2 opens My bets without updating lastSelectedNonModalMenuPosition, so
            // leaving it returns to the previous regular tab.
            override fun onTabSelected(position: Int) {
                hideFreeBetCounterPopup()
                if (position != 0) {
                    hideReloadDailyBonusToast()
                }
                leftMenuController?.clearLastNavPositions()
                // The popups above are already hidden even when the switch is cancelled here.
                if (isShowingLoadingDialog()) return
                closeCoupon()
                when (position) {
                    2 -> {
                        // The fake subscribe toast is removed only when it was inflated.
                        if (_bindingFakeToastOnBoarding != null) hideFakeToastOnBoarding()
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_tap")
                        sendTapToCouponAnalytics()
                        openMyPari()
                    }

                    else -> {
                        // Only regular tabs are remembered as the place to return to.
                        lastSelectedNonModalMenuPosition = position
                        when (position) {
                            0 -> {
                                sendTapToMainAnalytics()
                                mainRouter.openMainFragment()
                            }

                            1 -> {
                                sendTapToLiveAnalytics()
                                mainRouter.openLiveFragment(
                                    null,
                                    LiveEventsFragment.NavigationSource.MAIN_TABBAR
                                )
                            }

                            3 -> {
                                sendTapToFavoritesAnalytics()
                                mainRouter.openFavourites()
                            }

                            4 -> {
                                sendTapToProfileAnalytics()
                                mainRouter.openProfileMenuScreen()
                            }

                            5 -> mainRouter.openLogs()
                        }
                    }
                }
                // Both bet panels close after any tab selection that was not cancelled.
                makeOrdinarBetController?.hide(false)
                makeBetSuccessController?.hide()
            }

            // Reselecting resets Main and Favorites only when another screen covers them, rebuilds
            // the profile root after clearing the back stack, and for the other tabs repeats the
            // selection when the back stack is not empty. Here the coupon closes before the
            // loading-dialog check, unlike onTabSelected.
            override fun onTabReselected(position: Int) {
                leftMenuController?.clearLastNavPositions()
                closeCoupon()
                if (isShowingLoadingDialog()) return
                when (position) {
                    0 -> {
                        if (mainRouter.topFragment !is MainFragment) {
                            mainRouter.openMainFragment()
                        }
                    }
                    3 -> {
                        if (mainRouter.topFragment !is FavoritesFragment) {
                            mainRouter.openFavourites()
                        }
                    }
                    4 -> mainRouter.clearBackStack { mainRouter.openProfileMenuScreen() }
                    else -> {
                        // With an empty back stack the tab's root screen is already showing, so
                        // nothing is repeated.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            onTabSelected(position)
                        }
                    }
                }
            }
        })
        // The bar gets no elevation shadow.
        ViewCompat.setElevation(binding.winBottom, 0f)
    }

    /**
     * Controllers are created before showMainScreen in onCreate, so the first tab selection can
     * already hide their panels.
     */
    private fun initControllers() {
        setupLeftMenuController()
        initCouponController()
        initMakeOrdinarBetController()
        initMakeBetSuccessController()
        initRolledUpPopupCoupon()

        // Every back stack change hides the bet panels; a free bet screen requested through
        // setFreeBetScreenData opens here once, at the first change after the request.
        supportFragmentManager.addOnBackStackChangedListener {
            hidePanels()
            if (isNeedOpenFreeBetScreen) {
                // Reset before navigating, because opening the screen changes the back stack again
                // and would otherwise reopen it.
                isNeedOpenFreeBetScreen = false
                openFreeBetScreen(
                    presenter.extendedProfile?.isIdentified() ?: false,
                    hasFreeBetScoring,
                    scoring
                )
                // The reactivation story check runs with the same scoring right after the free bet
                // screen.
                presenter.openReactivationStoryIfNeed(scoring)
            }
        }
    }

    fun processForgotPin() {
        mainRouter.openAuthScreen()
    }

    /**
     * Gives the filter overlay a no-op debounced click handler so taps on it reach nothing
     * underneath; FreeBetCounterPopupHelper's onHide calls this again to restore it.
     */
    private fun setupListeners() {
        binding.vNavFilterOverlay.setOnClickListener(null)
        binding.vNavFilterOverlay.onClickDebounce {
        }
    }

    /**
     * Returns true when the tag matched one of the known screens and that screen was restored;
     * unknown or null tags return false and leave the main screen. The three registration tags
     * also block the start banner.
     */
    private fun navigateByTag(): Boolean {
        val tag = tag
        var shouldConsumeDeeplink = false
        when (tag) {
            "ChangePassFragment" -> {
                mainRouter.restoreChangePassScreen()
                shouldConsumeDeeplink = true
            }

            "RestorePassFragment" -> {
                openRestorePassFragment()
                shouldConsumeDeeplink = true
            }

            "VerificationFragment" -> {
                mainRouter.openVerification()
                shouldConsumeDeeplink = true
            }

            "RegistrationFastStepOneFragment" -> {
                presenter.blockStartBannerShow = true
                mainRouter.openRegistration()
                shouldConsumeDeeplink = true
            }

            "RegistrationStepTwoFragment" -> {
                presenter.blockStartBannerShow = true
                mainRouter.openRequestCallScreen(true)
                shouldConsumeDeeplink = true
            }

            "X5Fragment" -> {
                mainRouter.openX5Tour(isRestore = true)
                shouldConsumeDeeplink = true
            }

            "RegistrationInputPassportFragment" -> {
                presenter.blockStartBannerShow = true
                mainRouter.openFillingPassportScreen(true)
                shouldConsumeDeeplink = true
            }
            "NewInputSnilsFragment" -> {
                mainRouter.openNewInputSnilsScreen(isRestore = true)
                shouldConsumeDeeplink = true
            }

            "EventDetailedFragment" -> {
                presenter.restoreEventScreen()
                shouldConsumeDeeplink = true
            }

            "PaymentWebViewFragment" -> {
                presenter.restorePaymentWebViewScreen()
                shouldConsumeDeeplink = true
            }
        }
        return shouldConsumeDeeplink
    }

    /**
     * Stretches the left menu container to the full display width in pixels.
     */
    private fun setNavigationFullWith() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val layoutParams = binding.vgLeftMenuContainer.layoutParams
        layoutParams.width = displayMetrics.widthPixels
        binding.vgLeftMenuContainer.layoutParams = layoutParams
    }

    /**
     * Presenter-driven screen openers; each forwards its arguments to the router unchanged.
     */
    override fun showScreenX5TourForId(id: Int, state: X5Tour.State) {
        mainRouter.openX5Tour(id, state = state)
    }

    override fun restorePayment(data: PaymentScreenData) {
        mainRouter.openPaymentScreen(data, balanceSourceScreen = BalanceSourceScreen.MAIN)
    }

    /**
     * Dispatches each deeplink kind to a router call, a presenter check or a tab click. Kinds that
     * need an account open their screen when logged in and otherwise open auth with the
     * destination remembered in afterAuthNavigator. Many branches pick a PUSH or SMS source from
     * AnalyticsUtils.isFromPush, and only some reset it afterwards.
     */
    override fun showScreenForDeeplink(deeplink: Deeplink) {
        when (deeplink) {
            is Deeplink.ActivatePushTest -> {
                presenter.activatePushTest(deeplink.url)
            }
            is Deeplink.X5tour -> {
                presenter.showX5TourScreen(deeplink.id)
            }
            is Deeplink.X50History -> {
                // The profile tab is selected first so the history opens over it and back returns
                // to profile.
                binding.winBottom.onTabClick(4)
                mainRouter.openX50History()

            }
            is Deeplink.X50HistoryTour -> {
                binding.winBottom.onTabClick(4)
                mainRouter.openX50History(completedTourId = deeplink.tourId)
            }
            Deeplink.CashBackToday -> {
                presenter.openCashBack(openHistory = false)
            }
            Deeplink.CashBackHistory -> {
                presenter.openCashBack(openHistory = true)
            }
            is Deeplink.Web -> {
                // External links leave the app through the browser; internal ones open in the
                // in-app web view.
                if (deeplink.isExternalLink) {
                    browse(deeplink.link)
                    return
                }
                mainRouter.openWebView(deeplink.link)
            }
            is Deeplink.X5TourOpenCompleted -> {
                presenter.showX5TourScreen(deeplink.tourType, deeplink.state)
                return
            }
            Deeplink.Live -> {
                binding.winBottom.onTabClick(1)
            }
            is Deeplink.EventDetailed -> {
                presenter.openEventIfAvailable(deeplink)
            }
            is Deeplink.Championship -> {
                presenter.openChampScreenIfHasChamps(deeplink.id)
            }
            Deeplink.Favourite -> {
                binding.winBottom.onTabClick(3)
            }
            // Charge and Withdraw open the same payment screen here; they differ only after a
            // forced login, where onLoginSuccess checks the launch deeplink to scroll to cash out.
            Deeplink.Charge -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                } else {
                    // Stored before opening auth so onLoginSuccess can read the destination from
                    // the auth screen afterwards.
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BALANCE
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.Withdraw -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openPaymentScreen(
                        balanceSourceScreen = BalanceSourceScreen.NONE
                    )
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BALANCE
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.UserInfo -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openProfileInfoScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.PROFILE_INFO
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.BetsHistory -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openBetsHistoryScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.BETS_HISTORY
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.OperationHistory -> {
                if (presenter.isNowLoggedIn) {
                    mainRouter.openOperationHistoryScreen()
                } else {
                    afterAuthNavigator.navigateTo = AfterAuthNavigator.NavigateTo.OPERATIONS_HISTORY
                    mainRouter.openAuthScreen(afterAuthNavigator.navigateTo)
                }
            }
            Deeplink.Help -> {
                mainRouter.openSupportScreen()
            }
            Deeplink.Documents -> {
                mainRouter.openDocuments()
            }
            Deeplink.Clubs -> {
                mainRouter.navigateDeeper(ClubsFragment.newInstance(isIdentifyMode = false))
            }
            is Deeplink.Identification -> {
                // The push flag is consumed here so later deeplinks are not counted as coming from
                // a push.
                presenter.showIdentification(AnalyticsUtils.isFromPush)
                AnalyticsUtils.isFromPush = false
            }
            is Deeplink.Registration -> {
                if (!presenter.isNowLoggedIn) {
                    mainRouter.openRegistration()
                }
            }
            is Deeplink.Auth -> {
                if (!presenter.isNowLoggedIn) {
                    mainRouter.openAuthScreen()
                }
            }
            is Deeplink.Landing -> {
                mainRouter.navigateDeeper(BannerFragment.newInstance(id = deeplink.id))
            }
            Deeplink.Loyalty -> {
                mainRouter.openNewLoyaltyScreen()
            }
            Deeplink.Payment -> {
                mainRouter.openPaymentScreen(null, null, false, balanceSourceScreen = BalanceSourceScreen.NONE)
            }
            Deeplink.X50 -> {
                presenter.showX5TourScreen()
            }
            is Deeplink.ExpressOfDay -> {
                mainRouter.openExpressOfDay(deeplink.link)
            }
            Deeplink.RestorePassword ->
                mainRouter.openRestorePass()
            is Deeplink.NavigateById -> {
                // The third argument marks the navigation as not coming from the menu; the push
                // flag is reset right after.
                presenter.deepLinkNavigateById(
                    deeplink.link,
                    deeplink.id,
                    false,
                    deeplink.isFromPush
                )
                AnalyticsUtils.isFromPush = false
            }
            // My bets index 1 is history and 0 is bets in game.
            Deeplink.CouponHistory -> {
                mainRouter.openMyPari(1)
            }
            Deeplink.CouponInGame -> {
                mainRouter.openMyPari(0)
            }
            is Deeplink.Cashback -> {
                openCashBack()
            }
            is Deeplink.Profile -> {
                binding.winBottom.onTabClick(4)
            }
            is Deeplink.FavTeam -> {
                openFavoriteTeam("Push")
            }
            is Deeplink.FavTeamVote -> {
                openFavoriteTeam("Push")
            }
            is Deeplink.FavTeamEvent -> {
                presenter.openFavoriteTeamEvent()
            }
            is Deeplink.FavTeamShop -> {
                presenter.openFavoriteTeamShop()
            }
            is Deeplink.Chat -> {
                mainRouter.openChatWebim()
            }
            is Deeplink.CyberMain -> {
                mainRouter.enableClicks()
                mainRouter.openCyberMainFragment("push", false, null)
            }
            is Deeplink.FastGame -> {
                mainRouter.openSportGames(deepLink = deeplink.deeplink, needReplace = true)
            }
            is Deeplink.FastGameLobby -> {
                mainRouter.openFastGamesList()
            }
            is Deeplink.VipBonusClubDailyTournament -> {
                // The daily, weekly and monthly tournaments differ only in the page passed: 0, 1
                // and 2.
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 0
                )
            }
            is Deeplink.VipBonusClubWeeklyTournament -> {
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 1
                )
            }
            is Deeplink.VipBonusClubMonthlyTournament -> {
                openRatRacingWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source,
                    page = 2
                )
            }
            is Deeplink.CustomRatRace -> {
                // Unlike the three tournament branches above, this one resets the push flag after
                // reading it.
                val ratRacingSource =
                    if (AnalyticsUtils.isFromPush) RatRacingTournament.PUSH.source else RatRacingTournament.SMS.source
                AnalyticsUtils.isFromPush = false
                openRatRacingWithCheckLanding(
                    source = ratRacingSource,
                    page = 0
                )
            }
            is Deeplink.VipBonusClub -> {
                openVipBonusClubWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) VipBonusClubSource.PUSH.source else VipBonusClubSource.SMS.source
                )
            }
            is Deeplink.Main -> {
            }
            Deeplink.RPLTable -> {
                openRplTableOrCustomWithCheck()
            }
            is Deeplink.Coupon -> {
            }
            is Deeplink.ExternalPartnerLink -> {
                presenter.processExternalPartnerDeeplink(deeplink)
            }
            is Deeplink.FavoriteState -> {
            }
            is Deeplink.FavoriteStateEvent -> {
            }
            is Deeplink.WinPassMain -> {
                // Battle pass branches take their source from the push flag and leave it set.
                openBattlePassMainFragmentWithCheckLanding(
                    source = if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassProfile -> {
                presenter.openBattlePassProfile(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassOpenLoot -> {
                presenter.openLootBox(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassSupport -> {
                presenter.openBattlePassFaq(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassQuests -> {
                presenter.openTaskOfBattlePassMain(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source
                )
            }
            is Deeplink.WinPassArea -> {
                presenter.openAreaBattlePass(
                    if (AnalyticsUtils.isFromPush) BattlePassSourceScreen.PUSH.source
                    else BattlePassSourceScreen.SMS.source,
                    -1
                )
            }
            is Deeplink.Tournament -> {
                // Single tournaments from a deeplink are always attributed to SMS, whatever the
                // push flag says. A tournamentId of -1 together with isMain = true means no
                // particular tournament.
                presenter.checkOpenBetRace(
                    isMain = false,
                    tournamentId = deeplink.tournamentId,
                    source = CustomTournamentSourceScreen.SMS,
                    tabId = null
                )
            }
            is Deeplink.TournamentsMain -> {
                presenter.checkOpenBetRace(
                    isMain = true,
                    tournamentId = -1,
                    source = if (AnalyticsUtils.isFromPush) CustomTournamentSourceScreen.PUSH else CustomTournamentSourceScreen.SMS,
                    tabId = deeplink.tabId
                )
            }
            is Deeplink.Unknown -> {
            }
            // None, Unknown, Main, Coupon and both favorite state kinds all fall through with no
            // action here.
            Deeplink.None -> {
            }
            is Deeplink.WinPassRegistration -> {
                // The registration variant carries its own source screen instead of reading the
                // push flag.
                openBattlePassMainFragmentWithCheckLanding(source = deeplink.sourceScreen.source)
            }
            is Deeplink.CyberDota2 -> {
                // Each cyber deeplink opens the same screen, filtered by a fixed subChampId. The
                // Dota 2 and CS branches use different ids, and -2 is used for the live branch; the router takes it as countryId.
                mainRouter.openCyberMainFragment(
                    from = deeplink.sourceScreen,
                    fromLeftMenu = false,
                    countryId = 20086
                )
            }
            is Deeplink.CyberCS -> {
                mainRouter.openCyberMainFragment(
                    from = deeplink.sourceScreen,
                    fromLeftMenu = false,
                    countryId = 20087
                )
            }
            is Deeplink.CyberLive -> {
                mainRouter.openCyberMainFragment(
                    from = deeplink.sourceScreen,
                    fromLeftMenu = false,
                    countryId = -2
                )
            }
            is Deeplink.Vault -> {
                checkAuthorizationAndRedirectToMoneyStorage()
            }
            is Deeplink.Promotions -> {
                openMainPromotion(deeplink.tab)
            }
            is Deeplink.FreeBetEveryday -> {
                checkDailyFreeBetAvailable(DailyFreeBetSourceScreen.DEEPLINK.source)
            }
            is Deeplink.FtEuro -> {
                openChoiceNationalTeamScreenIfNeed(
                    if (AnalyticsUtils.isFromPush) NationalTeamSourceScreen.PUSH else NationalTeamSourceScreen.SMS
                )
            }

            is Deeplink.Story -> {
                // Story deeplinks always open as a plain story: not a reactivation, not
                // onboarding, not once-only.
                openSdkStory(
                    deeplink.storyItem.id,
                    deeplink.storyItem.isGameType,
                    false,
                    false,
                    false,
                    deeplink.storyItem.placeHolders
                )
            }
        }
    }

    /**
     * The presenter checks availability first and calls openPromotionsMain when the tab may open.
     */
    fun openMainPromotion(tab: Int) {
        presenter.checkAndOpenMainPromotion(tab)
    }

    override fun openPromotionsMain(tab: Int) {
        mainRouter.openPromotionsMain(tab)
    }

    override fun showIdentificationFromDeeplink() {
        presenter.showIdentification(false)
    }

    override fun openTournament(tournamentId: Int) {
        mainRouter.openTournament(tournamentId, false, false)
    }

    override fun openTournamentsMain(
        source: CustomTournamentSourceScreen,
        tabId: Int?
    ) {
        mainRouter.openTournamentsMain(
            source = source,
            tournamentId = null,
            isHistory = null,
            tabId = tabId
        )
    }

    override fun openTournamentsMain(tournamentId: Int) {
        mainRouter.openTournamentsMain(
            source = CustomTournamentSourceScreen.MENU,
            tournamentId = tournamentId,
            isHistory = false,
            tabId = null
        )
    }

    /**
     * The profile tab is selected before pushing cash back so back navigation lands on profile.
     */
    override fun openCashBack(openHistory: Boolean) {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBack(openHistory)
    }

    override fun openCashBackUp(openHistory: Boolean) {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBackUp(openHistory)
    }

    /**
     * Every deeplinked championship is reported with source deep and its id as text.
     */
    override fun openChampScreen(sportId: Int?, champId: Int, countryId: Int?) {
        mainRouter.showChampionshipEvents(sportId, champId, false, false, countryId)
        AnalyticsUtils.sendMyTrackerEvent(
            "Champ open",
            mapOf("Champ source" to "deep", "Champ ID" to champId.toString())
        )
    }

    override fun openCustomScreen(id: Int, isCustom: Boolean) {
        mainRouter.openCustomScreen(id, isCustom, "menu", true)
    }

    override fun openLendingScreen(id: Int, source: LendingFragment.Source) {
        mainRouter.openLendingScreen(id, source)
    }

    override fun openRatRacing(page: Int) {
        openRatRacingWithCheckLanding(RatRacingTournament.MENU.source, page)
    }

    override fun openVipBonusClub() {
        openVipBonusClubWithCheckLanding(VipBonusClubSource.MENU.source)
    }

    /**
     * False while the controller is missing.
     */
    override fun makeOrdinarPanelHasSuccessState(): Boolean {
        return makeOrdinarBetController?.isSuccessState ?: false
    }

    /**
     * The event and sport arguments are not read; every field comes from the deeplink, and the
     * source is PUSH or SMS from the push flag.
     */
    override fun openEventScreen(
        deeplink: DeeplinkProcessor.Deeplink.EventDetailed,
        event: Event,
        sport: SportResponse?
    ) {
        val source = if (AnalyticsUtils.isFromPush) LineOpentSource.PUSH.source
        else LineOpentSource.SMS.source
        mainRouter.openEventScreen(
            deeplink.eventId,
            deeplink.sourceType,
            deeplink.sportId,
            deeplink.props,
            deeplink.isLive,
            deeplink.champId,
            deeplink.countryId,
            EventDetailedFragment.NavigateFrom.DEEPLINK,
            deeplink.isNeedOpenXGStats,
            false,
            true,
            source
        )
    }

    /**
     * Nothing opens when the screen data has no event id; the analytics source is left empty here.
     */
    override fun openEventScreen(data: EventDetailsScreenData) {
        data.eventId?.let { eventId ->
            mainRouter.openEventScreen(
                eventId,
                data.sourceType,
                data.sportId,
                data.props,
                data.isLive,
                data.champId,
                data.countryId,
                data.navigateFrom,
                false,
                false,
                true,
                ""
            )
        }
    }

    /**
     * Used for menu-driven opens, so the source is always MENU.
     */
    override fun openEventScreen(
        event: Event,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        sport: SportResponse?
    ) {
        mainRouter.openEventScreen(
            event.id,
            event.sourceType.toInt(),
            event.sportId,
            event.props,
            event.isLive,
            event.championshipId,
            event.countryId,
            navigateFrom,
            false,
            false,
            true,
            LineOpentSource.MENU.source
        )
    }

    /**
     * Builds the drawer menu controller with its callback, then a drawer listener that forwards
     * slide, open and close to the top fragment and closes panels, the coupon and popups as soon
     * as the drawer starts moving.
     */
    private fun setupLeftMenuController() {
        val vgMenuDataContainer = binding.vgMenuDataContainer
        val vgNavHeader = binding.incNavHeader.vgNavHeader
        val vgSearch = binding.vgSearch


        leftMenuController = LeftMenuController(
            binding.drawerLayout,
            vgNavHeader,
            vgSearch,
            vgMenuDataContainer,
            binding.rvSportItems,
            binding.rvCountryItems,
            binding.rvChampionshipItems,
            drawableHelper,
            binding.searchView,
            object : LeftMenuController.Callback {
                // Each menu callback that navigates first records selectFromMenu in the gesture
                // statistics.
                override fun openChampionship(sportId: Int, champId: Int) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    AnalyticsUtils.reportEvent(
                        "Championship_Open",
                        mapOf("Source" to "Left_Menu")
                    )
                    presenter.openChampScreen(sportId, champId)
                }

                override fun openChampionshipSpecial(sportId: Int, champId: Int, countryId: Int) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    AnalyticsUtils.reportEvent(
                        "Championship_Special_Open",
                        mapOf("Source" to "Left_Menu")
                    )
                    mainRouter.showSpecialChampionshipEvents(
                        sportId,
                        champId,
                        needReplace = false,
                        needHide = false,
                        countryId
                    )
                }

                override fun openSportSubcategory(sportSubcategory: SportSubcategory) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // LIVE switches to the live tab and filters it by sport, TODAY opens today's
                    // events, ALL_CYBER the cyber screen; other subcategory types do nothing.
                    when (sportSubcategory.type) {
                        SportSubcategoryType.LIVE -> {
                            binding.winBottom.onTabClick(1)
                            mainRouter.openLiveFragment(
                                sportSubcategory.sport.id,
                                LiveEventsFragment.NavigationSource.LEFT_MENU_SHORTCUT
                            )
                        }

                        SportSubcategoryType.TODAY -> {
                            AnalyticsUtils.reportEvent(
                                "Today_Filter_Used",
                                mapOf("Source" to "Left_Menu")
                            )
                            mainRouter.openFilteredEventsFragment(
                                sportId = sportSubcategory.sport.id,
                                tag = "MainFragment"
                            )
                        }
                        SportSubcategoryType.ALL_CYBER -> mainRouter.openCyberMainFragment("menu", true, null)
                        else -> {}
                    }
                }

                override fun openEvent(event: SportEvent, sport: SportResponse) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // Flagged so onDeeperFragmentBackPressed reopens the drawer when the user
                    // backs out of the opened screen.
                    isNeedOpenLeftMenu = true
                    // Head-to-head items open as a special championship list rather than an event
                    // screen.
                    if (event.isHeadToHead) {
                        mainRouter.showSpecialChampionshipEvents(
                            sportId = event.sport.id,
                            championshipId = event.championshipId,
                            needReplace = false,
                            needHide = false,
                            countryId = event.country.id
                        )
                    } else {
                        mainRouter.openEventScreen(
                            event,
                            EventDetailedFragment.NavigateFrom.LEFT_MENU,
                            LineOpentSource.MENU.source
                        )
                    }
                }

                override fun openMainScreen() {
                    showMainScreen()
                }

                override fun openX5Tour(tourId: Int, state: X5Tour.State) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    mainRouter.openX5Tour(tourId, state)
                }

                override fun navigateByDeeplink(deepLink: String) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // Targets containing a slash are resolved by id through the presenter as a
                    // menu tap; bare names go through navigateByDeepLink.
                    if (deepLink.contains('/')) presenter.navigateById(deepLink, true)
                    else navigateByDeepLink(deepLink)
                }

                override fun openFastGame(deepLink: String) {
                    GestureBusinessStatisticsHelper.updateProperty(
                        "selectFromMenu"
                    )
                    // A case-insensitive match on Quick_games opens the game list; any other value
                    // is treated as a sport game deeplink.
                    if (deepLink.equals("Quick_games", true)) mainRouter.openFastGamesList()
                    else mainRouter.openSportGames(deepLink, true)
                }

                // Search requests and results pass between the menu controller and the presenter
                // in both directions.
                override fun addSearchRequest(request: String) {
                    presenter.addSearchRequest(request)
                }

                override fun searchEventsByTeamTitles(query: String) {
                    presenter.searchEventsByTeamTitles(query)
                }

                override fun loadRecentSearchRequests() {
                    presenter.loadRecentSearchRequests()
                }

                override fun cancelSearchRequest() {
                    presenter.cancelSearchRequest()
                }
            }
        )
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                mainRouter.topFragment?.onDrawerSlide(slideOffset)
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            // Any state change, including the start of a drag, closes popups, both panels and the
            // coupon.
            override fun onDrawerStateChanged(newState: Int) {
                (mainRouter.topFragment as? ExpressOfDayFragment)?.hideEventsCountPopup()
                (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
                makeOrdinarBetController?.hide()
                makeBetSuccessController?.hide()
                closeCoupon()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            // The rolled-up coupon restyles on close, since the top screen may use the cyber
            // style.
            override fun onDrawerClosed(drawerView: View) {
                mainRouter.topFragment?.onDrawerClosed()
                updateRolledUpCouponStyle()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }

            override fun onDrawerOpened(drawerView: View) {
                mainRouter.topFragment?.onDrawerOpened()
                freeBetCounterPopupHelper?.hideFreeBetsPopup()
            }
        })
    }

    /**
     * Presenter search results and loading states are forwarded to the menu controller; each call
     * does nothing while the controller is missing.
     */
    override fun updateSearchEvents(data: LiveEvent.EndData) {
        leftMenuController?.updateSearchEvents(data)
    }

    override fun showSearchedHint(recentRequests: List<String>) {
        leftMenuController?.showSearchedHint(recentRequests)
    }

    override fun showSearchedEvents(events: List<SportEvent>) {
        leftMenuController?.showSearchedEvents(events)
    }

    override fun clearSearchResults() {
        leftMenuController?.clearResults()
    }

    override fun dismissSearchLoading() {
        leftMenuController?.dismissSearchLoading()
    }

    override fun showSearchLoading() {
        leftMenuController?.showSearchLoading()
    }

    /**
     * Runs before super.onResume. Both settings flags are checked here because returning from
     * system settings resumes this activity.
     */
    override fun onResume() {
        isMoveTaskToBack = false
        // The socket state is rechecked against the current network state on every resume.
        presenter.checkSocketConnected(hasNetworkConnection())

        if (subscribeToCourseOfEventHelper?.isPushNotificationSettingsOpen == true) subscribeToCourseOfEventAfterSettings()
        if (isPushNotificationSettingsOpenForSubscribeOnBet) subscribeOnBetAfterSettings()
        super.onResume()
    }

    /**
     * Clears the settings flag first, then subscribes with the data the helper saved when
     * notifications are now on, or rolls the course switches back when they are not.
     */
    private fun subscribeToCourseOfEventAfterSettings() {
        subscribeToCourseOfEventHelper?.isPushNotificationSettingsOpen = false
        val notificationManager = NotificationManagerCompat.from(this)
        if (notificationManager.areNotificationsEnabled()) {
            sendSubscribeFromCourseOfEvent(
                eventId = subscribeToCourseOfEventHelper?.getEventIdForSubscription(),
                champId = subscribeToCourseOfEventHelper?.getChampIdForSubscription(),
                sportId = subscribeToCourseOfEventHelper?.getSportIdForSubscription(),
                startDate = subscribeToCourseOfEventHelper?.getStartDateForSubscription()
            )
        } else onUnsubscribeCourse()
    }

    /**
     * Does nothing unless all three pending values exist. With exactly one bet id the single-bet
     * call is used with the first event id; with none or several, the list call. The pending
     * values are cleared after either outcome.
     */
    private fun subscribeOnBetAfterSettings() {
        isPushNotificationSettingsOpenForSubscribeOnBet = false
        if (subscribeOnBetIds != null && subscribeOnBetEventIds != null && subscribeOnBetParamsForMyTracker != null) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                subscribeOnBetIds?.singleOrNull()?.run {
                    presenter.subscribeOnBet(this, subscribeOnBetEventIds?.firstOrNull(), subscribeOnBetParamsForMyTracker!!)
                } ?: presenter.subscribeOnBet(subscribeOnBetIds!!, subscribeOnBetEventIds!!, subscribeOnBetParamsForMyTracker!!)
            } else {
                unsubscribeFromBet()
            }
            subscribeOnBetIds = null
            subscribeOnBetEventIds = null
            subscribeOnBetParamsForMyTracker = null
        }
    }

    /**
     * Turns the subscribe switch off in both panels.
     */
    private fun unsubscribeFromBet() {
        makeOrdinarBetController?.unsubscribeFromBet()
        makeBetSuccessController?.unsubscribeFromBet()
    }

    /**
     * Marked before super.onPause; the free bets popup is hidden whenever the activity pauses.
     */
    override fun onPause() {
        isMoveTaskToBack = true
        freeBetCounterPopupHelper?.hideFreeBetsPopup()

        super.onPause()
    }

    private fun openRestorePassFragment() {
        mainRouter.openRestorePass()
    }

    override fun openPaymentScreen(screenData: PaymentWebViewFragment.ScreenData?) {
        mainRouter.openPaymentScreen(paymentWebViewScreenData = screenData, balanceSourceScreen = BalanceSourceScreen.NONE)
    }

    /**
     * Asks the coupon presenter to load its saved bets again.
     */
    override fun restoreBetsInCoupon() {
        betsInCouponPresenter.restoreBets()
    }

    /**
     * Tab clicks run the full tab selection, including analytics and navigation.
     */
    fun selectLiveBottomTab() {
        binding.winBottom.onTabClick(1)
    }

    fun selectFavBottomTab() {
        binding.winBottom.onTabClick(3)
    }

    fun selectProfileBottomTab() {
        binding.winBottom.onTabClick(4)
    }

    override fun updateCouponBadge(badge: Badge) {
        // Presenter callbacks can arrive after the view binding is released. This check keeps
        // binding from being called without one.
        if (_binding == null) return

        binding.winBottom.updateCouponBadge(badge)
        rolledUpPopupCoupon?.updateCountInCoupon(badge.countInCoupon)
    }

    fun setIsNeedShowConfirm(isUpdated: Boolean) {
        presenter.isNeedShowConfirmChanges = isUpdated
    }

    /**
     * Skipped once the binding is released.
     */
    override fun updateFavBadge(count: Int) {
        if (_binding == null) return

        binding.winBottom.updateFavoritesBadge(count)
    }

    /**
     * Null when no fragment carries that tag or it is not a CouponFragment.
     */
    private fun findCouponFragment(): CouponFragment? = supportFragmentManager
        .findFragmentByTag("CouponFragment") as? CouponFragment

    private fun findMyPariFragment(): MyPariFragment? = supportFragmentManager
        .findFragmentByTag("MyPariFragment") as? MyPariFragment

    /**
     * Detaches the current toggle from the drawer before dropping it, so old toggles stop
     * receiving drawer events.
     */
    fun clearDrawerToggle() {
        if (drawerToggle != null) {
            binding.drawerLayout.removeDrawerListener(drawerToggle as ActionBarDrawerToggle)
        }
        drawerToggle = null
    }

    /**
     * Rebuilds the toggle each call and puts the toolbar in one of three states: no icon with the
     * drawer locked closed, a back arrow or cross with the drawer locked closed, or the hamburger
     * with the drawer unlocked. needHideNavigationIcon wins over enableBackNavigation.
     */
    fun invalidateDrawerToggle(
        enableBackNavigation: Boolean,
        needHideNavigationIcon: Boolean = false,
        isCrossBackIcon: Boolean = false,
        navigationColorResId: Int? = null
    ) {
        this.clearDrawerToggle()
        this.initDrawerToggle()

        // The drawer indicator shows only in the hamburger state.
        drawerToggle?.isDrawerIndicatorEnabled = !enableBackNavigation && !needHideNavigationIcon
        drawerToggle?.syncState()

        if (needHideNavigationIcon) {
            toolbar?.navigationIcon = null
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                binding.vgLeftMenuContainer
            )
        } else if (enableBackNavigation) {
            val iconResId = if (isCrossBackIcon) {
                backCrossIcon(navigationColorResId)
            } else {
                backArrowIcon(navigationColorResId)
            }
            toolbar?.navigationIcon = iconResId
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                binding.vgLeftMenuContainer
            )
        } else {
            toolbar?.navigationIcon = humburgerIcon(navigationColorResId)
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding.vgLeftMenuContainer
            )
        }
    }

    /**
     * Ignored once the binding is released.
     */
    fun openDrawer() {
        if (_binding == null) return

        binding.drawerLayout.openDrawer(Gravity.START)
    }

    private fun initDrawerToggle() {
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        drawerToggle = MainActivityInitDrawerToggleClosure(
            this,
            binding.drawerLayout,
            toolbar
        )

        // The toggle icon does not animate while the drawer slides.
        drawerToggle!!.isDrawerSlideAnimationEnabled = false

        // Set the drawer toggle as the DrawerListener
        binding.drawerLayout.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
    }

    /**
     * Always reports Menu_Open. A second event with the screen name is sent only when the last
     * BaseFragment in the manager maps to a known name: with LiveEventsFragment last the value is
     * live, and an unmapped fragment gives an empty name and no event.
     */
    internal fun sendAnalyticsWhenOpeningLeftMenu() {
        val appSource: String
        AnalyticsUtils.reportEvent("Menu_Open", null)

        val lastFragment = supportFragmentManager.fragments.findLast { it is BaseFragment }

        if (lastFragment != null) {
            appSource = when (lastFragment) {
                is IdentificationPassportPhotosFragment -> "identy"
                is IdentifyFioFragment -> "identy_fio"
                is OrderingCallFragment -> "identy_call"
                is RegistrationFastStepOneFragment -> "registration"
                is MainFragment -> "main"
                is FilteredEventsOfChampFragment,
                is TodayEventsOfSportFragment -> "events"
                is LiveEventsFragment -> "live"
                is FavoritesFragment -> "favorites"
                is InputSnilsFragment -> "snils"
                else -> ""
            }

            if (appSource.isNotEmpty()) {
                AnalyticsUtils.sendMyTrackerEvent("tap_menu", mapOf("app_surce" to appSource))
            }
        }
    }

    /**
     * Logged-in users go to the payment screen with a source chosen from the top fragment's tag,
     * others to auth; openAuthFrom only chooses which analytics events are sent.
     */
    fun openRightMenu(openAuthFrom: String) {
        // close market popup
        mainRouter.topFragment?.let { (it as? HidePopupWindow)?.hideMarketTypePopup() }

        if (presenter.isNowLoggedIn) {
            // залогинен
            openPaymentScreenSource()
            when (openAuthFrom) {
                "MainFragment" -> {
                    AnalyticsUtils.sendMyTrackerEvent("Main_balance")
                    AnalyticsUtils.sendMyTrackerEvent("Balance_from_main")
                }
                "CouponFragment" -> {
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_balance")
                }
                "LiveEventsFragment" ->
                    AnalyticsUtils.sendMyTrackerEvent("Balance_from_live")
            }
        } else {
            mainRouter.openAuthScreen()

            when (openAuthFrom) {
                "MainFragment" ->
                    AnalyticsUtils.sendMyTrackerEvent("Main_auth")
            }
        }
    }

    /**
     * Maps the top fragment's tag to the balance source; a missing or unknown tag gives NONE.
     */
    private fun openPaymentScreenSource() {
        when (mainRouter.topFragment?.tag) {
            "LiveEventsFragment" -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.LIVE
                )
            }

            "FilteredEventsFragment" -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.CHAMP
                )
            }

            "MainFragment" -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.MAIN
                )
            }

            "FavoritesFragment" -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.FAVORITES
                )
            }

            "CouponFragment" -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.COUPON
                )
            }

            else -> {
                mainRouter.openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.NONE
                )
            }
        }
    }

    /**
     * When the activity on top at the last onStop was MainActivity itself, the app came back from
     * the background on this screen, and the free bet popup check is repeated; the name is cleared
     * so this runs once per stop.
     */
    override fun onStart() {
        super.onStart()
        if (topActivityClassNameAfterOnStop?.contains(MainActivity::class.java.simpleName) == true) {
            topActivityClassNameAfterOnStop = null

            presenter.checkIsNeedToShowFreeBetPopup()
        }

        // The chat resumes on every start and pauses in onStop.
        presenter.resumeChat()
    }

    /**
     * Turns the max-sum option off when the fast bet panel is open but no bet is being placed or
     * already placed, hides the free bet popup, records the task's top activity and pauses the
     * chat.
     */
    override fun onStop() {
        super.onStop()

        if (makeOrdinarBetController?.isShowing() == true && !makeOrdinarBetController?.isSuccessState()!! && !makeOrdinarBetController?.isProcessMakeBet()!!) {
            makeOrdinarBetController?.maxSumOffIfNeed()
        }

        hideFreeBetPopup()

        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.run {
            // appTasks lists this app's tasks; the top activity of the first one is recorded, or
            // nothing when the list is empty.
            val tasks = appTasks
            if (tasks?.isNotEmpty() == true) {
                topActivityClassNameAfterOnStop = tasks[0].taskInfo.topActivity?.className
            }
        }

        presenter.pauseChat()
    }

    override fun updateNavMenuItems(items: List<Any>) {
        leftMenuController?.showItems(items)
    }

    /**
     * Notifies every added fragment, then its direct children, of the new login state, starting
     * from the most recent fragment. Then popups close, the unauthorized-player sheet is dismissed
     * and a fragment is picked for the rolled-up coupon.
     */
    override fun updateLoggedInStatus(isLoggedIn: Boolean) {
        supportFragmentManager.fragments.reversed().forEach {
            // Fragments not yet or no longer added are skipped.
            if (!it.isAdded) return@forEach
            it.childFragmentManager.fragments.forEach { childFragment ->
                if (childFragment is AuthStatusListener) childFragment.authStatusChanged(isLoggedIn)
            }
            if (it is AuthStatusListener) {
                it.authStatusChanged(isLoggedIn)
            }
        }

        (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        invalidateOptionsMenu()
        runAction {
            bottomSheetUnauthorizedPlayer?.dismiss()
        }
        val isRegistrationFragmentOpened = mainRouter.topFragment?.needCloseAfterAuth == true
        // After login with a screen on top that closes after auth, the last fragment that stays is
        // used; after a plain login null makes the rolled-up coupon use the top fragment; after
        // logout the last fragment of any kind.
        val baseFragment = if (isLoggedIn && isRegistrationFragmentOpened) {
            supportFragmentManager.fragments.lastOrNull {
                (it is BaseFragment && !it.needCloseAfterAuth)
            } as? BaseFragment
        } else if (isLoggedIn) {
            null
        } else {
            supportFragmentManager.fragments.lastOrNull() as? BaseFragment
        }

        showRolledUpPopupCoupon(baseFragment)
    }

    /**
     * Hides the bottom navigation and its margin and anchors the network and bonus toasts to the
     * decor view. Outside the coupon, the fast bet panel adapts to the keyboard and the profile
     * badge is removed.
     */
    override fun onKeyboardShown() {
        isKeyboardOpen = true
        (mainRouter.topFragment as? KeyboardCallback)?.onKeyboardShown()
        binding.winBottom.isVisible = false
        binding.fragmentContainer.invalidateBottomMargin(0)
        findCouponFragment()?.onKeyboardShown()
        if (!mainRouter.isCouponFragmentOpened()) {
            makeOrdinarBetController?.onKeyboardOpen()
            removeProfileBadge()
        }
        networkToast?.apply {
            setAnchorView(window.decorView)
        }
        reloadDailyBonusToast?.apply {
            setAnchorView(window.decorView)
        }
    }

    /**
     * The navigation and its margin come back only when the top fragment does not ask to hide it.
     * Outside the coupon the panel adapts and the profile and chat indicators are evaluated again.
     */
    override fun onKeyboardHide() {
        isKeyboardOpen = false
        (mainRouter.topFragment as? KeyboardCallback)?.onKeyboardHide()
        findCouponFragment()?.onKeyboardHide()
        if (mainRouter.topFragment?.needHideBottomNavigation == false) {
            // Returning here also skips the menu, panel and toast updates below.
            if (_binding == null) return
            binding.winBottom.isVisible = true
            if (binding.winBottom.isVisible) {
                val bottomNavigationHeight = resources.getDimension(R.dimen.bottom_navigation_height)
                binding.fragmentContainer.invalidateBottomMargin(bottomNavigationHeight.toInt())
            }
        }
        leftMenuController?.invalidateViewsAfterClosingKeyboard()
        if (mainRouter.isCouponFragmentOpened()) {
            couponController?.onKeyboardClose()
        } else {
            makeOrdinarBetController?.onKeyboardClose()
            showProfileIndicationIfNeed()
            showChatIndicationIfNeed()
        }
        networkToast?.apply {
            setAnchorView(null)
        }
        reloadDailyBonusToast?.apply {
            setAnchorView(null)
        }
    }

    /**
     * Syncs the toggle after the drawer's state was restored, as ActionBarDrawerToggle expects.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * Called when a modal screen closes; returns to the last regular tab.
     */
    override fun openLastSelectedTab() {
        binding.winBottom.onTabClick(lastSelectedNonModalMenuPosition)
    }

    /**
     * Called after a deeper fragment is popped. The visible fragment nearest the top is taken as
     * the screen returned to, and it is popped too if it only made sense before login. Known root
     * screens refresh and name their tab; other screens refresh only when they ask for it and
     * leave the tab as is (-1).
     */
    override fun onDeeperFragmentBackPressed() {
        val backFragment = supportFragmentManager.fragments.reversed().firstOrNull { it.isVisible } as? BaseFragment
        closeFragmentAfterAuth(backFragment)

        // On the My bets tab, a missing My bets fragment sends the bar back to the last regular
        // tab; an existing one rebinds its rolled-up coupon.
        if (binding.winBottom.activeTab == 2) {
            val pariFragment: MyPariFragment?= findMyPariFragment()
            if (pariFragment == null) {
                binding.winBottom.onTabClick(lastSelectedNonModalMenuPosition, false)
            }
            else {
                pariFragment.bindRolledUpCoupon()
            }

        }

        val menuPosition: Int = when (backFragment) {
            is MainFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                0
            }

            is LiveEventsFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                1
            }

            is FavoriteEventsFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                3
            }

            is MenuProfileFragment -> {
                backFragment.updateTopBars()
                4
            }

            is LogsFragment -> 5
            else -> {
                if (backFragment?.isNeedOnResumeAction == true) {
                    backFragment.bindStatusBar()
                    backFragment.onResumeAction()
                }
                -1
            }
        }
        // The tab is clicked only when it differs, so a tab's own navigation does not run for a
        // screen already shown.
        if (menuPosition >= 0 && binding.winBottom.activeTab != menuPosition) {
            binding.winBottom.onTabClick(menuPosition)
        }
        // The drawer reopens after leaving a screen opened from the menu, but not while an event
        // detail screen is still showing.
        if (isNeedOpenLeftMenu && backFragment !is EventDetailedFragment) {
            isNeedOpenLeftMenu = false
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Marks registration as opening so the fast bet panel stays hidden until the next panel
     * attempt.
     */
    override fun openRegistration(registrationSource: RegistrationSource) {
        isRegistrationOpens = true
        mainRouter.openRegistration(source = registrationSource)
    }

    /**
     * Returns early while the free bet animation or email input is on top. When an identification
     * screen opened and the top screen does not close after auth, the coupon, panel and rolled-up
     * coupon are hidden; otherwise login continues to the destination taken from the auth screen.
     */
    override fun openIdentificationScreen(state: Int, needRequestFio: Boolean) {
        if (mainRouter.topFragment is FreeBetAnimationFragment) return
        if (mainRouter.topFragment is InputEmailFragment) return
        val navigateTo = (mainRouter.topFragment as? AuthFragment)?.navigateTo
        val isIdentificationScreenOpened: Boolean =
            mainRouter.openIdentificationByState(state, needRequestFio, navigateFrom = IdentSourceScreen.AUTO)
        val needClose = mainRouter.topFragment?.needCloseAfterAuth == true
        if (isIdentificationScreenOpened && !needClose) {
            // Posted to the main looper, so the hiding runs after this call returns.
            mainHandler.post {
                closeCoupon()
                hideMakeOrdinarBetPanel(true)
                if (mainRouter.topFragment?.needHideRolledUpPopupCoupon != false) {
                    hideRolledUpPopupCoupon()
                }
            }
        } else {
            onLoginSuccess(navigateTo, isIdentificationScreenOpened)
        }
    }

    /**
     * The controller's close callback hands the rolled-up coupon back to the fragment under the
     * top one and restarts rotation of a video header there.
     */
    private fun initCouponController() {
        couponController = CouponController(
            getKoin(),
            binding.rootView,
            mainRouter.fragmentManager,
        ){
            // The fragment right below the top one
            val baseFragment = supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                .let { it.getOrNull(it.size - 2) }
            // getOrNull gives null with fewer than two fragments, and showRolledUpPopupCoupon then
            // falls back to the top fragment.
            showRolledUpPopupCoupon(baseFragment)
            (baseFragment as? ChangeRotateStateVideoFromHeaderFragment)?.startRotate()
        }
    }

    /**
     * Only when no action bar is set does the most recent BaseFragment run its resume action
     * again.
     */
    fun bindToolbarForLastFragment(){
        if (supportActionBar == null) {
            (supportFragmentManager.fragments
                .asReversed()
                .find { it is BaseFragment } as? BaseFragment)?.apply {
                onResumeAction()
                }
        }
    }

    /**
     * Does nothing when the top screen hides the rolled-up coupon or the coupon is already open.
     * Otherwise it reports analytics, stops the header video rotation, opens the coupon with
     * margins from CouponHeightHelper, falling back to the coupon's maximum top margin, and hides
     * the market popup and keyboard.
     */
    fun showCoupon(isAfterAuth: Boolean = false) {
        if (mainRouter.getTopFragment()?.needHideRolledUpPopupCoupon == true) return
        if (!isCouponOpened()) {
            val fastCouponSource = AnalyticsUtils.getScreenByBaseFragment(mainRouter.getTopFragment())

            // One bet counts as ordinar, two or more as express.
            val couponType = if (betsInCouponPresenter.loadedBets.size > 1) "express" else "ordinar"

            val freebetsCount = presenter.getFilteredFreebetsCount(null)

            // has_freebet is true for two or more freebets and has_singlefree for exactly one;
            // with none both are false.
            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
                "Fast_coupon_in",
                mapOf(
                    "fast_coupon_source" to fastCouponSource,
                    "odds_qual" to betsInCouponPresenter.loadedBets.size.toString(),
                    "coupon_type" to couponType,
                    "has_freebet" to (freebetsCount > 1).toString(),
                    "has_singlefree" to (freebetsCount == 1).toString()
                )
            )

            (mainRouter.getTopFragment() as? ChangeRotateStateVideoFromHeaderFragment)?.stopRotate()

            couponController?.open(
                couponBinding = binding.incCoupon,
                shadowBinding = binding.vCouponOverlay,
                marginTop = couponHeightHelper?.resultTopMargin ?: CouponFragment.MAX_TOP_MARGIN,
                marginBottom = binding.fragmentContainer.rootView.height,
                cyberStyleEnabled = checkCouponStyle(isAfterAuth),
                needShowKoefChanges = presenter.isNeedShowConfirmChanges
            )

            mainRouter.getTopFragment()?.let {
                if (it is HidePopupWindow) {
                    it.hideMarketTypePopup()
                }
            }
            hideKeyboard()
        }
    }

    /**
     * After auth the coupon keeps the style it already has; otherwise the top fragment decides,
     * defaulting to the normal style.
     */
    private fun checkCouponStyle(isAfterAuth: Boolean): Boolean {
        return when {
            isAfterAuth -> {
                couponController?.isCyberStyle() == true
            }
            else -> {
                (mainRouter.getTopFragment() as? CyberStyleEnabled)?.isCyberStyleEnabled() == true
            }
        }
    }

    fun openMyPari() {
        // The history tab (1) opens only for a logged-in user with no bets in game.
        mainRouter.openMyPari(if (presenter.countBetsInGame == 0 && presenter.isNowLoggedIn) 1 else null)
        mainRouter.getTopFragment()?.let {
            if (it is HidePopupWindow) {
                it.hideMarketTypePopup()
            }
        }
        hideKeyboard()
    }

    /**
     * The odds-change sheet always closes with the coupon.
     */
    fun closeCoupon() {
        koefChangesBottomSheetHelper?.close()

        if ((couponController?.isShowing()) == true) {
            couponController?.hide()
        }
    }

    /**
     * Throws after the binding is released.
     */
    fun getRootCoupon(): ViewGroup {
        return binding.incCoupon.vgRoot
    }

    /**
     * An open coupon means login started from it: the fast bet panel reopens when that was the
     * target, then one back press closes auth and nothing else runs. Otherwise navigateTo picks
     * the screen, and the panel and coupon targets wait when identification opened instead.
     */
    private fun onLoginSuccess(
        navigateTo: NavigateTo? = null,
        isIdentificationScreenOpened: Boolean
    ) {
        if (mainRouter.isCouponFragmentOpened()) {
            if (navigateTo == NavigateTo.MAKE_ORDINAR_BET_PANEL) {
                betsInCouponPresenter.loadedBets.firstOrNull()?.let { bet ->
                    showMakeOrdinarBetPanel(bet, isAfterAuth = true, needUpdate = false)
                }
            }

            onBackPressed()
            return
        }
        when (navigateTo) {
            NavigateTo.BALANCE -> {
                // Reads the launch deeplink, not the one that triggered auth; only Withdraw
                // scrolls to cash out.
                when (deeplink) {
                    is DeeplinkProcessor.Deeplink.Withdraw -> {
                        mainRouter.openPaymentScreen(scrollToCashOut = true, balanceSourceScreen = BalanceSourceScreen.NONE)
                    }
                    else -> {
                        mainRouter.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    }
                }
            }
            NavigateTo.BETS_HISTORY -> mainRouter.openBetsHistoryScreen(true)
            NavigateTo.X5_TOURS_HISTORY -> mainRouter.openX50History()
            NavigateTo.OPERATIONS_HISTORY -> mainRouter.openOperationHistoryScreen()
            NavigateTo.PROFILE_INFO -> mainRouter.openProfileInfoScreen()
            NavigateTo.PROFILE_MENU_SCREEN -> mainRouter.openProfileMenuScreen()
            NavigateTo.SETTINGS -> mainRouter.openSettings()
            NavigateTo.LOTTERY_HISTORY -> mainRouter.openNationalLotteryHistory()
            NavigateTo.MAKE_ORDINAR_BET_PANEL -> {
                val bet = betsInCouponPresenter.loadedBets.firstOrNull()
                if (bet != null && !isIdentificationScreenOpened) {
                    showMakeOrdinarBetPanel(bet, isAfterAuth = true, needUpdate = false)
                }
            }
            NavigateTo.COUPON -> {
                if (!isIdentificationScreenOpened) {
                    showCoupon(isAfterAuth = true)
                }
            }
            else -> {}
        }
        // With notifications off, the helper may offer its enable-push popup after login.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (subscribeToCourseOfEventHelper?.getIsNeedShowEnablePushPopup() == true) {
                subscribeToCourseOfEventHelper?.showPopupAfterLoginIfNeed()
            }
        }
    }

    /**
     * Only disconnect errors act, and not while finishing: the user is logged out with the error
     * class and message as the reason, and the coupon bets are reset.
     */
    override fun showDefaultError(e: DefaultError) {
        if (!isFinishing && e.isDisconnected) {
            presenter.makeLogout(
                true,
                from = "MainActivity showDefaultError error - ${e.e::class.java.canonicalName} message - ${e.e.message}"
            )
            betsInCouponPresenter.reset()
        }
    }

    /**
     * Marks the favourite team onboarding as pending and the dialog as showing, so other popups
     * wait until the result launcher clears the flag; logged-in screens on top close and tab 0 is
     * selected.
     */
    override fun showIsGameAvailableWithoutFreeBetDialog() {
        presenter.isNeedOpenfavouriteTeamOnBoardingPopup = true
        presenter.isGameAvailableWithoutFreeBetDialogShowing = true
        gameAvailableWithoutFreeBetPopup.launch(
            GameAvailableWithoutFreeBetPopupActivity.newIntent(context = this)
        )
        closeUnloggedInTopFragments(needOpenMainFragment = true)
        showMainScreen()
    }

    /**
     * Started without a launcher, so no result returns and the popup queue is not advanced from
     * here.
     */
    override fun showRegistrationFreeBetDialog(sum: Int) {
        startActivity(
            GameAvailableWithFreeBetPopupActivity.newIntent(
                context = this,
                freeBatSum = sum
            )
        )
        closeUnloggedInTopFragments(needOpenMainFragment = true)
        showMainScreen()
    }

    /**
     * Shows at most one network toast at a time, anchored to the given view or the fragment
     * container; hideNetworkToast is what clears the field and allows a new one.
     */
    override fun showNetworkDisableToast(view: View?) {
        val containerView = view ?: binding.fragmentContainer
        if (networkToast != null) return

        // Re-shows the toast when it is swiped away while there is still no network
        fun showNetworkToast() {
            networkToast = NetworkToast.make(containerView)
            networkToast?.show()
            // The reload bonus toast is dismissed whenever the network toast appears.
            hideReloadDailyBonusToast()
            networkToast?.addCallback(object :
                BaseTransientBottomBar.BaseCallback<NetworkToast>() {
                override fun onDismissed(transientBottomBar: NetworkToast?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Only a swipe while there is still no network shows the toast again.
                    if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE && !NetworkStateHelper.hasNetwork) {
                        showNetworkToast()
                    }
                }
            })
        }

        showNetworkToast()
    }

    /**
     * Manual logout; the reason passed is a fixed label.
     */
    fun makeLogout(onLogout: () -> Unit) {
        presenter.makeLogout(false, onLogout = onLogout, from = "makeLogout Hand")
    }

    fun makeLogin(
        login: String,
        password: String,
        authType: AuthType
    ) {
        presenter.makeLogin(login, password, authType)
    }

    override fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean) {
        leftMenuController?.updateChampFavStatus(champId, isInFavorite)
    }

    /**
     * Re-creates the options menu, reloads registration step two and gives the new balance to
     * every fragment that listens for it.
     */
    override fun updateBalance(balance: Balance) {
        invalidateOptionsMenu()
        supportFragmentManager.fragments.forEach {
            if (it is RegistrationStepTwoFragment) {
                it.reloadData()
            }
            if (it is BalanceListener) {
                it.balanceChanged(balance)
            }
        }

    }

    /**
     * Freebet updates reach listening fragments and an open freebet counter popup.
     */
    override fun updateFreeBets() {
        invalidateOptionsMenu()
        supportFragmentManager.fragments.forEach {
            (it as? FreebetsListener)?.updateFreebets()
        }
        freeBetCounterPopupHelper?.updatePopupIfNeed(freebets)
    }

    /**
     * Closes logged-in screens and the coupon, shows one de-auth alert when asked and none is
     * already open, and drops any warning dialog and the free bet popup.
     */
    override fun needDeAuth(showDeAuthAlert: Boolean) {
        closeLoggedInFragments()
        if (couponController?.isShowing() == true) {
            couponController?.hide()
        }
        if (showDeAuthAlert && !isDeAuthDialogAlreadyShowed) {
            isDeAuthDialogAlreadyShowed = true
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.error_deauth))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener {
                    isDeAuthDialogAlreadyShowed = false
                }
                .show()
        }
        warningMessageAlert?.dismiss()
        warningMessageAlert = null

        hideFreeBetPopup()
    }

    fun closeLoggedInFragments() {
        presenter.closeLoggedInFragments()
    }

    /**
     * Returns to the main tab only when the profile tab (4) was active.
     */
    override fun closeUnloggedInTopFragments(needOpenMainFragment: Boolean) {
        mainRouter.closeUnloggedInTopFragments()
        if (needOpenMainFragment && binding.winBottom.activeTab == 4) {
            binding.winBottom.onTabClick(0)
        }
    }

    override fun needCloseLoggedInFragments() {
        mainRouter.closeLoggedInFragments()
    }

    /**
     * With exactly one bet the freebet count is filtered for that bet; otherwise the presenter's
     * overall count is used. The coupon height is recomputed before the panel logic runs.
     */
    override fun onBetsInCouponUpdated(
        betsInCoupon: List<BetInCoupon>,
        isAfterRemove: Boolean,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        presenter.betsInCoupon = betsInCoupon.toMutableList()
        val freeBetsCount = if (betsInCoupon.size == 1) {
            presenter.getFilteredFreebetsCount(betsInCoupon)
        } else {
            presenter.freeBetsCount
        }
        couponHeightHelper?.update(
            betsInCoupon,
            freeBetsCount,
            presenter.isNeedShowConfirmChanges
        )
        showOrdinarBetPanelAndUpdateCouponKoef(
            betsInCoupon = betsInCoupon,
            isAfterRemove = isAfterRemove,
            isNeedUpdateKoefAnimation = isNeedUpdateKoefAnimation
        )
    }

    /**
     * When a removal leaves exactly one bet, the fast bet panel opens for it and the rolled-up
     * coupon hides.
     */
    private fun showOrdinarBetPanelAndUpdateCouponKoef(
        betsInCoupon: List<BetInCoupon>,
        isAfterRemove: Boolean,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        presenter.updateCouponKoef(betsInCoupon, isNeedUpdateKoefAnimation)

        if (betsInCoupon.size == 1 && isAfterRemove) {
            betsInCoupon.lastOrNull()?.let { bet ->
                showMakeOrdinarBetPanel(bet, isAfterAuth = false, needUpdate = false)
            }
            hideRolledUpPopupCoupon()
        }
    }

    /**
     * Freebets count only on the first page (0); the result also becomes the controller's current
     * size, null included.
     */
    fun getCouponHeightOnChangedTab(
        betsCount: Int,
        position: Int
    ): Int? {
        val freebetsCount = if (position == 0) presenter.getFilteredFreebetsCount(null) else 0
        return couponHeightHelper?.getHeightOnChangedTab(
            betsCount,
            position,
            freebetsCount,
            presenter.isNeedShowConfirmChanges
        ).also {
            couponController?.updateCurrSize(it)
        }
    }

    /**
     * On page 0 the height accounts for the remaining bets and their freebets; other pages pass
     * null bets and 0 freebets.
     */
    fun getHeightAfterRemoveBet(
        betsInCoupon: MutableList<BetInCoupon>,
        position: Int,
        itemSize: Int
    ): Int? {
        val bets = if (position == 0) betsInCoupon else null
        val freebetsCount = if (position == 0) {
            presenter.getFilteredFreebetsCount(betsInCoupon)
        } else {
            0
        }
        return couponHeightHelper?.getHeightAfterRemoveBet(
            position = position,
            betsCount = betsInCoupon.size,
            freeBetsCount = freebetsCount,
            itemSize = itemSize,
            isNeedShowConfirmChanges = presenter.isNeedShowConfirmChanges,
            betsInCoupon = bets
        ).also {
            couponController?.updateCurrSize(it)
        }
    }

    /**
     * Uses the unfiltered freebet count for the footer height of the ordinar layout.
     */
    fun getHeightOrdinarOnChangedActionFooterDelegate(
        betsInCouponSize: Int, isNeedShowConfirmChanges: Boolean
    ): Int? {
        val filteredFreebetsCount = presenter.getFilteredFreebetsCount(null)

        return couponHeightHelper?.getHeightOrdinarOnChangedActionFooterDelegate(
            betsInCouponSize,
            filteredFreebetsCount,
            isNeedShowConfirmChanges
        )
    }

    /**
     * Falls back to the presenter's coupon bets when none are passed.
     */
    fun getHeightAfterSuccesMultiOrdinar(betsInCoupon: List<BetInCoupon>?): Int? {
        val filteredFreebetsCount = presenter.getFilteredFreebetsCount(betsInCoupon)

        return couponHeightHelper?.getHeightAfterSuccessMultiOrdinar(
            betsInCoupon ?: presenter.betsInCoupon, filteredFreebetsCount
        )
    }

    /**
     * super.onDestroy runs first. Pending handler callbacks are dropped so nothing posted earlier
     * runs on a destroyed activity, the presenters stop, helpers and toasts are cleared, and
     * _binding is nulled last because the hide methods called above still read it.
     */
    override fun onDestroy() {
        super.onDestroy()
        makeOrdinarBetController?.maxSumOffIfNeed()
        mainHandler.removeCallbacksAndMessages(null)
        dataVerificationTimeOutHandler.removeCallbacksAndMessages(null)
        favouriteTeamHandler.removeCallbacksAndMessages(null)
        betsInCouponPresenter.stop()
        presenter.stop()
        LiveDataStore.timerDisposable.clear()
        removeKoefChangesBottomSheet()
        TimerHelper.removeCallback()
        hideDailyBonusToast()
        hideFreeBetDepositToast()
        hideSmartEngineToast()
        clearStorageUnavailableAlert()
        videoDownloadManager?.clear()
        videoDownloadManager = null
        warningMessageAlert?.dismiss()
        toastNotificationHelper?.clear()
        toastNotificationHelper = null
        customRatRacingFaqBottomSheetHelper?.clear()
        customRatRacingFaqBottomSheetHelper = null
        bottomSheetUnauthorizedPlayer = null
        identificationCompleteBottomSheetDialog = null
        warningMessageAlert = null
        subscribeOnMatchWhenMakeBetOnBoardingHelper = null
        subscribeOnMatchGoFavOnBoardingHelper = null
        freeBetPopupHelper = null
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        freeBetCounterPopupHelper = null
        leftMenuController?.clear()
        leftMenuController = null
        _bindingAccountExist = null
        _bindingBottomSheetsLogs = null
        _bindingSubscriptionOnBetOnboarding = null
        _bindingSubscribeOnMatchOnBetOnboarding = null
        _bindingFakeToastOnBoarding = null
        bindingFreebetPopup = null

        networkToast = null
        reloadDailyBonusToast = null
        battlePassErrorToast = null
        dailyBonusToast = null
        freeBetDepositToast = null
        identificationToast = null
        smartEngineToast = null
        sliderOnboardingHelper = null
        bindingSliderOnboarding = null
        errorRegBottomSheetHelper = null
        drawableHelper?.clear()
        drawableHelper = null
        sdkStoriesHelper.onDestroy()

        _binding = null
    }

    /**
     * Pops once when the user is logged in and the given fragment closes after auth; null or
     * non-BaseFragment arguments do nothing.
     */
    private fun closeFragmentAfterAuth(topFragment: Fragment?) {
        if (topFragment != null && isLoggedIn && topFragment is BaseFragment) {
            if (topFragment.needCloseAfterAuth) {
                mainRouter.popBackStack()
            }
        }
    }
    /**
     * Callers that block back presses must unblock them, or back stays disabled.
     */
    fun blockBackPressed(isBlock: Boolean) {
        backPressedIsBlocked = isBlock
    }

    /**
     * Order: blocked presses, then an open drawer, then nothing while a panel or coupon overlay
     * shows, then closing the coupon, then the rat racing FAQ sheet, then the top fragment's own
     * handler. Only when that declines and the free bet animation is not on top is the fragment
     * closed; root screens let the bottom sheets consume the press before the task moves to the
     * background.
     */
    override fun onBackPressed() {
        if (backPressedIsBlocked) return
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            val couponFragment = mainRouter.findCouponFragment()
            // The coupon overlay is checked only while a coupon fragment exists.
            val couponOverlayShowing =
                if (couponFragment != null) couponController?.isOverlayShowing() else null
            if (makeOrdinarBetController?.isOverlayShowing() != true && couponOverlayShowing != true) {
                if (couponFragment == null && couponController?.isShowing() != true) {
                    if (customRatRacingFaqBottomSheetHelper?.isShowing == true) {
                        customRatRacingFaqBottomSheetHelper?.hide()
                    } else {
                        val topFragment = mainRouter.topFragment
                        val baseFragment = topFragment as? BackPressedListener
                        val handledByBaseFragment = baseFragment?.onBackClick() == true
                        if (!handledByBaseFragment && isNeedToCloseFragment()) {
                            if (mainRouter.topFragment?.isRootFragment == true) {
                                if (bottomSheetsHelper.onBackPressed()) return
                                moveTaskToBack(true)
                            } else {
                                super.onBackPressed()
                            }
                        }
                        // Runs after every press that reaches this branch, whether or not the
                        // fragment handled it.
                        hidePanels()
                        supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                            .forEach { it.bindRolledUpCoupon() }
                    }
                } else {
                    closeCoupon()
                }
            }
        }
    }

    /**
     * The free bet animation screen cannot be closed by back.
     */
    private fun isNeedToCloseFragment(): Boolean {
        return mainRouter.topFragment !is FreeBetAnimationFragment
    }

    /**
     * A second warning is dropped while one is open; the dismiss listener frees the slot.
     */
    override fun showWarningMessage(message: Message) {
        if (warningMessageAlert != null) return
        warningMessageAlert =
            AlertDialog.Builder(this).setTitle(message.title).setMessage(message.text)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener {
                    warningMessageAlert?.dismiss()
                    warningMessageAlert = null
                }.show()
    }

    /**
     * Only stores the values; the back stack listener in initControllers uses them.
     */
    override fun setFreeBetScreenData(
        isNeedOpenFreeBetScreen: Boolean, hasFreeBetScoring: Boolean, scoring: Int
    ) {
        this@MainActivity.isNeedOpenFreeBetScreen = isNeedOpenFreeBetScreen
        this@MainActivity.hasFreeBetScoring = hasFreeBetScoring
        this@MainActivity.scoring = scoring
    }

    override fun showFreebetSuccess() {
        if (warningMessageAlert != null) return
        warningMessageAlert =
            AlertDialog.Builder(this).setTitle(R.string.dialog_freebet_cuccess_title)
                .setMessage(R.string.dialog_freebet_cuccess_description)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener {
                    warningMessageAlert?.dismiss()
                    warningMessageAlert = null
                }.show()
    }

    override fun showUserBlockPopup() {
        startActivity(UserBlockPopupActivity.newIntent(this))
        overridePendingTransition(0, 0)
    }

    /**
     * The popup stub is inflated only once and not while the payment web view is on top; if it was
     * never inflated, the internal call does nothing.
     */
    override fun showFreeBetPopup() {
        if (bindingFreebetPopup == null && mainRouter.topFragment !is PaymentWebViewFragment) {
            bindingFreebetPopup = LayoutFreebetPopupBinding.bind(binding.vsFreebetPopup.inflate())
        }
        internalShowFreeBetPopup()
    }

    /**
     * The first call builds the helper and sets up its view; later calls only show it. Hiding
     * clears the presenter's shown flag and, when no favourite team onboarding or game dialog is
     * pending, continues to the subscribe-on-bet onboarding once.
     */
    private fun internalShowFreeBetPopup() {
        if (bindingFreebetPopup == null) return

        if (freeBetPopupHelper == null) {
            freeBetPopupHelper = FreebetPopupHelper(
                freebetPopupView = bindingFreebetPopup!!.vgFreebetPopup,
                ivFreeBetPopup = bindingFreebetPopup!!.ivFreeBetPopup,
                hide = {
                    presenter.isAlreadyShowedFreeBetPopup = false
                    if (!presenter.isNeedOpenfavouriteTeamOnBoardingPopup && !presenter.isGameAvailableWithoutFreeBetDialogShowing && presenter.needShowSubscribeOnBetOnboarding) {
                        presenter.needShowSubscribeOnBetOnboarding = false
                        internalShowMakeBetSubscribeOnMatchOnBoarding()
                    }
                },
            )
            freeBetPopupHelper?.setupView()
        } else {
            freeBetPopupHelper?.show()
        }
    }

    override fun openFreeBetScreen(isIdentify: Boolean, hasFreeBetScoring: Boolean, scoring: Int) {
        // With a favourite-team deeplink the first request is skipped
        if (deeplinkIsFavTeamCategory && !favTeamDeeplinkIsShown) {
            favTeamDeeplinkIsShown = true
        } else if (!deeplinkIsFavTeamCategory || deeplinkIsFavTeamCategory && favTeamDeeplinkIsShown) {
            // The coupon closes and the animation flag is set before the 300 ms delay; if the
            // binding is gone by then, the flag is reset instead of opening the animation.
            closeCoupon()
            setIsOpenFreeBetAnimation(true)
            mainHandler.postDelayed({
                _binding?.let {
                    mainRouter.openFreeBetAnimation(isIdentify, hasFreeBetScoring)
                } ?: run {
                    setIsOpenFreeBetAnimation(false)
                }
            }, 300)
        }
    }

    fun setIsOpenFreeBetAnimation(isOpen: Boolean) {
        presenter.isOpenFreeBetAnimation = isOpen
    }

    /**
     * Closing the free bet popup lets the presenter show the favourite team onboarding when due.
     */
    private fun hideFreeBetPopup() {
        freeBetPopupHelper?.hide()
        presenter.showFavouriteTeamOnBoardingIfNeed()
    }

    /**
     * The sheet field is nulled when the sheet's view is destroyed, so later dismiss calls do
     * nothing; both buttons dismiss it before navigating.
     */
    override fun showBottomSheetUnauthorizedPlayer(
        source: String,
        newRegPromoInfo: NewRegPromoInfo
    ) {
        bottomSheetUnauthorizedPlayer = UnauthorizedPlayerBottomSheetDialog
            .newInstance(
                source = source,
                newRegPromoInfo = newRegPromoInfo
            )
            .apply bottomSheet@{
                callback = object : UnauthorizedPlayerBottomSheetDialog.Callback {
                    override fun signUp() {
                        bottomSheetUnauthorizedPlayer?.dismiss()
                        mainRouter.openRegistration(
                            source2 = RegistrationSource2.REG_CTA
                        )
                    }

                    override fun signIn() {
                        bottomSheetUnauthorizedPlayer?.dismiss()
                        mainRouter.openAuthScreen()
                    }

                    override fun getImagePath(): String {
                        return presenter.getAppImagePath()
                    }
                }
                setDestroyListener(object : TransparentBottomSheetDialogFragment.DestroyListener {
                    override fun onDestroyView() {
                        bottomSheetUnauthorizedPlayer = null
                    }
                })
            }

        runAction {
            bottomSheetUnauthorizedPlayer?.show(
                supportFragmentManager,
                "UnauthorizedPlayerBottomSheetDialog"
            )
        }
    }

    override fun showCashBackStartBanner() {
        startActivity(StartBannerCashBackActivity.newIntent(this))
    }

    /**
     * Launches at most one cash back up banner until its result clears the flag.
     */
    override fun showCashBackUpStartBanner(isNowLoggedIn: Boolean) {
        if (isCashBackUpBannerShowing) return
        AnalyticsUtils.sendMyTrackerEvent("Cashback_popup")
        isCashBackUpBannerShowing = true
        cashBackUpStartBannerResultLauncher.launch(StartBannerCashBackUpActivity.newIntent(this, isNowLoggedIn))
    }

    /**
     * On event, coupon and bet list screens the popup is deferred: a one-shot back stack listener
     * asks the presenter again after the next navigation. Elsewhere it is launched for logged-in
     * users and marked as shown. Any earlier deferred listener is removed first, so at most one
     * exists.
     */
    override fun showLoyaltyLevelUp(isFirstShowing: Boolean) {
        val topFragment: BaseFragment? = mainRouter.getTopFragment()

        onBackStackChangedListener?.let {
            supportFragmentManager.removeOnBackStackChangedListener(it)
            onBackStackChangedListener = null
        }

        when (topFragment) {
            is EventDetailedFragment,
            is BaseCouponFragment,
            is CouponFragment,
            is BetInGameFragment,
            is BetsHistoryFragment -> {
                onBackStackChangedListener = object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        // Removes itself before asking again, so it fires only once.
                        supportFragmentManager.removeOnBackStackChangedListener(this)
                        presenter.checkLoyaltyLevelUp()
                    }
                }
                supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener!!)
            }
            else -> {
                if (presenter.isNowLoggedIn) {
                    val intent = NewLoyaltyLevelUpActivity.newIntent(this, isFirstShowing)
                    newLoyaltyLevelUpActivityLauncher.launch(intent)
                    presenter.setIsPopupIsShowed()
                }
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun showVerifyScreen() {
        mainRouter.openVerification()
    }

    override fun showTestPushActivateError(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(biz.cylevik.winline.R.string.dialog_ok, null)
            .show()
    }

    /**
     * Tab analytics; each helper sends a screen view event and a tap event for its tab.
     */
    private fun sendTapToMainAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("MAIN_SCREEN_VIEW")
        AnalyticsUtils.sendMyTrackerEvent("Tap_main")
    }

    private fun sendTapToLiveAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("LIVE_SCREEN_VIEW")
        AnalyticsUtils.sendMyTrackerEvent("Tap_live")
    }

    private fun sendTapToFavoritesAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("FAVORITE_SCREEN_VIEW")
        AnalyticsUtils.reportEvent("Favorites_Open", null)
        AnalyticsUtils.sendMyTrackerEvent("Tap_favorite")
    }

    private fun sendTapToProfileAnalytics() {
        X5TourAnalyticsHelper.sendShowProfileScreenEvent()
        AnalyticsUtils.sendMyTrackerEvent("Tap_profile")
    }

    private fun sendTapToCouponAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("BASCKET_SCREEN_VIEW")
    }

    /**
     * The presenter resolves the tour and calls back setSelectedX5TourInLeftNav.
     */
    fun selectX5TourInLeftNav(selectedX5TourId: Int) {
        presenter.onSelectedMenuItemChange(selectedX5TourId)
    }

    override fun setSelectedX5TourInLeftNav(selectedX5TourId: Int, itemNavX5Delegate: NavX5Delegate.Item) {
        leftMenuController?.selectX5TourItem(selectedX5TourId, itemNavX5Delegate)
    }

    override fun showProfileIndicationIfNeed() = presenter.showProfileIndicationIfNeed()

    /**
     * Uses the same key as PROFILE_INDICATION_CHAT.
     */
    override fun removeChatBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_chat")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showChatIndicationIfNeed() {
        if (mainRouter.getTopFragment() !is MenuProfileFragment)
            presenter.showChatIndicationIfNeed()
    }

    /**
     * A positive count adds the chat key; zero or less removes it.
     */
    override fun showChatIndication(messageChatCount: Int) {
        if (_binding == null) return

        if (messageChatCount > 0)
            indicationCountsInProfile.add("need_indications_chat")
        else
            indicationCountsInProfile.remove("need_indications_chat")

        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun isBottomNavigationVisible() = _binding?.winBottom?.isVisible == true

    /**
     * Only the five listed tags are recognised; any other tag returns false.
     */
    override fun isTopScreenByTag(tag: String): Boolean {
        when (tag) {
            "MainFragment" -> return mainRouter.getTopFragment() is MainFragment
            "AuthFragment" -> return mainRouter.getTopFragment() is AuthFragment
            "MenuProfileFragment" -> return mainRouter.getTopFragment() is MenuProfileFragment
            "CashBackFragment" -> return mainRouter.getTopFragment() is CashBackFragment
            "CashBackUpFragment" -> return mainRouter.getTopFragment() is CashBackUpFragment
        }
        return false
    }

    /**
     * Only live event detail screens report an id.
     */
    override fun getEventIdOfDetailedScreen(): Int? {
        return when (val topFragment = mainRouter.getTopFragment()) {
            is LiveEventDetailedFragment -> topFragment.eventId
            else -> null
        }
    }

    override fun showProfileBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_profile")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun needShowIdentificationView() {
        // Without a profile, or when real-money bets are already available, nothing has to be identified
        if (presenter.extendedProfile == null
            || presenter.extendedProfile?.isRealMoneyForBetsAvailable() == true) {
                removeProfileBadge()
                hideIdentificationView()
                return
        }

        // Old-type identification shows no view and leaves the badge as it is.
        if (identificationType == RegistrationType.OLD)
            return

        // Screens that hide the rolled-up coupon also hide this view.
        if (mainRouter.getTopFragment()?.needHideRolledUpPopupCoupon ?: false) {
            hideIdentificationView()
            return
        }

        // The view shows the waiting state only when the profile reports it.
        showIdentificationView(presenter.extendedProfile?.isStateWaiting ?: false)
    }

    override fun removeProfileBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_profile")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removeReloadDailyBonusBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_reload_bonus")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showReloadDailyBonusBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_reload_bonus")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun openCashBack() {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBack()
    }

    override fun openCashBackUp() {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBackUp()
    }

    override fun showCashbackNewPercentPopup(percent: Int, beforeDate: LocalDateTime) {
        startActivity(CashbackPopupNewPercent.newIntent(this, percent, beforeDate))
        overridePendingTransition(0, 0)
    }

    /**
     * Both kinds of popup go through the same launcher, so OK from either asks for the next popup;
     * neither animates in.
     */
    override fun showCashBackNewAccrualsPopup(
        percent: Int,
        beforeDate: LocalDateTime?,
        cashBackAccruals: List<CashbackAccrual>,
        isCashBackUp: Boolean,
        isNotAccrued: Boolean
    ) {
        if (isCashBackUp) cashBackUpPopupNewAccrualsLauncher.launch(
            CashBackUpPopupNewAccruals.newIntent(this, cashBackAccruals, isNotAccrued)
        ) else cashBackUpPopupNewAccrualsLauncher.launch(
            CashbackPopupNewAccruals.newIntent(this, percent, beforeDate, cashBackAccruals, isNotAccrued)
        )
        overridePendingTransition(0, 0)
    }

    /**
     * The stub is inflated and wired to the bottom sheet helper on the first call only.
     */
    override fun showAccountExistBottomSheet() {
        if (_bindingAccountExist == null) {
            _bindingAccountExist =
                LayoutBottomSheetAccountAlreadyExistBinding.bind(binding.viewStubAccountExist.inflate())

            bottomSheetsHelper.initAccountExist(binding.vBottomSheetOverlay, bindingAccountExist.vgBottomSheetAccountExist)
        }
        bottomSheetsHelper.openAccountExist()
    }

    override fun hideAccountExistBottomSheet() {
        bottomSheetsHelper.closeAccountExist()
    }

    override fun showPromotionBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_promotions")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removePromotionBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_promotions")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showDailyFreeBetBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_daily_free_bet")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removeDailyFreeBetBadge() {
        indicationCountsInProfile.remove("need_indications_daily_free_bet")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    /**
     * Same lazy stub inflation as the account sheet, for the step logs sheet.
     */
    fun openStepLogsBottomSheet() {
        if (_bindingBottomSheetsLogs == null) {
            _bindingBottomSheetsLogs = LayoutBottomSheetLogsBinding.bind(binding.viewStubLogs.inflate())
            bottomSheetsHelper.initLogs(bindingBottomSheetsLogs.vgBottomSheetLogs)
        }
        bottomSheetsHelper.openStepLogs()
    }

    fun showChangePassSuccessPopup() {
        startActivity(ChangePassSuccessPopup.newIntent(this))
    }

    fun showChangePasswordSuccessPopup() {
        startActivity(ChangePasswordSuccessPopup.newIntent(this))
    }

    override fun showLiveStepLogs(
        eventId: Int,
        eventLines: List<LineResponse>,
        time: LocalDateTime
    ) {
        bottomSheetsHelper.showStepLogs(eventId, eventLines, time)
    }

    /**
     * The rules text is embedded in the message and turned into a link by span. Example: if it
     * starts at index 10 and is 7 characters long, indices 10 to 17 become clickable, with no
     * underline.
     */
    override fun showFreeBetRevokedPopup() {
        val rulesLinkText = getString(R.string.free_bet_revoked_popup_text_rules)
        val text = SpannableString(getString(R.string.free_bet_revoked_popup_text, rulesLinkText))
        val end = text.indexOf(rulesLinkText) + rulesLinkText.length
        text.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                browse(getString(R.string.free_bet_rules_url))
            }
        }, text.indexOf(rulesLinkText), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The message view follows links only because the movement method is set on the shown
        // dialog's message view.
        AlertDialog.Builder(this)
            .setTitle(R.string.free_bet_revoked_popup_title)
            .setMessage(text)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
            .findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * The bet id is shown in text form inside the message.
     */
    override fun showBetAcceptedPopup(betId: UInt) {
        AlertDialog.Builder(this)
            .setTitle(R.string.coupon_bet_accepted_title)
            .setMessage(getString(R.string.coupon_bet_accepted_message, betId.toString()))
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    override fun showBetRejectedPopup(betId: UInt) {
        AlertDialog.Builder(this)
            .setTitle(R.string.coupon_bet_rejected_title)
            .setMessage(getString(R.string.coupon_bet_rejected_message, betId.toString()))
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * Clicking tab 0 runs the normal tab selection, which opens MainFragment.
     */
    override fun showMainScreen() {
        binding.winBottom.onTabClick(0)
    }

    /**
     * The overlay is made invisible, then faded in over 250 ms on its next frame; the drawer is
     * locked while the filter shows.
     */
    fun onEventsFilterShow() {
        if (_binding == null) return
        binding.vNavFilterOverlay.visibility = View.INVISIBLE
        binding.vNavFilterOverlay.post {
            if (_binding == null) return@post
            binding.vNavFilterOverlay.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(binding.vNavFilterOverlay, View.ALPHA, 0f, 1f)
                .apply {
                    duration = 250
                }.start()
        }
        binding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            binding.vgLeftMenuContainer
        )
    }

    fun hideEventsFilterOverlay() {
        if (_binding == null) return
        binding.vNavFilterOverlay.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Fades the overlay out over 250 ms, then hides it and shows the rolled-up coupon; the drawer
     * unlocks right away, before the fade ends.
     */
    fun onEventsFilterHide() {
        ObjectAnimator.ofFloat(binding.vNavFilterOverlay, View.ALPHA, 1f, 0f)
            .apply {
                duration = 250
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        _binding?.vNavFilterOverlay?.visibility = View.GONE
                        showRolledUpPopupCoupon()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }.start()
        binding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_UNLOCKED,
            binding.vgLeftMenuContainer
        )
    }

    /**
     * Ignored once the binding is released.
     */
    fun setDrawerLockMode(isClosed: Boolean) {
        if (_binding == null) return
        if (isClosed) {
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                binding.vgLeftMenuContainer
            )
        } else {
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding.vgLeftMenuContainer
            )
        }
    }

    override fun showAuthErrorPopup() {
        val intent = AuthErrorPopup.newIntent(this)
        authErrorResultLauncher.launch(intent)
    }

    override fun navigateToAuth() {
        mainRouter.openAuthScreen()
    }

    /**
     * Created once; the callback routes bet and course subscriptions and onboarding from the
     * success panel to this activity and the presenter.
     */
    private fun initMakeBetSuccessController() {
        if (makeBetSuccessController == null) {
            makeBetSuccessController = MakeBetSuccessController(
                binding.vgMainContainer, object : MakeBetSuccessController.Callback {
                    override fun onSubscribeResult(
                        betIds: List<UInt>,
                        eventIds: List<UInt>,
                        paramsForMyTracker: Map<String, String>
                    ) {
                        subscribeOnBet(betIds, eventIds, paramsForMyTracker)
                    }

                    override fun onUnsubscribeResult(betIds: List<UInt>, eventIds: List<UInt>) {
                        presenter.unsubscribeFromBet(betIds, eventIds)
                    }

                    override fun onSubscribeResult(
                        betId: UInt,
                        eventId: UInt?,
                        paramsForMyTracker: Map<String, String>
                    ) {
                        subscribeOnBet(
                            betIds = listOf(betId),
                            eventIds = eventId?.let { listOf(it) } ?: listOf(),
                            paramsForMyTracker = paramsForMyTracker
                        )
                    }

                    override fun onUnsubscribeResult(betId: UInt, eventId: UInt?) {
                        presenter.unsubscribeFromBet(betId, eventId)
                    }

                    override fun closeTutorial() {
                        hideSubscriptionBetOnboarding()
                    }

                    override fun showOnBoarding() {
                        presenter.isNeedToShowSubscriptionOnMatchOnBoarding()
                    }

                    override fun hideSubscriptionOnMatchOnBoarding() {
                        hideOnBoarding()
                    }

                    override fun onSubscribeCourse(
                        eventId: Int?,
                        champId: Int?,
                        sportId: Int?,
                        startDate: Int?,
                        countryFlagX: Int?,
                        countryFlagY: Int?,
                        radarId: Int?,
                        firstPlayer: String,
                        secondPlayer: String
                    ) {
                        // Requests without an event or sport id are dropped.
                        if (eventId == null || sportId == null) return
                        subscribeToEvent(
                            eventId,
                            champId,
                            sportId,
                            startDate,
                            countryFlagX,
                            countryFlagY,
                            radarId,
                            firstPlayer,
                            secondPlayer,
                            true
                        )
                    }

                    override fun onUnsubscribeCourse(eventId: Int?, sportId: Int?) {
                        if (eventId == null || sportId == null) return
                        sendUnsubscribeFromCourseOfEvent(eventId, sportId)
                    }

                    override fun loadEventSubscriptionStatusForBetController(eventId: Int?) {
                        if (eventId != null) {
                            presenter.loadEventSubscriptionStatusForBetController(eventId)
                        }
                    }
                })
        }
    }

    /**
     * With notifications on, one bet uses the single-bet call and several use the list call. With
     * them off the request is saved and the settings dialog appears; subscribeOnBetAfterSettings
     * finishes it on return.
     */
    fun subscribeOnBet(
        betIds: List<UInt>,
        eventIds: List<UInt>,
        paramsForMyTracker: Map<String, String>
    ) {
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            if (betIds.size == 1) {
                presenter.subscribeOnBet(
                    betIds.first(),
                    eventIds.firstOrNull(),
                    paramsForMyTracker = paramsForMyTracker,
                )
            } else {
                presenter.subscribeOnBet(
                    betIds,
                    eventIds,
                    paramsForMyTracker = paramsForMyTracker,
                )
            }
        } else {
            // Keep the request until the user decides about notification access
            subscribeOnBetIds = betIds
            subscribeOnBetEventIds = eventIds
            subscribeOnBetParamsForMyTracker = paramsForMyTracker
            showNotificationsPermissionPopUp()
        }
    }

    override fun showUnsubscribeFromBetToast() {
        subscribeToCourseOfEventHelper?.showSubscribedToast(
            R.string.make_bet_unsubscribe_from_bet_toast,
            false
        )
    }

    override fun showSubscribeOnBetToast() {
        subscribeToCourseOfEventHelper?.showSubscribedToast(
            R.string.make_bet_subscribe_on_bet_toast,
            true
        )
    }

    /**
     * Accept opens this app's page in system settings and flags the return; decline or cancel
     * rolls back the subscribe switches.
     */
    private fun showNotificationsPermissionPopUp() {
        AlertDialog.Builder(this)
            .setTitle(R.string.make_bet_success_push_notification_access_title)
            .setMessage(R.string.make_bet_success_push_notification_access)
            .setPositiveButton(R.string.make_bet_success_accept) { _, _ ->
                isPushNotificationSettingsOpenForSubscribeOnBet = true
                PushBetAnalyticsHelper.sendPushBetSettings()
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }.setNegativeButton(R.string.make_bet_success_decline) { _, _ ->
                unsubscribeFromBet()
            }.setOnCancelListener {
                unsubscribeFromBet()
            }.show()
    }

    /**
     * Created once; routes actions from the fast bet panel to the router, presenter and coupon.
     */
    private fun initMakeOrdinarBetController() {
        if (makeOrdinarBetController == null) {
            makeOrdinarBetController = MakeOrdinarBetController(getKoin(), binding.rootView as CoordinatorLayout, object : MakeOrdinarBetController.Callback {
                override fun removeBetFromCoupon(eventId: Int) {
                    // The removal's completion callback is empty.
                    betsInCouponPresenter.removeBets(listOf(eventId), {})
                }

                override fun openRegistration() {
                    mainRouter.openRegistration(source2 = RegistrationSource2.COUPON)
                }

                override fun openAuth() {
                    mainRouter.openAuthScreen(AfterAuthNavigator.NavigateTo.MAKE_ORDINAR_BET_PANEL)
                }

                override fun openPayment() {
                    mainRouter.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                }

                override fun openIdentification(status: Int, needRequestFio: Boolean) {
                    mainRouter.openIdentificationByState(status, needRequestFio)
                }

                override fun openFillingPassportScreen(state: Int) {
                    mainRouter.openFillingPassportScreen(false, state)
                }

                // The router call takes no reload flag here.
                override fun openRequestCallScreen(needReloadProfile: Boolean) {
                    // needReloadProfile is ignored here.
                    mainRouter.openRequestCallScreen()
                }

                override fun openCoupon() {
                    showCoupon(isAfterAuth = false)
                }

                override fun getBalance(): Balance {
                    return curBalance!!
                }

                override fun onSubscribed(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>) {
                    subscribeOnBet(
                        listOf(betId),
                        listOfNotNull(eventId),
                        paramsForMyTracker
                    )
                }

                override fun onUnsubscribed(betId: UInt, eventId: UInt?) {
                    presenter.unsubscribeFromBet(betId, eventId)
                }

                override fun closeTutorial() {
                    hideSubscriptionBetOnboarding()
                }

                // Only live event detail and video filtered screens can report this video; any
                // other top screen gives false.
                override fun isUFCVideoOpened(): Boolean {
                    val topFragment: BaseFragment? = mainRouter.topFragment
                    if (topFragment is LiveEventDetailedFragment) {
                        val liveEventDetailedFragment = topFragment as LiveEventDetailedFragment?
                        return liveEventDetailedFragment != null && liveEventDetailedFragment.isUFCVideoOpened()
                    }
                    if (topFragment is VideoCustomFilteredEventsFragment) {
                        val videoCustomFilteredEventsFragment = topFragment as VideoCustomFilteredEventsFragment?
                        return videoCustomFilteredEventsFragment != null && videoCustomFilteredEventsFragment.isUFCVideoOpened()
                    }
                    return false
                }

                override fun showOnBoarding() {
                    presenter.isNeedToShowSubscriptionOnMatchOnBoarding()
                }

                override fun hideSubscriptionOnMatchOnBoarding() {
                    hideOnBoarding()
                }

                override fun onSubscribeCourse(
                    eventId: Int?, champId: Int?, sportId: Int?, startDate: Int?, countryFlagX: Int?,
                    countryFlagY: Int?, radarId: Int?, firstPlayer: String, secondPlayer: String
                ) {
                    eventId?.let {
                        sportId?.let {
                            subscribeToEvent(eventId, champId, sportId, startDate, countryFlagX, countryFlagY, radarId, firstPlayer, secondPlayer, true)
                        }
                    }
                }

                override fun onUnsubscribeCourse(eventId: Int?, sportId: Int?) {
                    eventId?.let {
                        sportId?.let {
                            sendUnsubscribeFromCourseOfEvent(eventId, sportId)
                        }
                    }
                }

                override fun loadEventSubscriptionStatusForBetController(eventId: Int?) {
                    eventId?.let { presenter.loadEventSubscriptionStatusForBetController(eventId) }
                }

                override fun openRolledUpPopupCoupon() {
                    showRolledUpPopupCoupon()
                }

                override fun updateRolledUpCouponKoef() {
                    this@MainActivity.updateRolledUpCouponKoef()
                }

                override fun openFreeBet3000Popup(
                    isNeedToReplenishBalance: Boolean,
                    minDepositAmount: Int,
                    freeBetAmount: String
                ) {
                    this@MainActivity.openFreeBet3000Popup(
                        isNeedToReplenishBalance,
                        minDepositAmount,
                        freeBetAmount
                    )
                }
            })
        }
    }

    /**
     * Skipped while the coupon is repeated or open. The check and show run after the panel's next
     * layout pass: it shows when the controller allows it on the top screen, or after auth, unless
     * registration is opening or payment is pending. isRegistrationOpens is reset after every
     * attempt.
     */
    override fun showMakeOrdinarBetPanel(betInCoupon: BetInCoupon, isAfterAuth: Boolean, needUpdate: Boolean) {
        if (isCouponRepeated) {
            return
        }
        if (couponController?.isShowing() == true) {
            return
        }
        // Computed before posting, so it reflects the screen at call time.
        val isFullScreenVideoDialog = isFullScreenVideoDialog()
        binding.incMakeBetPanel.vgMakeOrdinarBet.post {
            if (_binding == null) {
                return@post
            }
            if ((makeOrdinarBetController?.isAllowOpenOnTheScreen(mainRouter.topFragment) == true || isAfterAuth) && !isRegistrationOpens && !presenter.isNeedOpenPaymentScreen) {
                hideMakeBetSuccessPanel()
                makeOrdinarBetController?.show(
                    binding.incMakeBetPanel,
                    binding.vOverlay,
                    binding.vOverlayMakeBetPanel,
                    betInCoupon,
                    mainRouter.topFragment,
                    needUpdate,
                    presenter.getFavoriteTeamSportId(),
                    presenter.getFavoriteTeamName(),
                    presenter.getIsPartner(),
                    isFullScreenVideoDialog,
                    presenter.getNationalTeamName(),
                    presenter.getEuroTourName()
                )
            }
            isRegistrationOpens = false
        }
    }

    /**
     * Hides both bet panels.
     */
    private fun hidePanels() {
        hideMakeOrdinarBetPanel()
        hideMakeBetSuccessPanel()
    }

    /**
     * Every hide also clears the registration block.
     */
    override fun hideMakeOrdinarBetPanel() {
        makeOrdinarBetController?.hide()
        isRegistrationOpens = false
    }

    fun hideMakeOrdinarBetPanelWithParam(isNeedOpenRolledUpPopupCoupon: Boolean) {
        makeOrdinarBetController?.hide(isNeedOpenRolledUpPopupCoupon)
        isRegistrationOpens = false
    }

    /**
     * Also removes the panel root from layout when asked.
     */
    fun hideMakeOrdinarBetPanel(setVisibilityGone: Boolean) {
        hideMakeOrdinarBetPanel()
        if (setVisibilityGone) {
            binding.incMakeBetPanel.root.visibility = View.GONE
        }
    }

    override fun disableSwitch() {
        makeBetSuccessController?.disableSwitchResult()
    }

    override fun isMakeOrdinarPanelOpened(): Boolean {
        return makeOrdinarBetController?.isShowing() ?: false
    }

    fun isMakeOrdinarBetSuccessState(): Boolean {
        return makeOrdinarBetController?.isSuccessState() ?: false
    }

    /**
     * Removes the dark overlay even when the onboarding was never inflated.
     */
    private fun hideSubscriptionBetOnboarding() {
        if (_binding == null) {
            return
        }
        binding.vOverlay.visibility = View.GONE
        if (_bindingSubscriptionOnBetOnboarding == null) {
            return
        }
        bindingSubscriptionOnBetOnboarding.vgSubscriptionOnboarding.visibility = View.GONE
        ViewCompatUtils.updateMargin(bindingSubscriptionOnBetOnboarding.ivTitleOnboarding, initMarginSubscriptionOnboarding, 0, initMarginSubscriptionOnboarding, 0)
        bindingSubscriptionOnBetOnboarding.vgSubscriptionOnboarding.visibility = View.INVISIBLE
    }

    fun showNavBetOverlay(@ColorRes color: Int) {
        binding.winBottom.showBottomOverlay(color)
    }

    /**
     * An invisible overlay blocks the bar, and a delayed post on the root removes it after delay
     * milliseconds.
     */
    fun blockNavigationForTime(delay: Long) {
        binding.winBottom.showBottomOverlay(R.color.invisible)
        _binding
            ?.root
            ?.postDelayed({
                binding.winBottom.hideBottomOverlay()
            }, delay)
    }

    fun hideNavBetOverlay() {
        binding.winBottom.hideBottomOverlay()
    }

    fun showMakeBetSuccessPanel(betSuccessState: MakeBetSuccessController.State, source: PushBetSource, isCyberStyle: Boolean) {
        makeBetSuccessController?.show(
            binding.incMakeBetSuccessPanel.vgMakeBetSuccess,
            betSuccessState,
            source,
            binding.vOverlaySuccessBetPanel,
            presenter.getFavoriteTeamSportId(),
            presenter.getFavoriteTeamName(),
            presenter.getIsPartner(),
            isCyberStyle,
            presenter.getNationalTeamName(),
            presenter.getEuroTourName()
        )
    }

    fun hideMakeBetSuccessPanel() {
        makeBetSuccessController?.hide()
    }

    /**
     * Direct add and remove of a toast view: the container becomes visible on add and gone on
     * remove.
     */
    fun addToastNotification(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        binding.vgToastContainer.visibility = View.VISIBLE
        binding.vgToastContainer.addView(toast)
    }

    fun removeToastNotification(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        binding.vgToastContainer.visibility = View.GONE
        binding.vgToastContainer.removeView(toast)
    }

    /**
     * Toasts added here are queued by the helper instead of being added straight to the container.
     */
    fun addToastNotificationWithHelper(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        if (toastNotificationHelper == null) {
            toastNotificationHelper = ToastNotificationHelper(binding.vgToastContainer)
        }
        toastNotificationHelper?.addToastNotification(toast)
    }

    fun removeToastNotificationWithHelper(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        toastNotificationHelper?.removeToastNotification(toast)
    }

    fun clearHelper() {
        toastNotificationHelper?.clear()
    }

    fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * The flag stays set until pinCodeLauncher receives the result.
     */
    override fun openPinCodeIntro() {
        val intent = PinCodeActivity.createIntentForIntroPin(this@MainActivity)
        presenter.isPinCodeActivityShowing = true
        pinCodeLauncher.launch(intent)
    }

    override fun showStepError(errorCode: Int) {
        val message: String = getString(R.string.error_unknown_try_later_message, errorCode)
        AlertDialog.Builder(this)
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun setCanChangeTab(canChangeTab: Boolean) {
        binding.winBottom.canChangeTab = canChangeTab
    }

    override fun getBottomBarView(): View {
        return binding.winBottom
    }

    /**
     * Showing or hiding the bar also moves the container's bottom margin, so content neither hides
     * under the bar nor leaves a gap.
     */
    override fun showBottomNavigation() {
        binding.winBottom.visibility = View.VISIBLE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = resources.getDimension(R.dimen.bottom_navigation_height).toInt()
            binding.fragmentContainer.layoutParams = this
        }
    }

    override fun hideBottomNavigation() {
        binding.winBottom.visibility = View.GONE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            binding.fragmentContainer.layoutParams = this
        }
    }


    fun openFavoriteTeam(tag: String) {
        presenter.openFavoriteTeam(false, tag)
    }


//region ----------------------------FavouriteTeamScreen--------------------


    override fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean) {
        mainRouter.openChoiceFavouriteTeamScreen(needClearBackStack)
    }

    override fun openFavouriteTeamScreen(needClearBackStack: Boolean, tab: FavouriteTeamFragment.TabSource, source: String) {
        mainRouter.openFavouriteTeamScreen(needClearBackStack, tab, source)
    }

    /**
     * Checked now and again after 500 ms, replacing any earlier pending check; a failed check
     * marks the onboarding as pending for later.
     */
    override fun openFavouriteTeamOnBoarding() {
        if (checkNeedShowFavouriteTeamOnboarding()) {
            favouriteTeamHandler.removeCallbacksAndMessages(null)
            favouriteTeamHandler.postDelayed({
                if (checkNeedShowFavouriteTeamOnboarding()) {
                    showFavouriteTeamOnboarding()
                }
            }, 500)
        }
    }


    private fun showFavouriteTeamOnboarding() {
        presenter.changeFavouriteTeamOnBoardingShownState()
        favouriteTeamOnBoardingPopup.launch(FavouriteTeamOnboardingActivity.newIntentMain(this))
    }

    /**
     * Needs no pin screen shown or pending, MainFragment on top and no game dialog open. A failed
     * check also marks the onboarding popup as needed.
     */
    private fun checkNeedShowFavouriteTeamOnboarding(): Boolean {
        return if (!presenter.isPinCodeActivityShowing && !presenter.isNeedOpenPinCode && isTopScreenByTag("MainFragment") && !presenter.isGameAvailableWithoutFreeBetDialogShowing) {
            return true
        } else {
            presenter.isNeedOpenfavouriteTeamOnBoardingPopup = true
            return false
        }
    }

    override fun showFavoritesOnBoarding() {
        (mainRouter.getTopFragment() as? MainFragment)?.showFavoritesOnBoarding()
    }


//endregion FavouriteTeamScreen--------------------


//region ----------------------------WEBIM----------------------

    override fun showFavouriteTeamScreen(tag: String) {
        // The first argument here is true, unlike openFavoriteTeam.
        presenter.openFavoriteTeam(true, tag)
    }

    /**
     * An empty visitor JSON creates a session without authorisation; otherwise the fields are
     * sent. When the builder is ready, this activity becomes its fatal error handler, the session
     * is stored and the counter, state listener and chat start.
     */
    override fun initChatWebim(visitorFieldsJson: String) {
        val sessionBuilderListener = object : WebimSessionDirector.OnSessionBuilderCreatedListener {
            override fun onSessionBuilderCreated(sessionBuilder: Webim.SessionBuilder?) {
                presenter.setWebimSession(sessionBuilder!!.setErrorHandler(this@MainActivity).build())
                presenter.initChatCounter()
                presenter.initChatStateListener()
                presenter.resumeChat()
            }
        }


        when {
            visitorFieldsJson.isEmpty() -> {
                presenter.createNotAuthChatSession(sessionBuilderListener)
            }
            else -> {
                presenter.createAuthChatSession(sessionBuilderListener, visitorFieldsJson)
            }
        }
    }

    /**
     * Drops the session and reports the error; banned or blocked visitors see nothing, other
     * errors a short toast.
     */
    override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
        presenter.setWebimSession(null)
        presenter.sendFatalError()

        Timber.e("CHAT chat error: ${error.errorType}, message: ${error.errorString}")
        when (error.errorType) {
            FatalErrorHandler.FatalErrorType.VISITOR_BANNED, FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED -> {

            }
            else -> {
                showError(error.errorString)
            }
        }
    }

    /**
     * The session stays open while the chat screen is on top.
     */
    override fun checkNeedCloseSession() {
        if (mainRouter.getTopFragment() is WebimChatFragment) {
            return
        }
        presenter.closeChatSession()
    }

    /**
     * Inside the coupon the coupon fragment blocks itself; elsewhere a new overlay view covers the
     * root.
     */
    override fun blockScreen() {

      if (mainRouter.isCouponFragmentOpened()){
          mainRouter.findCouponFragment()?.blockScreen()
      }else{
          vProgressOverlay = ProgressOverlayView(binding.root.context)
          binding.root.addView(vProgressOverlay)
      }

    }

    /**
     * Removes only the overlay created by the last blockScreen.
     */
    override fun unblockScreen() {
        if (mainRouter.isCouponFragmentOpened()){
            mainRouter.findCouponFragment()?.unblockScreen()
        }else {
            vProgressOverlay?.let {
                binding.root.removeView(it)
            }
            vProgressOverlay = null
        }
    }

    fun closeChatIfNeed(){
        presenter.closeChatSessionIfNeed()
    }

    /**
     * Messages are joined with no separator.
     */
    private fun showError(vararg errors: String) {
        var errorText = ""
        for (message in errors)
            errorText += message

        Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show()
    }

    /**
     * Ignored while the profile tab is open, so its indicator is left as it was.
     */
    override fun updateChatCountMessage(newMessageCount: Int) {
        _binding ?: return

        if (!binding.winBottom.isProfileOpen) {
            if (newMessageCount > 0){
                indicationCountsInProfile.add(PROFILE_INDICATION_CHAT)
            }else{
                indicationCountsInProfile.remove(PROFILE_INDICATION_CHAT)
            }
            binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
        }
    }

    /**
     * The VIP indicator is suppressed while the VIP club screen is on top.
     */
    override fun updateVipBonusIndication(hasVipBonusIndication: Boolean) {
        _binding ?: return

        if (hasVipBonusIndication && mainRouter.getTopFragment() !is VipBonusClubFragment2) {
            indicationCountsInProfile.add(PROFILE_INDICATION_VIP)
        } else {
            indicationCountsInProfile.remove(PROFILE_INDICATION_VIP)
        }

        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }


    //endregion WEBIM----------------------

    private fun setWindowInsetsSettings() {
        // Content draws behind the system bars, and this listener takes over inset handling: the
        // root's bottom margin follows the navigation bar and keyboard insets, and keyboard
        // visibility comes from the IME inset.
        _binding ?: return
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Combining systemBars and ime gives, per side, the largest inset of the two, so with the
        // keyboard open the margin equals the keyboard height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, windowInsets ->
            val statusBar = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime()
            )
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = statusBar.bottom
            // Reassigning layoutParams requests a new layout with the changed margin.
            view.layoutParams = view.layoutParams

            // Every inset pass calls onKeyboardShown or onKeyboardHide, even when the keyboard
            // state did not change.
            isKeyboardOpen = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            if (isKeyboardOpen)  {
                couponController?.onKeyboardOpen(statusBar.bottom)
                onKeyboardShown()
            } else {
                onKeyboardHide()
            }

            if (enableBottomNavVisibilityChangeOnKeyboard) {
                binding.winBottom.visibility = if (!isKeyboardOpen) View.VISIBLE else View.GONE
            }
            windowInsets
        }

        // The drawer's status bar spacer is sized to the status bar, since content now draws under
        // it.
        binding.vLeftMenuStatusBar.apply {
            val params = layoutParams.also { params ->
                params.height = DisplayUtils.getStatusBarHeight(this@MainActivity)
            }
            layoutParams = params
        }
    }

    /**
     * Also turns the keyboard-driven visibility changes on or off.
     */
    fun isBottomNavigationVisible(isVisible: Boolean){
        enableBottomNavVisibilityChangeOnKeyboard = isVisible
        binding.winBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (isVisible) {
                resources.getDimension(R.dimen.bottom_navigation_height).toInt()
            } else {
                0
            }
            binding.fragmentContainer.layoutParams = this
        }
    }


    override fun openAccountAlreadyExistScreen(lastFourNumberPhone: String) {
        mainRouter.openAccountAlreadyExistFragment(lastFourNumberPhone)
    }


    fun tryInitChat() {
        presenter.tryInitChat()
    }

    private fun setInterceptKeyboard() {
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            (newFocus as? EditText)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * The rolled-up coupon restyles along with the bar.
     */
    fun changeBottomToCyberStyle() {
        updateRolledUpCouponStyle()
        binding.winBottom.changeToCyberStyle(WinBottomNavigationView.BottomStyle.CYBER)
    }

    override fun changeBottomToDefaultStyle() {
        updateRolledUpCouponStyle()
        binding.winBottom.changeToCyberStyle(WinBottomNavigationView.BottomStyle.DEFAULT)
    }

    override fun hasNetworkConnection(): Boolean {
        return NetworkStateHelper.hasNetwork
    }

    /**
     * Hides both system bars; a swipe shows them briefly.
     */
    fun hideSystemUI(windowLoc: Window? = null) {
        val window = windowLoc ?: window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun showSystemUI(windowLoc: Window? = null) {
        val window = windowLoc ?: window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun setVisibilityBlackOverlay(isVisible: Boolean) {
        binding.blackOverlay.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * True only when the top fragment holds an ExoVideoFragment child that holds a visible
     * VideoDialog.
     */
    private fun isFullScreenVideoDialog(): Boolean {
        val topFragment = mainRouter.getTopFragment() ?: return false
        val exoFragment = topFragment.childFragmentManager.fragments.find { it is ExoVideoFragment }
            ?: return false
        return exoFragment.childFragmentManager.fragments.any {
            it is VideoDialog && it.isVisible
        }
    }

    /**
     * Подсвечивает переключатель подписки на ход события в открытой панели ставки.
     * Если верхний фрагмент не активен, показ откладывается до его возобновления.
     */
    override fun internalShowMakeBetSubscribeOnMatchOnBoarding() {
        val currentFragment = mainRouter.topFragment
        if (currentFragment == null || currentFragment.isResumed.not()) {
            mainRouter.topFragment?.runAction { presenter.needShowSubscribeOnBetOnboarding = true }
            return
        }
        val binding = binding
        if (subscribeOnMatchWhenMakeBetOnBoardingHelper == null) {
            subscribeOnMatchWhenMakeBetOnBoardingHelper = TargetOnBoardingHelper(
                binding.root,
                bindingSubscribeOnMatchOnBetOnboarding.vgTutor,
                bindingSubscribeOnMatchOnBetOnboarding.ivBaselineArrowDown,
                {}
            )
        }
        val successController = this.makeBetSuccessController
        val ordinarController = this.makeOrdinarBetController
        // The target is the switch of whichever panel alone is showing; with both or neither
        // showing, nothing is painted.
        val isShowingOrdinarYet = (successController?.isShowing == false && ordinarController?.isShowing == true)
        val isShowingSuccessYet = (ordinarController?.isShowing == false && successController?.isShowing == true)

        val panelContainer = when {
            isShowingOrdinarYet -> binding.incMakeBetPanel.vgSubscribeOnCourse
            isShowingSuccessYet -> binding.incMakeBetSuccessPanel.vgSubscribeOnCourse
            else -> null
        }
        val switcher = when {
            isShowingOrdinarYet -> binding.incMakeBetPanel.switchSubscribeOnCourse
            isShowingSuccessYet -> binding.incMakeBetSuccessPanel.switchSubscribeOnCourse
            else -> null
        }

        subscribeOnMatchWhenMakeBetOnBoardingHelper?.let {
            val anchorView = switcher ?: return
            if (panelContainer == null) return
            it.paintOnBoarding(
                anchorView,
                panelContainer,
                binding.winBottom,
                null,
                TargetOnBoardingHelper.Params(
                    true,
                    false,
                    0f,
                    0f,
                    0f,
                    false,
                    false,
                    -1,
                    true,
                    null,
                    null,
                ),
                null,
                false,
            )
        }
    }

    /**
     * Hides the onboarding if it was created.
     */
    fun hideOnBoarding() {
        subscribeOnMatchWhenMakeBetOnBoardingHelper?.onBoardingHide()
    }

    /**
     * Inflates the stub once before painting.
     */
    override fun showMakeBetSubscribeOnMatchOnBoarding() {
        if (_bindingSubscribeOnMatchOnBetOnboarding == null) {
            _bindingSubscribeOnMatchOnBetOnboarding = LayoutSubscribeOnMatchOnBetOnboardingBinding
                .bind(binding.viewStubSubscribeOnMatchOnBoarding.inflate())
        }
        internalShowMakeBetSubscribeOnMatchOnBoarding()
    }

    /**
     * Подгружает разметку подсказки и показывает подсказку перехода в избранное
     */
    fun continueAddFavOnBoarding() {
        if (_bindingSubscribeOnMatchGoFavOnboarding == null) {
            _bindingSubscribeOnMatchGoFavOnboarding =
                LayoutSubscribeOnMatchGoFavOnboardingBinding
                    .bind(binding.viewStubSubscribeGoFavOnBoarding.inflate())
        }
        internalShowGoFavOnBoarding()
    }

    /**
     * Подсвечивает вкладку избранного в нижней навигации
     */
    private fun internalShowGoFavOnBoarding() {
        // Tapping the highlight clicks the favourites tab and moves on to the favorites
        // onboarding.
        val binding = binding
        if (subscribeOnMatchGoFavOnBoardingHelper == null) {
            subscribeOnMatchGoFavOnBoardingHelper = TargetOnBoardingHelper(
                binding.root,
                bindingSubscribeOnMatchGoFavOnboarding.vgTutor,
                bindingSubscribeOnMatchGoFavOnboarding.ivBaselineArrowDown,
                {
                    binding.winBottom.getFavouritesView().performClick()
                    showFavoritesOnBoardingIfNeed()
                }
            )
        }
        val targetView = binding.winBottom.getFavouritesView()
        subscribeOnMatchGoFavOnBoardingHelper?.paintOnBoarding(
            targetView,
            null,
            null,
            null,
            TargetOnBoardingHelper.Params(
                true,
                true,
                0f,
                0f,
                24f,
                false,
                false,
                -1,
                true,
                null,
                null,
            ),
            null,
            false,
        )
    }

    fun showFavoritesOnBoardingIfNeed() {
        presenter.showFavoritesOnBoardingIfNeed()
    }

    /**
     * Nulling the binding leaves the fake toast unreachable from later calls.
     */
    fun hideFakeToastOnBoarding() {
        _bindingFakeToastOnBoarding?.root?.visibility = View.GONE
        _bindingFakeToastOnBoarding = null
    }

    /**
     * A tap on the fake toast hides it.
     */
    private fun internalShowFakeToastOnBoarding() {
        _bindingFakeToastOnBoarding?.apply {
            root.setOnClickListener { root.visibility = View.GONE }
        }
    }

    /**
     * A ViewStub inflates only once and loses its parent when it does, so the parent check keeps a
     * second inflate from being attempted.
     */
    fun showFakeToastOnBoarding() {
        if (_bindingFakeToastOnBoarding == null
            && binding.viewStubFakeToastSubscribeOnMatchOnBoarding.parent != null
        ) {
            _bindingFakeToastOnBoarding =
                LayoutFakeToastSubscribeOnMatchOnboardingBinding.bind(
                    binding.viewStubFakeToastSubscribeOnMatchOnBoarding.inflate()
                )
        }

        internalShowFakeToastOnBoarding()
    }


    /**
     * Turns the course switch on in both panels and on an open event screen.
     */
    private fun onSubscribeCourse() {
        makeBetSuccessController?.onSubscribeToCourseOfEvent()
        makeOrdinarBetController?.onSubscribeToCourseOfEvent()
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(true)
    }

    /**
     * While a success state shows, an event with a champ id and start date is also added to
     * favorites. Then with notifications on the subscription is sent; with them off the
     * enable-push popup appears when forced or when the helper asks, receiving the inverse of
     * sureToShowPopup.
     */
    fun subscribeToEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
        countryFlagX: Int?,
        countryFlagY: Int?,
        radarId: Int?,
        firstPlayer: String, secondPlayer: String,
        sureToShowPopup: Boolean,
    ) {
        val isMakeBetControllerShowing = (makeBetSuccessController?.isShowing ?: false)
                || ((makeOrdinarBetController?.isShowing ?: false)
                && (makeOrdinarBetController?.isSuccessState ?: false))

        if (isMakeBetControllerShowing) {
            champId?.let { safeChampId ->
                startDate?.let { safeStartDate ->
                    presenter.addToFavorite(
                        eventId,
                        safeChampId,
                        sportId,
                        safeStartDate,
                        countryFlagX,
                        countryFlagY,
                        radarId,
                        firstPlayer,
                        secondPlayer,
                    )
                }
            }
        }

        // Если у нас нет разрешения на пуши, то отображаем попап включения пушей
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            sendSubscribeFromCourseOfEvent(eventId, champId, sportId, startDate)
        } else if (sureToShowPopup || subscribeToCourseOfEventHelper?.getIsNeedShowEnablePushPopup() == true) {
            subscribeToCourseOfEventHelper?.showEnablePushPopup(
                eventId,
                champId,
                sportId,
                startDate,
                sureToShowPopup.not(),
            )
        }
    }

    /**
     * Stores the event before auth so the helper can finish the subscription after login.
     */
    fun saveDataBeforeOpenAuthScreen(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
        sureToShowPopup: Boolean
    ) {
        subscribeToCourseOfEventHelper?.saveDataBeforeOpenAuthScreen(
            eventId,
            champId,
            sportId,
            startDate,
            sureToShowPopup
        )
    }

    /**
     * Dropped when the event or sport id is missing.
     */
    override fun sendSubscribeFromCourseOfEvent(
        eventId: Int?,
        champId: Int?,
        sportId: Int?, startDate: Int?
    ) {
        val safeEventId = eventId ?: return
        val safeSportId = sportId ?: return

        presenter.sendSubscribeToCourseOfEvent(
            eventId = safeEventId,
            champId = champId,
            sportId = safeSportId,
            startDate = startDate
        )
    }

    /**
     * Clears the subscription data the helper kept for a settings round-trip.
     */
    override fun localSubscribeToCourseOfEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
    ) {
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(true)
        subscribeToCourseOfEventHelper?.sendSubscribeToEvent(eventId)
        subscribeToCourseOfEventHelper?.setSportIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setEventIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setChampIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setStartDateForSubscription(null)
    }

    /**
     * Turns the course switch off in both panels and on an open event screen.
     */
    override fun onUnsubscribeCourse() {
        makeBetSuccessController?.onUnsubscribeFromCourseOfEvent()
        makeOrdinarBetController?.onUnsubscribeFromCourseOfEvent()
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(false)
    }

    override fun setEventSubscritionStatus(isSubscribed: Boolean) {
        makeOrdinarBetController?.setSubscribeCourse(isSubscribed)
        makeBetSuccessController?.setSubscribeCourse(isSubscribed)
    }

    fun sendUnsubscribeFromCourseOfEvent(eventId: Int, sportId: Int) {
        presenter.sendUnsubscribeFromCourseOfEvent(eventId, sportId)
    }

    override fun localUnsubscribeFromCourseOfEvent(eventId: Int) {
        subscribeToCourseOfEventHelper?.localUnsubscribeFromEvent(eventId)
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(false)
    }

    override fun addFavoriteStatusOnView(eventId: Int) {
        (mainRouter.topFragment as? ChangeFavoriteStatusOnView)?.addFavoriteStatusOnView(eventId)
    }

    /**
     * Не удалось отправить запрос на подписку на ход события
     */
    override fun errorSubscribeToCourseOfEvent(isSubscribed: Boolean) {
        // isSubscribed is the state to return to after the failed request.
        setEventSubscritionStatus(isSubscribed)
        if (isSubscribed) onSubscribeCourse()
        else onUnsubscribeCourse()
    }

    override fun openCaptcha() {
        captchaLauncher.launch(CaptchaActivity.newIntent(this))
    }

    /**
     * This activity finishes before the failure screen starts.
     */
    override fun openFailedToConnect(errorCode: Int) {
        finish()
        startActivity(FailedToConnectActivity.newIntent(this, errorCode))
    }

    private fun initRolledUpPopupCoupon(){
        rolledUpPopupCoupon = RolledUpPopupCoupon(this)
        // The collapsed coupon opens the coupon. The debounce keeps rapid taps from firing
        // repeated clicks.
        binding.incRolledUpPopupCoupon.root.setOnClickListener(
            MainActivityInitRolledUpPopupCouponInlinedOnClickDebounceDefaultClosure(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
    }

    /**
     * Shown only when the coupon can show and neither bet panel is open, and the given or top
     * fragment does not hide it. A successful show is reported and bottom padding is added to the
     * fragment, or to every page of an event detail screen.
     */
    override fun showRolledUpPopupCoupon(baseFragment: BaseFragment?) {
        rolledUpPopupCoupon?.let { coupon ->
            if (
                coupon.canShow() &&
                makeOrdinarBetController?.isShowing() == false &&
                makeBetSuccessController?.isShowing == false
            ) {
                val fragment = baseFragment ?: mainRouter.topFragment
                if (fragment == null || !fragment.needHideRolledUpPopupCoupon) {
                    if (isFirstLoadCoupon) {
                        isFirstLoadCoupon = false
                        TimerHelper.logWithoutStop(TimerHelper.Tag.APP_LAUNCH, "Load coupon")
                    }

                    if (_binding == null) return

                    val isCyberStyleEnabled =
                        (fragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false

                    if (
                        coupon.show(binding.incRolledUpPopupCoupon, isCyberStyleEnabled)
                        == true
                    ) {
                        val screen = AnalyticsUtils.getScreenByBaseFragment(fragment)
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
                            "Fast_coupon_view",
                            mapOf("fast_coupon_source" to screen)
                        )
                    }
                    if (fragment is EventDetailedFragment) {
                        fragment.currentFragment.forEach { childFragment ->
                            childFragment.addBottomPaddingForCoupon()
                        }
                    } else {
                        fragment?.addBottomPaddingForCoupon()
                    }
                }
            }
        }
    }

    /**
     * The top fragment's coupon padding is removed with it.
     */
    override fun hideRolledUpPopupCoupon() {
        rolledUpPopupCoupon?.hide()
        mainRouter.topFragment?.removeBottomPaddingForCoupon()
    }

    override fun changeRolledUpCouponKoef(
        koef: Double?,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        rolledUpPopupCoupon?.updateKoef(
            koef,
            isNeedUpdateKoefAnimation
        )
    }

    fun isRolledUpCouponOpened(): Boolean {
        return rolledUpPopupCoupon?.isShowing ?: false
    }

    /**
     * The style follows the top fragment, defaulting to normal.
     */
    fun updateRolledUpCouponStyle() {
        rolledUpPopupCoupon?.let { coupon ->
            val fragment = mainRouter.topFragment as? CyberStyleEnabled
            val isCyberStyleEnabled = fragment?.isCyberStyleEnabled() ?: false
            coupon.setupCyberStyleIfNeed(isCyberStyleEnabled)
        }
    }

    /**
     * Creates the helper once.
     */
    private fun initKoefChangesBottomSheet() {
        if (koefChangesBottomSheetHelper == null) {
            koefChangesBottomSheetHelper = KoefChangesBottomSheetHelper()
        }
    }

    fun removeKoefChangesBottomSheet() {
        koefChangesBottomSheetHelper?.close()
        koefChangesBottomSheetHelper = null
    }

    /**
     * The helper is created on first use and dropped by removeKoefChangesBottomSheet.
     */
    fun openKoefChangesBottomSheet(
        isKoefChangesEnabled: Boolean,
        isCyberStyle: Boolean,
        switchCallback: (isChecked: Boolean) -> Unit
    ) {
        initKoefChangesBottomSheet()
        koefChangesBottomSheetHelper?.open(
            isKoefChangesEnabled,
            isCyberStyle,
            binding.incBottomSheetApplyKoefChanges,
            binding.vBottomSheetApplyKoefOverlay,
            switchCallback
        )
    }

    fun setSystemSelectedOptionPosition(systemSelectedOptionPosition: Int) {
        couponController?.setSystemSelectedOptionPosition(systemSelectedOptionPosition)
    }

    /**
     * False while the controller is missing.
     */
    override fun isCouponOpened(): Boolean {
        return couponController?.isShowing() ?: false
    }

    fun removeAllCouponOverlays() {
        couponController?.removeAllOverlays()
    }

    fun addBetOverlay() {
        couponController?.addBetOverlay()
    }

    fun hideBetOverlay() {
        couponController?.hideBetOverlay()
    }

    fun setInfinityLoader() {
        couponController?.addBetLoadingOverlay(SECONDS_FOR_INFINITY_LOADER)
    }

    fun hideInfinityLoader() {
        couponController?.hideLoadingOverlay()
    }

    /**
     * The presenter decides and calls showFreebetForVerificationOnBoarding when due.
     */
    fun showFreebetForVerificationOnBoardingIfNeed() =
        presenter.showFreebetForVerificationOnBoardingIfNeed()

    override fun showFreebetForVerificationOnBoarding() =
        freebetForVerificationOnBoardingLauncher.launch(
            FreebetForVerificationOnBoardingActivity.newIntent(this)
        )

    fun curFragmentTag() =
        mainRouter.topFragment?.tag

    fun showLogsTab() {
        _binding?.winBottom?.showLogsTab()
    }

    fun showStartVotingPopupIfNeed() =
        presenter.showStartVotingPopupIfNeed()

    override fun showStartVotingPopup() =
        favoritesStartVotingPopupActivity.launch(
            StartVotingPopupActivity.createIntent(this)
        )

    override fun showNetworkToast() =
        showNetworkDisableToast(null)

    /**
     * Dismisses and clears the toast so showNetworkDisableToast can create a new one.
     */
    override fun hideNetworkToast() {
        networkToast?.dismiss()
        networkToast = null
    }

    fun showDepositToastIfNeed() =
        presenter.showDepositToastIfNeed()

    fun setNeedShowDepositToast() {
        presenter.isNeedShowDepositToast = true
    }

    /**
     * The toast and its container are created once. When the toast already shows the requested
     * state nothing changes; right after creation there is no item, so the null state never
     * matches. Tap and button open identification; hide removes the view.
     */
    private fun showIdentificationView(isStateWaiting: Boolean) {
        if (_binding == null) return

        if (identificationToast == null) {
            identificationToast = ToastNotification(applicationContext)
            if (vgBannerContainer == null) {
                vgBannerContainer = FrameLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    binding.vgRolledUpContainer.addView(this)
                }
            }
            vgBannerContainer?.addView(identificationToast)
        }
        // Nothing to do if the toast already shows the requested state
        val oldItemIsStateWaiting =
            identificationToast?.adapter?.items?.find { it is ToastDelegateIdentification.Item }
                ?.let { (it as ToastDelegateIdentification.Item).isStateWaiting }
        if (oldItemIsStateWaiting == isStateWaiting) return

        identificationToast?.let { toast ->
            val fragment = mainRouter.topFragment
            val isCyberStyleEnabled =
                (fragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false
            toast.setDisableSwipeBottom()
            toast.showIdentificationToast(
                isStateWaiting,
                isCyberStyleEnabled
            ) {
                mainRouter.openIdentification(isStateWaiting)
            }
            toast.setOnSingleTapListener { mainRouter.openIdentification(isStateWaiting) }
            toast.setOnHideListener { hideIdentificationView() }
        }
    }

    fun hideIdentificationView() {
        if (_binding == null) return

        vgBannerContainer?.removeView(identificationToast)
        binding.vgRolledUpContainer.removeView(vgBannerContainer)
        identificationToast = null
        vgBannerContainer = null
    }

    /**
     * Replaces any current deposit toast; it hides itself after 5000 ms.
     */
    override fun showFreeBetForDepositToast() {
        if (_binding == null) return

        hideFreeBetDepositToast()
        freeBetDepositToast = ToastNotification(applicationContext)
        freeBetDepositToast?.let {
            addToastNotification(it)
            AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_dep_toaster_show")
            it.showFreeBetForDepositToast {
                mainRouter.openPromoFragment(PromoSourceScreen.TOAST)
                it.hide()
            }
            it.setOnSingleTapListener { it.hide() }
            it.setOnHideListener { hideFreeBetDepositToast() }
            it.hideWithDelay(5000)
        }
    }

    override fun hideFreeBetDepositToast() {
        if (_binding == null) return

        freeBetDepositToast?.let { removeToastNotification(it) }
        freeBetDepositToast = null
    }

    /**
     * Deferred through a presenter flag while the VIP club is on top; otherwise the container is
     * raised and the toast hides after 3000 ms.
     */
    override fun showVipDailyBonusToast() {
        if (_binding == null) return

        if (mainRouter.topFragment is VipBonusClubFragment2) {
            presenter.isNeedShowDailyBonusToast = true
            return
        }

        presenter.sendMyTrackerAnalytics("vs_toast_bonus")
        binding.vgToastContainer.translationZ = 1f
        dailyBonusToast = ToastNotification(applicationContext)
        dailyBonusToast?.let { toast ->
            addToastNotification(toast)
            toast.showVipDailyBonusToast(
                false,
            ) {
                openVipBonusClubWithCheckLanding(
                    VipBonusClubSource.TOASTER.source
                )
                presenter.sendMyTrackerAnalytics("vc_toast_bonus_go")
                hideDailyBonusToast()
            }
            toast.setOnSingleTapListener { toast.hide() }
            toast.setOnHideListener { hideDailyBonusToast() }
            toast.hideWithDelay(3000)
        }
    }
    /**
     * управляем здесь отображением тоста с бонусом за ежедневный вход
     */
    fun showReloadDailyBonusToast() {
        // Not shown while the daily bonus toast will show or is showing, and only on MainFragment.
        _binding ?: return
        if (presenter.isWillBeShowDailyBonusToast || dailyBonusToast != null) return
        if (mainRouter.topFragment is MainFragment) {
            reloadDailyBonusToast = ReloadDailyBonusToast.make(binding.fragmentContainer, object : ReloadDailyBonusToastView.Callback {

                override fun onBonusTakeClick() {
                    mainRouter.openNewLoyaltyScreen()
                    reloadDailyBonusToast?.dismiss()
                }
            })
            presenter.setReloadDailyBonusShown()
            reloadDailyBonusToast?.show()
        }
    }

    fun hideReloadDailyBonusToast() {
        _binding ?: return
        if (reloadDailyBonusToast != null) {
            reloadDailyBonusToast?.dismiss()
            reloadDailyBonusToast = null
        }
    }

    /**
     * Resets the container's elevation raised by showVipDailyBonusToast.
     */
    override fun hideDailyBonusToast() {
        _binding ?: return
        binding.vgToastContainer.translationZ = 0f
        dailyBonusToast?.let { removeToastNotification(it) }
        dailyBonusToast = null
    }

    /**
     * True when the fund screen is on top or is a child of the favourite team screen on top.
     */
    private fun isTopTeamFundFragment(): Boolean {
        val topFragment = mainRouter.topFragment
        return if (topFragment is TeamFundFragment) true
        else if (topFragment is FavouriteTeamFragment) {
            topFragment.childFragmentManager.fragments.findLast { it is TeamFundFragment } != null
        } else false
    }

    /**
     * Включение отображения секундомера в таймере на событии
     */
    override fun setTimerVisibility(isVisible: Boolean) {
        // The label is created once and inserted at index 1 of vgMainContainer; hiding removes it,
        // so the next show creates a new one starting at 0.0.
        if (isVisible) {
            if (tvTimer == null) {
                tvTimer = TextView(this)
                val coordinatorParams = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = DimensionUtils.getDpInt(30f)
                }
                tvTimer?.run {
                    setPadding(DimensionUtils.getDpInt(30f), 0, DimensionUtils.getDpInt(30f), 0)
                    layoutParams = coordinatorParams
                    setBackgroundColor(Color.parseColor("#fdeca6"))
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#FF0000"))
                    textSize = 25f

                }
                binding.vgMainContainer.addView(tvTimer, 1)
                tvTimer?.text = "0.0"
            }
        } else {
            if (tvTimer != null) {
                binding.vgMainContainer.removeView(tvTimer)
                tvTimer = null
            }
        }
    }

    /**
     * Posted to the UI thread, so the timer may call from any thread.
     */
    override fun changeTimerValue(result: String?) {
        runOnUiThread { tvTimer?.text = result }
    }

    fun setIsCouponRepeated(isNeedRepeat: Boolean) {
        isCouponRepeated = isNeedRepeat
    }

    override fun showVipLevelUpPopup(vipLevelName: String, vipLevelId: Int) {
        val intent = VipLevelUpActivity.createInstanceForVipBonusLvlUp(this, vipLevelName, vipLevelId)
        vipLevelPopupLauncher.launch(intent)
    }

    override fun showRatRacingBonusIsCredited(freeBet: Int, tournamentType: Int) {
        val intent = RatRacingPopupActivity.createInstanceForBonusInRatRacing(this, freeBet, tournamentType)
        ratRaceTournamentBonusPopupLauncher.launch(intent)
    }

    /**
     * Picks the first of the rat racing, battle pass tournament or daily free bet fragments the
     * router knows; without any, or for rat racing while logged out, nothing shows. The shared
     * onboarding stub is inflated on first use, and a failed inflate returns.
     */
    fun showSliderOnboarding() {
        val topFragment: BaseFragment? = when {
            mainRouter.ratRacingFragment != null -> mainRouter.ratRacingFragment
            mainRouter.battlePassTournamentFragment != null -> mainRouter.battlePassTournamentFragment
            mainRouter.dailyFreeBetMainFragment != null -> mainRouter.dailyFreeBetMainFragment
            else -> return
        }
        if (!presenter.isNowLoggedIn && topFragment is RatRacingFragment) {
            return
        }
        if (bindingSliderOnboarding == null) {
            _binding?.viewStubSliderOnboarding?.inflate()?.let { bindingSliderOnboarding = SliderOnboardingBinding.bind(it) } ?: return
        }

        (topFragment as SliderOnboardingCallback?)?.showFirstSlide()
    }

    /**
     * Only rat racing uses the boost onboarding.
     */
    fun inflateSliderOnBoardingForBoost(view: View, booster: Int) {
        if (mainRouter.ratRacingFragment != null) {
            val topFragment = mainRouter.ratRacingFragment
            if (bindingSliderOnboarding == null) {
                _binding?.viewStubSliderOnboarding?.inflate()?.let { bindingSliderOnboarding = SliderOnboardingBinding.bind(it) } ?: return
            }
            topFragment?.showDotaBoostOnBoarding(view, booster)
        }
    }

    /**
     * The stub is inflated once; both branches then show the same onboarding.
     */
    fun inflateSliderOnBoardingForTournament(view: View, currentSlide: Int) {
        val topFragment = mainRouter.topFragment
        if (topFragment is TournamentFragment) {
            if (bindingSliderOnboarding == null) {
                bindingSliderOnboarding = SliderOnboardingBinding.bind(_binding?.viewStubSliderOnboarding?.inflate() ?: return)
                topFragment.showOnboarding(view, currentSlide)
            } else {
                topFragment.showOnboarding(view, currentSlide)
            }
        }
    }

    fun inflateSliderOnBoardingForChoiceNationalTeam(view: View, currentSlide: Int) {
        val topFragment = mainRouter.topFragment
        if (topFragment is ChoiceNationalTeamFragment) {
            if (bindingSliderOnboarding == null) {
                bindingSliderOnboarding = SliderOnboardingBinding.bind(_binding?.viewStubSliderOnboarding?.inflate() ?: return)
                topFragment.showOnboarding(view, currentSlide)
            } else {
                topFragment.showOnboarding(view, currentSlide)
            }
        }
    }

    /**
     * The helper is built once from the root and the inflated onboarding binding, and is null
     * while either is missing. Each call rebinds its callback to the first matching screen in this
     * order.
     */
    fun getSliderOnboardingHelper(): SliderOnboardingHelper? {
        if (sliderOnboardingHelper == null) {
            sliderOnboardingHelper = SliderOnboardingHelper((_binding?.root ?: return null) as ViewGroup, bindingSliderOnboarding ?: return null)
        }

        val (currentFragment: SliderOnboardingCallback?, type: SliderOnboardingType?) = when {
            mainRouter.ratRacingFragment != null -> Pair(mainRouter.ratRacingFragment, SliderOnboardingType.RAT_RACING)
            mainRouter.topFragment is TournamentFragment -> Pair(null, SliderOnboardingType.TOURNAMENT)
            mainRouter.battlePassTournamentFragment != null -> Pair(mainRouter.battlePassTournamentFragment, SliderOnboardingType.AREA_51)
            mainRouter.topFragment is ChoiceNationalTeamFragment -> Pair(null, SliderOnboardingType.CHOICE_NATIONAL_TEAM)
            mainRouter.topFragment is DailyFreeBetMainFragment -> Pair(mainRouter.topFragment as? SliderOnboardingCallback, SliderOnboardingType.DAILY_FREE_BET)
            else -> Pair(null, null)
        }
        sliderOnboardingHelper?.setupCallback(currentFragment, type)
        return sliderOnboardingHelper
    }

    fun showRatRacingAchievementOnboarding(view: View, achievement: Achievement) {
        val ratRacingFragment = mainRouter.ratRacingProfileFragment
        if (bindingRatRacingProfileOnboarding == null) {
            _binding?.viewStubAchievement?.inflate()?.let { bindingRatRacingProfileOnboarding = LayoutAchievementOnboardingBinding.bind(it) } ?: return
        }
        ratRacingFragment?.showAchievementOnboarding(view, achievement)
        presenter.sendMyTrackerAnalytics("rr_profile_achive")
    }

    /**
     * Built once; null while the root or achievement binding is missing.
     */
    fun getRatRacingAchievementOnboardingHelper(): RatRacingAchievementHelper? {
        val ratRacingFragment = mainRouter.ratRacingProfileFragment
        if (ratRacingAchievementHelper == null) {
            ratRacingAchievementHelper =
                RatRacingAchievementHelper((_binding?.root ?: return null) as ViewGroup, bindingRatRacingProfileOnboarding ?: return null)
        }
        ratRacingFragment?.let { ratRacingAchievementHelper?.setupCallback(it) }
        return ratRacingAchievementHelper
    }

    /**
     * The presenter decides whether a landing comes first and calls openVipBonusClub back.
     */
    fun openVipBonusClubWithCheckLanding(source: String) {
        presenter.showLandingBeforeVipBonusClubIfNeed(source)
    }

    fun openRatRacingWithCheckLanding(source: String, page: Int) {
        presenter.showLandingBeforeRatRacingIfNeed(source, page)
    }

    /**
     * A landing page of -1 is passed for the VIP club.
     */
    override fun openVipBonusClub(needShowLanding: Boolean, source: String) {
        if (needShowLanding) {
            mainRouter.openVipOrRRLanding(source, -1)
        } else {
            mainRouter.openVipBonusClub2(source)
        }
    }

    override fun openRatRacing(needShowLanding: Boolean, source: String, page: Int) {
        if (needShowLanding) {
            mainRouter.openVipOrRRLanding(source, page)
        } else {
            mainRouter.openRatRacing(source, page)
        }
    }

    private fun openRplTableOrCustomWithCheck() {
        presenter.showRplTableOrCustomWithCheck()
    }

    override fun openRplFragment() {
        (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        mainRouter.openRplTournament(SpreadsheetFragment.TableType.DEFAULT, SpreadsheetFragment.ScreenType.TABLE_RPL)
    }

    fun sendLogout() {
        presenter.sendLogout()
    }

    override fun openFreeBetForDeposit(screen: PromoSourceScreen) {
        mainRouter.openPromoFragment(screen)
    }

    /**
     * The helper is reused after the first call; its onHide restores the filter overlay's click
     * handler.
     */
    @Suppress("LongMethod")
    fun showFreeBetsCounterPopup(
        view: FreebetCounterView,
        freeBets: List<FreeBet>,
        isCyberStyle: Boolean,
    ) {
        val popupHelper =
            freeBetCounterPopupHelper ?: FreeBetCounterPopupHelper(
                overlayView = binding.vOverlay,
                navBottomOverlay = binding.vNavFilterOverlay,
                callback = object : FreeBetCounterPopupHelper.Callback {
                    override fun onHide() {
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
     * The daily bonus toast is kept off the drum roll screen.
     */
    override fun canShowDailyBonusToastForTopFragment(): Boolean = mainRouter.topFragment !is DrumRollFreeBetFragment

    /*
     * Внешние партнерки
     * */
    override fun showExternalPartnerError(
        title: String,
        description: String?,
    ) {
        // Partner dialogs differ only in their button: plain OK, login, or go to game.
        AlertDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.external_partner_ok, null)
            .show()
    }

    override fun showExternalPartnerNeedAuth(
        title: String,
        description: String?,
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
        description: String?,
    ) {
        AlertDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.external_partner_to_game, null)
            .show()
    }

    /**
     * The retry button runs the same deeplink again.
     */
    override fun showExternalPartnerServiceError(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink) {
        AlertDialog
            .Builder(this)
            .setTitle(R.string.external_partner_title_error)
            .setMessage(R.string.external_partner_message_error)
            .setPositiveButton(R.string.external_partner_repeat) { _, _ -> presenter.processExternalPartnerDeeplink(deeplink) }
            .setNegativeButton(R.string.external_partner_cancel, null)
            .show()
    }

    /**
     * From Android 13 on, posting notifications needs a runtime permission; when notifications are
     * off it is requested and the launcher schedules on grant. Older versions schedule directly.
     */
    private fun checkScheduleInternalPushes() {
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
    override val registrationType: RegistrationType get() = presenter.getRegistrationType()

    override val identificationType: RegistrationType get() = presenter.identificationType

    /**
     * Leaves the profile screen first; the sheet is posted so it opens after that switch. The inn
     * falls back to an empty string.
     */
    override fun openInnRegBottomSheet(source: String) {
        if (mainRouter.topFragment is MenuProfileFragment) {
            showMainScreen()
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_show", mapOf("show_source" to source))
        mainHandler.post {
            val extendedProfile = presenter.extendedProfile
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

    /**
     * Closes the data verification sheet right after showing the failure.
     */
    override fun openFailedCompleteIdentification() {
        if (mainRouter.topFragment is MenuProfileFragment) {
            showMainScreen()
        }
        mainHandler.post {
            showErrorRegBottomSheet(
                errorStyle = ErrorStyle.FailedCompleteIdentification(),
                source = "auto",
            )
            hideDataVerificationBottomSheet()
        }
    }

    /**
     * On a screen that hides the rolled-up coupon, other than profile, the main tab opens and the
     * call is retried on the next loop. On the profile screen only the profile banner source may
     * show the sheet.
     */
    override fun showErrorRegBottomSheet(
        errorStyle: ErrorStyle,
        source: String,
    ) {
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
            if (mainRouter.topFragment is MenuProfileFragment &&
                source != IdentSourceScreen.PROFILE_BANNER.source
            ) {
                return@runAction
            }
            if (errorRegBottomSheetHelper == null) {
                errorRegBottomSheetHelper = ErrorBottomSheetHelper()
            }
            errorRegBottomSheetHelper?.showError(
                childFragmentManager = mainRouter.topFragment?.childFragmentManager ?: return@runAction,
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
                freeBetBonus = freeBetBonus,
            )
        moneyStoragePopupLauncher.launch(intent)
    }

    /**
     * Flags the presenter before asking it to show the sheet.
     */
    fun needShowVerificationBottomSheet(state: Int) {
        presenter.isNeedShowCheckVerificationBottomSheet = true
        presenter.showVerificationBottomSheet(state)
    }

    /**
     * Any pending timeout is dropped first. 0 means none, a positive value delays the timeout
     * sheet by that many milliseconds, and a negative value shows it now.
     */
    override fun setupDataVerificationTimeOut(
        verificationStyle: VerificationStyle,
        timeOut: Int,
    ) {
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

    /**
     * Passport and data timeouts switch the sheet to their processing style; any other style
     * closes it.
     */
    private fun showTimeOutDataVerificationBottomSheet(showingType: VerificationStyle) {
        presenter.clearDataVerificationTimeOut()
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

    /**
     * The old saved timeout is cleared after scheduling, and only a positive one is saved again.
     */
    private fun saveAndSetupVerificationTimeOut(showingType: VerificationStyle) {
        val timeOut = showingType.timeOut
        setupDataVerificationTimeOut(
            verificationStyle = showingType,
            timeOut = timeOut,
        )
        presenter.clearDataVerificationTimeOut()
        if (timeOut > 0) {
            presenter.saveDataVerificationTimeOut(showingType)
        }
    }

    /**
     * A dialog found by tag is updated in place instead of stacking a second one. Nothing shows on
     * the profile screen, but the timeout and style are saved before that check.
     */
    override fun showDataVerificationBottomSheet(verificationStyle: VerificationStyle) {
        saveAndSetupVerificationTimeOut(verificationStyle)
        presenter.saveVerificationStyleType(verificationStyle.type)
        runAction {
            if (mainRouter.topFragment is MenuProfileFragment) return@runAction
            val existingFragment =
                mainRouter.fragmentManager.findFragmentByTag("DataVerificationBottomSheetDialog")
            if (existingFragment != null) {
                (existingFragment as DataVerificationBottomSheetDialog).setupView(verificationStyle)
            } else {
                val closeAction = DataVerificationCloseAction(this@MainActivity)

                val dialog = DataVerificationBottomSheetDialog.newInstance(verificationStyle)

                dialog.setDestroyListener(DataVerificationDestroyListener(closeAction))

                dialog.clickListener =
                    DataVerificationClickListener(closeAction, dialog, this@MainActivity)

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
        // Builds the helper on the first batch and updates it later; each update resets the
        // level-up flag and tries to show the next popup.
        when {
            battlePassPopupHelper == null -> battlePassPopupHelper = BattlePassPopupsHelper(popupList)
            else -> battlePassPopupHelper?.updatePopupData(popupList)
        }
        updateNeedToShowNextPopup(needToShowNextPopup)
        updateWasShownLevelUpPopup(false)
        showNextBattlePassPopupIfNeed(null)
    }

    /**
     * Downloads missing videos and then asks for the next one.
     */
    override fun loadVideosForBattlePass(listUrl: List<String>) {
        videoDownloadManager?.loadVideoIfFileNotExist(listUrl)
        checkNeedLoadNextVideo()
    }

    fun getFileUriByUrlIfExist(url: String): Uri? = videoDownloadManager?.getFileUriByUrlIfExist(url)

    /**
     * Asks the presenter to download the next missing video, if any.
     */
    override fun checkNeedLoadNextVideo() {
        val nextVideoForDownload = videoDownloadManager?.getNextVideoForDownload()
        if (nextVideoForDownload != null) {
            presenter.loadVideo(
                nextVideoForDownload.url,
                nextVideoForDownload.filePath,
                nextVideoForDownload.fileName,
            )
        }
    }

    /**
     * Each image is preloaded into Glide's cache at low priority; nothing is displayed here.
     */
    override fun loadImagesPreload(listUrl: List<String>) {
        listUrl.forEach { url ->
            Glide
                .with(applicationContext)
                .load(url)
                .priority(Priority.LOW)
                .preload()
        }
    }

    /**
     * Nothing shows while the coupon is open or no popup is pending. Once a level-up popup was
     * shown, the next popup is a loot box; otherwise a level-up popup.
     */
    fun showNextBattlePassPopupIfNeed(level: Int?) {
        val needToShowNextPopup = battlePassPopupHelper?.needToShowNextPopup ?: false
        val couponControllerNotShowing = couponController?.isShowing() != true
        if (couponControllerNotShowing && needToShowNextPopup) {
            val nextPopupData = battlePassPopupHelper?.getNextPopupData(level) ?: return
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

    fun removeBattlePassPopupData(userRewardId: Int) {
        battlePassPopupHelper?.removeBattlePassPopupData(userRewardId)
    }

    fun updateWasShownLevelUpPopup(wasShown: Boolean) {
        battlePassPopupHelper?.updateWasShownLevelUpPopup(wasShown)
    }

    /**
     * Dismisses every data verification sheet in the router's fragment manager.
     */
    override fun hideDataVerificationBottomSheet() {
        runAction {
            for (fragment in mainRouter.fragmentManager.fragments) {
                if (fragment is DataVerificationBottomSheetDialog) {
                    fragment.dismiss()
                }
            }
        }
    }

    /**
     * Counts as showing only once resumed.
     */
    override fun isVerificationBottomSheetShowing(): Boolean {
        val fragment =
            mainRouter.fragmentManager.findFragmentByTag("DataVerificationBottomSheetDialog")
        return fragment != null && fragment.isResumed
    }

    /**
     * Skipped on the profile screen; the dialog is shown on the next loop and closes from its
     * button.
     */
    override fun showIdentificationCompleteBottomSheet() {
        if (mainRouter.topFragment is MenuProfileFragment) return
        identificationCompleteBottomSheetDialog =
            IdentificationCompleteBottomSheetDialog.newInstance()
        identificationCompleteBottomSheetDialog?.setClickListener(object :
            IdentificationCompleteBottomSheetDialog.ClickListener {
            override fun goToTheGame() {
                identificationCompleteBottomSheetDialog?.dismiss()
            }
        })

        mainHandler.post {
            identificationCompleteBottomSheetDialog?.show(
                mainRouter.fragmentManager,
                "IdentificationCompleteBottomSheetDialog"
            )
        }
    }

    fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean) {
        val intent = BattlePassRewardReceivedPopupActivity.createIntent(this, isExchangeForFreeBet)
        battlePassRewardReceivedPopup.launch(intent)
    }


    fun showRewardToastForBattlePassArea() {
        supportFragmentManager.fragments.firstOrNull { it is BattlePassMainFragment }
            ?.let { it as? BattlePassMainFragment }?.showRewardToastForArea()
    }

    fun openBattlePassFaq() {
        presenter.openBattlePassFaq("")
    }

    override fun openBattlePassFaq(seasonId: Int?, currentLevel: String) {
        mainRouter.openBattlePassFaq(seasonId, currentLevel)
    }

    fun openLootBox(source: String) {
        presenter.openLootBox(source)
    }

    override fun openLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String) {
        mainRouter.openDrumRollBattlePass(levelOrder, userRewardId, lootBoxImageUrl)
    }

    fun openTaskOfBattlePassMainFragment(source: String) {
        presenter.openTaskOfBattlePassMain(source)
    }

    override fun openBattlePassMainFragment(
        orderForTask: Int,
        source: String,
        needShowArea51NotAvailablePopup: Boolean
    ) {
        mainRouter.openBattlePassMainFragment(orderForTask, source, needShowArea51NotAvailablePopup)
    }

    fun openBattlePassMainFragmentWithCheckLanding(orderForTask: Int = -1, source: String) {
        presenter.openBattlePassMain(source, orderForTask)
    }

    /**
     * One story at a time; the flag is cleared by onCloseStory or the stories result. Onboarding,
     * game and single stories take separate paths.
     */
    override fun openSdkStory(
        storyId: String,
        isGameType: Boolean,
        isFreeBetReactivation: Boolean,
        isOnboarding: Boolean,
        isOnce: Boolean,
        placeHolders: Map<String, String>
    ) {
        if (presenter.storyIsShowing)
            return
        presenter.storyIsShowing = true
        if (isOnboarding) {
            sdkStoriesHelper.showOnboarding(storyId, this@MainActivity)
        } else {
            if (isGameType) {
                presenter.showStoryGame(storyId, isFreeBetReactivation, placeHolders)
            } else {
                if (isOnce) {
                    sdkStoriesHelper.showSingleStoryOnce(storyId, this@MainActivity) {}
                } else {
                    sdkStoriesHelper.showSingleStory(storyId, this@MainActivity)
                }
            }
        }
    }

    override fun openStoryOnce(storyId: String, storyAlreadyShown: () -> Unit) {
        sdkStoriesHelper.showSingleStoryOnce(storyId, this) {
            storyAlreadyShown.invoke()
        }
    }

    override fun showStoryGame(
        storyId: String,
        isFreeBetReactivation: Boolean,
        storyGame: StoryGame?,
        profile: Profile?,
        extendedProfile: ExtendedProfile?,
        placeHolders: Map<String, String>
    ) {
        sdkStoriesHelper.showGame(
            storyId,
            this@MainActivity,
            isFreeBetReactivation,
            storyGame,
            profile,
            extendedProfile,
            placeHolders
        )
    }

    /**
     * Shares the story flag with openSdkStory.
     */
    fun openStories(initialIndex: Int) {
        if (presenter.storyIsShowing)
            return
        presenter.storyIsShowing = true
        val intent = StoriesActivity.newIntent(this, initialIndex)
        storiesResultLauncher.launch(intent)
    }

    override fun openBattlePassTournamentFragment() {
        mainRouter.openBattlePassTournament51()
    }

    override fun closeBattlePassIfNeed() {
        mainRouter.closeBattlePassIfNeed()
    }

    override fun openBattlePassProfileFragment(source: String) {
        mainRouter.openBattlePassProfileFragment(source)
    }


    fun updateRolledUpCouponKoef() = presenter.updateRolledUpCouponKoef()

    fun getUserVipLevel() = presenter.getVipBonusLevel()

    fun processDeeplink(deeplink: DeeplinkProcessor.Deeplink) {
        presenter.processDeeplink(deeplink)
    }


    override fun showBattlePassRegistrationErrorAlert() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.dialog_repeat_message))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * New-type identification in v3 or v4 states never asks for the full name.
     */
    override fun showIdentification(extendedProfile: ExtendedProfile, isFromPush: Boolean) {
        runAction {
            val needFio =
                if (identificationType == RegistrationType.NEW
                    && extendedProfile.isV3v4States()
                ) false else extendedProfile.needRequestFio
            mainRouter.openIdentificationByState(
                extendedProfile.state,
                needFio,
                isFromPush,
                navigateFrom = IdentSourceScreen.OTHER
            )
        }
    }

    override fun updateIdentificationToastStyle() {
        identificationToast?.updateIdentificationToastStyle(
            (mainRouter.topFragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false
        )
    }

    /**
     * Closes the story first. Plain routes with neither a web scheme nor the full app scheme go
     * straight to navigation; the rest are wrapped as an external-link intent and parsed like an
     * incoming deeplink.
     */
    fun onSuccessStoryDeeplink(deeplink: String) {
        onCloseStory()
        // Any http or https text counts as a web link.
        val showProgressOnLoad = deeplink.contains("http://") || deeplink.contains("https://")
        // Web links and full-scheme deeplinks go through deeplink parsing, the rest are navigated directly
        if (!deeplink.contains(getString(R.string.deep_link_winline_scheme_full)) && !showProgressOnLoad) {
            // A plain route containing '/' is resolved by id through the presenter, not as a
            // menu tap; a bare name goes to navigateByDeepLink.
            if (deeplink.contains('/')) {
                presenter.navigateById(deeplink, isFromMenu = false)
            } else {
                navigateByDeepLink(deeplink)
            }
        } else {
            val intent = Intent().apply {
                putExtra(
                    "biz.cylevik.winline.extras.INTENT_DEEPLINK_SOURCE",
                    IntentDeeplinkSource.STORIES
                )
                putExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", true)
                putExtra("biz.cylevik.winline.extras.URL", deeplink)
            }
            presenter.parseDeeplink(intent, applicationContext)
        }
    }

    override fun onSuccessReactivationGame() {
        onCloseStory()
        // After a reactivation game the random action is requested as coming from a finished game.
        presenter.sendActionRandom(isFromSuccessGame = true)
    }

    override fun onCloseStory() {
        presenter.showStoriesOnboardingAfterStoryIfNeed()
        presenter.storyIsShowing = false
    }

    fun closeStory() {
        sdkStoriesHelper.closeStory()
    }

    override fun updateSdkStoriesExtendedProfileTags(extendedProfile: ExtendedProfile?) {
        sdkStoriesHelper.updateExtendedProfileTags(extendedProfile)
    }

    override fun updateSdkStoriesProfileTags(profile: Profile?) {
        sdkStoriesHelper.updateProfileTags(profile)
    }

    override fun updateSdkStoriesDailyFreeBetTag(isGameAvailable: Boolean) {
        sdkStoriesHelper.updateDailyFreeBetTag(isGameAvailable)
    }

    fun setCallbackForStories(it: List<MainButton>) {
        sdkStoriesHelper.setCallbackForStories(it)
    }

    fun isNeedSetupStory(storyButton: StoryButton) = sdkStoriesHelper.isNeedSetupStory(storyButton)

    /**
     * Only main buttons update the main screen; the second value is true only when every story in
     * the stack was opened.
     */
    override fun updateStoriesButton(storyButton: StoryButton?, stackData: IStackStoryData) {
        if (storyButton is MainButton) {
            (mainRouter.topFragment as? MainFragment)?.updateStoriesButton(storyButton, stackData)
            presenter.updateMainButtonPosition(storyButton, stackData.stackFeedOpenedStatuses().all { it })
        }
    }

    override fun onStackFeedError(storyButton: StoryButton?) {
        presenter.onStackFeedError(storyButton)
    }

    fun openStoryFromTopLevelButton(mainButton: MainButton) {
        sdkStoriesHelper.openStoryFromTopLevelButton(mainButton, this)
    }

    fun getStackData(storyButton: StoryButton) = sdkStoriesHelper.getStackData(storyButton)

    override fun updateSdkStoriesFreeBetTag() {
        sdkStoriesHelper.updateFreeBetTag(presenter.freebets)
    }

    override fun updateSdkStoriesVipTag(vipLevel: Int) {
        sdkStoriesHelper.updateVipTag(vipLevel)
    }

    override fun showReloadDailyBonus() {
        if (mainRouter.topFragment is MainFragment) {
            showReloadDailyBonusToast()
        }
    }

    /**
     * The toast sets itself up once shown: it raises the container, sets its text and hides after
     * 8000 ms.
     */
    fun showBattlePassErrorToast(errorText: String) {
        if (_binding == null) return

        val newToast = ToastNotification(this)
        newToast.setOnShowCallback {
            binding.vgToastContainer.translationZ = 1f
            newToast.hideWithDelay(8000)
            newToast.setContentText(errorText)
        }
        addToastNotificationWithHelper(newToast)
        battlePassErrorToast = newToast
    }

    /**
     * Resets the container's elevation and removes the toast through the helper.
     */
    fun hideBattlePassErrorToast() {
        if (_binding == null) return
        binding.vgToastContainer.translationZ = 0f
        battlePassErrorToast?.let {
            removeToastNotificationWithHelper(it)
        }
        battlePassErrorToast = null
    }

    /**
     * Replaces any current smart engine toast. The animation value slides it: 0 leaves it 8 px
     * down, 1 moves it up by its own height less 8 px, and the same value sets its elevation. It
     * hides after 3000 ms.
     */
    fun showSmartEngineToast(type: ToastDelegateSmartEngine.Type) {
        if (_binding == null) return
        hideSmartEngineToast()
        val newToast = ToastNotification(this)
        addToastNotification(newToast)
        newToast.showSmartEngineToast(type) { animate ->
            newToast.translationY = 8 - animate * newToast.measuredHeight
            newToast.translationZ = animate
        }
        newToast.setOnHideListener {
            hideSmartEngineToast()
        }
        newToast.hideWithDelay(3000)
        smartEngineToast = newToast
    }

    fun hideSmartEngineToast() {
        if (_binding == null) return

        smartEngineToast?.let {
            removeToastNotification(it)
        }
        smartEngineToast = null
    }

    /**
     * Opens with no source and no task order (-1).
     */
    override fun openBattlePassMain() {
        presenter.openBattlePassMain("", -1)
    }

    fun checkAuthorizationAndRedirectToMoneyStorage() {
        presenter.checkMoneyStoragePin()
    }

    fun checkDailyFreeBetAvailable(source: String) {
        presenter.checkDailyFreeBetAvailable(source)
    }

    override fun openStory(id: String) {
        openSdkStory(id, false, false, false, false, emptyMap())
    }

    override fun openStorage() {
        mainRouter.openMoneyStorage()
    }

    // #####################################################
    // ################# Storage block #####################
    // #####################################################

    fun checkIsIdentifiedUser(): Boolean {
        return presenter.checkIsIdentifiedUser()
    }

    /**
     * The second argument is passed as false.
     */
    override fun openStoragePin(mode: PinCodeInputMode) {
        val router = mainRouter
        router.openStoragePinCodeScreen(mode, false)
    }

    override fun openDailyFreeBet(source: String) {
        mainRouter.openDailyFreeBet(source)
    }

    /**
     * Needs an extended profile; without one no alert appears. The identify button opens
     * identification for the profile's state.
     */
    fun showStorageUnavailableAlert() {
        presenter.extendedProfile?.run {
            val code = state
            val needRequestFio = presenter.extendedProfile?.needRequestFio ?: false
            storageUnavailableAlert = AlertDialog.Builder(this@MainActivity)
                .setTitle(R.string.storage_unavailable)
                .setMessage(R.string.storage_unavailable_description)
                .setPositiveButton(R.string.storage_identify_button) { _, _ ->
                    mainRouter.openIdentificationByState(code, needRequestFio)
                }
                .setNegativeButton(R.string.dialog_close, null)
                .setOnDismissListener {
                    storageUnavailableAlert = null
                }
                .show()
        }
    }

    /**
     * Cancelling runs the dismiss listener, which also nulls the field.
     */
    fun clearStorageUnavailableAlert() {
        storageUnavailableAlert?.cancel()
        storageUnavailableAlert = null
    }

    override fun openDailyFreeBet() {
    }

    /**
     * Only refreshes when the promotions screen is on top.
     */
    override fun updatePromotionsMyBonuses() {
        val promotionFragment: PromotionsMainFragment? =
            mainRouter.getTopFragment() as? PromotionsMainFragment
        promotionFragment?.updateMyBonusesScreen()
    }

    fun openChoiceNationalTeamScreenIfNeed(source: NationalTeamSourceScreen) {
        presenter.openChoiceNationalTeamScreenIfNeed(source)
    }

    fun loadBundleConfigSE() {
        presenter.loadBundleConfigSE()
    }

    override fun openChoiceNationalTeamScreen(source: NationalTeamSourceScreen) {
        mainRouter.openChoiceNationalTeamScreen(source)
    }

    /**
     * Hands the router and one action per menu target to the helper, in the order it expects; the
     * helper chooses which one the URL calls. One action is empty.
     */
    private fun navigateByDeepLink(url: String) {
        NavigationByDeeplinkHelper.navigateByDeepLink(
            mainRouter,
            url,
            isLoggedIn,
            ::selectLiveBottomTab,
            { showCoupon() },
            ::selectFavBottomTab,
            ::selectProfileBottomTab,
            { presenter.showX5TourScreen() },
            { openFavoriteTeam("Menu") },
            { mainRouter.openCyberMainFragment("menu_bar", true, null) },
            { mainRouter.openFastGamesList() },
            {
                openVipBonusClubWithCheckLanding(VipBonusClubSource.MENU.source)
            },
            {},
            {
                openBattlePassMainFragmentWithCheckLanding(source = BattlePassSourceScreen.MENU.source)
            },
            {
                mainRouter.openBattlePassProfileFragment(BattlePassProfileSourceScreen.MENU.source)
            },
            {
                openLootBox(BattlePassSourceScreen.MENU.source)
            },
            {
                openBattlePassFaq()
            },
            {
                openTaskOfBattlePassMainFragment(BattlePassSourceScreen.MENU.source)
            },
            { showMainScreen() },
            { tab -> mainRouter.openTournamentsMain(CustomTournamentSourceScreen.MENU, null, null, tab) },
            { storyItem -> storyItem?.let { openSdkStory(it.id, it.isGameType, false, false, false, it.placeHolders) } },
            { showIdentificationFromDeeplink() },
            { presenter.processDeeplink(Deeplink.WinPassRegistration(BattlePassSourceScreen.MENU)) },
            { presenter.processDeeplink(Deeplink.CyberDota2("menu")) },
            { presenter.processDeeplink(Deeplink.CyberCS("menu")) },
            { presenter.processDeeplink(Deeplink.CyberLive("menu")) },
            { checkAuthorizationAndRedirectToMoneyStorage() },
            { tab -> openMainPromotion(tab) },
            { checkDailyFreeBetAvailable(DailyFreeBetSourceScreen.STORIES.source) },
            { openChoiceNationalTeamScreenIfNeed(NationalTeamSourceScreen.MENU) }
        )
    }

    /**
     * The result arrives in freeBet3000PopupLauncher.
     */
    override fun openFreeBet3000Popup(
        isNeedToReplenishBalance: Boolean,
        minDepositAmount: Int,
        freeBetAmount: String
    ) {
        val intent: Intent = Freebet3000PopupActivity.newIntent(
            this@MainActivity,
            isNeedToReplenishBalance,
            minDepositAmount,
            freeBetAmount
        )
        freeBet3000PopupLauncher.launch(intent)
    }

    /**
     * Returns to the main tab before claiming.
     */
    fun getFreeBet3000() {
        showMainScreen()
        presenter.getFreeBet3000()
    }

    /**
     * Only an open fast bet panel is refreshed.
     */
    override fun updateDataAfterTakingFreeBet3000(extendedProfile: ExtendedProfile) {
        if (makeOrdinarBetController?.isShowing() == true) {
            makeOrdinarBetController?.updateDataAfterTakingFreeBet3000(extendedProfile)
        }
    }

    override fun showExtendedProfileData(fullName: String) {
    }
}
