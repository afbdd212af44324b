/*
 * Declares Squash, one shared SquashSport instance using its default id and name.
 */
package ag.sportradar.sdk.sports.model.squash

object Squash: SquashSport()
