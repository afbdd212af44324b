package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

/**
 * Common interface for all motorbikes category events details
 *
 * @property teams motorbikes Teams related to motorbikes event.
 */
@GenerateDetailsParams
public interface MotorbikesEventDetails : ModelDetails {
    /**
     * This is null when the teams were not loaded, which is not the same as an empty list.
     */
    public val teams: List<MotorbikesTeam>?
}
