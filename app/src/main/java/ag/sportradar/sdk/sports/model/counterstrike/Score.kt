/*
 * Mutable pair of team scores; both stay -1 until they are assigned.
 */
package ag.sportradar.sdk.sports.model.counterstrike

class Score {
    var team1: Int = -1
    var team2: Int = -1
}
