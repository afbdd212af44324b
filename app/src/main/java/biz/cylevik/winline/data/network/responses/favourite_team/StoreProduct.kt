package biz.cylevik.winline.data.network.responses.favourite_team

/**
 * Price is a whole Int; getDefaultItem pairs an empty article with 0.
 */
data class StoreProduct(
    val article: String,
    val price: Int,
)
