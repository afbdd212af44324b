/*
 * A Response that carries tennis tournaments grouped by java.time Month.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.response.Response

import java.time.Month

class TennisCalendarResponse (
        val calendar: Map<Month, List<TennisTournament>>
) : Response()
