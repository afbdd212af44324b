/*
 * Declares an Aussie Rules team whose details are typed as AussieRulesTeamDetails.
 */
package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.Team

public interface AussieRulesTeam : Team<AussieRulesTeamDetails>
