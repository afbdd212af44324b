/*
 * Contest that can absorb another contest's data and report whether it has expired.
 */
package ag.sportradar.sdk.core.model

interface MergableContest {

    fun hasExpired(): Boolean

    fun merge(other: Contest<*, *, *, *>)
}
