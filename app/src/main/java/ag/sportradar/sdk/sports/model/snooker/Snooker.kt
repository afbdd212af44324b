/*
 * Single shared SnookerSport instance, built with its default id and name.
 */
package ag.sportradar.sdk.sports.model.snooker

object Snooker : SnookerSport()
