/*
 * Declares a class with no members, so instances carry no state.
 */
package ag.sportradar.sdk.sports.model.motorsport

class MotorsportRaceKt
