/*
 * A sealed hierarchy of three situations, each holding a name and a team; because it is sealed, a
 * when over DangerousAttack, Safe and Attacking needs no else branch.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.teammodels.Team

sealed class Situation<T: Team<*>>(val name: String,
                                      val team: T) {
    class DangerousAttack<T : Team<*>>(name: String, team: T) : Situation<T>(name, team)
    class Safe<T : Team<*>>(name: String, team: T) : Situation<T>(name, team)
    class Attacking<T : Team<*>>(name: String, team: T) : Situation<T>(name, team)
}
