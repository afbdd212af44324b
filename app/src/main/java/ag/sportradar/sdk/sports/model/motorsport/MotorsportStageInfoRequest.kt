/*
 * Request that yields a StageInfoResponse; the data loader returns it when looking up a stage by
 * id.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.request.Request

interface MotorsportStageInfoRequest : Request<StageInfoResponse>
