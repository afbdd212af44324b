/*
 * Provides Bandy, the single BandySport instance, which keeps the default id -1 and the name
 * Bandy.
 */
package ag.sportradar.sdk.sports.model.bandy

object Bandy : BandySport()
