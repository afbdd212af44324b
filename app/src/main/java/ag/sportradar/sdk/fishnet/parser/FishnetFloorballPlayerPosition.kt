/*
 * Wraps the shared team-player position data as a floorball position and adds no flags or
 * overrides of its own.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerPosition

internal class FishnetFloorballPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
): FishnetTeamPlayerPosition(id, type, positionName, shortName), FloorballPlayerPosition {
}
