/*
 * Declares an Aussie Rules tournament that ties its match, team and tournament details types
 * together.
 */
package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

public interface AussieRulesTournament :
    TeamTournament<
        AussieRulesMatch,
        AussieRulesTeam,
        AussieRulesTournamentDetails,
        >
