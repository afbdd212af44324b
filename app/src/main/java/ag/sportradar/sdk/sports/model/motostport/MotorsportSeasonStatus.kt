package ag.sportradar.sdk.sports.model.motostport

/**
 * Active, ended and not-started are exposed as separate flags.
 */
interface MotorsportSeasonStatus {

    val isActive: Boolean

    val isEnded: Boolean

    val name: String

    val isNotStarted: Boolean
}
