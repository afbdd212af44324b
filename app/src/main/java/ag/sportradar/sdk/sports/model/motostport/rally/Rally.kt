package ag.sportradar.sdk.sports.model.motostport.rally

/**
 * Model for [Rally]
 */
object Rally : RallySport()
