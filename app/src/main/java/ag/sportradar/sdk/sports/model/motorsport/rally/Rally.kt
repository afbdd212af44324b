package ag.sportradar.sdk.sports.model.motorsport.rally

/**
 * The entry-point for Rally sport related data.
 * 
 * `Sport` instances can be used to easily access required `Sport` and the corresponding
 * `Controller`
 * 
 * use: `Rally.controller`
 */
object Rally : RallySport()
