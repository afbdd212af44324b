/*
 * Marks a driver as taking part in motorsport, adding no members.
 */
package ag.sportradar.sdk.sports.model.motorsport

interface MotorsportDriver : Driver
