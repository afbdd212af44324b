package ag.sportradar.sdk.sports.model.motostport

/**
 * Empty class with no members.
 */
class MotorsportSeasonKt
