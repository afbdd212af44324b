/*
 * Immutable PromotionRelegation that only returns the id, names, position and promotion flag
 * passed to its constructor.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation

internal class FishnetPromotionRelegation(
    override val id: Long,
    override val name: String,
    override val position: Int,
    override val shortName: String,
    override val isPromotion: Boolean
) : PromotionRelegation
