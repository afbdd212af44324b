package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.fishnet.model.FishnetTournament

/**
 * Function object that returns the tournament captured at construction, possibly null, on every
 * call.
 */
internal class CompetitionParserMapToStageTournamentClosure(private val parent: FishnetTournament?) : () -> FishnetTournament? {
    override fun invoke(): FishnetTournament? = parent
}
