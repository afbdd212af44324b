package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.CombinableDetailsParams
import ag.sportradar.sdk.core.model.DetailsParams

/**
 * Parameter for TeamStageDetails loading
 */
interface TeamStageDetailsParams<out M: Match<*, *,*,*, *>, out T: Team<*>> :
        DetailsParams<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>>,
        CombinableDetailsParams<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>> {

    /** [TeamSeason]*/
    var seasons: List<TeamSeason<*, *>>
    /** Indicates, if only active season for a given stage is selected */
    var forActiveSeason: Boolean

    /**
     * Returns a map containing parameters of request.
     *
     * @return map containing parameters
     */
    override val params: Map<String, Any>

    /**
     * Combine two parameters into one.
     *
     * @param current current parameter
     * @param other other parameter
     * @return combined parameter
     */
    override fun combine(
        current: DetailsParams<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>>,
        other: DetailsParams<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>>
    ): DetailsParams<TeamStageDetails<@UnsafeVariance M, @UnsafeVariance T>> {
        // Two supertypes provide combine, so the call must name CombinableDetailsParams to pick
        // its default implementation.
        return super<CombinableDetailsParams>.combine(current, other)
    }
}
