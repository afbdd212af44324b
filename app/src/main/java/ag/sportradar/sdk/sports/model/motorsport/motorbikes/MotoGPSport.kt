package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 *
 * Model object defining the MotoGP sport.
 *
 * The intent of this class is to define a basic interface that can be implemented
 * by MotoGP sport-specific implementations for various sport entities.
 */
public open class MotoGPSport internal constructor(
    id: Long = -1,
    name: String = "MotoGP"
) : MotorbikesSport(id, name)
