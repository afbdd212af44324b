/*
 * Turns a deep-link string into one navigation action. It tests the link, ignoring case, against a
 * series of keyword substrings and acts on the first that matches. Most targets go through the
 * nullable MenuRouter, others through callbacks the caller passes in, and some also select a
 * bottom tab first. Account screens such as balance, withdrawal, histories and cashback open only
 * when isNowLoggedIn is true, and fall back to the auth screen otherwise. Because matching is by
 * substring, the order of the branches decides the result, so specific keywords must stay above
 * the shorter ones they contain.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.sdk_story.StoryItem
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

object NavigationByDeeplinkHelper {

    /**
     * Runs at most one branch, and a link that matches no keyword does nothing. When menuRouter is
     * null, the branches that use it do nothing, while callback branches and tab selections still
     * run.
     */
    fun navigateByDeepLink(
        menuRouter: MenuRouter?,
        deepLink: String,
        isNowLoggedIn: Boolean,
        selectLiveBottomTab: () -> Unit,
        showCoupon: () -> Unit,
        selectFavBottomTab: () -> Unit,
        selectProfileBottomTab: () -> Unit,
        showX5TourByCondition: () -> Unit,
        favoriteTeam: () -> Unit,
        cyberMain: () -> Unit,
        openFastGamesList: () -> Unit,
        openVipBonusClub: () -> Unit,
        openFreeBetForDeposit: () -> Unit,
        openBattlePassMain: () -> Unit,
        openBattlePassProfile: () -> Unit,
        openLootBox: () -> Unit,
        openBattlePassFaq: () -> Unit,
        openTaskOfBattlePass: () -> Unit,
        openMain: () -> Unit,
        openBetRace: (Int?) -> Unit,
        openStories: (StoryItem?) -> Unit,
        openIdentification: () -> Unit,
        wpRegister: () -> Unit,
        openCyberDota2: () -> Unit,
        openCyberCS: () -> Unit,
        openCyberLive: () -> Unit,
        openMoneyStorage: () -> Unit,
        openPromotions: (promoId: Int) -> Unit,
        openFreeBetEveryday: () -> Unit,
        openChoiceNationalTeam: () -> Unit,
    ) {
        when {
            // The full link string is passed on unchanged.
            deepLink.contains("Express", true) || deepLink.contains("PRESET", true) -> {
                menuRouter?.openExpressOfDay(deepLink)
            }
            deepLink.contains("wp_registration", true) -> wpRegister()
            // The cyber_* keywords sit above LIVE because matching ignores case, so "cyber_live"
            // would otherwise be caught by the LIVE branch.
            deepLink.contains("cyber_cs", true) -> openCyberCS()
            deepLink.contains("cyber_dota2", true) -> openCyberDota2()
            deepLink.contains("cyber_live", true) -> openCyberLive()
            deepLink.contains("LIVE", true) -> {
                // The live bottom tab is selected before the live list opens, with no championship
                // preselected.
                selectLiveBottomTab()
                menuRouter?.openLiveFragment(
                    null,
                    LiveEventsFragment.NavigationSource.TOP_LEVEL_CHAMPIONSHIP
                )
            }
            deepLink.contains("BALANCE", true) -> {
                // A logged-out user is sent to the auth screen instead; the withdrawal, coupon
                // history, in-game, cashback and history branches follow the same pattern.
                if (isNowLoggedIn) {
                    menuRouter?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            deepLink.contains("WITHDRAWAL", true) -> {
                if (isNowLoggedIn) {
                    // Opens the same payment screen as BALANCE, but scrolled to the cash-out part.
                    menuRouter?.openPaymentScreen(
                        scrollToCashOut = true,
                        balanceSourceScreen = BalanceSourceScreen.NONE
                    )
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            // Must stay above COUPON, which both COUPON_HISTORY and COUPON_IN_GAME contain.
            deepLink.contains("COUPON_HISTORY", true) -> {
                if (isNowLoggedIn) {
                    menuRouter?.openBetsHistoryScreen()
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            deepLink.contains("COUPON_IN_GAME", true) -> {
                if (isNowLoggedIn) {
                    menuRouter?.openBetsInGameScreen()
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            deepLink.contains("COUPON", true) -> showCoupon()
            deepLink.contains("national_team", true) || deepLink.contains("FAVORITES", true) -> {
                selectFavBottomTab()
                menuRouter?.openFavourites()
            }
            deepLink.contains("BONUS_CLUB", true) -> menuRouter?.openNewLoyaltyScreen()
            deepLink.contains("CASHBACK", true) -> {
                if (isNowLoggedIn) {
                    menuRouter?.openCashBackUp()
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            deepLink.contains("BET_HISTORY", true) -> {
                if (isNowLoggedIn) {
                    menuRouter?.openBetsHistoryScreen()
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            // Checked before HISTORY and X50, which it contains both of; unlike the other history
            // links it needs no login.
            deepLink.contains("HISTORY_X50", true) -> {
                menuRouter?.openX50History(true)
            }
            deepLink.contains("HISTORY", true) -> {
                if (isNowLoggedIn) {
                    menuRouter?.openOperationHistoryScreen()
                } else {
                    menuRouter?.openAuthScreen()
                }
            }
            // Placed above PROFILE so that "wp_profile" opens the battle pass profile rather than
            // the user profile menu.
            deepLink.contains("wp_profile", true) -> openBattlePassProfile()
            deepLink.contains("PROFILE", true) -> {
                selectProfileBottomTab()
                menuRouter?.openProfileMenuScreen()
            }
            deepLink.contains("X50", true) -> showX5TourByCondition()
            deepLink.contains("FavoriteTeam", true) -> favoriteTeam()
            deepLink.contains("cyber_main", true) -> cyberMain()
            deepLink.contains("Quick_games", true) -> openFastGamesList()
            deepLink.contains("VIP_club", true) -> openVipBonusClub()
            deepLink.contains("Freebet_deposit", true) -> openFreeBetForDeposit()
            deepLink.contains("wp_main", true) -> openBattlePassMain()
            deepLink.contains("wp_openloot", true) -> openLootBox()
            deepLink.contains("wp_support", true) -> openBattlePassFaq()
            deepLink.contains("wp_quests", true) -> openTaskOfBattlePass()
            deepLink.contains("br_main", true) -> {
                // The league id is the text after the last '/'. For example, "…/br_main/42" gives
                // 42, while a link ending in "br_main" with no number gives null and the race
                // opens without a league.
                val leagueId: Int? = deepLink.substringAfterLast('/').toIntOrNull()
                openBetRace(leagueId)
            }
            deepLink.contains("stories", true) -> {
                // The story item may be null if SdkStoriesHelper finds none; it is passed to
                // openStories as is.
                val storyItem: StoryItem? = SdkStoriesHelper.getStoryItem(deepLink)
                openStories(storyItem)
            }
            // Kept below cyber_main, wp_main and br_main, which all contain "main".
            deepLink.contains("main", true) -> openMain()
            deepLink.contains("identification", true) -> openIdentification()
            deepLink.contains("vault", true) -> openMoneyStorage()
            // Promotions open with id 0 rather than a specific promo.
            deepLink.contains("bonus_page", true) -> openPromotions(0)
            deepLink.contains("freebetEveryday", true) -> openFreeBetEveryday()
            deepLink.contains("auth", true) -> {
                // An auth link does nothing for a user who is already logged in.
                if (!isNowLoggedIn) {
                    menuRouter?.openAuthScreen()
                }
            }
            deepLink.contains("ft_euro", true) -> {
                openChoiceNationalTeam()
            }
        }
    }
}
