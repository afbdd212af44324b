package ag.sportradar.sdk.sports.model.motorsport.motorbikes

/**
 * Model object defining the Superbike sport.
 */
public object Superbike : SuperbikeSport()
