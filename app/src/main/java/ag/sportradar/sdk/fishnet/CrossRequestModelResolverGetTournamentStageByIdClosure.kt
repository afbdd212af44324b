package ag.sportradar.sdk.fishnet

/**
 * Always returns null.
 */
internal object CrossRequestModelResolverGetTournamentStageByIdClosure : () -> Void? {
    override fun invoke(): Void? = null
}
