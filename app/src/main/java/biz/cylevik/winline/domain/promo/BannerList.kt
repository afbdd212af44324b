/*
 * Wraps a list of Banner values in a single data class.
 */
package biz.cylevik.winline.domain.promo

data class BannerList(
    val bannerList: List<Banner>
)
