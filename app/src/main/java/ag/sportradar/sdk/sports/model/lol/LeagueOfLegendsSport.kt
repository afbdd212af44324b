/*
 * Fixes the match, stage, tournament and player types for League of Legends; VoidController fills
 * the controller slot.
 */
package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * Defaults the id to -1; the LeagueOfLegends singleton uses both defaults.
 */
open class LeagueOfLegendsSport(id: Long = -1, name: String = "League Of Legends") :
    Sport<
        LeagueOfLegendsMatch,
        LeagueOfLegendsStage,
        LeagueOfLegendsTournament,
        LeagueOfLegendsPlayer,
        VoidController
    >(id, name) {

    override val hasLiveCoverage = true

}
