/*
 * Returns a new array holding more and less, in that order, on each call.
 */
package biz.cylevik.winline.presentation.utils.analytics

internal object BetAnalyticsHelperTotalVariantsClosure2 : () -> Array<String> {
    override fun invoke() = arrayOf("more", "less") //больше, меньше
}
