package ag.sportradar.sdk.fishnet

/**
 * Always returns null.
 */
internal object CrossRequestModelResolverGetUniqueTournamentByIdClosure : () -> Void? {
    override fun invoke(): Void? = null
}
