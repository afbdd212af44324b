/*
 * Each invocation builds a new ConcurrentDateFormatAccess for year-month-day dates without a time
 * part.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess

object FishnetDataSourceDateFormatWithoutTimeClosure2 : () -> ConcurrentDateFormatAccess {
    override fun invoke(): ConcurrentDateFormatAccess = ConcurrentDateFormatAccess("yyyy-MM-dd")
}
