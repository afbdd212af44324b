package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerPosition

/**
 * WaterPolo player position in Sportradar Fishnet provider.
 */
class FishnetWaterPoloPlayerPosition(
    id: Long,
    type: String,
    positionName: String,
    shortName: String
) :
    FishnetTeamPlayerPosition(
        id,
        type,
        positionName,
        shortName
    ), WaterPoloPlayerPosition
