package ag.sportradar.sdk.sports.model.motostport.formulaone

/**
 * Weather info on [FormulaOneRaceStage].
 */
class RaceWeatherInfo(

        /**
         * Air temperature in Celsius
         */
        val airTemperature: Int?,

        /**
         * Track temperature in Celsius
         */
        val trackTemperature: Int?,

        /**
         * Air humidity (% in 0-100 range)
         */
        val humidity: Int?,

        /**
         * Description of current weather on the track
         *
         * Contains nulls, if there is no info yet
         */
        val weather: String?

)
