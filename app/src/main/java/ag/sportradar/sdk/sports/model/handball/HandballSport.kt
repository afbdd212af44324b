/*
 * Defines the handball sport type, with id -1 and name "Handball" as defaults, and always reports
 * live coverage as available.
 */
package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class HandballSport(id: Long = -1, name: String = "Handball") : Sport<HandballMatch, HandballStage, HandballTournament, HandballPlayer, VoidController>(id, name) {
    override val hasLiveCoverage = true
}
