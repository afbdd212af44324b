/*
 * Routes the app's screens as fragments inside one container owned by a FragmentManager. Most open
 * methods first return when their screen is already on top, then push it through navigateDeeper,
 * which adds or replaces the fragment, can hide the screen underneath, records a back-stack entry
 * and commits allowing state loss. Root screens (main, profile menu, favourites, logs) clear the
 * whole back stack first and then replace without an entry. A back-stack listener follows the
 * entry count to report going back, restore the exposed screen's visibility hint and re-apply the
 * bottom style. Shared flags throttle navigation, and openIdentificationByState maps a numeric
 * state to a screen and stores it in SharedPreferences.
 */
package biz.cylevik.winline.presentation

import android.os.Handler
import android.os.Looper
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.battle_pass.demo.DemoDrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.faq.BattlePassFaqFragment
import biz.cylevik.winline.presentation.battle_pass.inventory.BattlePassInventoryFragment
import biz.cylevik.winline.presentation.battle_pass.loot_box.LootBoxFragment
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.onboarding.OnboardingBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.profile.BattlePassProfileFragment
import biz.cylevik.winline.presentation.battle_pass.reward.BattlePassRewardFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentLootboxFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.profile.ProfileStateHelper
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

import com.bumptech.glide.manager.SupportRequestManagerFragment

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.profile.identification.ReloadIdentificationFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.ScanPassportFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.SmartOnboardingFirstFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.TakeSelfieFragment
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import androidx.core.content.edit
import biz.cylevik.winline.presentation.auth.AccountAlreadyExistFragment
import biz.cylevik.winline.presentation.auth.registration.euroset.RegistrationPpsEurosetFragment
import biz.cylevik.winline.presentation.auth.registration.two.RegistrationStepTwoFragment
import biz.cylevik.winline.presentation.auth.registration2.OneStepFromGameFragment
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordFragment
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordInputDataFragment
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordInputDateFragment
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordInputSmsFragment
import biz.cylevik.winline.presentation.auth.restorepass.RestorePassFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import java.time.LocalDate
import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.auth.identification.docs.additional.AdditionalDocsPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.gos_serv_identification.GosServicesIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos.IdentificationPassportPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face.IdentificationPassportWithFaceFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.PassportIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie.IdentificationSelfieFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.wait.IdentificationWaitFragment
import biz.cylevik.winline.presentation.auth.identification.fio.IdentifyFioFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall.OrderingCallFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall_animation.OrderingCallAnimationFragment
import biz.cylevik.winline.presentation.auth.identification.snils.new_.NewInputSnilsFragment
import biz.cylevik.winline.presentation.auth.registration.one.fast.RegistrationFastStepOneFragment
import biz.cylevik.winline.presentation.auth.registration.passport.RegistrationInputPassportFragment
import biz.cylevik.winline.presentation.auth.registration.unavailable.UnavailableGameFragment
import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment
import biz.cylevik.winline.presentation.auth.restorepass.changepass.ChangePassFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.chat_webim.WebimChatFragment
import biz.cylevik.winline.presentation.choice_favourite_team.ChoiceFavouriteTeamFragment
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.freebet.FreeBetTutorialFragment
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyFragment
import biz.cylevik.winline.presentation.loyalty_new.conditional.LoyaltyConditionalFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.profile.info.ProfileInfoFragment
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.profile.support.SupportFragment
import biz.cylevik.winline.presentation.sport_games_tv.SportGamesFragment
import biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.SportGamesListFragment
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.auth.verification.VerificationFragment
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cashback.CashBackFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.ExpressOfDayFragment
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.detailed.statistics.StatisticsFragment
import biz.cylevik.winline.presentation.documents.DocumentsFragment
import biz.cylevik.winline.presentation.logs.LogsFragment
import biz.cylevik.winline.presentation.loyalty_new.history.NewLoyaltyHistoryFragment
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputFragment
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.pincode.intro.PinCodeIntroFragment
import biz.cylevik.winline.presentation.profile.push_settings.PushSettingsFragment
import biz.cylevik.winline.presentation.profile.security.SecurityFragment
import biz.cylevik.winline.presentation.profile.settings.SettingsFragment
import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsFragment
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.history.RatRacingHistoryDetailedFragment
import biz.cylevik.winline.presentation.rat_racing.history.RatRacingHistoryFragment
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingProfileFragment
import biz.cylevik.winline.presentation.rpl.RplTournamentFragment
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import biz.cylevik.winline.presentation.vip_bonus_club_2.faq.VipBonusClubFaqFragment
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.VipOrRRLandingFragment
import biz.cylevik.winline.presentation.webview.WebViewFragment
import biz.cylevik.winline.presentation.x5.X5Fragment
import biz.cylevik.winline.presentation.x5.history_x50.X50HistoryFragment
import android.net.Uri
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationBottomSheetType
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationWayFragment
import biz.cylevik.winline.presentation.auth.identification.choose_identification.webview.ChosenWayIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.cupis_sms.InputCupisSmsFragment
import biz.cylevik.winline.presentation.auth.identification.email.InputEmailFragment
import biz.cylevik.winline.presentation.auth.identification.passport_photo.PassportPhotoIdentificationFragment
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.CallOrderedFragment
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.ChooseIdentificationNomainlineFragment
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.InputSnilsV3Fragment
import biz.cylevik.winline.presentation.auth.registration2.sms.RegistrationSmsFragment
import biz.cylevik.winline.presentation.coupon.calendar.CalendarFragment
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetMainFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.question.FaqFavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.stories.StoriesFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.MyPurchasesFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.promo.PromoFragment
import biz.cylevik.winline.presentation.promo.faq.PromoFaqFragment
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.presentation.battle_pass.onboarding.BattlePassLandingState
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.OnBoardingBattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.web_view.AccountConnectionWebViewFragment
import biz.cylevik.winline.presentation.money_storage.MoneyStorageFragment
import biz.cylevik.winline.presentation.money_storage.pincode.DropStoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.pincode.StoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransactionsFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransitionType
import biz.cylevik.winline.presentation.national_lottery.history.NationalLotteryHistoryFragment
import biz.cylevik.winline.presentation.promotions.PromotionsMainFragment
import biz.cylevik.winline.presentation.promotions.detailed.PromotionDetailsFragment
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.ChoiceNationalTeamFragment
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.settings.TournamentsSettingsFragment
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen

/**
 * Holds the FragmentManager, the container id that every default push targets, an optional
 * Callback for the hosting screen, and the SharedPreferences that keep the last identification
 * state. As a KoinComponent it injects ProfileStateHelper lazily. The constructor registers the
 * back-stack listener right away, so each router built on the same manager adds its own listener.
 */
class MenuRouter(
    val fragmentManager: FragmentManager,
    private val fragmentContainerId: Int,
    private val callback: Callback?,
    private val prefs: SharedPreferences
) : KoinComponent {

    /**
     * Implemented by the host. Every use goes through callback?., so with a null callback the
     * router still navigates but skips these notifications and bottom sheets. The two type
     * properties pick between the OLD and NEW registration and identification flows. Several
     * methods also cast the callback to MainActivity to reach its presenter, so those extra steps
     * run only when the host is that activity.
     */
    interface Callback {
        val registrationType: RegistrationType
        val identificationType: RegistrationType
        fun runAction(action: Runnable)
        fun onDeeperFragmentBackPressed()
        fun changeBottomToDefaultStyle()
        fun openLastSelectedTab()
        fun updateIdentificationToastStyle()
        fun openBattlePassMain()
        fun openInnRegBottomSheet(source: String)
        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)
        fun openReInitRegBottomSheet(source: String)
        fun showAccountExistBottomSheet()
    }

    companion object {
        private const val DEFAULT_STATE_VALUE = -1
        /**
         * SharedPreferences key for the state written at the end of openIdentificationByState;
         * openNeedShowIsGameAvailablePopUp reads it back, getting -1 when nothing was stored.
         */
        private const val KEY_PROFILE_STATE = "KEY_PROFILE_STATE"
        /**
         * Only compared with the tag of the screen below the top in openRegistration; the code
         * shown never pushes an entry under this name.
         */
        private const val REG_TAG = "RegistrationStepOneFragment"
        private const val REG_TAG_FAST = "RegistrationFastStepOneFragment"
        /**
         * Tag of the NEW-flow RegistrationFragment, used both when pushing it and when checking
         * the screen below the top.
         */
        private const val REG_TAG_FLOW = "RegistrationFragmentTag"
        /**
         * Length, in milliseconds, of the throttle windows kept by isOpenEventAvailable and
         * isOpenChampionshipAvailable.
         */
        private const val CAN_OPEN_NEW_SCREEN_DELAY: Long = 1000L
        /**
         * Public tags serve both as the fragment tag and as the back-stack entry name, so
         * popBackStack(tag, POP_BACK_STACK_INCLUSIVE) with one of them removes that screen
         * together with everything pushed above it.
         */
        const val TOURNAMENT_FRAGMENT_TAG = "TournamentFragment"
        const val TOURNAMENTS_MAIN_FRAGMENT_TAG = "TournamentsMainFragment"
        const val TOURNAMENTS_SETTINGS_FRAGMENT_TAG = "TournamentsSettingsFragment"
        const val PROMOTIONS_MAIN_FRAGMENT_TAG = "PromotionsMainFragment"
        const val PROMOTION_DETAILS_FRAGMENT_TAG = "PromotionDetailsFragment"
        const val BATTLE_PASS_MAIN_FRAGMENT_TAG = "BattlePassMainFragment"
        const val BATTLE_PASS_REWARD_FRAGMENT_TAG = "BattlePassRewardFragment"
        const val ONBOARDING_BATTLE_PASS_FRAGMENT_TAG = "OnboardingBattlePassFragment"
        const val BATTLE_PASS_TOURNAMENT_FRAGMENT_TAG = "BattlePassTournamentFragment"
        const val BATTLE_PASS_TOURNAMENT_LOOT_BOX_FRAGMENT_TAG = "BattlePassTournamentLootboxFragment"
        const val BATTLE_PASS_TOURNAMENT_ONBOARDING_FRAGMENT_TAG = "OnBoardingBattlePassTournamentFragment"

        const val CONNECT_ACCOUNT_WEB_VIEW_FRAGMENT_TAG = "ConnectAccountWebViewFragment"

        const val MONEY_STORAGE_FRAGMENT_TAG = "MoneyStorageFragment"
        const val STORAGE_PIN_CODE_FRAGMENT_TAG = "StoragePinCodeFragment"
        const val TRANSACTION_FRAGMENT_TAG = "TransactionsFragment"
        const val DROP_STORAGE_PIN_CODE_FRAGMENT_TAG = "DropStoragePinCodeFragmentTag"
        const val DAILY_FREE_BET_MAIN_FRAGMENT_TAG = "DailyFreeBetMainFragment"
        const val CHOICE_NATIONAL_TEAM_FRAGMENT_TAG = "ChoiceNationalTeamFragment"
        const val NATIONAL_LOTTERY_HISTORY_FRAGMENT_TAG = "NationalLotteryHistoryFragment"
    }

    /**
     * Back-stack size seen at the previous listener call; a smaller current size means entries
     * were popped. clearBackStack zeroes it beforehand so that a full clear is not reported as a
     * back press.
     */
    private var backStackEntryCount: Int = 0
    /**
     * Injected lazily through Koin; first read in the state 24 and 124 branches of
     * openIdentificationByState.
     */
    private val profileStateHelper by inject<ProfileStateHelper>()
    /**
     * Posts the one-second resets of the two screen-opening flags; a separate handler from
     * mainHandler, though both run on the main looper.
     */
    private val openingNewScreenHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Closed for CAN_OPEN_NEW_SCREEN_DELAY after an event detail or special championship list
     * opens. All three openEventScreen overloads and showSpecialChampionshipEvents read and reset
     * it, so they also block each other.
     */
    private var isOpenEventAvailable = true
    /**
     * The same kind of one-second throttle, shared by showChampionshipEvents and
     * openFilteredEventsFragment.
     */
    private var isOpenChampionshipAvailable = true
    /**
     * Gate read by both navigateDeeper overloads and by openMyPari: false for 250 ms after each
     * navigation so a double tap doesn't push the same screen twice. Only force in the main
     * overload gets past it.
     */
    private var isClickAvailable = true
    /**
     * Runs the delayed reopening of isClickAvailable that pauseClicks posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Registered once here and never removed; it fires after every applied back-stack change,
        // pushes from navigateDeeper included, not only after pops.
        fragmentManager.addOnBackStackChangedListener {
            // Only a shrinking count is treated as going back. Example: 3 entries before and 2
            // now, so the callback hears of it and the screen now on top gets its user-visible
            // hint back; a change from 2 to 3 skips this block.
            if (fragmentManager.backStackEntryCount < backStackEntryCount) {
                callback?.onDeeperFragmentBackPressed()
                getTopFragment()?.let {
                    // navigateDeeper sets the hint to false on an outgoing screen that wants it,
                    // so the matching true is handed back here when a pop exposes that screen
                    // again.
                    if (it.isNeedProcessSetUserVisibleHint) {
                        getTopFragment()?.userVisibleHint = true
                    }
                }
            }
            // Updated after the comparison so the next change is compared against this one.
            backStackEntryCount = fragmentManager.backStackEntryCount
            // Runs on every change, push or pop, so the bottom bar follows whichever screen ended
            // up on top.
            checkBottomStyle()
            callback?.updateIdentificationToastStyle()
        }
    }

    /** Property form of [getTopFragment], as most callers read it. */
    val topFragment: BaseFragment?
        @JvmName("topFragment") get() = getTopFragment()

    /**
     * Walks the manager's fragment list from the end toward the start and returns the first
     * BaseFragment, skipping null entries and fragments of other types such as Glide's request
     * manager. Example: [MainFragment, EventDetailedFragment, SupportRequestManagerFragment] gives
     * the event detail. Returns null when no BaseFragment exists. The code treats the last
     * BaseFragment in that list as the visible screen.
     */
    fun getTopFragment(): BaseFragment? {
        // The iterator starts at size, so the first previous() call yields the last element.
        fragmentManager.fragments.listIterator(fragmentManager.fragments.size)
            .apply {
                while (hasPrevious()) {
                    val entry = previous() ?: continue
                    if (entry is BaseFragment) {
                        return entry
                    }
                }
            }

        return null
    }

    /**
     * Sets the bottom-bar style for the current top screen: resets to the default style unless
     * isEnableToSetCyberStyle accepts the top, then lets a known screen apply its own style.
     * Battle pass screens aren't in that accepted list, so for them the default is set first and
     * their setupCyberSportStyle runs right after it. Each check reads getTopFragment again.
     */
    private fun checkBottomStyle() {
        if (!isEnableToSetCyberStyle()) {
            callback?.changeBottomToDefaultStyle()
        }
        // Event details and the filtered event lists decide for themselves whether the cyber style
        // fits (the IfNeed calls); CyberMainFragment and the battle pass screens always apply it.
        if (getTopFragment() is EventDetailedFragment) {
            (getTopFragment() as? EventDetailedFragment)?.setupCyberSportStyleIfNeed()
        }
        if (getTopFragment() is CyberMainFragment) {
            (getTopFragment() as? CyberMainFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is FilteredEventsOfChampFragment) {
            (getTopFragment() as? FilteredEventsOfChampFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is TodayEventsOfSportFragment) {
            (getTopFragment() as? TodayEventsOfSportFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is CustomEventsFragment) {
            (getTopFragment() as? CustomEventsFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is SpecialEventsFragment) {
            (getTopFragment() as? SpecialEventsFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is BattlePassProfileFragment) {
            (getTopFragment() as? BattlePassProfileFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is DrumRollBattlePassFragment) {
            (getTopFragment() as? DrumRollBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is DemoDrumRollBattlePassFragment) {
            (getTopFragment() as? DemoDrumRollBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassFaqFragment) {
            (getTopFragment() as? BattlePassFaqFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassMainFragment) {
            (getTopFragment() as? BattlePassMainFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassInventoryFragment) {
            (getTopFragment() as? BattlePassInventoryFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is LootBoxFragment) {
            (getTopFragment() as? LootBoxFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassRewardFragment) {
            (getTopFragment() as? BattlePassRewardFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is OnboardingBattlePassFragment) {
            (getTopFragment() as? OnboardingBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassTournamentFragment) {
            (getTopFragment() as? BattlePassTournamentFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassTournamentLootboxFragment) {
            (getTopFragment() as? BattlePassTournamentLootboxFragment)?.setupCyberSportStyle()
        }
    }

    /**
     * Кликабельность элементов страницы временно невозможна
     * */
    private fun pauseClicks() {
        // Closes the gate at once; the posted runnable opens it again 250 ms later. Example: a
        // navigation at 0 ms blocks a second tap at 100 ms, while one at 300 ms goes through.
        isClickAvailable = false
        mainHandler.postDelayed({
            isClickAvailable = true
        }, 250)
    }

    /**
     * Кликабельность элементов страницы возобновлена
     * */
    fun enableClicks() {
        // Opens the gate at once, ending a pause early; the reset already posted by pauseClicks
        // still runs later and only sets true again.
        isClickAvailable = true
    }

    /**
     * Collects, in list order, each BaseFragment flagged needCloseAfterDeAuth, and once a flagged
     * CouponFragment is collected, every BaseFragment after it too; then one pop is queued per
     * collected fragment. Example: [Main, Profile flagged, Coupon flagged, EventDetailed] collects
     * three, so three pops run. Only the count matters: popBackStack takes entries from the top,
     * not these fragments by identity.
     */
    fun closeLoggedInFragments() {
        val fragments = arrayListOf<Fragment>()
        var couponFragmentFound = false

        for (fragment in fragmentManager.fragments) {
            if (fragment is BaseFragment && (fragment.needCloseAfterDeAuth || couponFragmentFound)) {
                fragments.add(fragment)
                if (fragment is CouponFragment) {
                    couponFragmentFound = true
                }
            }
        }

        // Each pop is handed to the collected fragment's own runAction instead of being run
        // directly.
        fragments.forEach { fragment ->
            (fragment as BaseFragment).runAction {
                fragmentManager.popBackStack()
            }
        }
        // Reported even when nothing was collected.
        GestureBusinessStatisticsHelper.updateProperty("screen")
    }

    /**
     * Leaves everything as is while a fragment tagged CouponFragment exists; otherwise checks only
     * the last real screen and pops at most one entry.
     */
    fun closeUnloggedInTopFragments() {
        if (isCouponFragmentOpened()) {
            return
        }

        var lastFragment = fragmentManager.fragments.lastOrNull()
        // Glide's SupportRequestManagerFragment can sit last in the list; it is not a back-stack
        // screen, so the search falls back to the last non-Glide fragment.
        if (lastFragment is SupportRequestManagerFragment) {
            lastFragment = fragmentManager.fragments.lastOrNull { it !is SupportRequestManagerFragment }
        }

        // The pop goes through that screen's runAction; a screen without the needCloseAfterAuth
        // flag stays.
        if (lastFragment is BaseFragment && lastFragment.needCloseAfterAuth) {
            lastFragment.runAction {
                popBackStack()
            }
        }
        GestureBusinessStatisticsHelper.updateProperty("screen")
    }

    /**
     * Replaces the container's content without a back-stack entry, so after clearBackStack the new
     * fragment is the root and back has nothing left to pop. Used for the root screens and by
     * MenuRouterOpenLiveFragmentClosure's callers through clearBackStack.
     */
    internal fun replaceFragment(fragment: Fragment, tag: String? = null) {
        GestureBusinessStatisticsHelper.updateProperty("screen")
        fragmentManager
            .beginTransaction()
            .replace(fragmentContainerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Removes the fragment with that tag in its own transaction; with no such fragment the begun
     * transaction is never committed. Unlike removeFragment it doesn't update
     * GestureBusinessStatisticsHelper, and neither removal touches the back stack.
     */
    fun removeFragmentByTag(tag: String) {
        val transaction = fragmentManager.beginTransaction()
        val fragmentRemoved = fragmentManager.findFragmentByTag(tag)
        fragmentRemoved?.let {
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Removes the given fragment outside the back stack, so the entry that once pushed it stays
     * recorded.
     */
    fun removeFragment(fragmentRemoved: Fragment) {
        GestureBusinessStatisticsHelper.updateProperty("screen")
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragmentRemoved)
        transaction.commitAllowingStateLoss()
    }


	/**
	 * [replace] and [nextTag] are the other callers' names for [needReplace] and [tag]. With
	 * [clearBackStack] the whole back stack is popped first. The landing, animation, coupon-preload
	 * and log flags name the caller's intent only: this router's transactions carry no animations.
	 */
	fun navigateDeeper(
		fragment: Fragment,
		needReplace: Boolean = false,
		fragmentRemoved: Fragment? = null,
		tag: String? = null,
		needHide: Boolean = false,
		force: Boolean = false,
		excludeForHideFragmentTag: String = "",
		replace: Boolean = needReplace,
		clearBackStack: Boolean = false,
		nextTag: String? = tag,
		coupleWithLandingDirection: Boolean = false,
		anchorLandingFragmentTag: String? = null,
		animateFromLanding: Boolean = false,
		animateExist: Boolean = true,
		keepPrevious: Boolean = false,
		previousFragmentTag: String? = null,
		nextBelow: String? = null,
		needPreloadCoupon: Boolean = false,
		fromLogTag: String? = null,
	) {
		// clearBackStack empties the stack and then calls this method again with the first seven
		// values only; the inner call has clearBackStack false, so it recurses once. In the inner
		// call replace and nextTag default to the passed needReplace and tag again.
		if (clearBackStack) {
			this.clearBackStack {
				navigateDeeper(fragment, replace, fragmentRemoved, nextTag, needHide, force, excludeForHideFragmentTag)
			}
			// The push is left to the inner call, made when clearBackStack runs its completion.
			return
		}
		// A call arriving while the gate is closed and force is false is dropped: nothing is
		// queued or retried. Example: openProfileInfoScreen 100 ms after another navigation does
		// nothing.
		if (isClickAvailable || force) {
			// With force the pause still starts, so the next unforced call within 250 ms is
			// dropped.
			pauseClicks()
			val fragmentTransaction = fragmentManager.beginTransaction()
			// replace removes every fragment currently in the container as part of this entry,
			// while add stacks the new one over them; popping the entry undoes either.
			if (replace) {
				fragmentTransaction.replace(fragmentContainerId, fragment, nextTag)
			} else {
				fragmentTransaction.add(fragmentContainerId, fragment, nextTag)
			}
			// needHide hides the last BaseFragment in the manager's list, or the last one other
			// than the fragment tagged excludeForHideFragmentTag when that tag is given. The new
			// fragment isn't in the list yet because nothing is committed, so this is the screen
			// being covered; the pop shows it again.
			if (needHide) {
				if (excludeForHideFragmentTag.isNotEmpty()) {
					val excludeForHideFragment = findFragmentByTag(excludeForHideFragmentTag)
					fragmentManager.fragments.lastOrNull {
						it is BaseFragment && it != excludeForHideFragment
					}?.let { fragmentTransaction.hide(it) }
				} else {
					fragmentManager.fragments.lastOrNull {
						it is BaseFragment
					}?.let { fragmentTransaction.hide(it) }
				}
			}
			// getTopFragment still returns the outgoing screen here; its hint goes false, and the
			// back-stack listener sets it to true when a pop brings it back.
			getTopFragment()?.let { topFragment ->
				if (topFragment.isNeedProcessSetUserVisibleHint) {
					getTopFragment()?.setUserVisibleHint(false)
				}
			}
			// Removed in the same transaction, so popping this entry restores it along with
			// undoing the push.
			if (fragmentRemoved != null) {
				fragmentTransaction.remove(fragmentRemoved)
			}
			// Runs with the incoming fragment before the commit; see getDataReloadDailyBonus.
			getDataReloadDailyBonus(fragment)
			// The entry name is nextTag and may be null; an unnamed entry can't be targeted by
			// popBackStack(name, …) and leaves only through plain pops or clearBackStack.
			fragmentTransaction.addToBackStack(nextTag)
			// commitAllowingStateLoss lets navigation proceed after the activity saved its state,
			// at the cost of this transaction being lost if that saved state is later restored.
			fragmentTransaction.commitAllowingStateLoss()
			// The commit is scheduled, not applied yet, when this update runs.
			GestureBusinessStatisticsHelper.updateProperty("screen")
		}
	}

	/**
	 * Pushes into a caller-chosen container. Compared with the main overload: no force, so a
	 * closed gate always drops the call; hiding takes the last fragment of any type; the fragment
	 * is always added; the entry name falls back to the class's simple name when tag is null; and
	 * GestureBusinessStatisticsHelper isn't updated.
	 */
	fun navigateDeeper(
		fragment: Fragment,
		containerResId: Int,
		needHide: Boolean = false,
		fragmentRemoved: Fragment? = null,
		tag: String? = null
	) {
		if (!isClickAvailable) return
		pauseClicks()
		val fragmentTransaction = fragmentManager.beginTransaction()
		if (fragmentRemoved != null) {
			fragmentTransaction.remove(fragmentRemoved)
		}
		if (needHide) {
			fragmentManager.fragments.lastOrNull()?.let { fragmentTransaction.hide(it) }
		}
		getTopFragment()?.let { topFragment ->
			if (topFragment.isNeedProcessSetUserVisibleHint) {
				getTopFragment()?.setUserVisibleHint(false)
			}
		}
		getDataReloadDailyBonus(fragment)
		// Example: openFreeBetTutorial passes tag FreeBetTutorialFragment, so the fragment tag and
		// entry name are that string; without a tag the fragment would have none while the entry
		// still gets the class name.
		fragmentTransaction.add(containerResId, fragment, tag)
			.addToBackStack(tag ?: fragment::class.java.simpleName)
			.commitAllowingStateLoss()
	}

	/**
	 * Pops a LendingFragment first when it is the top screen, then pushes through navigateDeeper.
	 * Both operations are queued in order, so the new screen lands where the landing was instead
	 * of above it. needReplace defaults to true here, unlike navigateDeeper, so callers that leave
	 * it out replace the container's content.
	 */
	private fun navigateDeeperFromLanding(
		fragment: Fragment,
		needReplace: Boolean = true,
		fragmentRemoved: Fragment? = null,
		tag: String? = null,
		force: Boolean = false,
		needHide: Boolean = false,
		excludeForHideFragmentTag: String = "",
		clearBackStack: Boolean = false,
		nextTag: String? = tag,
		isFromAuth: Boolean = false,
		fromLogTag: String? = null,
	) {
		if (getTopFragment() is LendingFragment && getTopFragment() != null) {
			popBackStack()
		}
		navigateDeeper(
			fragment = fragment,
			needReplace = needReplace,
			fragmentRemoved = fragmentRemoved,
			tag = nextTag,
			needHide = needHide,
			force = force,
			excludeForHideFragmentTag = excludeForHideFragmentTag,
			clearBackStack = clearBackStack,
			fromLogTag = fromLogTag,
		)
	}

	/** The identification and event screens' form of the two calls above. */
	fun navigateDeeper(targetFragment: Fragment, isReplace: Boolean, tag: String?, needHide: Boolean = false, fromLogTag: String? = null) =
		navigateDeeper(fragment = targetFragment, needReplace = isReplace, tag = tag, needHide = needHide, fromLogTag = fromLogTag)

	/**
	 * Positional form used by the event-detail path; needReplace comes from isReplace, so the
	 * landing default of true doesn't apply.
	 */
	private fun navigateDeeperFromLanding(targetFragment: Fragment, isReplace: Boolean, tag: String?, needHide: Boolean = false, fromLogTag: String? = null) =
		navigateDeeperFromLanding(fragment = targetFragment, needReplace = isReplace, tag = tag, needHide = needHide, fromLogTag = fromLogTag)

	fun findFragmentByTag(tag: String): Fragment? {
		return fragmentManager.findFragmentByTag(tag)
	}

	/**
	 * The fragment just below the last one in the manager's list, by position; null with fewer
	 * than two fragments. Any fragment type counts, so a helper fragment at the end shifts what is
	 * taken as below.
	 */
	private fun getPreLastFragment() =
		fragmentManager.fragments.getOrNull(fragmentManager.fragments.size - 2)

	/**
	 * Compares the tag of the second-to-last fragment in the list with tag. With zero or one
	 * fragment the index is negative, getOrNull yields null and the answer is false. Example:
	 * [Main, AuthFragment, RegistrationFastStepOneFragment] with tag AuthFragment gives true.
	 */
	private fun isFragmentPrevToLast(tag: String): Boolean {
		return fragmentManager.fragments.getOrNull(fragmentManager.fragments.lastIndex - 1)?.tag == tag
	}

	/**
	 * open main fragment
	 */
	fun openMainFragment() {
		// Nothing to do when already on top; otherwise the whole back stack is cleared and
		// MainFragment replaces the container without an entry of its own.
		if (getTopFragment() is MainFragment)
			return
		clearBackStack {
			replaceFragment(MainFragment.newInstance(), MainFragment::class.java.simpleName)
		}
	}

	/**
	 * open SmartOnboardingFirstFragment
	 */
	fun openSmartOnboardingFirstFragment(
		needReplace: Boolean,
		source: String
	) {
		// Like most openers here, a screen already on top isn't opened again, and the tag is the
		// class's simple name so it can be found or popped by that name.
		if (getTopFragment() is SmartOnboardingFirstFragment)
			return
		navigateDeeper(
			fragment = SmartOnboardingFirstFragment.newInstance(source),
			needReplace = needReplace,
			tag = SmartOnboardingFirstFragment::class.java.simpleName
		)
	}

	/**
	 * open ScanPassportFragment
	 * Сканирование фронтальной и задней сторон паспорта
	 */
	fun openScanPassportFragment() {
		// Added on top (needReplace defaults to false), so the previous step stays beneath it.
		if (getTopFragment() is ScanPassportFragment)
			return
		navigateDeeper(
			fragment = ScanPassportFragment.newInstance(),
			tag = ScanPassportFragment::class.java.simpleName
		)
	}

	/**
	 * open TakeSelfieFragment
	 * Селфи паспорта
	 */
	fun openTakeSelfieFragment() {
		if (getTopFragment() is TakeSelfieFragment)
			return
		navigateDeeper(
			fragment = TakeSelfieFragment.newInstance(),
			tag = TakeSelfieFragment::class.java.simpleName
		)
	}

	/**
	 * open CyberMainFragment
	 */
	fun openCyberMainFragment(
		from: String,
		fromLeftMenu: Boolean,
		countryId: Int?
	) {
		// Replaces the container's content; the screens removed by this entry return when it is
		// popped.
		if (getTopFragment() is CyberMainFragment)
			return
		navigateDeeper(
			fragment = CyberMainFragment.newInstance(from, fromLeftMenu, countryId),
			needReplace = true,
			tag = CyberMainFragment::class.java.simpleName
		)
	}

	/**
	 * open auth screen
	 * @param navigateTo mean which part necessary to scroll after auth success, can be null.
	 */
	fun openAuthScreen(
		navigateTo: AfterAuthNavigator.NavigateTo? = null,
		source: AuthSource? = null
	) {
		// Returns when auth is already on top. If auth sits directly below the top, popping
		// returns to it instead of stacking a second one. Example: auth, then fast registration on
		// top; opening auth pops the registration screen. Otherwise a new AuthFragment is pushed.
		if (getTopFragment() is AuthFragment) {
			return
		}
		if (isFragmentPrevToLast(AuthFragment::class.java.simpleName)) {
			popBackStack()
		} else {
			navigateDeeper(
				fragment = AuthFragment.newInstance(navigateTo, source),
				tag = AuthFragment::class.java.simpleName
			)
		}
	}

	/**
	 * An AuthFragment under its tag anywhere in the manager leads to one pop of the top entry,
	 * whatever screen that is; only when none exists is the top checked and a new screen built
	 * from authData pushed.
	 */
	fun openAuthScreenOfAuthData(authData: AuthData) {
		if (fragmentManager.findFragmentByTag(AuthFragment::class.java.simpleName) != null) {
			popBackStack()
		} else {
			if (getTopFragment() is AuthFragment) {
				return
			}
			navigateDeeper(
				fragment = AuthFragment.ofAuthData(authData),
				tag = AuthFragment::class.java.simpleName
			)
		}
	}

	/**
	 * Builds the fragment first, then inside the top screen's runAction pops the entry named
	 * PaymentFragment together with everything above it and pushes the new one, so one payment
	 * screen at most stays in the stack. Example: [Main, Payment, Support] pops back to Main and
	 * pushes a new payment screen. With no BaseFragment in the manager nothing is opened.
	 */
	fun openPaymentScreen(
		screenData: PaymentScreenData? = null,
		paymentWebViewScreenData: PaymentWebViewFragment.ScreenData? = null,
		scrollToCashOut: Boolean = false,
		needReplace: Boolean = false,
		balanceSourceScreen: BalanceSourceScreen,
	) {
		if (getTopFragment() is PaymentFragment)
			return
		val fragment =
			PaymentFragment.newInstance(
				screenData = screenData,
				plateData = paymentWebViewScreenData,
				scrollToCashOut = scrollToCashOut,
				navigationFrom = balanceSourceScreen
			)
		getTopFragment()?.runAction {
			fragmentManager.popBackStack(
				PaymentFragment::class.java.simpleName,
				FragmentManager.POP_BACK_STACK_INCLUSIVE
			)
			navigateDeeper(
				fragment = fragment,
				needReplace = needReplace,
				tag = PaymentFragment::class.java.simpleName,
				needHide = true
			)
		}
	}

	/**
	 * Root screen: cleared stack, then a replace with no entry, as in openMainFragment.
	 */
	fun openProfileMenuScreen() {
		if (getTopFragment() is MenuProfileFragment)
			return
		clearBackStack {
			replaceFragment(MenuProfileFragment.newInstance(), MenuProfileFragment::class.java.simpleName)
		}
	}

    /**
     * Pop all backStack
     */
    fun clearBackStack(onComplete: (() -> Unit)?) {
		// Pops to the first entry inclusive, which empties the whole back stack in one call.
		// backStackEntryCount is zeroed first so the listener sees no shrink and reports no back
		// press. The pop and onComplete are handed together to the top screen's runAction, in that
		// order; the pop is queued, so a transaction onComplete commits is applied after the stack
		// is empty.
		if (fragmentManager.backStackEntryCount > 0) {
			backStackEntryCount = 0
			getTopFragment()?.runAction {
				val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                onComplete?.invoke()
            }
        } else {
            // With an empty back stack the completion runs at once, without runAction.
            onComplete?.invoke()
        }
    }

	/**
	 * open Identification
	 * Форма для заполнения личных данных и загрузки фото
	 */
	fun openIdentification(
		isFromPush: Boolean = false,
		navigateFrom: IdentSourceScreen = IdentSourceScreen.OTHER
	) {
		// Pushed with needHide, so the current screen is hidden while the form is on top.
		if (getTopFragment() is ReloadIdentificationFragment)
			return
		navigateDeeper(
			fragment = ReloadIdentificationFragment.newInstance(isFromPush, navigateFrom),
			tag = ReloadIdentificationFragment::class.java.simpleName,
			needHide = true
		)
	}

    /**
     * Maps a numeric identification state to the next step and returns whether it was handled.
     * Checks run in order: a push with 5, 16, 18 or 19 opens payment; then needRequestFio opens
     * the name form; only then the state table. Branches reading callback?.identificationType
     * match neither NEW nor OLD with a null callback, so 124 then opens the choose-way screen and
     * 13 opens nothing.
     */
    fun openIdentificationByState(
        state: Int,
        needRequestFio: Boolean,
        isFromPush: Boolean = false,
        isFromLogin: Boolean = false,
        isRestore: Boolean = false,
        isFromVideoCoef: Boolean = false,
        navigateFrom: IdentSourceScreen = IdentSourceScreen.OTHER
    ): Boolean {
        if (isFromPush) {
            // Example: isFromPush with state 16 opens payment and returns before the table, so
            // neither the popup check for 16 nor the stored-state update happens.
            if (setOf(5, 16, 18, 19).contains(state)) {
                openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                return true
            }
        }
        // Returns true without storing the state, so the stored value stays as it was.
        if (needRequestFio) {
            openIdentifyFioScreen(isRestore)
            return true
        }
        // Each branch only starts navigation; most openers return when their screen is already on
        // top, so a repeated state doesn't stack the same screen.
        when (state) {
            1 -> openFillingPassportScreen(state = state)
            12 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openCallOrderedV3()
                } else {
                    openRequestCallScreen(true)
                }
            }
            64 -> {
                openInputPhotoScreen(state, isNeedShowGosServicesUnavailablePopup = false)
            }
            3, 20, 21, 22, 36 -> openIdentificationWait()
            // In the NEW flow these states open nothing here, yet they are still stored below.
            13, 131, 134, 135, 137 -> {
                if (callback?.identificationType == RegistrationType.OLD) {
                    openIdentificationWait()
                }
            }
            14, 29 -> openRegistrationPpsEuroset(state)
            10, 71 -> openRequestCallScreen(true)
            15, 32 -> openNewInputSnilsScreen(false)
            35 -> openNewInputSnilsScreen(true)
            // Must run before the store at the end, because the popup decision compares the new
            // state with the one stored earlier.
            5, 16 -> openNeedShowIsGameAvailablePopUp(state)
            // States 24 and 124 read ProfileStateHelper values by blocking; see the two process
            // methods below.
            24 -> processGosServices24State(state)
            30 -> openNewSelfie(state)
            38 -> {
                callback?.showAccountExistBottomSheet()
            }

            124 -> {
                if (callback?.identificationType == RegistrationType.OLD) {
                    processGosServices124State(state, isFromVideoCoef)
                } else {
                    openChooseIdentificationWay(navigateFrom.source)
                }
            }

            // In the NEW flow 125, 126, 138, 144 and 103 show an error bottom sheet with a
            // different ErrorStyle; outside it 125 and 126 follow the same path as 124.
            125 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.PassportExpired(), navigateFrom.source)
                } else {
                    processGosServices124State(state, isFromVideoCoef)
                }
            }

            126 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(
                        ErrorStyle.PassportUnreadable(),
                        navigateFrom.source
                    )
                } else {
                    processGosServices124State(state, isFromVideoCoef)
                }
            }

            133 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.openInnRegBottomSheet(navigateFrom.source)
                }
            }

            // NEW flow opens the SNILS or INN input with the SNILS method; otherwise the SNILS
            // input is opened in restore mode, as for 35.
            136 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputSnilsOrInnV3(true, navigateFrom.source)
                } else {
                    openNewInputSnilsScreen(true)
                }
            }

            138 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.UserAlreadyExist(), navigateFrom.source)
                }
            }

            44 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openChooseIdentificationNomainline()
                } else {
                    openRegistrationPpsEuroset(state)
                }
            }

            144 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.CannotAllowToPlay(), navigateFrom.source)
                } else {
                    openUnavailableGameScreen(state)
                }
            }

            164 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openChooseIdentificationWayOnlyPassport(navigateFrom.source)
                } else {
                    openPassportIdentificationScreen(state, false, isFromVideoCoef)
                }
            }
            // States 101 through 117 are handled only in the NEW flow; in the OLD flow they open
            // nothing but are still stored.
            101 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputCupisSmsCode(navigateFrom.source)
                }
            }
            102 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.openReInitRegBottomSheet(navigateFrom.source)
                }
            }
            103 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.TSUPISBlocked(), navigateFrom.source)
                }
            }
            104 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputEmail(navigateFrom.source)
                }
            }

            116 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openOneStepFromGame(true, navigateFrom.source)
                }
            }
            117 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openOneStepFromGame(false, navigateFrom.source)
                }
            }
            else -> {
                // Returning here skips the store below, so an unknown state seen at login keeps
                // the previous stored state.
                if (isFromLogin) return false
                openProfileInfoScreen()
            }
        }
        // Stored after every branch of the table, including those that opened nothing, so the next
        // call's popup check compares against it. Example: 5 stored now, 16 arriving later shows
        // no popup.
        prefs.edit {
            putInt(KEY_PROFILE_STATE, state)
        }
        return true
    }

    /**
     * Picks the screen for state 24 from ProfileStateHelper, calling blockingGet on each value so
     * the calling thread waits for them. Completed at login with 10 or more minutes passed: the
     * passport-photo screen opens with the helper's popup flag and the helper is cleared. Under 10
     * minutes: the wait screen. Not completed: the photo screen without popup. Example: 12 minutes
     * opens photos and clears; 3 minutes opens the wait screen.
     */
    private fun processGosServices24State(state: Int) = with(profileStateHelper) {
        if (isGosServicesIdentificationCompletedByLogin().blockingGet()) {
            if (getMinutesAfterGosServicesPassByLogin().blockingGet() >= 10) {
                openInputPhotoScreen(state, isNeedShowGosServicesUnavailablePopup().blockingGet())
                // clear() runs only in this branch, after the popup flag has been read.
                clear()
            } else {
                openIdentificationWait()
            }
        } else {
            openInputPhotoScreen(state, false)
        }
    }

    /**
     * Same decision as for state 24 but ending on the passport identification screen and passing
     * isFromVideoCoef through; also used for 125 and 126 outside the NEW flow.
     */
    private fun processGosServices124State(state: Int, isFromVideoCoef: Boolean) = with(profileStateHelper) {
        if (isGosServicesIdentificationCompletedByLogin().blockingGet()) {
            if (getMinutesAfterGosServicesPassByLogin().blockingGet() >= 10) {
                openPassportIdentificationScreen(state, isNeedShowGosServicesUnavailablePopup().blockingGet(), isFromVideoCoef)
                clear()
            } else {
                openIdentificationWait()
            }
        } else {
            openPassportIdentificationScreen(state, isNeedShowGosServicesUnavailablePopup = false, isFromVideoCoef)
        }
    }

    // No popup without a stored state, for an unchanged state, or for a change from 5 to 16
    private fun openNeedShowIsGameAvailablePopUp(newState: Int) {
        val state: Int = prefs.getInt(KEY_PROFILE_STATE, -1)
        // The popup request goes to the presenter of the callback cast to MainActivity; with any
        // other callback nothing happens. Example: stored 16 and new 5 requests the check, stored
        // 5 and new 16 doesn't.
        if (!((state == 5) && (newState == 16)) && state != -1 && state != newState
        ) (callback as? MainActivity)
            ?.presenter
            ?.checkIsNeedShowIsGameAvailablePopUp()
    }

    /**
     * Positional call: needReplace false, nothing removed, the given tag, needHide true, so the
     * screen is added on top with the previous one hidden.
     */
    private fun openRegistrationPpsEuroset(state: Int) {
        if (topFragment is RegistrationPpsEurosetFragment) return
        navigateDeeper(
            RegistrationPpsEurosetFragment.newInstance(state),
            false,
            null,
            "RegistrationPpsEurosetFragment",
            true
        )
    }

    /**
     * Same push as the state-based opener above, with the fragment built for the limit case.
     */
    fun openRegistrationPpsEurosetForExceedLimit() {
        if (topFragment is RegistrationPpsEurosetFragment) return
        navigateDeeper(
            RegistrationPpsEurosetFragment.forLimitExceed(),
            false,
            null,
            "RegistrationPpsEurosetFragment",
            true
        )
    }

    /**
     * With needPopBackStack the top entry is popped first through the top screen's runAction; the
     * screen is then added on top with the previous one hidden.
     */
    fun openRequestCallScreen(
        needReloadProfile: Boolean = false,
        needPopBackStack: Boolean = false
    ) {
        if (needPopBackStack) topFragment?.runAction {
            fragmentManager.popBackStack()
        }
        if (topFragment is RegistrationStepTwoFragment) return
        navigateDeeper(
            RegistrationStepTwoFragment.newInstance(needReloadProfile),
            false,
            null,
            "RegistrationStepTwoFragment",
            true
        )
    }

    /**
     * Restoring a password starts at the data input step, added on top.
     */
    fun openRestorePass() = openChangePasswordInputData(false)

    /**
     * Replaces the container's content with the change form, while the input, date and SMS steps
     * are added on top; no top check, so only the click gate stops a repeated call.
     */
    fun openChangePassword(login: String, smsCode: Int, phone: Long, birthday: Double) {
        navigateDeeper(ChangePasswordFragment.newInstance(login, smsCode, phone, birthday), true, null, "ChangePasswordFragmentTag")
    }

    fun openChangePasswordInputData(needReplace: Boolean) {
        navigateDeeper(ChangePasswordInputDataFragment.newInstance(), needReplace, null, "ChangePasswordInputDataFragment")
    }

    fun openChangePasswordInputDate(phoneNumber: String) {
        navigateDeeper(ChangePasswordInputDateFragment.newInstance(phoneNumber), false, null, "ChangePasswordInputDateFragment")
    }

    fun openChangePasswordInputSms(phoneNumber: String, startTime: Long, birthday: LocalDate?) {
        navigateDeeper(ChangePasswordInputSmsFragment.newInstance(phoneNumber, startTime, birthday), false, null, "ChangePasswordInputSmsFragment")
    }

    /**
     * Replaces the container's content; reached from state 116 with showError true and 117 with
     * false in the NEW flow.
     */
    fun openOneStepFromGame(showError: Boolean, navigateFrom: String) {
        navigateDeeper(OneStepFromGameFragment.newInstance(showError, navigateFrom), true, null, "OneStepFromGameFragmentTag")
    }

    fun openAccountAlreadyExistFragment(lastFourNumberOfPhone: String) {
        if (topFragment is AccountAlreadyExistFragment) return

        navigateDeeper(
            AccountAlreadyExistFragment.newInstance(lastFourNumberOfPhone),
            false,
            null,
            "AccountAlreadyExistFragment"
        )
    }

    /**
     * No top check, so a repeat after the 250 ms gate pushes another copy.
     */
    fun openRestorePassOfData(phone: String, birthday: LocalDate?) {
        navigateDeeper(
            RestorePassFragment.ofData(phone, birthday),
            false,
            null,
            "RestorePassFragment"
        )
    }

    // Registration
    fun openRegistration(
        isRestore: Boolean = false,
        source: RegistrationSource = RegistrationSource.MAIN,
        source2: RegistrationSource2 = RegistrationSource2.OTHER,
        isFromAuth: Boolean = false,
        registrationSource: RegistrationSource = source
    ) {
        // [registrationSource] is the auth screen's name for [source]; it wins when given.
        // With a null callback the OLD flow is always used.
        val type = callback?.registrationType ?: RegistrationType.OLD
        if (type == RegistrationType.OLD) {
            // This flow only ever pushes the fast step one, so that screen on top counts as
            // already open.
            if (topFragment is RegistrationFastStepOneFragment) return
            // From auth, a registration screen directly below is reused by popping auth. Example:
            // fast registration, then auth on top; opening registration from auth pops auth.
            if (isFromAuth) {
                if (isFragmentPrevToLast(REG_TAG)
                    || isFragmentPrevToLast(REG_TAG_FAST)) {
                    popBackStack()
                } else {
                    navigateDeeper(
                        targetFragment = RegistrationFastStepOneFragment.newInstance(isRestore, registrationSource),
                        isReplace = false,
                        tag = REG_TAG_FAST
                    )
                }
            } else {
                // Not from auth: always pushes, without looking at the screen below.
                navigateDeeper(
                    targetFragment = RegistrationFastStepOneFragment.newInstance(isRestore, registrationSource),
                    isReplace = false,
                    tag = REG_TAG_FAST
                )
            }
        } else {
            // NEW flow: RegistrationFragment on top counts as open; from auth with it directly
            // below, auth is popped, otherwise a new one is pushed with source2.
            if (topFragment is RegistrationFragment) return

            if (isFromAuth && isFragmentPrevToLast(REG_TAG_FLOW)) {
                popBackStack()
            } else {
                navigateDeeper(
                    targetFragment = RegistrationFragment.newInstance(source2),
                    isReplace = false,
                    tag = REG_TAG_FLOW
                )
            }
        }
    }

    /**
     * needHide true keeps the screen below hidden while the passport form is on top.
     */
    fun openFillingPassportScreen(
        isRestore: Boolean = false,
        state:  Int? = null
    ) {
        if (topFragment is RegistrationInputPassportFragment) return
        navigateDeeper(
            targetFragment = RegistrationInputPassportFragment.newInstance(isRestore, state),
            isReplace = false,
            tag = "RegistrationInputPassportFragment",
            needHide = true
        )
    }

    /**
     * canReplaceWithin false: added on top, except that an AuthFragment on top is replaced.
     */
    fun openIdentifyFioScreen(isRestore: Boolean = false) {
        if (topFragment is IdentifyFioFragment) return
        openTargetFragment(
            targetFragment = IdentifyFioFragment.newInstance(isRestore),
            tag = "IdentifyFioFragment",
            canReplaceWithin = false,
        )
    }

    private fun openUnavailableGameScreen(state: Int) {
        if (topFragment is UnavailableGameFragment) return
        openTargetFragment(
            targetFragment = UnavailableGameFragment.newInstance(),
            tag = "UnavailableGameFragment",
            canReplaceWithin = false
        )
        // Sent after the navigation call even when the click gate dropped it; the state travels as
        // text.
        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_gameover", mapOf("Identy_status" to state.toString()))
    }

    /**
     * This and openCallOrderedScreen open the same screen under one tag and differ only in the
     * state passed, so either one on top blocks the other.
     */
    fun openOrderingCallScreen(isNeedUpdate: Boolean = false) {
        if (topFragment is OrderingCallFragment) return
        openTargetFragment(
            targetFragment = OrderingCallFragment.newInstance(OrderingCallFragment.State.ORDER_CALL, isNeedUpdate),
            tag = "OrderingCallFragment",
            canReplaceWithin = false
        )
    }

    fun openCallOrderedScreen() {
        if (topFragment is OrderingCallFragment) return
        openTargetFragment(
            targetFragment = OrderingCallFragment.newInstance(OrderingCallFragment.State.CALL_ORDERED, false),
            tag = "OrderingCallFragment",
            canReplaceWithin = false
        )
    }

    fun openGosServicesIdentification(status: Int?) {
        if (topFragment is GosServicesIdentificationFragment) return
        openTargetFragment(
            targetFragment = GosServicesIdentificationFragment.newInstance(status),
            tag = "GosServicesIdentificationFragment",
            canReplaceWithin = false,
        )
    }

    /**
     * Default canReplaceWithin true: the selfie screen replaces the container's content; the same
     * holds for the wait, photo and change-password screens below.
     */
    fun openNewSelfie(state: Int? = null) {
        if (topFragment is IdentificationSelfieFragment) return
        openTargetFragment(
            targetFragment = IdentificationSelfieFragment.newInstance(state),
            tag = "IdentificationSelfieFragment",
        )
    }

    /**
     * Reached from many states in openIdentificationByState and from the under-10-minutes branches
     * of the process methods.
     */
    fun openIdentificationWait() {
        if (topFragment is IdentificationWaitFragment) return
        openTargetFragment(
            targetFragment = IdentificationWaitFragment.newInstance(),
            tag = "IdentificationWaitFragment",
        )
    }

    fun openAdditionalDocsPhotosScreen(needHide: Boolean) {
        if (topFragment is AdditionalDocsPhotosFragment) return
        openTargetFragment(
            targetFragment = AdditionalDocsPhotosFragment.newInstance(),
            tag = "AdditionalDocsPhotosFragment",
            canReplaceWithin = false,
            needHide = needHide
        )
    }

    fun openNewInputSnilsScreen(isRestore: Boolean = false) {
        if (topFragment is NewInputSnilsFragment) return
        openTargetFragment(
            targetFragment = NewInputSnilsFragment.newInstance(isRestore = isRestore),
            tag = "NewInputSnilsFragment",
            canReplaceWithin = false
        )
    }

    private fun openInputPhotoScreen(state: Int, isNeedShowGosServicesUnavailablePopup: Boolean) {
        if (topFragment is IdentificationPassportPhotosFragment) return
        openTargetFragment(
            targetFragment = IdentificationPassportPhotosFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
            tag = "IdentificationPassportPhotosFragment"
        )
    }

    fun openInputPhotoScreenWithFace() {
        if (topFragment is IdentificationPassportWithFaceFragment) return
        openTargetFragment(
            targetFragment = IdentificationPassportWithFaceFragment.newInstance(),
            tag = "IdentificationPassportWithFaceFragment"
        )
    }

    /**
     * From the video-coefficient path the screen is added with the current one hidden; otherwise
     * openTargetFragment adds it, or replaces an AuthFragment on top.
     */
    private fun openPassportIdentificationScreen(
        state: Int,
        isNeedShowGosServicesUnavailablePopup: Boolean,
        isFromVideoCoef: Boolean
    ) {
        if (topFragment is PassportIdentificationFragment) return
        if (isFromVideoCoef) {
            navigateDeeper(
                targetFragment = PassportIdentificationFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
                isReplace = false,
                tag = "PassportIdentificationFragment",
                needHide = true
            )
        } else {
            openTargetFragment(
                targetFragment = PassportIdentificationFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
                tag = "PassportIdentificationFragment",
                canReplaceWithin = false
            )
        }
    }

    fun openChangePassScreen(
        login: String,
        smsCode: Int,
        phone: Long,
        bdate: Double,
        isRestore: Boolean
    ) {
        if (topFragment is ChangePassFragment) return
        openTargetFragment(
            targetFragment = ChangePassFragment.newInstance(
                login, smsCode, phone, bdate, isRestore
            ),
            tag = "ChangePassFragment"
        )
    }

    /**
     * Rebuilds the same screen with every data argument null and isRestore true.
     */
    fun restoreChangePassScreen() {
        if (topFragment is ChangePassFragment) return
        openTargetFragment(
            targetFragment = ChangePassFragment.newInstance(
                null, null, null, null, true
            ),
            tag = "ChangePassFragment"
        )
    }

    /**
     * Open specific [targetFragment]; it always replaces the current screen when an [AuthFragment] is on top.
     */
    private fun openTargetFragment(
        targetFragment: BaseFragment,
        tag: String,
        canReplaceWithin: Boolean = true,
        needHide: Boolean = false
    ) {
        // Example: canReplaceWithin false with an AuthFragment on top gives replace; with
        // ProfileInfoFragment on top it gives add.
        val needReplace = when {
            topFragment is AuthFragment -> true
            else -> canReplaceWithin
        }
        navigateDeeper(
            targetFragment = targetFragment,
            isReplace = needReplace,
            tag = tag,
            needHide = needHide
        )
    }

    /**
     * Replaces the container's content with the animation step.
     */
    fun openOrderingCallAnimationScreen() {
        if (topFragment is OrderingCallAnimationFragment) return
        navigateDeeper(
            targetFragment = OrderingCallAnimationFragment.newInstance(),
            isReplace = true,
            tag = "OrderingCallAnimationFragment"
        )
    }
    /**
     * Throttled by isOpenChampionshipAvailable: the first call closes the flag and replaces the
     * container's content with the championship list; calls in the next second do nothing. The
     * reset is posted on every call, let through or not.
     */
    fun showChampionshipEvents(
        sportId: Int?,
        championshipId: Int,
        fromMainCurtain: Boolean,
        enableBackNavigation: Boolean,
        countryId: Int?,
    ) {
        if (isOpenChampionshipAvailable) {
            isOpenChampionshipAvailable = false
            val targetFragment = FilteredEventsFragment.forChamp(
                FilteredEventsFragment.Data.OfChamp(
                    sportId,
                    championshipId,
                    fromMainCurtain,
                    enableBackNavigation,
                    countryId
                )
            )
            targetFragment.run { navigateDeeper(targetFragment = this, isReplace = true, tag = "FilteredEventsFragment") }

        }
        openingNewScreenHandler.postDelayed(
            { isOpenChampionshipAvailable = true }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    /**
     * Returns when the screen just below the top is a special events list for the same sport,
     * championship and country. Otherwise throttled by isOpenEventAvailable. Example: [Main,
     * Special(1,2,3), Coupon] and a call for 1,2,3 returns; a call for 1,5,3 opens a new list.
     */
    fun showSpecialChampionshipEvents(
        sportId: Int,
        championshipId: Int,
        needReplace: Boolean,
        needHide: Boolean,
        countryId: Int,
    ) {
        val prev = getPreLastFragment()
        if (prev is SpecialEventsFragment
            && prev.sportId == sportId
            && prev.champId == championshipId
            && prev.countryId == countryId) {
            return
        }
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            SpecialEventsFragment
                .newInstance(sportId, championshipId, countryId)
                .run {
                    // With a coupon fragment present, the activity's coupon is closed when its
                    // container view exists, before the push.
                    if (isCouponFragmentOpened()) {
                        this@MenuRouter.topFragment?.activity?.findViewById<View?>(R.id.couponContainer)?.let {
                            (this@MenuRouter.topFragment?.activity as? MainActivity)?.closeCoupon()
                        }
                    }
                    navigateDeeper(
                        targetFragment = this,
                        isReplace = needReplace,
                        tag = "SpecialEventsFragmentTAG",
                        needHide = needHide
                    )
                }

        }
        openingNewScreenHandler.postDelayed(
            { isOpenEventAvailable = true }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    /**
     * Opens details for a SportEvent under isOpenEventAvailable. Inside the top screen's runAction
     * every screen down to and including the topmost event detail is popped, then the new detail
     * is added with the rest hidden, so details don't pile up. Example: [Main, EventA,
     * Statistics]; opening EventB pops Statistics and EventA and pushes EventB over Main.
     */
    fun openEventScreen(
        event: SportEvent,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        source: String,
    ) {
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false

            // Reported as an event view only when the throttle let the call through, before
            // navigation starts.
            GestureBusinessStatisticsHelper.updateProperty("event")

            topFragment?.runAction(
                Runnable {
                    popBackStackToEventDetailedInclusive()
                    EventDetailedFragment.navigate(
                        eventId = event.id,
                        sourceType = event.sourceType.toInt(),
                        sportId = event.sport.id,
                        props = event.props,
                        isLive =  event.isLive,
                        champId =  event.championshipId,
                        navigateFrom = navigateFrom,
                        isNeedOpenXgStats = false,
                        countryId = event.country.id,
                        source = source
                    ).run {
                        navigateDeeper(
                            targetFragment = this,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = true,
                            fromLogTag = "EventDetailedFragment"
                        )
                    }
                }
            )

        }
        // Posted whether or not this call passed the throttle.
        openingNewScreenHandler.postDelayed(
            { isOpenEventAvailable = true }, CAN_OPEN_NEW_SCREEN_DELAY)

    }

    /**
     * Same flow with explicit ids; here the reset is posted in both branches. isFromLanding sends
     * the push through navigateDeeperFromLanding, which first pops a landing on top.
     */
    fun openEventScreen(
        eventId: Int,
        sourceType: Int,
        sportId: Int,
        props: Int,
        isLive: Boolean,
        champId: Int,
        countryId: Int,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        isNeedOpenXgStats: Boolean,
        isFromLanding: Boolean,
        needHide: Boolean,
        source: String,
    ) {
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            openingNewScreenHandler.postDelayed(
                { isOpenEventAvailable = true }, CAN_OPEN_NEW_SCREEN_DELAY)
            GestureBusinessStatisticsHelper.updateProperty("event")
            // Built outside runAction, so its arguments are fixed when this method is called.
            val fragment =  EventDetailedFragment.navigate(
                eventId = eventId,
                sourceType = sourceType,
                sportId = sportId,
                props = props,
                isLive =  isLive,
                champId =  champId,
                navigateFrom = navigateFrom,
                isNeedOpenXgStats = isNeedOpenXgStats,
                countryId = countryId,
                source = source
            )
            topFragment?.runAction(
                Runnable {
                    popBackStackToEventDetailedInclusive()
                    if (isFromLanding) {
                        navigateDeeperFromLanding(
                            targetFragment = fragment,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = needHide,
                            fromLogTag = "EventDetailedFragment"
                        )
                    } else {
                        navigateDeeper(
                            targetFragment = fragment,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = needHide,
                            fromLogTag = "EventDetailedFragment"
                        )
                    }
                }
            )

        } else {
            openingNewScreenHandler.postDelayed(
                { isOpenEventAvailable = true }, CAN_OPEN_NEW_SCREEN_DELAY)
        }
    }

    /**
     * Returns when the screen just below the top is a detail of the same event id, unless it came
     * from the prematch screen. Example: [Main, Event 42, Coupon] and event 42 again returns at
     * once.
     */
    fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom, openedFromPreMatchScreen: Boolean = false, source: String) {
        val preLastFragment = getPreLastFragment()
        if (preLastFragment is EventDetailedFragment
            && preLastFragment.eventId == event.id
            && !openedFromPreMatchScreen
        ) {
            return
        }

        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            GestureBusinessStatisticsHelper.updateProperty("event")
            val newFragment = EventDetailedFragment.navigate(
                eventId = event.id,
                sourceType = event.sourceType.toInt(),
                sportId = event.sportId,
                props = event.props,
                isLive = event.isLive,
                champId = event.championshipId,
                navigateFrom = navigateFrom,
                openedFromPreMatchScreen = openedFromPreMatchScreen,
                countryId = event.countryId,
                isNeedOpenXgStats = false,
                source = source
            )
            // Closes the activity's coupon view when a coupon fragment exists and its container is
            // found, before the pop and push.
            if (isCouponFragmentOpened()) {
                val coupon = topFragment?.activity?.findViewById<View>(R.id.couponContainer)
                if (coupon != null) (topFragment?.activity as? MainActivity)?.closeCoupon()
            }
            topFragment?.runAction {
                popBackStackToEventDetailedInclusive()

                navigateDeeper(newFragment, needReplace = false, tag = "EventDetailedFragment", nextBelow = "EventDetailedFragment")
            }
        }

        openingNewScreenHandler.postDelayed({
            isOpenEventAvailable = true
        }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    // Pops every fragment above the topmost event screen, that event screen included
    private fun popBackStackToEventDetailedInclusive() {
        // Nothing is popped unless an event detail exists. The walk runs from the last fragment
        // back, counting each BaseFragment other than an event detail or coupon, and stops after
        // counting the first event detail. One plain pop per counted fragment. Example: [Main,
        // EventA, Statistics, Coupon] counts Statistics and EventA, giving two pops.
        val hasEventDetailedFragment = fragmentManager.fragments.any { it is EventDetailedFragment }
        if (hasEventDetailedFragment.not()) return

        val fragmentsToPop = arrayListOf<BaseFragment>()
        for (fragment in fragmentManager.fragments.reversed()) {
            if (fragment is BaseFragment && fragment !is EventDetailedFragment && fragment !is CouponFragment) {
                fragmentsToPop.add(fragment)
            }
            if (fragment is BaseFragment && fragment is EventDetailedFragment) {
                fragmentsToPop.add(fragment)
                break
            }
        }
        fragmentsToPop.forEach { it.runAction { fragmentManager.popBackStack() } }
    }

    /**
     * With a BattlePassMainFragment present, one pop per BaseFragment above it leaves it on top;
     * example: [Main, BPMain, Inventory, LootBox] gives two pops. Without one, the top entry is
     * popped and the callback is asked to open the battle pass main screen.
     */
    fun popBackStackToBattlePassMain() {
        val hasEventDetailedFragment = fragmentManager.fragments.any { it is BattlePassMainFragment }
        if (hasEventDetailedFragment) {
            val fragmentsToPop = arrayListOf<BaseFragment>()
            for (fragment in fragmentManager.fragments.reversed()) {
                if (fragment is BaseFragment && fragment !is BattlePassMainFragment) {
                    fragmentsToPop.add(fragment)
                }
                if (fragment is BaseFragment && fragment is BattlePassMainFragment) {
                    break
                }
            }
            fragmentsToPop.forEach { it.runAction { fragmentManager.popBackStack() } }
        } else {
            topFragment?.runAction {
                fragmentManager.popBackStack()
                callback?.openBattlePassMain()
            }
        }
    }

    /**
     * True when any fragment has the tag CouponFragment, wherever it sits in the list.
     */
    fun isCouponFragmentOpened(): Boolean {
        return findCouponFragment() != null
    }

    fun findCouponFragment(): CouponFragment? {
        return findFragmentByTag("CouponFragment") as? CouponFragment
    }

    /**
     * Clears the back stack and hands MenuRouterOpenLiveFragmentClosure, built from the source,
     * sport id and this router, over as the completion.
     */
    fun openLiveFragment(sportId: Int?, navSource: LiveEventsFragment.NavigationSource) {
        clearBackStack(MenuRouterOpenLiveFragmentClosure(navSource, sportId, this))
    }

    /**
     * Shares isOpenChampionshipAvailable with showChampionshipEvents, so the two block each other
     * for a second; the caller picks the tag.
     */
    fun openFilteredEventsFragment(sportId: Int, tag: String) {
        if (isOpenChampionshipAvailable) {
            isOpenChampionshipAvailable = false
            val newFragment = FilteredEventsFragment.today(data = FilteredEventsFragment.Data.Today(sportId = sportId))
            navigateDeeper(newFragment, needReplace = true, tag = tag)
        }
        openingNewScreenHandler.postDelayed({
            isOpenChampionshipAvailable = true
        }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    /**
     * Returns true when the push was issued: the same gate navigateDeeper reads is checked first,
     * so a closed gate or MyPariFragment on top gives false.
     */
    fun openMyPari(pageIndex: Int? = null): Boolean {
        return if (isClickAvailable && topFragment !is MyPariFragment) {
            navigateDeeper(MyPariFragment.newInstance(pageIndex), needReplace = false, tag = "MyPariFragment", needHide = true)
            true
        } else false
    }

    /**
     * Root screen as in openMainFragment; the two favourites openers differ only in
     * withOnBoarding.
     */
    fun openFavourites() {
        if (topFragment is FavoritesFragment) return
        clearBackStack { replaceFragment(FavoritesFragment.newInstance(withOnBoarding = false), tag = "FavoritesFragment") }
    }

    fun openFavouritesWithOnBoarding() {
        if (topFragment is FavoritesFragment) return
        clearBackStack { replaceFragment(FavoritesFragment.newInstance(withOnBoarding = true), tag = "FavoritesFragment") }
    }

    /**
     * Uses the container overload with the router's own container, so the tutorial is always added
     * and its entry named FreeBetTutorialFragment.
     */
    fun openFreeBetTutorial() {
        val nextFragment = FreeBetTutorialFragment.newInstance()
        navigateDeeper(nextFragment, fragmentContainerId, tag = "FreeBetTutorialFragment")
    }

    /**
     * With needRemoveTopFragment the top entry is popped directly, and only when the top screen
     * reports isCommitsAllowed; the history is then added through navigateDeeperFromLanding.
     */
    fun openOperationHistoryScreen(needRemoveTopFragment: Boolean = false) {
        if (topFragment is ProfileOperationsHistoryFragment) return
        if (needRemoveTopFragment && topFragment?.isCommitsAllowed == true) fragmentManager.popBackStack()
        navigateDeeperFromLanding(ProfileOperationsHistoryFragment.newInstance(), needReplace = false, tag = "ProfileOperationsHistoryFragment")
    }

    fun openProfileInfoScreen() {
        if (topFragment is ProfileInfoFragment) return
        navigateDeeper(ProfileInfoFragment.newInstance(), needReplace = false, tag = "ProfileInfoFragment")
    }

    /**
     * No top check; replaces the container's content under tag FavoriteTeamFragment with the
     * source lowercased, so Menu becomes menu.
     */
    fun openFavouriteTeamScreen(tab: FavouriteTeamFragment.TabSource, source: String) {
        navigateDeeper(FavouriteTeamFragment.newInstance(tab, source.lowercase()), needReplace = true, tag = "FavoriteTeamFragment")
    }

    /**
     * The tag argument is passed as the source, not as a fragment tag.
     */
    fun openFavouriteTeamScreen(needClearBackStack: Boolean, tab: FavouriteTeamFragment.TabSource, tag: String) {
        if (needClearBackStack) clearBackStack { openFavouriteTeamScreen(tab = tab, source = tag) }
        else openFavouriteTeamScreen(tab = tab, source = tag)
    }

    fun openSupportScreen() {
        if (topFragment is SupportFragment) return
        navigateDeeper(SupportFragment.newInstance(), needReplace = false, tag = "SupportFragment")
    }

    fun openChatWebim() {
        if (topFragment is WebimChatFragment) return
        navigateDeeper(WebimChatFragment.openAuthChat(), needReplace = false, tag = "WebimChatFragment")
    }

    fun openSportGames(deepLink: String, needReplace: Boolean) {
        if (topFragment is SportGamesFragment) return
        navigateDeeper(SportGamesFragment.newInstance(deepLink), needReplace = needReplace, tag = "SportGamesFragment")
    }

    /**
     * Clears the stack, then replaces with the games screen at a fixed path; the push goes through
     * navigateDeeper, so the click gate applies inside the completion.
     */
    fun openNardball() {
        if (topFragment is SportGamesFragment) return
        clearBackStack {
            val gamesFragment = SportGamesFragment.newInstance("Games2/client")
            navigateDeeper(gamesFragment, needReplace = true, tag = "SportGamesFragment")
        }
    }

    /**
     * needReplace false: a landing on top is popped and the list is added over what remains.
     */
    fun openFastGamesList() {
        if (topFragment is SportGamesListFragment) return
        val nextFragment = SportGamesListFragment.newInstance()
        navigateDeeperFromLanding(nextFragment, needReplace = false, tag = "SportGamesListFragmentTAG")
    }

    fun openNewLoyaltyScreen() {
        if (topFragment is NewLoyaltyFragment) return
        navigateDeeperFromLanding(NewLoyaltyFragment.newInstance(), needReplace = false, tag = "NewLoyaltyFragment")
    }

    /**
     * Replaces the free-bet animation when it is on top; over any other screen the choice screen
     * is added.
     */
    private fun openChoiceFavouriteTeamScreen() {
        if (topFragment is ChoiceFavouriteTeamFragment) return
        navigateDeeperFromLanding(
            ChoiceFavouriteTeamFragment.newInstance(),
            needReplace = topFragment is FreeBetAnimationFragment,
            tag = "ChoiceFavouriteTeamFragment"
        )
    }

    fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean) {
        if (needClearBackStack) clearBackStack { openChoiceFavouriteTeamScreen() }
        else openChoiceFavouriteTeamScreen()
    }

    /**
     * Returns when any custom events screen is on top, whatever its id. With needToClearBackStack
     * the push runs as clearBackStack's completion; a null source becomes an empty string.
     */
    fun openCustomScreen(id: Int, isCustomVideo: Boolean, source: String?, needReplace: Boolean, needHide: Boolean = false, needToClearBackStack: Boolean = false) {
        if (topFragment is CustomEventsFragment) return

        if (needToClearBackStack) {
            clearBackStack {
                navigateDeeper(
                    CustomEventsFragment.navigate(id = id, isCustomVideo = isCustomVideo, source = source.orEmpty()),
                    needReplace = needReplace,
                    needHide = needHide,
                    tag = "CustomEventsFragment"
                )
            }
        } else {
            navigateDeeper(
                CustomEventsFragment.navigate(id = id, isCustomVideo = isCustomVideo, source = source.orEmpty()),
                needReplace = needReplace,
                needHide = needHide,
                tag = "CustomEventsFragment"
            )
        }
    }

    fun openNewLoyaltyConditionalFragment(isFromHistory: Boolean) {
        if (topFragment is LoyaltyConditionalFragment) return
        navigateDeeper(LoyaltyConditionalFragment.newInstance(isFromHistory), needReplace = false, tag = "LoyaltyConditionalFragment")
    }

    /**
     * Plain pop of the top entry, queued and not passed through runAction.
     */
    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    // The country the cyber main screen was last set to; null means no single country.
    var selectedCyberCountryId: Int? = null
        private set

    /**
     * Only records the value; nothing in this router reads it.
     */
    fun setCyberMainCountry(countryId: Int?) {
        selectedCyberCountryId = countryId
    }

    /**
     * Pops by entry name; POP_BACK_STACK_INCLUSIVE also removes the named entry, and a name no
     * entry carries pops nothing.
     */
    fun popBackStack(name: String?, flag: Int) {
        fragmentManager.popBackStack(name, flag)
    }

    /**
     * navigateDeeperFromLanding keeps its needReplace default of true, so the history replaces the
     * container's content after a landing on top is popped; the bets-in-game and cashback-up
     * openers behave the same.
     */
    fun openBetsHistoryScreen(afterLogIn: Boolean = false) {
        if (topFragment is BetsHistoryFragment) return

        navigateDeeperFromLanding(
            fragment = BetsHistoryFragment.newInstance(afterLogIn, false),
            clearBackStack = false,
            tag = "BetsHistoryFragment",
        )
    }

    fun openBetsInGameScreen() {
        if (topFragment is BetInGameFragment) return

        navigateDeeperFromLanding(
            fragment = BetInGameFragment.newInstance(),
            clearBackStack = false,
            tag = "BetInGameFragmentTAG",
        )
    }

    /**
     * Added on top under its class name; clearBackStack false keeps the stack.
     */
    fun openDocuments() {
        if (topFragment is DocumentsFragment) return

        navigateDeeper(
            fragment = DocumentsFragment.newInstance(),
            clearBackStack = false,
            tag = "DocumentsFragment",
        )
    }

    /**
     * With needRemoveLanding, a landing anywhere in the manager causes one pop of the top entry
     * through runAction before the club screen is added.
     */
    fun openVipBonusClub2(
        source: String,
        needRemoveLanding: Boolean,
    ) {
        if (topFragment is VipBonusClubFragment2) return

        if (needRemoveLanding) {
            if (fragmentManager.fragments.any { it is VipOrRRLandingFragment }) {
                topFragment?.runAction { popBackStack() }
            }
        }

        navigateDeeper(
            fragment = VipBonusClubFragment2.newInstance(source = source),
            clearBackStack = false,
            tag = "VipBonusClubFragment2",
            coupleWithLandingDirection = true,
            anchorLandingFragmentTag = "VipBonusClubLandingFragment",
        )
    }

    /**
     * Same push without removing any landing.
     */
    fun openVipBonusClub2(
        source: String,
    ) {
        if (topFragment is VipBonusClubFragment2) return

        navigateDeeper(
            fragment = VipBonusClubFragment2.newInstance(source = source),
            clearBackStack = false,
            tag = "VipBonusClubFragment2",
            coupleWithLandingDirection = true,
        )
    }

    fun openVipBonusClubFaq() {
        if (topFragment is VipBonusClubFaqFragment) return

        navigateDeeper(
            fragment = VipBonusClubFaqFragment.newInstance(),
            clearBackStack = false,
            tag = "VipBonusClubFaqFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openBattlePassFaq(seasonId: Int?, currentLevel: String) {
        if (topFragment is BattlePassFaqFragment) return

        navigateDeeper(
            fragment = BattlePassFaqFragment.newInstance(
                seasonId = seasonId, currentLevel = currentLevel
            ),
            clearBackStack = false,
            tag = "BattlePassFaqFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openRatRacing(
        source: String,
        page: Int,
    ) {
        if (topFragment is RatRacingFragment) return
        // This overload never removes the landing and passes needShowFAQ = false, unlike the
        // three-argument version.
        navigateDeeper(
            fragment = RatRacingFragment.newInstance(
                page = page,
                source = source,
                needShowFAQ = false,
            ),
            clearBackStack = false,
            tag = "RatRacingFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openRatRacing(
        source: String,
        page: Int,
        needRemoveLanding: Boolean,
    ) {
        if (topFragment is RatRacingFragment) return

        // Same landing removal as openVipBonusClub2. needRemoveLanding is also passed into the
        // fragment, as needShowFAQ, so it knows the landing was dropped.
        if (needRemoveLanding) {
            if (fragmentManager.fragments.any { it is VipOrRRLandingFragment }) {
                topFragment?.runAction { popBackStack() }
            }
        }

        navigateDeeper(
            fragment = RatRacingFragment.newInstance(
                page = page,
                source = source,
                needShowFAQ = needRemoveLanding,
            ),
            clearBackStack = false,
            tag = "RatRacingFragment",
            coupleWithLandingDirection = true,
            anchorLandingFragmentTag = "VipBonusClubLandingFragment",
        )
    }

    /**
     * Added on top; the vip level goes straight into the history screen.
     */
    fun openRatRacingHistory(vipLevel: Int) {
        if (topFragment is RatRacingHistoryFragment) return
        navigateDeeper(
            fragment = RatRacingHistoryFragment.newInstance(vipLevel),
            clearBackStack = false,
            tag = "RatRacingHistoryFragment",
        )
    }

    /**
     * Through runAction, pops by the entry name RatRacingHistoryDetailedFragment with flag 1, then
     * pushes the new details under that same name.
     */
    fun openRatRacingHistoryDetailed(
        tournamentType: TournamentType,
        idTour: Int,
        formattedDateTime: String,
    ) {
        if (topFragment is RatRacingHistoryDetailedFragment) return
        topFragment?.runAction { fragmentManager.popBackStack("RatRacingHistoryDetailedFragment", 1) }
        navigateDeeper(
            fragment = RatRacingHistoryDetailedFragment.newInstance(
                tournamentType,
                idTour,
                formattedDateTime,
            ),
            clearBackStack = false,
            tag = "RatRacingHistoryDetailedFragment",
        )
    }

    /**
     * Same pop-then-push pattern as the detailed history, by the name RatRacingProfileFragment.
     */
    fun openRatRacingProfile(
        tournamentType: TournamentType,
        login: Int,
        isFromHistory: Boolean,
    ) {
        if (topFragment is RatRacingProfileFragment) return
        topFragment?.runAction { fragmentManager.popBackStack("RatRacingProfileFragment", 1) }
        navigateDeeper(
            fragment = RatRacingProfileFragment.newInstance(
                tournamentType,
                login,
                isFromHistory,
            ),
            clearBackStack = false,
            tag = "RatRacingProfileFragment",
        )
    }

    fun openVerification() {
        if (topFragment is VerificationFragment) return

        navigateDeeper(
            fragment = VerificationFragment.newInstance(),
            clearBackStack = false,
            tag = "VerificationFragment",
        )
    }

    /**
     * Added on top with the table and screen types passed through.
     */
    fun openRplTournament(
        tableType: SpreadsheetFragment.TableType,
        screenType: SpreadsheetFragment.ScreenType,
    ) {
        if (topFragment is RplTournamentFragment) return

        navigateDeeper(
            fragment = RplTournamentFragment.newInstance(
                tableType,
                screenType,
            ),
            clearBackStack = false,
            tag = "RplTournamentFragment",
        )
    }

    fun openX5Tour(
        tourId: Int = -1,
        state: X5Tour.State = X5Tour.State.OPEN,
        betId: Int = -1,
        isFromAllToursHistory: Boolean = false,
        isRestore: Boolean = false
    ) {
        val fragment =
            X5Fragment.newInstance(tourId, state, betId, isFromAllToursHistory, isRestore)

        // Leave the fast registration screen first, then open the tour once the back stack has changed
        fragmentManager.findFragmentByTag("RegistrationFastStepOneFragment")?.let {
            // The listener removes itself on its first call, so it pushes the tour at most once,
            // after the pop below is applied. That pop takes the top entry, which is the fast
            // registration screen only when it is on top.
            if (!isCouponFragmentOpened()) {
                fragmentManager.addOnBackStackChangedListener(object :
                    FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        fragmentManager.removeOnBackStackChangedListener(this)
                        navigateDeeper(
                            fragment = fragment,
                            clearBackStack = false,
                            tag = "X5Fragment",
                        )
                    }
                })

                popBackStack()
                return
            }
        }

        // With no fast registration screen, or with a coupon present, the tour goes through
        // navigateDeeperFromLanding, whose needReplace default of true replaces the container's
        // content.
        navigateDeeperFromLanding(
            fragment = fragment,
            clearBackStack = false,
            tag = "X5Fragment",
            isFromAuth = true,
        )
    }

    /**
     * An X50 history anywhere in the manager means one pop and no push, so calling again steps
     * back instead of stacking a second history.
     */
    fun openX50History(toTabAll: Boolean = false, completedTourId: Int? = null) {
        if (fragmentManager.findFragmentByTag("X50HistoryFragment") != null) {
            popBackStack()
            return
        }

        if (topFragment is X50HistoryFragment) return

        navigateDeeperFromLanding(
            fragment = X50HistoryFragment.newInstance(toTabAll, completedTourId),
            clearBackStack = false,
            tag = "X50HistoryFragment",
        )
    }

    fun openCashBackUp(openHistory: Boolean = false) {
        if (topFragment is CashBackUpFragment) return

        navigateDeeperFromLanding(
            fragment = CashBackUpFragment.newInstance(openHistory),
            clearBackStack = false,
            tag = "CashBackUpFragment",
        )
    }

    /**
     * Added on top, unlike openCashBackUp, which replaces.
     */
    fun openCashBack(openHistory: Boolean = false) {
        if (topFragment is CashBackFragment) return

        navigateDeeper(
            fragment = CashBackFragment.newInstance(openHistory),
            clearBackStack = false,
            tag = "CashBackFragment",
        )
    }

    /**
     * Root screen: cleared stack, then a replace with no entry.
     */
    fun openLogs() =
        clearBackStack {
            replaceFragment(
                LogsFragment.newInstance(),
                "LogsFragment",
            )
        }

    /**
     * No tag: the fragment has none and its entry is unnamed, so it can't be found by tag or
     * popped by name. Reported as widgets before the push, which the click gate can still drop.
     */
    fun openStatistics(
        eventId: Int,
        radarId: Int,
        sportId: Int,
        countryId: Int,
        sourceId: Int,
        isMyTeamScreen: Boolean,
        hardCodeUrl: String?,
        isLiveEvent: Boolean,
        bottomSheetBackground: Int?,
        isOrdinarBetPanelOpen: Boolean,
        isCustomScreen: Boolean,
        yPositionOfMatchDay: Int,
        isNeedOpenRolledUpCoupon: Boolean,
        sourceType: Int,
        widgetsPerform: WidgetsPerform?,
        firstTeam: String
    ) {
        GestureBusinessStatisticsHelper.updateProperty("widgets")
        navigateDeeper(
            StatisticsFragment.newInstance(
                eventId,
                radarId,
                sportId,
                countryId,
                sourceId,
                isMyTeamScreen,
                hardCodeUrl,
                isLiveEvent,
                bottomSheetBackground,
                isOrdinarBetPanelOpen,
                isCustomScreen,
                yPositionOfMatchDay,
                isNeedOpenRolledUpCoupon,
                sourceType,
                widgetsPerform,
                firstTeam
            ),
            clearBackStack = false,
        )
    }

    /**
     * Unnamed entry as with the statistics screen; no top check.
     */
    fun openWebView(url: String) = navigateDeeper(WebViewFragment.newInstance(url), clearBackStack = false)

    /**
     * All four modes share this screen and tag, so a PIN screen in any mode on top blocks opening
     * another mode.
     */
    private fun openPinCodeInput(mode: PinCodeInputMode) {
        if (topFragment is PinCodeInputFragment) return
        navigateDeeper(
            fragment = PinCodeInputFragment.newInstance(mode),
            clearBackStack = false,
            tag = "PinCodeInputFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openPinCodeIntro() {
        if (topFragment is PinCodeIntroFragment) return
        navigateDeeper(
            PinCodeIntroFragment.newInstance(),
            clearBackStack = false,
            tag = "PinCodeIntroFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openPinCodeCreate() = openPinCodeInput(PinCodeInputMode.CREATE)
    fun openPinCodeChange() = openPinCodeInput(PinCodeInputMode.CHANGE)
    fun openPinCodeApply() = openPinCodeInput(PinCodeInputMode.APPLY)
    fun openPinCodeDelete() = openPinCodeInput(PinCodeInputMode.DELETE)

    fun openLoyaltyHistory() {
        if (topFragment is NewLoyaltyHistoryFragment) return
        navigateDeeper(
            fragment = NewLoyaltyHistoryFragment.newInstance(),
            clearBackStack = false,
            tag = "NewLoyaltyHistoryFragment",
        )
    }

    /**
     * clearBackStack true: a landing on top is popped, the whole stack is cleared and the express
     * screen replaces the container's content. The analytics event, with the deep link as source,
     * is sent right away, before that cleared push happens.
     */
    fun openExpressOfDay(depplink: String, ) {
        if (topFragment is ExpressOfDayFragment) return
        navigateDeeperFromLanding(
            fragment = ExpressOfDayFragment.newInstance(),
            clearBackStack = true,
            tag = "ExpressOfDayFragmentTAG",
        )

        AnalyticsUtils.apply {
            sendGlobalMyTrackerEvent("DayExpress open", mapOf("Source" to depplink))
        }
    }

    /**
     * Same id on top: nothing. A different landing on top is popped through runAction and the new
     * one added. Example: landing 7 on top and id 7 returns; id 9 pops 7 and pushes 9.
     */
    fun openLendingScreen(id: Int, source: LendingFragment.Source) {
        if (topFragment is LendingFragment) {
            if ((topFragment as? LendingFragment)?.lendingId == id) {
                return
            }

            topFragment?.runAction { popBackStack() }
        }

        navigateDeeper(
            fragment = LendingFragment.newInstance(id, source),
            clearBackStack = false,
            tag = "LendingFragmentTag",
            coupleWithLandingDirection = true,
        )
    }

    /**
     * Security, settings, push settings and sport push settings have no top check, so only the
     * click gate stops a repeated tap.
     */
    fun openSecurityScreen() {
        navigateDeeper(
            fragment = SecurityFragment.newInstance(),
            clearBackStack = false,
            tag = "SecurityFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openSettings() {
        navigateDeeper(
            fragment = SettingsFragment.newInstance(),
            clearBackStack = false,
            tag = "SettingsFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openPushSettings() {
        navigateDeeper(
            fragment = PushSettingsFragment.newInstance(),
            clearBackStack = false,
            tag = "PushSettingsFragment",
            coupleWithLandingDirection = true,
        )
    }

    fun openSportPushSettings(sportId: Int) {
        navigateDeeper(
            fragment = SportPushSettingsFragment.newInstance(sportId),
            clearBackStack = false,
            tag = "SportPushSettingsFragment",
            coupleWithLandingDirection = true,
        )
    }

    /**
     * Clears the whole stack first, then replaces the container's content; the favourite team and
     * national team choice screens replace this one when it is on top.
     */
    fun openFreeBetAnimation(isIdentify: Boolean, hasFreeBet: Boolean) {
        if (topFragment is FreeBetAnimationFragment) return
        navigateDeeper(
            FreeBetAnimationFragment.newInstance(isIdentify, hasFreeBet),
            clearBackStack = true,
            tag = "FreeBetAnimationFragment")
    }

    fun openMyPurchases() {
        if (topFragment is MyPurchasesFragment) return
        navigateDeeper(
            MyPurchasesFragment.newInstance(), replace = false, tag = "MyPurchasesFragment"
        )
    }

    fun openFaqFavouriteTeam() {
        if (topFragment is FaqFavouriteTeamFragment) return
        navigateDeeper(FaqFavouriteTeamFragment.newInstance(),
            replace = false,
            tag = "FaqFavouriteTeameFragment"
        )
    }

    /**
     * Opens the team_world_champ TournamentFragment, named in full and distinct from the imported
     * TournamentFragment used by openTournament, but under the same tag string TournamentFragment;
     * no top check.
     */
    fun openTournamentFragment(customId: Int, state: PlayOffResponse.State) {
        navigateDeeper(
            biz.cylevik.winline.presentation.team_world_champ.tournament.TournamentFragment.newInstance(customId, state),
            replace = false,
            tag = "TournamentFragment",
            needPreloadCoupon = true
        )
    }

    fun openCalendar() {
        if (topFragment is CalendarFragment) return
        navigateDeeper(CalendarFragment.newInstance(), replace = false, tag = "CalendarFragment")
    }

    fun openStories(initialIndex: Int) {
        if (topFragment is StoriesFragment) return
        navigateDeeper(StoriesFragment.newInstance(initialIndex), replace = false, tag = "StoriesFragment")
    }

    /**
     * True when the visible content is a live or prematch event detail or the video custom
     * filtered list; with a coupon on top, the screen under it is checked instead.
     */
    fun checkIsVideoFragment(): Boolean {
        val fragments = fragmentManager.fragments
        val reversed = fragments.reversed()
        return if (topFragment is CouponFragment) {
            // The coupon covers the screen below it, so the check is made for that screen
            val topCouponFragment = reversed.firstOrNull { it is BaseFragment && it !is CouponFragment }
                ?.let { it as BaseFragment }
            topCouponFragment is LiveEventDetailedFragment
                    || topCouponFragment is VideoCustomFilteredEventsFragment
                    || topCouponFragment is PrematchEventDetailedFragment
        } else {
            topFragment is LiveEventDetailedFragment
                    || topFragment is VideoCustomFilteredEventsFragment
                    || topFragment is PrematchEventDetailedFragment
        }
    }

    /**
     * The screens listed keep the cyber bottom style; checkBottomStyle resets to default for any
     * other top screen.
     */
    fun isEnableToSetCyberStyle(): Boolean {
        return topFragment is EventDetailedFragment
                || topFragment is FilteredEventsOfChampFragment
                || topFragment is CustomEventsFragment
                || topFragment is StatisticsFragment
                || topFragment is CyberMainFragment
                || topFragment is SpecialEventsFragment
    }

    /**
     * These getters return the top screen only when it has the type, and null otherwise, even when
     * such a screen lies deeper.
     */
    val ratRacingFragment: RatRacingFragment? get() {
        val fragment = topFragment
        return if (fragment is RatRacingFragment) fragment
            else null
    }

    val battlePassTournamentFragment: BattlePassTournamentFragment? get() {
        val fragment = topFragment
        return if (fragment is BattlePassTournamentFragment) fragment
        else null
    }

    val dailyFreeBetMainFragment: DailyFreeBetMainFragment? get() {
        val fragment = topFragment
        return if (fragment is DailyFreeBetMainFragment) fragment
        else null
    }

    /**
     * Unlike the getters, searches the whole list from the end and returns the last fragment
     * implementing CalendarCallback, on top or not.
     */
    fun getCalendarCallbackFragment(): CalendarFragment.CalendarCallback? {
        return fragmentManager.fragments.findLast {
            it is CalendarFragment.CalendarCallback
        }?.let {
            it as CalendarFragment.CalendarCallback
        }
    }

    val ratRacingProfileFragment: RatRacingProfileFragment? get() {
        val fragment = topFragment
        return if (fragment is RatRacingProfileFragment) fragment
        else null
    }

    fun openVipOrRRLanding(source: String, page: Int) {
        if (topFragment is VipOrRRLandingFragment) return
        val isAreaRR =
            fragmentManager.fragments.any { it is RatRacingFragment || it is VipBonusClubFragment2 }
        // Leave the current screen first when a rat racing or VIP club screen is already in the stack
        if (isAreaRR) topFragment?.runAction { popBackStack() }
        // Added under tag VipBonusClubLandingFragment, the value the club and rat racing openers
        // pass as anchorLandingFragmentTag.
        navigateDeeper(
            VipOrRRLandingFragment.newInstance(source, page),
            replace = false,
            tag = "VipBonusClubLandingFragment",
            needPreloadCoupon = true
        )
    }

    fun openPromoFragment(sourceScreen: PromoSourceScreen) {
        if (topFragment is PromoFragment) return
        navigateDeeper(
            PromoFragment.newInstance(sourceScreen),
            replace = false,
            tag = "PromoFragment",
            needPreloadCoupon = true
        )
    }

    fun openPromoFAQFragment() {
        if (topFragment is PromoFaqFragment) return
        navigateDeeper(
            PromoFaqFragment.newInstance(), replace = false, tag = "PromoFaqFragment",
            needPreloadCoupon = true
        )
    }

    fun openBattlePassProfileFragment(source: String) {
        if (topFragment is BattlePassProfileFragment) return
        navigateDeeper(
            BattlePassProfileFragment.newInstance(source),
            replace = false,
            tag = "BattlePassProfileFragment",
            needPreloadCoupon = true
        )
    }

    fun openRegistrationSms(
        phoneNumber: String,
        password: String,
        promoCode: String,
        startTime: Long
    ) {
        if (topFragment is RegistrationSmsFragment) return
        navigateDeeper(
            RegistrationSmsFragment.newInstance(phoneNumber, password, promoCode, startTime),
            replace = false,
            tag = "RegistrationSmsFragment",
        )
    }

    /**
     * The identification step screens from here on use replace = true, so each replaces the
     * container's content instead of stacking.
     */
    fun openInputEmail(navigateFrom: String) {
        if (topFragment is InputEmailFragment) return
        navigateDeeper(
            InputEmailFragment.newInstance(navigateFrom),
            replace = true,
            tag = "InputEmailFragmentTag",
        )
    }

    private fun openInputCupisSmsCode(navigateFrom: String) {
        if (topFragment is InputCupisSmsFragment) return
        navigateDeeper(
            InputCupisSmsFragment.newInstance(navigateFrom),
            replace = true,
            tag = "InputCupisSmsFragmentTag"
        )
    }

    /**
     * Also returns when ChosenWayIdentificationFragment is on top; the bottom-sheet overload below
     * checks only for itself.
     */
    fun openChooseIdentificationWay(source: String) {
        if (topFragment is ChooseIdentificationWayFragment
            || topFragment is ChosenWayIdentificationFragment
        ) return

        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(source),
            replace = true,
            tag = "ChooseIdentificationFragmentTag",
        )
    }

    fun openChooseIdentificationWay(bottomSheetType: ChooseIdentificationBottomSheetType, source: String) {
        if (topFragment is ChooseIdentificationWayFragment) return
        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(bottomSheetType, source),
            replace = true,
            tag = "ChooseIdentificationFragmentTag"
        )
    }

    /**
     * Passport-only variant: true goes in as the first argument, under the same tag as the other
     * choose-way openers.
     */
    private fun openChooseIdentificationWayOnlyPassport(source: String) {
        if (topFragment is ChooseIdentificationWayFragment) return
        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(
                true,
                source
            ),
            replace = true,
            tag = "ChooseIdentificationFragmentTag"
        )
    }

    fun openPassportPhotoIdentification(state: Int, uri: Uri) {
        if (topFragment is PassportPhotoIdentificationFragment) return
        navigateDeeper(
            PassportPhotoIdentificationFragment.newInstance(
                state,
                uri
            ),
            replace = true,
            tag = "PassportPhotoIdentificationFragment"
        )
    }

    fun openChosenWayIdentification(link: String, redirectUrl: String, isEsia: Boolean) {
        if (topFragment is ChosenWayIdentificationFragment) return
        navigateDeeper(
            ChosenWayIdentificationFragment.newInstance(link, redirectUrl, isEsia),
            replace = true,
            tag = "ChosenWayIdentificationFragmentTag"
        )
    }

    fun openInputSnilsOrInnV3(isSnilsMethod: Boolean, source: String) {
        if (topFragment is InputSnilsV3Fragment) return
        navigateDeeper(
            InputSnilsV3Fragment.newInstance(isSnilsMethod, source),
            replace = true,
            tag = "InputSnilsV3Fragment"
        )
    }

    private fun openCallOrderedV3() {
        if (topFragment is CallOrderedFragment) return
        navigateDeeper(
            CallOrderedFragment.newInstance(),
            replace = true,
            tag = "CallOrderedFragment"
        )
    }

    fun openChooseIdentificationNomainline() {
        if (topFragment is ChooseIdentificationNomainlineFragment) return
        navigateDeeper(
            ChooseIdentificationNomainlineFragment.newInstance(),
            replace = true,
            tag = "ChooseIdentificationNomainlineFragment"
        )
    }

    fun openClubs(needReplace: Boolean) {
        if (topFragment is ClubsFragment) return
        navigateDeeper(
            ClubsFragment.newInstance(false),
            replace = needReplace,
            tag = "ClubsFragment"
        )
    }

    /**
     * Only forwards to the callback; nothing happens with a null callback.
     */
    fun openLastSelectedTab() {
        callback?.openLastSelectedTab()
    }

    fun openDrumRollBattlePass(level: Int, userRewardId: Int, lootBoxImageUrl: String) {
        if (topFragment is DrumRollBattlePassFragment) return
        navigateDeeper(
            DrumRollBattlePassFragment.newInstance(level, userRewardId, lootBoxImageUrl),
            replace = false,
            tag = "DrumRollBattlePassFragment",
            needPreloadCoupon = true
        )
    }

    fun openDemoRollBattlePass(rewardType: WlRewardTypes, level: Int, lootBoxImageUrl: String) {
        if (topFragment is DemoDrumRollBattlePassFragment) return
        navigateDeeper(
            DemoDrumRollBattlePassFragment.newInstance(rewardType, level, lootBoxImageUrl),
            replace = false,
            tag = "DemoDrumRollBattlePassFragment"
        )
    }

    /**
     * orderForTask defaults to -1 and is passed on unchanged.
     */
    fun openBattlePassMainFragment(
        orderForTask: Int = -1,
        source: String,
        needShowArea51NotAvailablePopup: Boolean
    ) {
        if (topFragment is BattlePassMainFragment) return
        val isUnregistered =
            fragmentManager.fragments.any { it is OnboardingBattlePassFragment }
        // Leave the onboarding screen before opening the main battle pass screen
        if (isUnregistered) topFragment?.runAction { popBackStack() }
        navigateDeeper(
            fragment = BattlePassMainFragment.newInstance(
                orderForTask,
                source,
                needShowArea51NotAvailablePopup
            ),
            replace = false,
            tag = "BattlePassMainFragment"
        )
    }

    fun openBattlePassInventoryFragment() {
        if (topFragment is BattlePassInventoryFragment) return
        navigateDeeper(
            BattlePassInventoryFragment.newInstance(),
            replace = false,
            tag = "BattlePassInventoryFragment"
        )
    }

    fun openLootBoxFragment(
        order: Int,
        lootBoxImageUrl: String,
        currentLevel: String,
        userRewardId: Int?,
        isOverTimeLootBox: Boolean
    ) {
        if (topFragment is LootBoxFragment) return
        navigateDeeper(
            fragment = LootBoxFragment.newInstance(
                order,
                lootBoxImageUrl,
                currentLevel,
                userRewardId,
                isOverTimeLootBox
            ),
            replace = false,
            tag = "LootBoxFragment",
            needPreloadCoupon = true
        )
    }

    /**
     * Positional false is needReplace; the tag arrives as nextTag, which becomes both fragment tag
     * and entry name.
     */
    fun openRewardFragment(
        rewardType: WlRewardTypes,
        rewardItem: RewardItem,
        userRewardId: Int,
        freeBetAmount: Double,
        tradeLink: String,
        errorCode: AppError.BattlePassError?,
        errorText: String,
        currentLevel: String,
        fromArea51: Boolean,
        exchangeAmount: Double
    ) {
        if (topFragment !is BattlePassRewardFragment) {
            navigateDeeper(
                BattlePassRewardFragment.newInstance(
                    rewardType,
                    rewardItem,
                    userRewardId,
                    freeBetAmount,
                    tradeLink,
                    errorCode,
                    errorText,
                    currentLevel,
                    fromArea51,
                    exchangeAmount
                ),
                false,
                nextTag = BATTLE_PASS_REWARD_FRAGMENT_TAG
            )
        }
    }

    /**
     * Inside runAction, pops the battle pass main entry and all above it when a main screen exists
     * anywhere in the manager.
     */
    fun closeBattlePassIfNeed() {
        topFragment?.runAction {
            if (fragmentManager.fragments.find { fragment -> fragment is BattlePassMainFragment } != null) {
                fragmentManager.popBackStack(BATTLE_PASS_MAIN_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    fun openBattlePassOnboarding(
        seasonId: Int,
        urlWinPassOnboarding: String?,
        state: BattlePassLandingState
    ) {
        // Outside the FAQ state, the battle pass main screen and everything above it are popped so
        // onboarding takes its place; in the FAQ state onboarding is pushed over whatever is
        // there. Both branches push the same fragment, and isMainFragmentExist is false in the FAQ
        // state because the search is skipped.
        if (topFragment is OnboardingBattlePassFragment) {
            return
        }

        val isNotShowFAQ = state != BattlePassLandingState.FAQ
        val mainFragment =
            if (isNotShowFAQ) fragmentManager.fragments.find { it is BattlePassMainFragment }
            else null
        val isMainFragmentExist = mainFragment != null

        topFragment?.runAction {
            if (isNotShowFAQ) {
                fragmentManager.popBackStack(BATTLE_PASS_MAIN_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                navigateDeeper(
                    OnboardingBattlePassFragment.newInstance(seasonId, state, urlWinPassOnboarding),
                    animateExist = false,
                    nextTag = ONBOARDING_BATTLE_PASS_FRAGMENT_TAG,
                    animateFromLanding = true,
                    keepPrevious = isMainFragmentExist,
                    previousFragmentTag = if (isNotShowFAQ) BATTLE_PASS_MAIN_FRAGMENT_TAG else ""
                )
            } else {
                navigateDeeper(
                    OnboardingBattlePassFragment.newInstance(seasonId, state, urlWinPassOnboarding),
                    animateExist = false,
                    nextTag = ONBOARDING_BATTLE_PASS_FRAGMENT_TAG,
                    animateFromLanding = true,
                    keepPrevious = isMainFragmentExist,
                    previousFragmentTag = if (isNotShowFAQ) BATTLE_PASS_MAIN_FRAGMENT_TAG else ""
                )
            }
        }
    }

    /**
     * Fragment named, then false positionally as needReplace; pushed with the current screen
     * hidden.
     */
    fun openBattlePassAccountConnection(url: String, currentLevel: String) {
        if (topFragment is AccountConnectionWebViewFragment) {
            return
        }
        navigateDeeper(
            fragment = AccountConnectionWebViewFragment.newInstance(url, currentLevel),
            false,
            needHide = true,
            animateFromLanding = true,
            nextTag = CONNECT_ACCOUNT_WEB_VIEW_FRAGMENT_TAG
        )
    }

    fun openTournamentsMain(
        source: CustomTournamentSourceScreen,
        tournamentId: Int?,
        isHistory: Boolean?,
        tabId: Int?
    ) {
        if (topFragment is TournamentsMainFragment) {
            return
        }
        navigateDeeper(
            TournamentsMainFragment.newInstance(source, tournamentId, isHistory, tabId),
            false,
            nextTag = TOURNAMENTS_MAIN_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }

    fun openTournamentsSettings() {
        if (topFragment is TournamentsSettingsFragment) {
            return
        }
        navigateDeeper(
            TournamentsSettingsFragment.newInstance(),
            false,
            nextTag = TOURNAMENTS_SETTINGS_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }

    /**
     * force is passed only as keepPrevious; the fragment is added on top.
     */
    fun openTournament(
        tournamentId: Int,
        isHistory: Boolean,
        force: Boolean,
        participantCount: Int = -1
    ) {
        if (topFragment is TournamentFragment) {
            return
        }
        navigateDeeper(
            TournamentFragment.newInstance(tournamentId, isHistory, participantCount),
            false,
            nextTag = TOURNAMENT_FRAGMENT_TAG,
            animateFromLanding = true,
            keepPrevious = force
        )
    }

    /**
     * Whether a TournamentFragment exists is decided before runAction; if so its entry and all
     * above are popped, then the new tournament is added under the same name.
     */
    fun closeAndOpenTournament(
        tournamentId: Int,
        isHistory: Boolean,
        force: Boolean,
        participantCount: Int = -1
    ) {
        val isNeedClose = fragmentManager.fragments.find {
            it is TournamentFragment
        } != null
        topFragment?.runAction {
            if (isNeedClose) {
                popBackStack(TOURNAMENT_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            navigateDeeper(
                TournamentFragment.newInstance(tournamentId, isHistory, participantCount),
                false,
                nextTag = TOURNAMENT_FRAGMENT_TAG,
                animateFromLanding = true,
                keepPrevious = force
            )
        }
    }

    fun openBattlePassTournament51() {
        if (topFragment is BattlePassTournamentFragment) {
            return
        }
        navigateDeeper(
            BattlePassTournamentFragment.newInstance(),
            false,
            animateFromLanding = true,
            nextTag = BATTLE_PASS_TOURNAMENT_FRAGMENT_TAG
        )
    }

    /**
     * Added on top under its tag, without the animateFromLanding flag the other tournament openers
     * pass.
     */
    fun openBattlePassTournament51LootBox(targetLvl: Int, curLvl: Int) {
        if (topFragment is BattlePassTournamentLootboxFragment) {
            return
        }
        navigateDeeper(
            BattlePassTournamentLootboxFragment.newInstance(targetLvl, curLvl),
            false,
            nextTag = BATTLE_PASS_TOURNAMENT_LOOT_BOX_FRAGMENT_TAG
        )
    }

    fun openBattlePassTournamentOnboarding() {
        if (topFragment is OnBoardingBattlePassTournamentFragment) {
            return
        }
        navigateDeeper(
            OnBoardingBattlePassTournamentFragment.newInstance(),
            false,
            animateFromLanding = true,
            nextTag = BATTLE_PASS_TOURNAMENT_ONBOARDING_FRAGMENT_TAG
        )
    }

    /**
     * Called by both navigateDeeper overloads before commit. Going anywhere but MainFragment hides
     * the daily bonus toast; going anywhere but NewLoyaltyFragment asks the presenter to reload
     * the daily bonus. Both need the callback to be MainActivity. Example: pushing
     * ProfileInfoFragment does both; pushing MainFragment only reloads.
     */
    private fun getDataReloadDailyBonus(nextFragment: Fragment) {
        if (nextFragment !is MainFragment) {
            (callback as? MainActivity)?.hideReloadDailyBonusToast()
        }

        if (nextFragment !is NewLoyaltyFragment) {
            (callback as? MainActivity)?.presenter?.getReloadDailyBonus()
        }
    }

    /**
     * All steps run inside the top screen's runAction: an existing storage screen is popped with
     * everything above it, otherwise an existing PIN screen is, and a fresh storage screen is then
     * added. With no BaseFragment in the manager nothing opens.
     */
    fun openMoneyStorage() {
        topFragment?.runAction {
            val isMoneyStorageFragmentOpened =
                fragmentManager.fragments.find { it is MoneyStorageFragment } != null
            if (isMoneyStorageFragmentOpened) {
                fragmentManager.popBackStack(
                    MONEY_STORAGE_FRAGMENT_TAG,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else {
                if (fragmentManager.fragments.find { it is StoragePinCodeFragment } != null)
                    fragmentManager.popBackStack(
                        STORAGE_PIN_CODE_FRAGMENT_TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
            }
            navigateDeeper(
                MoneyStorageFragment.newInstance(),
                false,
                animateFromLanding = true,
                nextTag = MONEY_STORAGE_FRAGMENT_TAG
            )
        }
    }

    /**
     * Added on top; a transactions screen already on top blocks a second one.
     */
    fun openTransitions(transitionType: TransitionType) {
        if (topFragment is TransactionsFragment) {
            return
        }
        navigateDeeper(
            fragment = TransactionsFragment.newInstance(transitionType),
            false,
            nextTag = TRANSACTION_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }

    fun openPromotionsMain(tab: Int) {
        if (topFragment is PromotionsMainFragment) {
            return
        }
        navigateDeeper(
            PromotionsMainFragment.newInstance(tab),
            false,
            nextTag = PROMOTIONS_MAIN_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }

    fun openPromotionDetails(promotion: Promotion) {
        if (topFragment is PromotionDetailsFragment) {
            return
        }
        navigateDeeper(
            PromotionDetailsFragment.newInstance(promotion),
            false,
            nextTag = PROMOTION_DETAILS_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }

    /**
     * When no transactions screen exists and a storage screen does, APPLY mode pops the storage
     * screen and all above before the PIN screen is added; other modes and the transactions case
     * keep the stack.
     */
    fun openStoragePinCodeScreen(mode: PinCodeInputMode, isFromTransaction: Boolean) {
        if (topFragment is StoragePinCodeFragment) {
            return
        }
        topFragment?.runAction {
            if (fragmentManager.fragments.find { fragment -> fragment is TransactionsFragment } == null) {
                if (fragmentManager.fragments.find { fragment -> fragment is MoneyStorageFragment } != null && mode == PinCodeInputMode.APPLY)
                    fragmentManager.popBackStack(
                        MONEY_STORAGE_FRAGMENT_TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
            }
            navigateDeeper(
                StoragePinCodeFragment.newInstance(mode, isFromTransaction),
                false,
                animateFromLanding = false,
                keepPrevious = true,
                nextTag = STORAGE_PIN_CODE_FRAGMENT_TAG
            )
        }
    }

    fun openDropStoragePinCodeScreen() {
        if (topFragment is DropStoragePinCodeFragment) return
        navigateDeeper(
            DropStoragePinCodeFragment.newInstance(),
            false,
            animateFromLanding = true,
            nextTag = DROP_STORAGE_PIN_CODE_FRAGMENT_TAG
        )
    }

    /**
     * Checks before runAction whether a PIN screen exists; if so pops it and all above, then
     * reopens through openStoragePinCodeScreen with isFromTransaction false.
     */
    fun closeAndOpenStoragePinCodeFragment(mode: PinCodeInputMode) {
        val isNeedClose = fragmentManager.fragments.find {
            it is StoragePinCodeFragment
        } != null
        topFragment?.runAction {
            if (isNeedClose) {
                popBackStack(
                    STORAGE_PIN_CODE_FRAGMENT_TAG,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            openStoragePinCodeScreen(mode, false)
        }
    }

    fun openDailyFreeBet(source: String) {
        if (topFragment is DailyFreeBetMainFragment) return
        navigateDeeper(
            DailyFreeBetMainFragment.newInstance(source),
            false,
            animateFromLanding = true,
            nextTag = DAILY_FREE_BET_MAIN_FRAGMENT_TAG
        )
    }

    /**
     * Positional second argument is needReplace: true when the free-bet animation is on top, so it
     * replaces the animation; otherwise the choice screen is added.
     */
    fun openChoiceNationalTeamScreen(sourceScreen: NationalTeamSourceScreen) {
        if (topFragment is ChoiceNationalTeamFragment) return
        navigateDeeperFromLanding(
            ChoiceNationalTeamFragment.newInstance(sourceScreen),
            topFragment is FreeBetAnimationFragment,
            nextTag = CHOICE_NATIONAL_TEAM_FRAGMENT_TAG
        )
    }

    /**
     * Added on top under its tag; already on top means nothing happens.
     */
    fun openNationalLotteryHistory() {
        if (topFragment is NationalLotteryHistoryFragment) return
        navigateDeeper(
            NationalLotteryHistoryFragment.newInstance(),
            false,
            nextTag = NATIONAL_LOTTERY_HISTORY_FRAGMENT_TAG,
            animateFromLanding = true
        )
    }
}
