/*
 * Lets implementers compare their data with another StateComparable instance, through a method
 * separate from equals.
 */
package ag.sportradar.sdk.core.model

interface StateComparable {

    fun isDataEqualTo(other: StateComparable) : Boolean
}
