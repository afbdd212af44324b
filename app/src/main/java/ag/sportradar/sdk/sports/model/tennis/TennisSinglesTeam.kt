package ag.sportradar.sdk.sports.model.tennis

/**
 * A singles entry wraps exactly one player so it can be handled as a team.
 */
interface TennisSinglesTeam: TennisTeam {
    /**
     * The single [TennisPlayer] associated with this team.
     */
    var player: TennisPlayer?
}
