/*
 * Exposes one shared handball sport instance, built with HandballSport's default id and name.
 */
package ag.sportradar.sdk.sports.model.handball

object Handball : HandballSport()
