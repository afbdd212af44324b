package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

interface TournamentStage : SportRadarModel, NotificationSubscribable {

    fun getActiveSeasonId(): Long?

    fun getCurrentRound(): Int?

    fun getGroupName(): String?

    fun getHasCupRounds(): Boolean

    fun getName(): String?

    fun getParent(): Competition?

    fun getStageType(): StageType?

    fun isCurrentRoundCupRound(): Boolean

    /**
     * True when the cached stage data is out of date.
     */
    fun isOutdated(): Boolean
}
