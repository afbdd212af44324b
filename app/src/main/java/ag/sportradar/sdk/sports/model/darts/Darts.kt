/*
 * Shared darts sport object, built with DartsSport's default id and name.
 */
package ag.sportradar.sdk.sports.model.darts

object Darts: DartsSport()
