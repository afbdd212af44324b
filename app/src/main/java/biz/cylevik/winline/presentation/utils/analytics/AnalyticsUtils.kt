package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

/**
 * Returns "-1" for an empty list, the single sport id when every bet shares it, and "mix"
 * otherwise.
 */
fun List<BetInCouponViewModel>.getSportId(): String {
    if (isEmpty()) return "-1"
    return if (map { it.betInCoupon.sport.id }.distinct().size == 1) first().betInCoupon.sport.id.toString()
    else AnalyticsKey.Mix
}

/**
 * With several countries, the distinct names are joined by commas in first-seen order.
 */
fun List<BetInCouponViewModel>.getCountry(): String {
    if (isEmpty()) return "-1"
    return if (map { it.betInCoupon.country.name }.distinct().size == 1) first().betInCoupon.country.name
    else map { it.betInCoupon.country.name }.toSet().joinToString(",")
}

fun List<BetInCouponViewModel>.getChamp(): String {
    if (isEmpty()) return "-1"
    // A missing event or title counts as an empty string, so a mix of null and real titles yields
    // e.g. ",Premier League".
    return if (map { it.event?.champTitle ?: "" }.distinct().size == 1) firstOrNull()?.event?.champTitle.orEmpty()
    else map { it.event?.champTitle ?: "" }.toSet().joinToString(",")
}

fun List<String>.getCyberFilter(): String {
    if (isEmpty()) return ""
    return if (distinct().size == 1) firstOrNull().orEmpty()
    else "mix"
}
/**
 * Levels above 13 are reported as 13, e.g. 20 gives "13".
 */
fun Int.getVipLevelForAnalytics() = if (this > 13) "13" else toString()

/**
 * Buckets a bet sum. Ranges end at whole numbers, so 499.5 falls through every range and returns
 * "8".
 */
fun Double.getBetSumIdentifier() = when {
    this < 100.0 -> "1"
    this in 100.0..499.0 -> "2"
    this in 500.0..999.0 -> "3"
    this in 1000.0..2999.0 -> "4"
    this in 3000.0..4999.0 -> "5"
    this in 5000.0..9999.0 -> "6"
    this in 10000.0..49999.0 -> "7"
    else -> "8"
}
