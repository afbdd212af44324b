/*
 * Binds the generic staged-match implementation to the pesapallo team, details, coverage, status,
 * period-status, stage and tournament types, so one object satisfies the pesapallo match
 * interface. All behaviour comes from the base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloDetailsCoverage
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatus
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloStage
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament

/**
 * Open for subclassing; the time provider may be null and is passed to the base class unchanged.
 */
internal open class FishnetPesapalloMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?
) : FishnetStagedMatchImpl<
        PesapalloTeam,
        PesapalloMatchDetails,
        PesapalloDetailsCoverage,
        PesapalloMatchStatus,
        HalftimeBasedPeriodStatus,
        PesapalloStage,
        PesapalloTournament
        >(environment, timeProvider), PesapalloMatch
