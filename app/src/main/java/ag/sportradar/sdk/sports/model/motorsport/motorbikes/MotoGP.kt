package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 * Model object defining the MotoGP sport.
 */
public object MotoGP : MotoGPSport()
