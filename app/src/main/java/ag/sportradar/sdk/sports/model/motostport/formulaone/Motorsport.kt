package ag.sportradar.sdk.sports.model.motostport.formulaone

/**
 * Model for [Motorsport]
 */
object Motorsport : MotorsportSport()
