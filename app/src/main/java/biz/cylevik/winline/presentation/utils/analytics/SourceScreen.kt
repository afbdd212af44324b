/*
 * Identifies the screen an action came from by a string value. Most values repeat the constant
 * name in uppercase, so lookups by value need care where the two differ.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class SourceScreen(val value: String) {
    MATCHES_LIST("MATCHES_LIST"),
    EVENT_DETAILED("EVENT_DETAILED"),
    LIVE("LIVE"),
    MAIN("MAIN"),
    DAYMATCH("DAYMATCH"),
    FAVORITES("FAVORITES"),
    CHAMP("CHAMP"),
    MIX("MIX"),
    COUPON("COUPON"),
    TODAY_EVENTS("TODAY_EVENTS"),
    FILTERED_EVENTS("FILTERED_EVENTS"),
    CUSTOM("CUSTOM"),
    /**
     * The value here is CUSTOM_DAYMATCH, not the constant's own name.
     */
    CUSTOM_MATCH_DAY("CUSTOM_DAYMATCH"),
    CUSTOM_DETAILED_DAYMATCH("CUSTOM_DETAILED_DAYMATCH"),
    DETAILED_DAYMATCH("DETAILED_DAYMATCH"),
    /**
     * From here on the values are lowercase, except UNKNOWN. DAY_MATCH_VOTE also differs from its
     * name.
     */
    DAY_MATCH_VOTE("daymatch_vote"),
    FT_DAY_MATCH("ft_daymatch"),
    FT_ODD("ft_odd"),
    UNKNOWN("UNKNOWN"),
    IN_TOUR("in_tour")
}
