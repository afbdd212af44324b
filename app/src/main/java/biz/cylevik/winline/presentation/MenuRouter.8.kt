package biz.cylevik.winline.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.onboarding.BattlePassLandingState
import biz.cylevik.winline.presentation.battle_pass.onboarding.OnboardingBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.reward.BattlePassRewardFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentLootboxFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.OnBoardingBattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.web_view.AccountConnectionWebViewFragment
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetMainFragment
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.MoneyStorageFragment
import biz.cylevik.winline.presentation.money_storage.pincode.DropStoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.pincode.StoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransactionsFragment
import biz.cylevik.winline.presentation.money_storage.transactions.TransitionType
import biz.cylevik.winline.presentation.national_lottery.history.NationalLotteryHistoryFragment
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.promotions.PromotionsMainFragment
import biz.cylevik.winline.presentation.promotions.detailed.PromotionDetailsFragment
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.ChoiceNationalTeamFragment
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.settings.TournamentsSettingsFragment
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import org.koin.core.component.KoinComponent

class MenuRouter(private val fragmentManager: FragmentManager, private val callback: Callback) : KoinComponent {
    companion object {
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

    interface Callback {
        val identificationType: RegistrationType
        fun onDeeperFragmentBackPressed()
        fun runAction(action: Runnable)
        fun openLastSelectedTab()
        fun openBattlePassMain()
        fun updateIdentificationToastStyle()
        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)
        fun showAccountExistBottomSheet()
        fun openInnRegBottomSheet(source: String)
        fun openReInitRegBottomSheet(source: String)
        val registrationType: RegistrationType
        fun changeBottomToDefaultStyle()
    }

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
        // Guarded against the top fragment rather than the whole stack, so a second reward screen
        // can still be pushed when the current reward screen sits below another one; a repeated
        // call with the reward screen on top does nothing.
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

    fun closeBattlePassIfNeed() {
        // The work is handed to the top fragment's runAction, and with no top fragment nothing
        // happens at all.
        topFragment?.runAction {
            // The pop runs only when a BattlePassMainFragment is present in the fragment list;
            // popping a tag absent from the back stack is not attempted.
            if (fragmentManager.fragments.find { fragment -> fragment is BattlePassMainFragment } != null) {
                // POP_BACK_STACK_INCLUSIVE removes the entry tagged BATTLE_PASS_MAIN_FRAGMENT_TAG
                // as well as everything pushed above it, so any reward or onboarding screens
                // opened over the main screen close with it.
                fragmentManager.popBackStack(BATTLE_PASS_MAIN_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    fun openBattlePassOnboarding(
        seasonId: Int,
        urlWinPassOnboarding: String?,
        state: BattlePassLandingState
    ) {
        if (topFragment is OnboardingBattlePassFragment) {
            return
        }

        // The FAQ landing is opened over the current stack as is; every other state first clears
        // the battle pass main screen and then opens the landing.
        val isNotShowFAQ = state != BattlePassLandingState.FAQ
        // The main fragment is looked up before the pop below, because keepPrevious has to reflect
        // whether it existed when the call was made, not after it was removed.
        val mainFragment =
            if (isNotShowFAQ) fragmentManager.fragments.find { it is BattlePassMainFragment }
            else null
        // For the FAQ state this is always false, since mainFragment is forced to null above.
        val isMainFragmentExist = mainFragment != null

        topFragment?.runAction {
            if (isNotShowFAQ) {
                // The pop and the following push run inside the same action, so the onboarding
                // screen lands where the main screen was rather than above it.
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
                // Reached only for the FAQ state, so keepPrevious is false and the previous tag is
                // the empty string.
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

    fun openBattlePassAccountConnection(url: String, currentLevel: String) {
        if (topFragment is AccountConnectionWebViewFragment) {
            return
        }
        navigateDeeper(
            fragment = AccountConnectionWebViewFragment.newInstance(url, currentLevel),
            false,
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
     * A participantCount of -1 is the default passed on when the caller has no count.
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
     * Unlike openTournament, this has no top-fragment guard: an existing tournament screen is
     * removed together with everything above it, and a fresh one is pushed.
     */
    fun closeAndOpenTournament(
        tournamentId: Int,
        isHistory: Boolean,
        force: Boolean,
        participantCount: Int = -1
    ) {
        // Checked before runAction, so the decision reflects the stack at call time even if the
        // action runs later.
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
     * Any destination other than MainFragment hides the reload daily bonus toast, and any
     * destination other than NewLoyaltyFragment triggers a new bonus request. Both steps apply
     * only when the callback is a MainActivity.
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
     * This always ends with a fresh MoneyStorageFragment on top. An existing money storage screen
     * is popped inclusively first; failing that, a storage pin code screen is popped, so the pin
     * step does not stay beneath the storage screen.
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
     * Leaving the pin screen is expected to reveal the previous fragment, so keepPrevious is true
     * here.
     */
    fun openStoragePinCodeScreen(mode: PinCodeInputMode, isFromTransaction: Boolean) {
        if (topFragment is StoragePinCodeFragment) {
            return
        }
        topFragment?.runAction {
            // The money storage screen is removed only when no transactions screen is open and the
            // mode is APPLY. In every other case the pin screen is pushed above whatever is
            // already open.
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
     * Pops an existing pin screen first so that openStoragePinCodeScreen does not return early
     * because of its own top-fragment guard, then opens the screen with isFromTransaction set to
     * false.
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
            // This call re-enters runAction through openStoragePinCodeScreen, so the push happens
            // in a nested action after the pop.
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
     * The second argument is true only when the animation fragment is on top. It is the only route
     * here that goes through navigateDeeperFromLanding.
     */
    fun openChoiceNationalTeamScreen(sourceScreen: NationalTeamSourceScreen) {
        if (topFragment is ChoiceNationalTeamFragment) return
        navigateDeeperFromLanding(
            ChoiceNationalTeamFragment.newInstance(sourceScreen),
            topFragment is FreeBetAnimationFragment,
            nextTag = CHOICE_NATIONAL_TEAM_FRAGMENT_TAG
        )
    }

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
