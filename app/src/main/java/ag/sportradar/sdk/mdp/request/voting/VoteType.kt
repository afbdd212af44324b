package ag.sportradar.sdk.mdp.request.voting

/**
 * Name of a vote kind as the service knows it; toString gives the name used in the URL.
 */
data class VoteType(val name: String) {
    override fun toString(): String = name
}
