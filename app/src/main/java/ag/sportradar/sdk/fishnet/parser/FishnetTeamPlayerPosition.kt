package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

import java.util.Arrays

/**
 * Base class for team player position in Sportradar Fishnet provider.
 *
 * @property type The fishnet representation of the position.
 * @property id unique number assigned to each [FishnetTeamPlayerPosition]
 * @property positionName the name of player's position
 * @property shortName the short variant of player's position name
 */
abstract class FishnetTeamPlayerPosition(
    override val id: Long,
    private val type: String,
    override val positionName: String,
    override val shortName: String,
    private val primaryType: String? = null
) :
    PlayerPosition {
    /**
     * Equality uses only type and primaryType, so two positions with different id, positionName or
     * shortName still compare equal; subclasses are not distinguished, so a volleyball and a water
     * polo position with the same type are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FishnetTeamPlayerPosition && this.type == other.type && this.primaryType == other.primaryType
    }

    override fun hashCode(): Int {
        // The hash covers the same two fields as equals, including a null primaryType, which keeps
        // set and map lookups consistent.
        return Arrays.hashCode(listOf(type, primaryType).toTypedArray())
    }

    override fun toString(): String {
        return positionName
    }
}
