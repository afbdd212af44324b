package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 *
 * Model object defining the Superbike sport.
 *
 * The intent of this class is to define a basic interface that can be implemented
 * by Superbike sport-specific implementations for various sport entities.
 */
public open class SuperbikeSport internal constructor(
    id: Long = -1,
    name: String = "Superbike"
) : MotorbikesSport(id, name)
