package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

/**
 * Event gathers information about player suspension
 *
 * @property duration Duration of player's suspension from playing
 * @property suspendedTeam Team possessing suspended player
 */
public interface SuspensionEvent<out TTeam : Team<*>, out TPL : TeamPlayer<*>> : Event<TTeam>, PlayerEvent<TPL> {

    /**
     * Unit of the duration is not fixed by this interface.
     */
    public val duration: Int
    /**
     * Kept separate from the event team so the suspended side is always named explicitly.
     */
    public val suspendedTeam: TTeam
}
