package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 * Model object defining the Moto2 sport.
 */
public object Moto2 : Moto2Sport()
