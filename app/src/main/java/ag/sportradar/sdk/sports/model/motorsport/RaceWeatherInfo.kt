/*
 * Groups optional race weather readings; any of them may be null.
 */
package ag.sportradar.sdk.sports.model.motorsport

class RaceWeatherInfo(
    val airTemperature: Int?,
    val trackTemperature: Int?,
    val humidity: Int?,
    val weather: String?
)
