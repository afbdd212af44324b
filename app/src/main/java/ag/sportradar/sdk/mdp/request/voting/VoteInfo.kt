/*
 * One vote record; no-argument constructor sets numbers -1, extra null.
 */
package ag.sportradar.sdk.mdp.request.voting

data class VoteInfo(val id: Int, val valueId: Long, val created: Long, val extra: String?) {
    constructor(): this(-1, -1, -1, null)
}
