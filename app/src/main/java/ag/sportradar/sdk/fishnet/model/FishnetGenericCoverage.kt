package ag.sportradar.sdk.fishnet.model

/**
 * Coverage of sports that report no sport specific coverage flags.
 */
class FishnetGenericCoverage : FishnetDetailsCoverage()
