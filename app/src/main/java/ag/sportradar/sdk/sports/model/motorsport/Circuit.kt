package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Venue

/**
 * Describes a motorsport circuit.
 */
interface Circuit : Venue {

    /**
     * URL of a page with description of the circuit.
     */
    val url: String?

    /**
     * Full travelled length of the circuit on which a car goes round.
     */
    val length: Int?

    /**
     * Number of laps race cars makes on the circuit.
     */
    val laps: Int?

    /**
     * Number of turns to the right.
     */
    val rightCurves: Int?

    /**
     * Number of turns to the left.
     */
    val leftCurves: Int?

    /**
     * Year when circuit was considered as a venue for the very first time.
     */
    val debutYear: Int?

    /**
     * Description of the circuit.
     */
    val description: String?

    /**
     * Geographic latitude of the circuit position.
     */
    val latitude: Float?

    /**
     * Geographic longitude of the circuit position.
     */
    val longitude: Float?
}
