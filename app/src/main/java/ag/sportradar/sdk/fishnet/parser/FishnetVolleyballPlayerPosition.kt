package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerPosition

/**
 * Volleyball player position in Sportradar Fishnet provider.
 *
 * @property type The fishnet representation of the position.
 * @property id unique number assigned to each [FishnetVolleyballPlayerPosition]
 * @property positionName the name of player's position
 * @property shortName the short variant of player's position name
 */
class FishnetVolleyballPlayerPosition(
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
    ),
    VolleyballPlayerPosition
