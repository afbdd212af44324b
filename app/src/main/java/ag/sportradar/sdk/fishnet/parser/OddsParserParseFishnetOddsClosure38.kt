/*
 * Renders a FeedBetOutcome as one string of its id, name, odds and tbid, separated by " | ".
 */
package ag.sportradar.sdk.fishnet.parser

internal object OddsParserParseFishnetOddsClosure38 : (FeedBetOutcome) -> String {
    override fun invoke(it: FeedBetOutcome): String =
        "${it.id} | ${it.name} | ${it.odds} | ${it.tbid}"
}
