/*
 * Adapts the shared team-player position data to the bandy position interface and adds no flags or
 * behaviour of its own.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.bandy.BandyPlayerPosition

internal class FishnetBandyPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), BandyPlayerPosition
