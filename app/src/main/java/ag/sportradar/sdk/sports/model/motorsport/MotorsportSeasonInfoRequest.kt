/*
 * Request that yields a SeasonInfoResponse; the data loader returns it for both season lookups.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.request.Request

interface MotorsportSeasonInfoRequest :
        Request<SeasonInfoResponse>
