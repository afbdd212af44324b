/*
 * Returns a new array holding "1" and "2" on each call.
 */
package biz.cylevik.winline.presentation.utils.analytics

internal object BetAnalyticsHelperExodusVariants12Closure2 : () -> Array<String> {
    override fun invoke() = arrayOf("1", "2")
}
