package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models

/**
 * One tuning of the express of the day as the server sends it: its kind (1..7) and the points it
 * adds to the express.
 */
class Tune(
    val id: Byte,
    val value: Int
)
