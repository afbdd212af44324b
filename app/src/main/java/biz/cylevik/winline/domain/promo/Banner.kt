/*
 * Holds one banner's id together with its image URL and web URL.
 */
package biz.cylevik.winline.domain.promo

data class Banner(
    val id: Int,
    val imageUrl: String,
    val webUrl: String
)
