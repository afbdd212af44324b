/*
 * Pesapallo match type: a staged match tied to Pesapallo teams, details, coverage, status, stages
 * and tournaments, with halftime-based periods.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus

interface PesapalloMatch : StagedMatch<
        PesapalloTeam,
        PesapalloMatchDetails,
        PesapalloDetailsCoverage,
        PesapalloMatchStatus,
        HalftimeBasedPeriodStatus,
        PesapalloStage,
        PesapalloTournament>
