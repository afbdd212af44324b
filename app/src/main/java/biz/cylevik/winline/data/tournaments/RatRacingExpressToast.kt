/*
 * Carries a toast's title and description plus whether to show it.
 */
package biz.cylevik.winline.data.tournaments

class RatRacingExpressToast(
    val needShowToast: Boolean,
    val title: String,
    val description: String
)
