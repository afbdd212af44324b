/*
 * Returns a new array holding "1", a lowercase "x" and "2" on each call.
 */
package biz.cylevik.winline.presentation.utils.analytics

internal object BetAnalyticsHelperExodusVariants1X2Closure2 : () -> Array<String> {
    override fun invoke() = arrayOf("1", "x", "2")
}
