package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 * Model object defining the motorbikes sport.
 */
public object Motorbikes : MotorbikesSport()
