/*
 * Request whose result is a MotorsportSeasonsResponse holding the list of seasons.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.request.Request

interface MotorsportSeasonsRequest : Request<MotorsportSeasonsResponse>
