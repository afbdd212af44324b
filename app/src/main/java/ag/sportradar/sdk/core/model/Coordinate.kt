package ag.sportradar.sdk.core.model

open class Coordinate(val x: Long, val y: Long)
