/*
 * Bundles sold-out bet lines with their samples and shared settings.
 */
package biz.cylevik.winline.data.coupon.models

class BetSoldOutDataResponse (
    val soldBetLines: List<SoldBetLine>,
    val samples: List<SoldBetSample>,
    val settings: SoldBetSettings
)
