/*
 * Collects the string keys the app compares against for navigation targets, plus the pieces used
 * to build or recognise them. Values are case-sensitive and mixed in style: "main" and "vault" are
 * lower case while "LIVE" and "COUPON" are upper case, so a key must match exactly as written.
 */
package biz.cylevik.winline.presentation.main

object NavigationTopLevelChampionshipConst {
    const val MAIN = "main"
    const val QUICK_GAMES = "Quick_games"
    const val LIVE = "LIVE"
    const val COUPON = "COUPON"
    const val MATCH = "MATCH"
    const val LP = "LP"
    const val EXPRESS = "Express"
    const val X50 = "X50"
    const val GAMES = "GAMES"
    const val SPORT_GAMES = "SPORT-GAMES"
    const val HISTORY = "HISTORY"
    const val BET_HISTORY = "BET_HISTORY"
    const val COUPON_HISTORY = "COUPON_HISTORY"
    const val HISTORY_X50 = "HISTORY_X50"
    const val FAVORITES = "FAVORITES"
    const val PROFILE = "PROFILE"
    const val BALANCE = "BALANCE"
    const val WITHDRAWAL = "WITHDRAWAL"
    const val VAULT = "vault"
    const val PRESET = "PRESET"
    const val VIP_CLUB = "VIP_club"
    /**
     * Has the same value as VIP_CLUB, so a key equal to "VIP_club" matches both constants.
     */
    const val VIP_BONUS_CLUB = "VIP_club"
    const val CUSTOM = "CUSTOM"
    const val CHAMPIONSHIP = "CHAMPIONSHIP"
    const val BROADCAST = "BROADCAST"
    const val NATIONAL_TEAM = "national_team"
    const val IDENTIFICATION = "identification"
    const val RAT_RACE = "Ratrace"
    const val STORIES = "stories"
    const val AUTH = "auth"
    /**
     * Equals AUTH, then SLASH, then "payment"; FAVORITE_TEAM_VOTE follows the same
     * parent-slash-child form.
     */
    const val AUTH_PAYMENT = "auth/payment"
    /**
     * These two are scheme prefixes rather than destinations, usable with startsWith to spot a web
     * address.
     */
    const val WEB_LINK = "http://"
    const val WEB_LINK_SECURE = "https://"
    const val FAVORITE_STATE = "favoritestate"
    /**
     * A Char, not a String, so use it where a character is expected.
     */
    const val SLASH = '/'
    const val FREE_BET_EVERYDAY = "freebetEveryday"
    const val WP_SUPPORT = "wp_support"
    const val WP_REGISTRATION = "wp_registration"
    const val FREEBET_DEPOSIT = "Freebet_deposit"
    const val BONUS_CLUB = "BONUS_CLUB"
    const val FT_EURO = "ft_euro"
    const val FAVORITE_TEAM = "FavoriteTeam"
    const val WP_QUESTS = "wp_quests"
    const val CASHBACK = "CASHBACK"
    const val PROMOTIONS_BONUS_PAGE = "bonus_page"
    const val BR_MAIN = "br_main"
    const val WP_MAIN = "wp_main"
    const val CYBER_MAIN = "cyber_main"
    const val BR_TOURNAMENT = "br_tournament"
    const val FAVORITE_TEAM_VOTE = "FavoriteTeam/vote"
    const val WP_PROFILE = "wp_profile"
    const val CYBER_CS = "cyber_cs"
    const val CYBER_DOTA2 = "cyber_dota2"
    const val CYBER_LIVE = "cyber_live"
    const val COUPON_IN_GAME = "COUPON_IN_GAME"
    const val WP_OPEN_LOOT = "wp_openloot"

}
