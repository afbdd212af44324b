package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.BaseScore

/**
 * Integer score of a two-team contest (or of one period of it); either side is null while unknown.
 */
interface TeamIntContestScore<T : Team<*>> : BaseScore<T, Int?>, TeamScore<Int?>
