package ag.sportradar.sdk.core.model.teammodels

/**
 * TeamTournamentStage describes a report of available data for the tournament stage.
 * Note: Contents of this interface is omitted and are accessible through season details.
 */
@Deprecated(
    "TeamTournamentStage is deprecated. Will be removed in SDK version 4.0.",
    replaceWith = ReplaceWith("TournamentStage", "ag.sportradar.sdk.core.model.TournamentStage")
)
/**
 * Star projection lets callers hold a stage without naming match and team types.
 */
typealias AnyTeamTournamentStage = TeamTournamentStage<*, *>
