package biz.cylevik.winline.presentation

import androidx.fragment.app.FragmentManager
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.auth.verification.VerificationFragment
import biz.cylevik.winline.presentation.battle_pass.faq.BattlePassFaqFragment
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cashback.CashBackFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.ExpressOfDayFragment
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.detailed.statistics.StatisticsFragment
import biz.cylevik.winline.presentation.documents.DocumentsFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.logs.LogsFragment
import biz.cylevik.winline.presentation.loyalty_new.history.NewLoyaltyHistoryFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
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
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import biz.cylevik.winline.presentation.vip_bonus_club_2.faq.VipBonusClubFaqFragment
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.VipOrRRLandingFragment
import biz.cylevik.winline.presentation.webview.WebViewFragment
import biz.cylevik.winline.presentation.x5.X5Fragment
import biz.cylevik.winline.presentation.x5.history_x50.X50HistoryFragment
import org.koin.core.component.KoinComponent

// Screen-opening methods: each picks a destination fragment and pushes it
// onto the back stack, mostly skipping it when it is already on top.
class MenuRouter(val fragmentManager: FragmentManager) : KoinComponent {

    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    /**
     * name and flag go straight to FragmentManager.popBackStack. A null name with flag 0 pops only
     * the top entry.
     */
    fun popBackStack(name: String?, flag: Int) {
        fragmentManager.popBackStack(name, flag)
    }

    /**
     * afterLogIn is forwarded to the fragment. The second argument is always false from this entry
     * point.
     */
    fun openBetsHistoryScreen(afterLogIn: Boolean = false) {
        if (topFragment is BetsHistoryFragment) return

        // Opened through the landing-aware path, unlike openDocuments, which uses navigateDeeper.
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

    fun openDocuments() {
        if (topFragment is DocumentsFragment) return

        navigateDeeper(
            fragment = DocumentsFragment.newInstance(),
            clearBackStack = false,
            tag = "DocumentsFragment",
        )
    }

    fun openVipBonusClub2(
        source: String,
        needRemoveLanding: Boolean,
    ) {
        if (topFragment is VipBonusClubFragment2) return

        if (needRemoveLanding) {
            // The landing is popped only when one exists among the manager's fragments. That lets
            // callers pass true when no landing is present.
            if (fragmentManager.fragments.any { it is VipOrRRLandingFragment }) {
                // The pop goes through topFragment, so it is skipped when there is no top
                // fragment. The new screen is then pushed over whatever remains.
                topFragment?.runAction { popBackStack() }
            }
        }

        // anchorLandingFragmentTag names the landing this screen is coupled with. The one-argument
        // overload omits it.
        navigateDeeper(
            fragment = VipBonusClubFragment2.newInstance(source = source),
            clearBackStack = false,
            tag = "VipBonusClubFragment2",
            coupleWithLandingDirection = true,
            anchorLandingFragmentTag = "VipBonusClubLandingFragment",
        )
    }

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
        // This overload never removes the landing and passes needRemoveLanding = false, unlike the
        // three-argument version.
        navigateDeeper(
            fragment = RatRacingFragment.newInstance(
                page = page,
                source = source,
                needRemoveLanding = false,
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
        // fragment so it knows the landing was dropped.
        if (needRemoveLanding) {
            if (fragmentManager.fragments.any { it is VipOrRRLandingFragment }) {
                topFragment?.runAction { popBackStack() }
            }
        }

        navigateDeeper(
            fragment = RatRacingFragment.newInstance(
                page = page,
                source = source,
                needRemoveLanding = needRemoveLanding,
            ),
            clearBackStack = false,
            tag = "RatRacingFragment",
            coupleWithLandingDirection = true,
            anchorLandingFragmentTag = "VipBonusClubLandingFragment",
        )
    }

    fun openRatRacingHistory(vipLevel: Int) {
        if (topFragment is RatRacingHistoryFragment) return
        navigateDeeper(
            fragment = RatRacingHistoryFragment.newInstance(vipLevel),
            clearBackStack = false,
            tag = "RatRacingHistoryFragment",
        )
    }

    fun openRatRacingHistoryDetailed(
        tournamentType: TournamentType,
        idTour: Int,
        formattedDateTime: String,
    ) {
        if (topFragment is RatRacingHistoryDetailedFragment) return
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. It pops the entry named
        // "RatRacingHistoryDetailedFragment" and everything above it, so a reopened detail screen
        // replaces the old one rather than piling up. Nothing is popped when no entry has that
        // name.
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

    fun openRatRacingProfile(
        tournamentType: TournamentType,
        login: Int,
        isFromHistory: Boolean,
    ) {
        if (topFragment is RatRacingProfileFragment) return
        // Same inclusive pop as the detailed history screen, so only one profile entry is kept on
        // the stack.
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

    /**
     * -1 for tourId and betId is the default passed when the caller gives no value.
     */
    fun openX5Tour(
        tourId: Int = -1,
        state: X5Tour.State = X5Tour.State.OPEN,
        betId: Int = -1,
        isFromAllToursHistory: Boolean = false,
        isRestore: Boolean = false
    ) {
        // A single instance is built up front so the deferred listener path and the direct path
        // push the same arguments.
        val fragment =
            X5Fragment.newInstance(tourId, state, betId, isFromAllToursHistory, isRestore)

        // Leave the fast registration screen first, then open the tour once the back stack has changed
        fragmentManager.findFragmentByTag("RegistrationFastStepOneFragment")?.let {
            // With a coupon fragment open, the pop-then-open path is skipped and the tour opens
            // straight away below, on top of the registration screen.
            if (!isCouponFragmentOpened) {
                // The listener is registered before the pop so it doesn't miss the change that pop
                // causes. X5Fragment is pushed only after the fast registration screen has left
                // the stack.
                fragmentManager.addOnBackStackChangedListener(object :
                    FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        // The listener removes itself on its first call so the tour opens once,
                        // and later back stack changes don't open more tours.
                        fragmentManager.removeOnBackStackChangedListener(this)
                        navigateDeeper(
                            fragment = fragment,
                            clearBackStack = false,
                            tag = "X5Fragment",
                        )
                    }
                })

                // The pop is queued and the tour opens later from the listener. The early return
                // stops the navigateDeeperFromLanding call below from also pushing the same
                // fragment instance.
                popBackStack()
                return
            }
        }

        navigateDeeperFromLanding(
            fragment = fragment,
            clearBackStack = false,
            tag = "X5Fragment",
            isFromAuth = true,
        )
    }

    fun openX50History(toTabAll: Boolean = false, completedTourId: Int? = null) {
        // If an X50HistoryFragment is anywhere in the manager, one back stack entry is popped and
        // nothing new is opened. So a second open acts as going back, not stacking another history
        // screen.
        if (fragmentManager.findFragmentByTag("X50HistoryFragment") != null) {
            popBackStack()
            return
        }

        // Only reached when no fragment tagged "X50HistoryFragment" exists. The type check still
        // guards against an untagged instance on top.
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

    fun openCashBack(openHistory: Boolean = false) {
        if (topFragment is CashBackFragment) return

        navigateDeeper(
            fragment = CashBackFragment.newInstance(openHistory),
            clearBackStack = false,
            tag = "CashBackFragment",
        )
    }

    /**
     * Logs are shown by clearing the stack and replacing, not by pushing. Going back does not
     * return to the previous screen.
     */
    fun openLogs() =
        clearBackStack {
            replaceFragment(
                LogsFragment.newInstance(),
                "LogsFragment",
            )
        }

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
        // The statistics property is updated before navigating, on every call. There is no
        // top-fragment guard, so repeated calls push duplicate statistics screens.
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
     * No tag and no duplicate guard, so each call pushes a new web view.
     */
    fun openWebView(url: String) = navigateDeeper(WebViewFragment.newInstance(url), clearBackStack = false)

    /**
     * Shared by the four pin code entry points, which differ only in the mode passed.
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

    fun openExpressOfDay(depplink: String, ) {
        if (topFragment is ExpressOfDayFragment) return
        // clearBackStack = true here, unlike most screens in this class.
        navigateDeeperFromLanding(
            fragment = ExpressOfDayFragment.newInstance(),
            clearBackStack = true,
            tag = "ExpressOfDayFragmentTAG",
        )

        // The analytics event is sent only when the screen is actually opened. The early return
        // above skips it when ExpressOfDayFragment is already on top.
        AnalyticsUtils.apply {
            sendGlobalMyTrackerEvent("DayExpress open", mapOf("Source" to depplink))
        }
    }

    fun openLendingScreen(id: Int, source: LendingFragment.Source) {
        if (topFragment is LendingFragment) {
            // The same lending screen with the same id is a no-op. A different id pops the current
            // one first, so switching between lendings leaves a single lending entry.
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
     * The settings-style screens below have no top-fragment guard. Calling them twice pushes the
     * same screen twice.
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

    fun openFreeBetAnimation(isIdentify: Boolean, hasFreeBet: Boolean) {
        if (topFragment is FreeBetAnimationFragment) return
        // clearBackStack = true, so the animation is not pushed over the current history.
        navigateDeeper(
            FreeBetAnimationFragment.newInstance(isIdentify, hasFreeBet),
            clearBackStack = true,
            tag = "FreeBetAnimationFragment")
    }

    companion object

}
