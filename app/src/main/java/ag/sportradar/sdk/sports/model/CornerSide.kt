/*
 * Closed set of two sides, each holding a name string given by the caller.
 */
package ag.sportradar.sdk.sports.model

sealed class CornerSide(val name: String) {
	class Left(name: String) : CornerSide(name)
	class Right(name: String) : CornerSide(name)
}
