/*
 * Singleton function object that returns a new CompetitionParserDummySportClosure2x1 on every
 * call.
 */
package ag.sportradar.sdk.fishnet.parser

internal object CompetitionParserDummySportClosure2 : () -> CompetitionParserDummySportClosure2x1 {
    override fun invoke(): CompetitionParserDummySportClosure2x1 = CompetitionParserDummySportClosure2x1()
}
