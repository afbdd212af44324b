package ag.sportradar.sdk.sports.model.tennis

/**
 * A doubles pair is a TennisTeam, so it can stand wherever a team is expected.
 */
interface TennisDoublesTeam: TennisTeam {
    /**
     * The first player in a doubles pair.
     *
     * See [TennisPlayer].
     */
    var player1: TennisPlayer?
    /**
     * The second player in a doubles pair.
     *
     * See [TennisPlayer].
     */
    var player2: TennisPlayer?
}
