/*
 * Provides the one shared Counter Strike sport instance, with default id and name.
 */
package ag.sportradar.sdk.sports.model.counterstrike

object CounterStrike : CounterStrikeSport()
