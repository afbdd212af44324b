/*
 * Builds, for one day of Formula One, a map from each race stage to the events produced since that
 * stage was last seen. It blocks on a stage-day request run by the data source's executor and
 * loads full details for each motorsport stage in the reply. It attaches the sorted races to the
 * stage, then compares it with the copy held in dataSource.todayStages and stores the new copy
 * there. todayStages is shared across calls, so the first sighting of a stage gives an empty event
 * list and later sightings give generated events.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.CustomEventConstructingContest
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.MergableContest
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.datasource.motorsport.MotorsportStageDetailsLoader
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageDayRequest
import ag.sportradar.sdk.fishnet.request.motorsport.StageDayResponse
import ag.sportradar.sdk.sports.model.motorsport.AnyMotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStageDetailsParams

import java.util.concurrent.Callable

internal class FishnetDataSourceGetFormulaOneEventMappingCallableClosure(private val dataSource: FishnetDataSource, private val dayOffset: Int) :
    Callable<GenericResponse<Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>>> {
    override fun call(): GenericResponse<Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>> {
        // get() blocks this call until the executor has finished the stage-day request, and any
        // failure of that request surfaces as an exception from get().
        val extractor: StageDayResponse = dataSource.executor.submit(
            FishnetStageDayRequest(
                FormulaOne,
                dayOffset,
                dataSource.fishnetConfig,
                dataSource.modelResolver,
                dataSource.environment
            )
        ).get()

        val mappedContests = mutableMapOf<MotorsportRaceStage<*, *>, List<Event<Contester>>>()
        val expiryTimestamps = mutableListOf<Long?>()
        for (stage in extractor.stageEvents ?: emptyList()) {
            if (stage !is MotorsportRaceStage<*, *>) continue

            @Suppress("UNCHECKED_CAST")
            val stageDetailsLoader =
                MotorsportStageDetailsLoader(stage, dataSource.modelResolver, dataSource.environment)
            // Loads every Formula One detail field as a full, non-delta load; its expiry is
            // collected so the response expires with the earliest stage.
            val stageDetails = stageDetailsLoader.load(
                FormulaOneRaceStageDetailsParams().all(),
                false,
                dataSource.fishnetConfig
            )
            val details = stageDetails.details
            expiryTimestamps += stageDetails.expiryTimestamp
            // Practices come first, then qualifications, then the single race, and absent parts
            // count as empty; the sort below decides the final order.
            @Suppress("UNCHECKED_CAST")
            val stageRaces =
                ((details?.practices ?: emptyList()) +
                        (details?.qualifications ?: emptyList()) +
                        (details?.race?.let { listOf(it) } ?: emptyList())) as List<AnyMotorsportRace>

            // Sorted races, or null when the stage has none
            stage.stageRaces = stageRaces
                .sortedWith(compareBy<AnyMotorsportRace>(FishnetDataSourceGetFormulaOneEventMappingCallableClosure1x1x1x1, { it.id }))
                .takeIf { it.isNotEmpty() }

            // Expired mergeable entries are purged before the lookup below, so a stage whose
            // stored copy has expired is treated as new and yields no events this time.
            dataSource.todayStages.filter { (_, contest) ->
                contest is MergableContest && contest.hasExpired()
            }.keys.toList().apply {
                if (isNotEmpty()) dataSource.todayStages.keys.removeAll(this)
            }


            val oldStage = dataSource.todayStages[stage.id]
            // On first sighting the stage is stored with an empty event list, so the next call has
            // something to compare against.
            if (oldStage == null) {
                mappedContests[stage] = emptyList()
                dataSource.todayStages[stage.id] = stage
                continue
            }

            // A stage that is not a CustomEventConstructingContest, or whose result is not this
            // map type, adds nothing, but its stored copy is still replaced.
            @Suppress("UNCHECKED_CAST")
            val events = (stage as? CustomEventConstructingContest)?.generateEvents(oldStage, stage)
                    as? Map<MotorsportRaceStage<*, *>, List<Event<Contester>>>
            mappedContests.putAll(events ?: emptyMap())
            dataSource.todayStages[stage.id] = stage
        }

        // Expiry is the earliest non-null stage timestamp: 900, null, 600 gives 600, and no
        // timestamps at all gives 0.
        return GenericResponse(mappedContests, expiryTimestamps.filterNotNull().minOrNull() ?: 0L)
    }

}
