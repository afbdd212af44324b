package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 *
 * Model object defining the Moto2 sport.
 *
 * The intent of this class is to define a basic interface that can be implemented
 * by Moto2 sport-specific implementations for various sport entities.
 */
public open class Moto2Sport internal constructor(
    id: Long = -1,
    name: String = "Moto2"
) : MotorbikesSport(id, name)
