package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 * Model object defining the Moto3 sport.
 */
public object Moto3 : Moto3Sport()
