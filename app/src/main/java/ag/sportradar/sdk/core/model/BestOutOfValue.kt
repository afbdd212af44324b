/*
 * Pair of counts, successes and attempts taken, with data-class value equality.
 */
package ag.sportradar.sdk.core.model

data class BestOutOfValue(val success: Int, val taken: Int)
