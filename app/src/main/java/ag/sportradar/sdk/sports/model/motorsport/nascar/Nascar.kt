package ag.sportradar.sdk.sports.model.motorsport.nascar

/**
 * The entry-point for NASCAR sport related data.
 * 
 * `Sport` instances can be used to easily access required `Sport` and the corresponding
 * `Controller`
 * 
 * use: `Nascar.controller`
 */
object Nascar : NascarSport()
