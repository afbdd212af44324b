/*
 * Exposes a single shared CyclingSport instance, built with no arguments.
 */
package ag.sportradar.sdk.sports.model.cycling

object Cycling: CyclingSport()
