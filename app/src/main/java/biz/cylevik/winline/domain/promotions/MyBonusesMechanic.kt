/*
 * Holds one bonus mechanic as shown to the user, with timeLeft null when no end is set.
 */
package biz.cylevik.winline.domain.promotions

class MyBonusesMechanic(
    val id: Int,
    val texts: List<String>,
    val timeLeft: Int?,
    val title: String,
    val description: String,
    val btnText: String,
    val btnDeeplink: String,
    val infoDeeplink: String,
    val imgUrl: String
)
