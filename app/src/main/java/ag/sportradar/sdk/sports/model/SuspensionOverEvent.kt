package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Event gathers information about end of player suspension
 *
 * @property suspendedTeam Team possessing suspended player
 */
public interface SuspensionOverEvent<out TTeam : Team<*>> : Event<TTeam> {
    /**
     * Names the team whose suspension ended; no player is carried, unlike SuspensionEvent.
     */
    public val suspendedTeam: TTeam
}
