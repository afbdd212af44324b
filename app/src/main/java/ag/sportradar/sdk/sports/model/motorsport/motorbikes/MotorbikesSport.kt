package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Model object defining the motorbikes sport.
 *
 * The intent of this class is to define a basic interface that can be implemented
 * by motorbikes-specific implementations for various sport entities.
 *
 * Prefer to use this class to narrow down list of sports solely for determining
 * if a [Sport] is [MotorbikesController]-specific.
 */
public open class MotorbikesSport internal constructor(
    id: Long = -1,
    name: String = "Motorbikes"
) : Sport<
    MotorbikesRaceStage,
    TournamentStage,
    MotorbikesSeason,
    MotorbikesDriver,
    MotorbikesController>(id, name)
