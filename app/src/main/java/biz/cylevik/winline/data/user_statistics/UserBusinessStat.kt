/*
 * Gson model of business statistics: a concurrent map from string keys to integer values,
 * serialized under the key Map, with companion constants holding the string names for screens,
 * tabs and user actions.
 */
package biz.cylevik.winline.data.user_statistics

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

/**
 * The map is a val but its contents are mutable, and ConcurrentHashMap lets several threads update
 * entries without external locking.
 */
class UserBusinessStat(
    @SerializedName("Map")
    val map: ConcurrentHashMap<String, Int>
) {

    companion object {

        /**
         * Builds a new empty map on every call, so two mocks never share state;
         * UserStatisticsHelper uses it when no saved business JSON exists.
         */
        fun getMock(): UserBusinessStat {
            return UserBusinessStat(ConcurrentHashMap())
        }

        /**
         * Map key names are plain strings, so a typo in a literal elsewhere creates a separate
         * entry instead of failing.
         */
        const val SCREEN = "screen"
        const val TAB = "tab"

        //Actions
        const val REGISTRATION = "registration"
        /**
         * The values are the wire names and do not always match the constant's spelling, for
         * example ADD_TO_FAVOURITE holds "addToFavorite"; changing a value changes the key that is
         * stored and sent. LOGIN, REGISTER and REGISTRATION are distinct strings, so they count
         * separately.
         */
        const val LOGIN = "login"
        const val REGISTER = "register"
        const val LOGOUT = "logout"
        const val DEPOSIT = "deposit"
        const val RESTORE_PASSWORD = "restorePassword"
        const val PUT_BET = "putBet"
        const val MAKE_BET = "makeBet"
        const val REMOVE_BET = "removeBet"
        const val REPEAT_BET = "repeatBet"
        const val MAX_BET = "maxBet"
        const val EVENT = "event"
        const val CHAT = "chat"
        const val VIDEO = "video"
        const val CLUBS = "clubs"
        const val ADD_TO_FAVOURITE = "addToFavorite"
        const val X50 = "x50"
        const val X50BET = "x50Bet"
        const val PUT_OUTRIGHT = "putOutright"
        const val WITHDRAWAL = "withdrawal"
        const val START_SESSION = "startSession"
        const val SEND_PUSH_TOKEN = "sendPushToken"
        const val MAKE_QUICK_BET = "makeQuickBet"
        const val SWIPE_TO_FAVOURITE = "swipeToFavorite"
        const val BONUS_CLUB = "bonusClub"
        const val SOLDOUT = "soldout"
        const val BONUS_CLUB_CONDITIONS = "bonusClubConditions"
        const val BONUS_CLUB_TRANSACTIONS = "bonusClubTranscations"
        const val COUPON = "coupon"
        const val SEARCH = "search"
        const val MENU = "menu"
        const val WIDGETS = "widgets"
        const val SELECT_FROM_MENU = "selectFromMenu"

        const val SELECT_SEARCH = "selectSearch"
        const val SEARCHED_IN_MENU = "searchedInMenu"
        const val IDENTIFICATION = "identification"

        const val AUTHORIZATION = "authorization"
        const val PROFILE_SECTION = "profileSection"
        const val PROFILE = "profile"

        const val EVENT_HEADER = "eventHeader"
    }
}
