/*
 * Response whose seasons map groups lists of tournaments under Long keys.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.response.Response

class TennisLastTournamentsResponse(val seasons: Map<Long, List<TennisTournament>>): Response()
