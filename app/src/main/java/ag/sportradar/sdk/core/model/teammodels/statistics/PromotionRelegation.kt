package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.SportRadarModel

/**
 * Describes the promotion or relegation mark attached to one ranking position.
 */
interface PromotionRelegation : SportRadarModel {
    val position: Int
    val name: String
    val shortName: String

    /**
     * Setting to *true* means the next season team will play in a higher tier
     * Setting to *false* means the next season team will play in a lower tier
     */
    val isPromotion: Boolean
}
