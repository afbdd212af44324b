package ag.sportradar.sdk.sports.model.dota

/**
 * Singleton [DotaSport] instance for Dota 2.
 */
object Dota : DotaSport()
