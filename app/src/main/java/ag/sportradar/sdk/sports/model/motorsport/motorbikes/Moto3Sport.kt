package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 *
 * Model object defining the Moto3 sport.
 *
 * The intent of this class is to define a basic interface that can be implemented
 * by Moto3 sport-specific implementations for various sport entities.
 */
public open class Moto3Sport internal constructor(
    id: Long = -1,
    name: String = "Moto3"
) : MotorbikesSport(id, name)
