/*
 * A subscribable tournament stage with round, group and stage-type data, its parent competition,
 * cup-round flags and an outdated flag.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

interface TournamentStage : SportRadarModel, NotificationSubscribable {

    val activeSeasonId: Long?
    val currentRound: Int?
    val groupName: String?
    val hasCupRounds: Boolean
    val name: String?
    val parent: Competition?
    val stageType: StageType?
    val isCurrentRoundCupRound: Boolean

    val isOutdated: Boolean
}
