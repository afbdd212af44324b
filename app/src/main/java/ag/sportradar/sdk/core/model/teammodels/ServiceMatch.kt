/*
 * Exposes which team serves in a match and from which position; both may be null.
 */
package ag.sportradar.sdk.core.model.teammodels

interface ServiceMatch<out T: Team<*>> {
    val serviceTeam: T?

    val servicePosition: ServicePosition?
}
