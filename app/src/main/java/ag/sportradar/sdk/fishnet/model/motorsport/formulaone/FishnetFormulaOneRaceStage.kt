/*
 * Models a Formula One race weekend stage on top of the generic motorsport stage. The inherited
 * stageRaces list is split by race type into practices, qualifications and races. generateEvents
 * compares two snapshots of a stage race by race, matching races by id. It maps each changed
 * current status to an event type with a fixed numeric id, stamped with the optional time
 * provider's time or the device clock. The events are returned keyed by the stage on which
 * generateEvents is called, not by either snapshot.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.EventType
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetEvents
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatusTypes
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRace
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStage
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSeason

import java.util.Calendar
import java.util.TimeZone

/**
 * The time provider is passed to the base stage and also kept as a property, because
 * generateEvents reads it each time it stamps an event; null is accepted.
 */
class FishnetFormulaOneRaceStage constructor(
        environment: LoadableEnvironment,
        val timeProvider: AccurateTimeProvider?
) : FishnetMotorsportRaceStage<FormulaOneDriver, FormulaOneRaceStageDetails, FormulaOneSeason>(
        environment, timeProvider
), FormulaOneRaceStage {

    override var circuit: Circuit? = null

    /**
     * Keeps the stageRaces whose type is Practice, in their original order. A null stageRaces
     * gives null rather than an empty list, and every element must be a FormulaOneRace, since the
     * hard cast throws ClassCastException for any other class.
     */
    override val practices: List<FormulaOneRace>?
        get() = stageRaces?.filter { (it as FormulaOneRace).type == MotorsportRaceType.Practice }?.map {
            (it as FormulaOneRace)
        }

    /**
     * Same filtering as practices, for Qualification entries, with the same null and cast rules.
     */
    override val qualifications: List<FormulaOneRace>?
        get() = stageRaces?.filter { (it as FormulaOneRace).type == MotorsportRaceType.Qualification }?.map {
            (it as FormulaOneRace)
        }

    /**
     * Keeps only Race entries, so a stage holding just practice and qualification sessions yields
     * an empty list, not null.
     */
    override val races: List<FormulaOneRace>?
        get() = stageRaces?.filter { (it as FormulaOneRace).type == MotorsportRaceType.Race }?.map {
            (it as FormulaOneRace)
        }


    /**
     * Returns one event per race whose current status changed to a status listed in the when
     * below. For example, if race 7 goes from RUNNING to RED_FLAG while race 8 stays NOT_STARTED,
     * the result maps this stage to a single RED_FLAG event with id 3 carrying race 7 from
     * newState.
     */
    override fun generateEvents(
            oldState: Contest<*, *, *, *>,
            newState: Contest<*, *, *, *>
    ): Map<Contest<*, *, *, *>, List<Event<Contester>>> {
        // Collects events across all races. When the states are not both Formula One stages or
        // nothing changed it stays empty, and the returned map still has its one entry.
        val list = ArrayList<Event<Contester>>()

        if (oldState is FormulaOneRaceStage && newState is FormulaOneRaceStage) {
            // Iteration runs over the old races, so a race present only in newState never produces
            // an event. A race missing from newState is skipped because firstOrNull yields null
            // and the safe cast drops it. A null new status gives no event, while a null old
            // status against a non-null new one counts as a change.
            oldState.stageRaces?.forEach { race ->
                newState.stageRaces?.firstOrNull { race.id == it.id }.let {
                    (it as? FormulaOneRace)?.also { formulaOneRace ->

                        formulaOneRace.status?.currentStatus?.let { status ->

                            if (race.status?.currentStatus != status) {

                                // All events of one status change share the same UTC creation time
                                val createdTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                // With a null time provider the calendar keeps the current
                                // system time.
                                timeProvider?.accurateTime?.let { createdTime.time = it }

                                // Every branch builds the same event shape and differs only in
                                // type and id. data is the new status's name and race is the
                                // newState race, so receivers see the state after the change;
                                // statuses without a branch give null.
                                val fishnetEvent = when (status) {
                                    MotorsportStatusTypes.RUNNING -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RACE_RUNNING,
                                            data = formulaOneRace.status?.name,
                                            id = 1L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.FINISHED -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RACE_FINISHED,
                                            data = formulaOneRace.status?.name,
                                            id = 2L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.RED_FLAG -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RED_FLAG,
                                            data = formulaOneRace.status?.name,
                                            id = 3L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.YELLOW_FLAG -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.YELLOW_FLAG,
                                            data = formulaOneRace.status?.name,
                                            id = 4L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.RED_YELLOW_STRIPED_FLAG -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RED_YELLOW_STRIPED_FLAG,
                                            data = formulaOneRace.status?.name,
                                            id = 5L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.WHITE_FLAG -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.WHITE_FLAG,
                                            data = formulaOneRace.status?.name,
                                            id = 6L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.SAFETY_CAR -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.SAFETY_CAR,
                                            data = formulaOneRace.status?.name,
                                            id = 7L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.WARMUP -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.WARMUP,
                                            data = formulaOneRace.status?.name,
                                            id = 9L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.IN_GRID -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.IN_GRID,
                                            data = formulaOneRace.status?.name,
                                            id = 10L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.CANCELLED -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RACE_CANCELLED,
                                            data = formulaOneRace.status?.name,
                                            id = 11L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.GRID_MUST_BE_CLEARED -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.GRID_MUST_BE_CLEARED,
                                            data = formulaOneRace.status?.name,
                                            id = 12L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    // NOT_STARTED has id 8 even though it comes after the id 12
                                    // branch; branch order has no effect because the when matches
                                    // by value.
                                    MotorsportStatusTypes.NOT_STARTED -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.RACE_NOT_STARTED,
                                            data = formulaOneRace.status?.name,
                                            id = 8L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    MotorsportStatusTypes.INTERRUPTED -> FishnetEvents.FishnetMotorsportRaceEvent(
                                            type = EventType.INTERRUPTED,
                                            data = formulaOneRace.status?.name,
                                            id = 13L,
                                            race = formulaOneRace,
                                            timestamp = createdTime
                                    )
                                    else -> null
                                }

                                // A null here means the new status has no branch, so that change
                                // produces no event.
                                if (fishnetEvent != null) {
                                    list.add(fishnetEvent)
                                }

                            }
                        }
                    }
                }
            }
        }

        // The key is this rather than oldState or newState, and toList hands back a separate
        // read-only list instead of the local ArrayList.
        return mapOf(this to list.toList())
    }
}
