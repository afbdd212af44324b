/*
 * Water polo sport class, plus an extension that detects it on any Sport.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

open class WaterPoloSport(id: Long = -1L, name: String = "Water Polo") : Sport<WaterPoloMatch,
        WaterPoloStage, WaterPoloTournament, WaterPoloPlayer, VoidController>(id, name)

/**
 * A plain type check, so WaterPolo and any subclass instance give true.
 */
val Sport<*, *, *, *, *>.isWaterPolo get() = this is WaterPoloSport
