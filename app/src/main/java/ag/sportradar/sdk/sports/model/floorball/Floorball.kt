/*
 * Single shared floorball sport instance using the FloorballSport defaults: id -1 and name
 * "Floorball".
 */
package ag.sportradar.sdk.sports.model.floorball

object Floorball : FloorballSport()
