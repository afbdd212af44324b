/*
 * Coordinate at x, y tagged with the contester it belongs to.
 */
package ag.sportradar.sdk.core.model

class ContesterCoordinate<out T : Contester>(x: Long, y: Long, val contester: T) : Coordinate(x, y)
