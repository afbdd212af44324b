/*
 * Team model with American Football team details as its details type.
 */
package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.Team

public interface AmericanFootballTeam : Team<AmericanFootballTeamDetails>
