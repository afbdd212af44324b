/*
 * Season model holding American Football matches and season details.
 */
package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.TeamSeason

public interface AmericanFootballSeason : TeamSeason<AmericanFootballMatch, AmericanFootballSeasonDetails>
