package biz.cylevik.winline.data.network.responses.favourite_team

/**
 * Price is a whole Int; getDefaultItem pairs an empty article with 0.
 */
data class StoreProduct(
    val article: String,
    val price: Int,
) {
    /** The product's name path in the store, which is its article. */
    val namePath: String get() = article
}
