package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StageType
import ag.sportradar.sdk.core.model.StageTypeEnum

/**
 * Stage type parsed from the feed's season type id and name.
 */
class FishnetStageType(override val name: String, override val type: StageTypeEnum) : StageType
