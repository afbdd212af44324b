/*
 * A vote to post: value id plus optional extra text.
 */
package ag.sportradar.sdk.mdp.request.voting

class Vote (val valueId: Long, val extra: String?)
