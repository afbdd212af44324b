package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

/**
 * Event gathers information about player substitute
 */
public interface SubstitutionEvent<out P : TeamPlayer<*>, out T : Team<*>> : Event<T> {
    /**
     * New player that can play from now on
     */
    public fun getPlayerIn(): P

    /**
     * Player that just got substitute and can't play from now on
     */
    public fun getPlayerOut(): P
}
