package ag.sportradar.sdk.core.model

/**
 * Base of every SDK model: an entity identified by its feed id.
 */
interface SportRadarModel {

    val id: Long
}
