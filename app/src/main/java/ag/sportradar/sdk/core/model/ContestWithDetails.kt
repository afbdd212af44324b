/*
 * Joins the Contest model with the loadable details model, whose parameters are DetailsParams for
 * the same details type D.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.loadable.IRepeatingLoadableModel

interface ContestWithDetails<
        C : Contester,
        D : ModelDetails,
        COV : DetailsCoverage,
        CS : ContestStatus,
        SCORE : BaseScore<C, *>>
    : IRepeatingLoadableModel<D, DetailsParams<D>>, Contest<C, COV, CS, SCORE>
