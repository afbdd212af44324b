package ag.sportradar.sdk.fishnet.request.team

/**
 * Direction in time in which meetings are looked up.
 */
enum class TemporalDirection {
    Previous, Next
}
