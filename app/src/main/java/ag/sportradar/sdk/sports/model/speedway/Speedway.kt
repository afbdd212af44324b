/*
 * Single shared SpeedwaySport instance, using the default id -1 and name "Speedway".
 */
package ag.sportradar.sdk.sports.model.speedway

object Speedway : SpeedwaySport()
