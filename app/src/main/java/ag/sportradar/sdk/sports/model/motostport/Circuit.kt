package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.Venue

/**
 * Venue for motorsport races. Coordinates, length, laps, curve counts, debut year and url may each
 * be null, so callers must handle a missing value; only the description is always present.
 */
interface Circuit : Venue {
    /**
     * Latitude part of circuit coordinates. It may be null.
     */
    val latitude: Float?

    /**
     * Longitude part of circuit coordinates. It may be null.
     */
    val longitude: Float?

    val description: String

    /**
     * Race track length.
     */
    val length: Int?

    /**
     * The total number of laps.
     */
    val laps: Int?

    /**
     * Number of right curves.
     */
    val rightCurves: Int?

    /**
     * Number of left curves.
     */
    val leftCurves: Int?

    /**
     * Year of the first race at the circuit.
     */
    val debutYear: Int?

    /**
     * Link to the circuit web page.
     */
    val url: String?
}
