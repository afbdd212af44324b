package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * Model representing an aussie rules match played between two teams.
 */
public interface AussieRulesMatch : StagedMatch<
    AussieRulesTeam,
    AussieRulesMatchDetails,
    AussieRulesDetailsCoverage,
    AussieRulesMatchStatus,
    AussieRulesMatchStatus,
    AussieRulesStage,
    AussieRulesTournament,
    >
