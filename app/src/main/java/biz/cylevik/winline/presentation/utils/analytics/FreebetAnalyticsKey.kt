/*
 * Parameter names for the per-type free-bet counts attached to analytics events.
 */
package biz.cylevik.winline.presentation.utils.analytics

object FreebetAnalyticsKey {
    const val NEWBIE_COUNT = "client_has_new"
    const val PLAYER_COUNT = "client_has_base"
    const val VIP_COUNT = "client_hase_vip"
    const val DEFAULT_COUNT = "client_has_freebet"
}
