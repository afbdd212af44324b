/*
 * Fixes the generic staged-match model to American Football types, with the shared DetailsCoverage
 * as its coverage type.
 */
package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

public interface AmericanFootballMatch :
    StagedMatch<
        AmericanFootballTeam,
        AmericanFootballMatchDetails,
        DetailsCoverage,
        AmericanFootballMatchStatus,
        AmericanFootballPeriodStatus,
        AmericanFootballStage,
        AmericanFootballTournament,
        >
