package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.SeasonWithStatus

/**
 * A cycling season whose details are loaded once.
 */
interface CyclingSeason :
    SeasonWithStatus<CyclingSeasonStatus>,
    OneTimeLoadable<CyclingSeasonDetails, DetailsParams<CyclingSeasonDetails>>
