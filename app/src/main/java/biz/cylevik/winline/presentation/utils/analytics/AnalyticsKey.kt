/*
 * Collects, as compile-time constants, the string keys and fixed values used in analytics
 * parameters. Some match literals written elsewhere, such as Vitrina, Store, time and count in
 * AnalyticsUtils. Changing a value here does not change those literals.
 */
package biz.cylevik.winline.presentation.utils.analytics

object AnalyticsKey {
    /**
     * LOAD_TIME and Time share the text time, so both name the same parameter, which is also the
     * key addParamsForTracking writes.
     */
    const val LOAD_TIME = "time"
    const val ERROR_CODE = "code"
    const val REASON = "reason"
    const val SOURCE = "source"
    const val TRANSACTION_ID = "transaction_id"
    const val CURRENCY = "currency"
    const val VALUE = "value"
    const val ERROR_DESCRIPTION = "text"
    const val Change_source = "Change_source"
    const val Choose_source = "Choose_source"
    const val Checkbox_information = "Сheckbox_communications"
    const val Checkbox_age = "Checkbox_rules"
    const val Freebet = "Freebet"
    const val Merch_name = "Merch_name"
    const val Nick = "nick"
    const val Store = "Store"
    const val Team_Id = "Team_ID"
    const val Team_source = "Team_source"
    const val WPLevel = "wp_level"
    const val WPNextlevel = "wp_nextlevel"
    const val WPSeason = "wp_season"
    const val VipLevel = "vip_level"
    /**
     * STATE and State hold the same text, so they are interchangeable.
     */
    const val STATE = "state"
    const val State = "state"
    const val Channel = "Channel"
    const val Event = "event"
    const val TimelineObject = "timeline_object"
    const val Page = "Page"
    const val WPSource = "wp_source"
    const val WPProfileSource = "wp_profile_source"
    const val BalanceSource = "balance_source"
    const val AuthSource = "auth_source"
    const val BoostType = "boost_type"
    const val AvatarId = "avatar_id"
    const val Bet_type = "Bet type"
    const val Bet_condition = "Bet condition"
    const val Sport = "sport"
    const val Champ = "champ"
    const val ErrorCode = "Error Code"
    const val Vitrina = "Vitrina"
    const val Slide = "Slide"
    const val Prematch = "Prematch"
    const val Live = "Live"
    const val AUTH = "auth"
    /**
     * CustomTourId and customTourId both hold custom_tour_id.
     */
    const val CustomTourId = "custom_tour_id"
    const val BET_ID = "bet_id"
    /**
     * Count matches the count key that addParamsForTracking writes with the number of tracked
     * events.
     */
    const val Count = "count"
    const val RRSource = "rr_source"

    /**
     * These are bet kind values. Mix is also what getSportId returns when a coupon spans more than
     * one sport.
     */
    const val FastGame = "FastGame"
    const val Express = "Express"
    const val Ordinar = "Ordinar"
    const val System = "System"
    const val Mix = "mix"

    const val FirstOut = "first_out"
    /**
     * Android is the value that AnalyticsUtils writes under Vitrina on MyTracker events.
     */
    const val Android = "Android"
    const val RegSource = "reg_source"
    const val hasAvatar = "has_avatar"
    const val Guid = "guid"
    const val customTourId = "custom_tour_id"
    const val brSource = "br_source"

    const val TaskId = "task_id"
    const val TaskType = "task_type"
    /**
     * RUB matches the CURRENCY constant that AnalyticsUtils sends with revenue events.
     */
    const val RUB = "RUB"
    const val Method = "method"
    const val Time = "time"
    const val popupType = "popup_type"
    const val Quest = "quest"

    const val LootCount = "loot_count"

    const val tourPlace = "tour_place"
}
