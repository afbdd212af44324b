/*
 * Loads details for a contest through a loader that is cached in dataSource.contestDetailsLoaders
 * under the contest's hashCode. Race stages, cycling stages and cycling disciplines get a stage
 * loader, and every other contest gets a match loader. A match load is tried first, then a stage
 * load, and if both give nothing the response holds null details.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.ModelDetails

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.request.DetailsRequest
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.datasource.MatchDetailsLoader
import ag.sportradar.sdk.fishnet.datasource.motorsport.MotorsportStageDetailsLoader
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage

class FishnetDataSourceLoadContestDetailsClosure<D : ModelDetails> internal constructor(
    private val dataSource: FishnetDataSource,
    private val contest: Contest<*, *, *, *>,
    private val delta: Boolean,
    private val params: DetailsParams<D>,
) : DetailsRequest<D> {
    override fun call(): DetailsResponse<D> {
        // Reads the whole cache into a map so the lookup below is a plain map access.
        val detailsLoaders = dataSource.contestDetailsLoaders.getAll(dataSource.contestDetailsLoaders.keys())

        val hash = contest.hashCode()
        // An existing loader is reused, keeping its state between delta loads; otherwise the
        // contest's type chooses a new one.
        val detailsLoader =
            detailsLoaders[hash] ?: if (contest is MotorsportRaceStage<*, *> ||
                contest is CyclingRaceStage ||
                contest is CyclingStageDiscipline
            ) {
                MotorsportStageDetailsLoader(
                    contest,
                    dataSource.modelResolver,
                    dataSource.environment,
                )
            } else {
                // A contest that is not a StagedMatch, or has no stage, passes -1 as the stage id.
                MatchDetailsLoader(
                    contest.id,
                    (contest as? StagedMatch<*, *, *, *, *, *, *>)?.stage?.id ?: -1L,
                    contest.sport,
                    dataSource.modelResolver,
                    dataSource.environment,
                )
            }
        // The loader is written back on every call, so the next call for an equal contest finds
        // it.
        dataSource.contestDetailsLoaders.put(hash, detailsLoader)
        // The contest is cast to Match and passed as null when it is not one; the call is made
        // only when the loader is a MatchDetailsLoader.
        @Suppress("UNCHECKED_CAST")
        var detailsResponse: DetailsResponse<D>? =
            (detailsLoader as? MatchDetailsLoader)?.load(contest as? Match<*, *, *, *, *>, delta, params, dataSource.fishnetConfig)

        // Only a stage loader reaches this branch, and the result can still be null when neither
        // load produced anything.
        if (detailsResponse == null) {
            detailsResponse =
                (detailsLoader as? MotorsportStageDetailsLoader)?.load(params, delta, dataSource.fishnetConfig)
        }

        return detailsResponse ?: DetailsResponse(null)
    }
}
