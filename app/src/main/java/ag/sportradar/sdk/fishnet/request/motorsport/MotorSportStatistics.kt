package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Statistics

/**
 * The statistics parsed for one driver or team of a motorsport stage.
 */
internal typealias MotorSportStatistics = List<Statistics>
