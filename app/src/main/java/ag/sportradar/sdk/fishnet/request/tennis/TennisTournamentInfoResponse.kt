/*
 * Wraps one tournament stage as a Response, and that stage may be null.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.fishnet.model.FishnetTennisTournamentStage

class TennisTournamentInfoResponse(val tournament: FishnetTennisTournamentStage?) : Response()
