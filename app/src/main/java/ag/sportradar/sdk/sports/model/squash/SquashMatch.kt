/*
 * Binds each StagedMatch type slot to squash types, and SquashMatchStatus fills two of them.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface SquashMatch : StagedMatch<SquashTeam, SquashMatchDetails,
        SquashDetailsCoverage, SquashMatchStatus, SquashMatchStatus,
        SquashStage, SquashTournament>
