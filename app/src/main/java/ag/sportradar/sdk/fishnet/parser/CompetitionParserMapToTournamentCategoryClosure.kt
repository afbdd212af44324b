package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.fishnet.model.FishnetCategory

/**
 * Function object that returns the category captured at construction, possibly null, on every
 * call.
 */
internal class CompetitionParserMapToTournamentCategoryClosure(private val parent: FishnetCategory?) : () -> FishnetCategory? {
    override fun invoke(): FishnetCategory? = parent
}
