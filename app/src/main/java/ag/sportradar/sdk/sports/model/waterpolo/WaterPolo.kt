/*
 * Singleton water polo sport, built with WaterPoloSport's default id and name.
 */
package ag.sportradar.sdk.sports.model.waterpolo

object WaterPolo : WaterPoloSport()
